package host

import android.app.Activity
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The host example: plays React Native's part for the modules. It creates a package's modules and
 * view managers on a React context whose JS side keeps every device event emitted, and calls module
 * methods with a promise that keeps its answer.
 */
class ReactHost(activity: Activity? = null) {
    /** Each event emitted to JS, as name to data. */
    val events = mutableListOf<Pair<String, Any?>>()

    val context: ReactApplicationContext = object : ReactApplicationContext(RuntimeEnvironment.getApplication()) {
        override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
            jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
                if (method.name == "emit") events += (args[0] as String) to args.getOrNull(1)
                null
            })
    }

    init {
        activity?.let { context.onHostResume(it) }
    }

    fun modules(reactPackage: ReactPackage) = reactPackage.createNativeModules(context)

    fun viewManagers(reactPackage: ReactPackage) = reactPackage.createViewManagers(context)

    /** What JS got back through a promise: the resolved value, or the rejection's error map. */
    class Answer {
        var value: Any? = null
        var error: Any? = null
        val promise = PromiseImpl({ args -> value = args.getOrNull(0) }, { args -> error = args.getOrNull(0) })
    }
}
