/*
 * Checks the system WebView's Chrome major version, read from its user agent string. At 70 or
 * lower it shows a toast, asks the Play Store to update the WebView package and reports the
 * WebView as unsupported. It also builds a user agent string that carries an auth token.
 */
package app.fenmetec

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

object WebViewChecker {

    /**
     * 시스템에 설치된 크롬 WebView의 버전을 확인하여 70 이하의 버전일 경우 false 반환
     *
     * @param webview
     * @param context
     * @return 지원가능한 버전 boolean
     */
    fun isChromeSupported(webview: WebView, context: Context) : Boolean {

        val orgUserAgent = webview.settings.userAgentString

        val version = orgUserAgent.parseChromeMajorVersion()
        Logger.log("chrome version - $version")

        // For example, "Chrome/70.0.3538" parses to 70, so the store intent runs and the method
        // returns false, while 71 returns true.
        if(version <= 70) {
            ToastHelper.showToast("지원하지않는 Chrome 버전입니다.\n업데이트 해주세요", context)

            try{
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=com.google.android.webview")
                context.startActivity(intent)
            }catch ( activityNotFoundException : ActivityNotFoundException){
                ToastHelper.showToast("플레이스토어가 설치되어있지 않습니다.", context)
            }
            return false
        } else {
            return true
        }
    }

    /**
     * For example, agent "UA" and token "abc" give "UA;f_token=abc;f_gbn=plus;".
     */
    fun appendAuthUserAgent( orgUserAgent: String, token : String) : String {
        var customUserAgent = orgUserAgent
        customUserAgent += ";"
        customUserAgent += "f_token=" + token + ";"
        customUserAgent += "f_gbn=plus;"
        return customUserAgent
    }
}
