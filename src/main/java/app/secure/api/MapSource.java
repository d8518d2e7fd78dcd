/*
 * Supplies a React Native WritableMap of parameters with a string key.
 */
package app.secure.api;

import com.facebook.react.bridge.WritableMap;

public interface MapSource {
    WritableMap getParams();

    String getKey();
}
