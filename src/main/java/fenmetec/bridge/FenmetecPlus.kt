/*
 * Process-wide singleton that holds the configuration and listeners used by the hosted page
 * screen. launch starts that screen with the current token once a listener is set. Page-driven
 * calls (closeActivity, openPage, openUriScheme) are forwarded to eventListener, and updateState
 * mirrors the page's visibility. The callback names passed in are recorded before forwarding, and
 * every forward silently does nothing while eventListener is null.
 */
package fenmetec.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.fenmetec.ApiConfig
import app.fenmetec.DisplayMode
import app.fenmetec.Logger
import app.fenmetec.ServerEnvironment
import app.fenmetec.ToastHelper
import app.listener.OptionsListener
import app.listener.TextCallback
import io.codef.finpongpluslib.ui.FenmetecPlusActivity
import java.net.URISyntaxException

object FenmetecPlus {
    var eventListener: FenmetecEventListener? = null
    var optionsListener: OptionsListener? = null
    var stateListener: TextCallback? = null
    var token = ""
    private var customCallback: String = ""
    private var schemeCallback: String = ""
        var displayMode: DisplayMode = DisplayMode.NONE
        var overlayLayoutId = 0
        var overlayButtonId = 0
        var clickListener: View.OnClickListener? = null
            private set
        var anchorView: View? = null
        var progressColorId: Int = 0
        var backgroundColorId: Int = 0
        var actionBarEnabled: Boolean = true
            private set

        /**
         * The listener check comes first, so with both the listener and the token missing only the
         * listener problem is logged. In either case no activity starts.
         */
        fun launch(context: Context, entry: String) {
            when {
            eventListener == null -> {
                Logger.log("interface is null")
                return
            }
            token.isEmpty() -> {
                ToastHelper.showToast("토큰이 존재하지 않습니다.", context)
                Logger.log("empty token")
                return
            }

        }

        val intent = Intent(context, FenmetecPlusActivity::class.java).apply {
            putExtra("token", token)
            putExtra("entry", entry)
            // The new-task flag lets this start the screen from a non-Activity context such as an
            // application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    fun closeActivity(activity: Activity) {
        eventListener?.onCloseActivity(activity)
    }


    /**
     * The callback name is stored even if no listener is set to receive the action.
     */
    fun openPage(pageId: String, param: String, callback: String, fenmetecPlusActivity: Activity) {
        customCallback = callback

        eventListener?.onCustomAction(pageId, param, fenmetecPlusActivity)
    }

    @Throws(URISyntaxException::class)
    fun openUriScheme(type: String, scheme: String, callback: String) {
        schemeCallback = callback

        eventListener?.onOpenURIScheme(type, scheme)
    }

    var homeUrl = ""

    var visible: Boolean = false
        private set

    fun updateState(state: String) {
        stateListener?.onStateChanged(state)
        // Only the exact string "SHOW" makes visible true. Any other state, such as "HIDE", clears
        // it, and the listener is notified before the flag changes.
        visible = state == "SHOW"
    }

    init {
        Logger.log("FenmetecPlus version - 1.0.5")
    }

    fun attachView(view: View) {
        anchorView = view
        // Attaching a view also switches the display mode to VIEW, replacing whatever mode was set
        // before.
        displayMode = DisplayMode.VIEW
    }

    fun applyMode(mode: ServerEnvironment) {
        ApiConfig.environment = mode
    }

    fun setDebugLogging(enabled: Boolean) {
        Logger.enabled = enabled
    }
}
