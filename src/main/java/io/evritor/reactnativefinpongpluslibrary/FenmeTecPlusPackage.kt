/*
 * Registers the library with React Native by handing the bridge one view manager and one native
 * module, each built from the supplied application context.
 */
package io.evritor.reactnativefinpongpluslibrary

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Each React context gets its own CustomViewManager and FenmeTecPlusLibraryModule.
 */
class FenmeTecPlusPackage : ReactPackage {
  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> = listOf(CustomViewManager(reactContext))

  override fun createNativeModules(
    reactContext: ReactApplicationContext
  ): List<NativeModule> = listOf(FenmeTecPlusLibraryModule(reactContext))
}
