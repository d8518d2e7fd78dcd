/*
 * A ReactPackage that React Native asks for modules and view managers.
 */
package io.evritor.codef

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes one CodefLibraryModule per React context and no native views.
 */
class CodefLibraryPackage : ReactPackage {
  /**
   * Builds a new module on each call; none is kept between contexts.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(CodefLibraryModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
