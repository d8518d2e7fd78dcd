/*
 * Supplies a WebView when a page opens a new window, handing a fresh view back through the
 * transport message. Progress updates are ignored.
 */
package io.codef.finpongpluslib.ui

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class FenmetecWebChromeClient(private val webView: WebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val newWebView = WebView(webView.context)

        // resultMsg must be non-null here. The new view is handed only to the transport and is not
        // placed in any layout here.
        val transport = resultMsg!!.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }
}
