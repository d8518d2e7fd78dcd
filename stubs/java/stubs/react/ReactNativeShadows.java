/*
 * Stand-in for React Native's native bridge maps and arrays, which need the bridge's C++ library
 * (reactnativejni) that cannot run on the JVM. These Robolectric shadows keep the values of every
 * WritableNativeMap / WritableNativeArray (and of Arguments.createMap / createArray) in the bridge's
 * Java-only map and array, and answer the native reads from them. Registered for every test in
 * src/test/resources/robolectric.properties.
 */
package stubs.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public final class ReactNativeShadows {
    private ReactNativeShadows() {}

    /** Numbers cross the native bridge as doubles. */
    private static Object nativeValue(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : value;
    }

    @Implements(ReactBridge.class)
    public static class ShadowReactBridge {
        /** No native library to load. */
        @Implementation
        protected static void staticInit() {}
    }

    @Implements(Arguments.class)
    public static class ShadowArguments {
        /**
         * Gives a JavaOnlyMap, unlike React Native's Arguments.createMap, which gives a
         * WritableNativeMap, so the map here is not a ReadableNativeMap and cannot be passed where
         * a native map is required.
         */
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        /**
         * Gives a JavaOnlyArray, unlike React Native's Arguments.createArray, which gives a
         * WritableNativeArray, so the array here is not a ReadableNativeArray.
         */
        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        final JavaOnlyMap map = new JavaOnlyMap();

        private List<String> keys() {
            return new ArrayList<>(map.toHashMap().keySet());
        }

        @Implementation
        protected String[] importKeys() {
            return keys().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            List<Object> values = new ArrayList<>();
            for (String key : keys()) {
                values.add(nativeValue(map.toHashMap().get(key)));
            }
            return values.toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            List<Object> types = new ArrayList<>();
            for (String key : keys()) {
                types.add(map.getType(key));
            }
            return types.toArray(new ReadableType[0]);
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation protected void putBoolean(String key, boolean value) { map.putBoolean(key, value); }
        @Implementation protected void putDouble(String key, double value) { map.putDouble(key, value); }
        @Implementation protected void putInt(String key, int value) { map.putInt(key, value); }
        @Implementation protected void putNull(String key) { map.putNull(key); }
        @Implementation protected void putString(String key, String value) { map.putString(key, value); }
        @Implementation protected void putNativeMap(String key, ReadableNativeMap value) { map.putMap(key, value); }
        @Implementation protected void putNativeArray(String key, ReadableNativeArray value) { map.putArray(key, value); }
        @Implementation protected void mergeNativeMap(ReadableNativeMap source) { map.merge(source); }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray {
        final JavaOnlyArray array = new JavaOnlyArray();

        @Implementation
        protected Object[] importArray() {
            List<Object> values = new ArrayList<>();
            for (Object value : array.toArrayList()) {
                values.add(nativeValue(value));
            }
            return values.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            ReadableType[] types = new ReadableType[array.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = array.getType(i);
            }
            return types;
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation protected void pushNull() { array.pushNull(); }
        @Implementation protected void pushBoolean(boolean value) { array.pushBoolean(value); }
        @Implementation protected void pushDouble(double value) { array.pushDouble(value); }
        @Implementation protected void pushInt(int value) { array.pushInt(value); }
        @Implementation protected void pushString(String value) { array.pushString(value); }
        @Implementation protected void pushNativeArray(ReadableNativeArray value) { array.pushArray(value); }
        @Implementation protected void pushNativeMap(ReadableNativeMap value) { array.pushMap(value); }
    }
}
