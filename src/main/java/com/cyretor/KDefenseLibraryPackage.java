/*
 * Registers the KDefenseLibrary native module with React Native: each createNativeModules call
 * builds a new module bound to the given context, and the package adds no view managers.
 */
package com.cyretor;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KDefenseLibraryPackage implements ReactPackage {
  @Override
  @NonNull
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new KDefenseLibraryModule(reactContext));

    return modules;
  }

  @Override
  @NonNull
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    // An immutable empty list, because this package supplies only a native module and no custom
    // views.
    return Collections.emptyList();
  }
}
