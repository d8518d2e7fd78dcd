package io.evritor.reactnativefinpongpluslibrary

import android.widget.FrameLayout

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager

class CustomViewManager internal constructor(private val reactContext: ReactApplicationContext) : ViewGroupManager<FrameLayout>() {
    /**
     * @return the name of this view manager. This will be the name used to reference this view
     * manager from JavaScript.
     */
    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        return FrameLayout(reactContext)
    }

    companion object {
        private const val REACT_CLASS = "FenmeTecPlusLibrary"
    }
}
