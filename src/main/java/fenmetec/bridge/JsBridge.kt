/*
 * Decodes JSON messages posted by page script into actions on the singleton. Each message must
 * carry action_code, callback_method and a param object, or JSONObject throws a JSONException. The
 * code selects whether to close the screen, open a custom page, store the home URL or open a URI
 * scheme.
 */
package fenmetec.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.fenmetec.Logger
import org.json.JSONException
import org.json.JSONObject
import java.net.URISyntaxException

class JsBridge(
    private val webView: WebView,
    private val activity: Activity
) {
    @JavascriptInterface
    @Throws(URISyntaxException::class, JSONException::class)
    fun postMessage(msg: String) {
        val json = JSONObject(msg)
        val actionCode = json.getString("action_code")
        val callbackMethod = json.getString("callback_method")
        val param = json.getJSONObject("param")

        Logger.log("----------------------------------------------------------")
        Logger.log(" actionCode: $actionCode")
        Logger.log(" callbackMethod: $callbackMethod")
        Logger.log(" Param: $param")
        Logger.log("----------------------------------------------------------")

        // Codes not listed here are logged and otherwise ignored.
        when (actionCode) {
            "9999" -> FenmetecPlus.closeActivity(activity)
            "1003" -> {
                val pageId = param.getString("pageId")
                val params = param.getString("param")

                // Every backslash is stripped, so an escaped value such as a\/b arrives as a/b.
                val removeSlashParam = params.replace("\\", "")
                FenmetecPlus.openPage(pageId, removeSlashParam, callbackMethod, activity)
            }
            "9998" -> {
                val homeUrl = param.getString("homeUrl")
                FenmetecPlus.apply {
                    this.homeUrl = homeUrl
                }
            }
            "1002" -> {
                val openUrl = param.getString("urlscheme")
                val removeSlashUrl = openUrl.replace("\\", "")
                val type = param.getString("type")

                FenmetecPlus.openUriScheme(type, removeSlashUrl, callbackMethod)
            }
        }
    }
}
