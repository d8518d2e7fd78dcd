/*
 * Hosts a web page for a license session. On create, the activity reads a token and entry from the
 * intent, checks WebView support and asks LicenseFetcher for a JSON result. A success code yields
 * a return URL, which loadUrl opens in a configured WebView with a JavaScript bridge; failures
 * show a toast and finish. Shared FenmetecPlus state supplies colors, an optional top overlay and
 * listeners, and onDestroy resets that overlay state.
 */
package io.codef.finpongpluslib.ui

import android.animation.Animator
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.fenmetec.DisplayMode
import app.fenmetec.Logger
import app.fenmetec.ToastHelper
import app.fenmetec.WebViewChecker
import app.license.LicenseFetcher
import app.listener.OptionsListener
import app.listener.TextCallback
import fenmetec.bridge.FenmetecPlus
import fenmetec.bridge.JsBridge
import fenmetec.R
import org.json.JSONObject

class FenmetecPlusActivity : AppCompatActivity(), OptionsListener, TextCallback {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var root: ConstraintLayout
    private var inflatedView: View? = null
    /**
     * Set to the web view's URL after each finished page. onBackPressed compares it with
     * FenmetecPlus.homeUrl to choose between going back and closing.
     */
    private var lastUrl: String? = ""
    /**
     * Host of the URL passed to loadUrl, and null before then. shouldOverrideUrlLoading keeps only
     * links to this host inside the web view.
     */
    private var homeHost: String? = null
    private lateinit var orgUserAgent: String
    private var entry: String = "0"
    /**
     * Guards the fade-in so that it runs only after the first finished page.
     */
    private var pageLoaded = false
    /**
     * Taken from the intent, or from FenmetecPlus.token when that value is empty. It is sent with
     * the license request and appended to the user agent.
     */
    private lateinit var token: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!FenmetecPlus.actionBarEnabled) {
            actionBar?.hide()
            supportActionBar?.hide()
        }
        setContentView(R.layout.fenmetec_plus_activity)
        webView = findViewById(R.id.fenmetec_webview)
        progressBar = findViewById(R.id.progress)
        root = findViewById(R.id.root)
        FenmetecPlus.optionsListener = this
        FenmetecPlus.stateListener = this
        // A missing extra becomes the text "null" here rather than an empty string, because
        // toString is called on a nullable value.
        token = intent.getStringExtra("token").toString()
        entry = intent.getStringExtra("entry").toString()

        // This runs before the support check, so the colors and overlay are applied even if no
        // page is ever loaded.
        applyThemeColors()
        // If this check fails, nothing below runs in this method: no license request is made and
        // the activity is not finished.
        if (WebViewChecker.isChromeSupported(webView, this)) {
            if (token.isEmpty()) {
                token=FenmetecPlus.token
            }
            // Both callbacks go through runOnUiThread, so view work and finish run on the main
            // thread whichever thread the fetcher calls back on.
            LicenseFetcher().fetchLicense(
                token,
                entry,
                onSucceed = { result ->
                    runOnUiThread { handleResult(result) }
                },
                onFailed = {
                    runOnUiThread {
                        ToastHelper.showToast("\ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4", this)
                        finish()
                    }
                }
            )
        }
    }

    /**
     * A color id of 0 counts as unset and keeps the layout's own tint or background.
     */
    private fun applyThemeColors() {
        attachView()
        if (FenmetecPlus.progressColorId != 0) progressBar.indeterminateDrawable.setTint(ContextCompat.getColor(this, FenmetecPlus.progressColorId))
        if (FenmetecPlus.backgroundColorId != 0) root.setBackgroundColor(ContextCompat.getColor(this, FenmetecPlus.backgroundColorId))

    }
    /**
     * Pins the overlay to the top of root at full width and content height. In VIEW mode it adds
     * the supplied anchorView. In XML mode it inflates overlayLayoutId and wires overlayButtonId
     * to the shared click listener. Any other mode adds nothing. The initial visibility follows
     * FenmetecPlus.visible, and onStateChanged toggles it later.
     */
    private fun attachView() {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        when (FenmetecPlus.displayMode) {
            DisplayMode.VIEW -> {
                root.addView(FenmetecPlus.anchorView, params)
                FenmetecPlus.anchorView?.visibility = if (!FenmetecPlus.visible)View.GONE else View.VISIBLE
            }
            DisplayMode.XML -> {
                // Inflated with no parent, so root's layout params are applied when the view is
                // added below.
                inflatedView = layoutInflater.inflate(FenmetecPlus.overlayLayoutId, null)
                // If the button id is not in the inflated layout, findViewById returns null and no
                // listener is set.
                val actionBtn = inflatedView?.findViewById<View>(FenmetecPlus.overlayButtonId)
                actionBtn?.setOnClickListener(FenmetecPlus.clickListener)
                root.addView(inflatedView, params)
                inflatedView?.visibility = if (!FenmetecPlus.visible) View.GONE else View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * This touches the WebView, so it must run on the main thread; handleResult reaches it only
     * through runOnUiThread.
     */
    private fun loadUrl(webviewUrl: String) {
        homeHost = Uri.parse(webviewUrl).host
        webView.settings.apply {
            javaScriptEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            builtInZoomControls = true
            setSupportZoom(false)
            allowFileAccess = false
            defaultTextEncodingName = "UTF-8"
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportMultipleWindows(true)
            // The token is carried in the user agent on top of the original value
            orgUserAgent = webView.settings.userAgentString
            userAgentString = WebViewChecker.appendAuthUserAgent(orgUserAgent, token)
        }

        // The bridge is added before the first load so that page's scripts can reach it as
        // webkitAndroid. It is given this activity, which also implements the listener interfaces.
        webView.addJavascriptInterface(JsBridge(webView, this), "webkitAndroid")
        webView.loadUrl(webviewUrl)
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Only the host of the page the server named loads here, with the bridge and the
                // token; any other address opens outside the app.
                if (request.url.host == homeHost) view.loadUrl(request.url.toString())
                else runCatching { startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                lastUrl = view?.url
                // Fade the web view in and the progress bar out after the first page load only
                if (!pageLoaded) {
                    view?.requestFocus()
                    // Waits 500 ms, then runs a 300 ms crossfade: the web view rises to full
                    // opacity while the progress bar fades to zero.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        webView.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start()
                        progressBar.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    // Once the fade ends, the bar is removed from layout so it no
                                    // longer takes space.
                                    progressBar.visibility = View.GONE
                                    view?.refreshDrawableState()
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            .start()
                    }, 500)
                    // The flag is set at once, not after the delay, so pages that finish during
                    // the 500 ms wait skip the fade.
                    pageLoaded = true
                }
            }
        }
        webView.webChromeClient = FenmetecWebChromeClient(webView)
    }

    /**
     * Called through FenmetecPlus.stateListener. Only the exact strings SHOW and HIDE act; any
     * other value changes nothing. Both overlay kinds are toggled, and whichever one is null is
     * skipped.
     */
    override fun onStateChanged(state: String) {
        runOnUiThread {
            if (state == "SHOW") {
                inflatedView?.visibility = View.VISIBLE
                FenmetecPlus.anchorView?.visibility = View.VISIBLE
            } else if (state == "HIDE") {
                inflatedView?.visibility = View.GONE
                FenmetecPlus.anchorView?.visibility = View.GONE
            }
        }
    }

    private fun handleResult(result: String) {
        try {
            // This local root hides the layout field of the same name inside this method.
            val root = JSONObject(result)
            val resultObj = root.getJSONObject("result")
            val dataObj = root.optJSONObject("data")

            val errorCode = resultObj.getString("code")
            if (errorCode == "FP-00000") {
                val returnUrl = dataObj.getString("returnUrl")
                loadUrl(returnUrl)
            } else {
                val message = resultObj.getString("message")
                val extraMessage = resultObj.optString("extraMessage")
                // A missing extraMessage fails this test, so the toast-and-finish path runs.
                if(extraMessage.startsWith("http"))
                    loadUrl(extraMessage)
                else{
                    ToastHelper.showToast("errorCode:" + errorCode + "\nmessage:" + message, this@FenmetecPlusActivity)
                    finish()
                }
                // Logged on both branches, even after finish has been requested.
                Logger.log("errorCode:" + errorCode + " _ " + "message:" + message)
            }
        } catch (e: Exception) {
            ToastHelper.showToast("\ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4", this)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Goes back in web history unless the current page is the configured home URL or there is
        // no history. In those cases FenmetecPlus closes the activity.
        if (FenmetecPlus.homeUrl != lastUrl && webView.canGoBack()) {
            webView.goBack()
        } else {
            FenmetecPlus.closeActivity(this@FenmetecPlusActivity)
        }
    }

    /**
     * Detaches the overlay and resets the shared overlay settings to NONE and id 0, so a later
     * launch does not reuse this activity's view or ids.
     */
    override fun onDestroy() {
        inflatedView?.let {  root.removeView(it)}
        FenmetecPlus.anchorView?.let {  root.removeView(it)}
        // anchorView lives in shared state that outlives this activity; clearing it drops the
        // reference to a view that was in this layout.
        FenmetecPlus.anchorView = null
        FenmetecPlus.overlayLayoutId = 0
        FenmetecPlus.overlayButtonId = 0
        FenmetecPlus.displayMode = DisplayMode.NONE
        super.onDestroy()
    }
}
