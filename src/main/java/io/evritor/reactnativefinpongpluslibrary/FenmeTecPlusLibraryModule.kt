/*
 * React Native module, exposed to JavaScript as FenmeTecPlusLibrary, that starts and ends a
 * FenmetecPlus session and receives the SDK's callbacks as its event listener.
 * actionFenmeTecPlusStart stores the React context and current activity in Singleton, configures
 * the SDK and launches it. It then attaches an overlay button that reports presses to JavaScript
 * as ON_PRESS_DOWNLOAD. The SDK calls back into onCloseActivity, onCustomAction and
 * onOpenURIScheme, and onCustomAction records the SDK activity that actionFenmeTecPlusEnd later
 * finishes. emit passes JavaScript events on to Singleton, and getConstants gives JavaScript the
 * same event and state strings.
 */
package io.evritor.reactnativefinpongpluslibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

import fenmetec.bridge.FenmetecEventListener
import fenmetec.bridge.FenmetecPlus

import app.fenmetec.ServerEnvironment

import java.net.URISyntaxException
import java.util.HashMap

class FenmeTecPlusLibraryModule internal constructor(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    FenmetecEventListener {
    /**
     * Singleton.foregroundActivity is assigned here only by onCustomAction, so if no custom action
     * has arrived nothing is finished, but the callback still fires.
     */
    @ReactMethod
    fun actionFenmeTecPlusEnd(fn: Callback) {
        Singleton.foregroundActivity?.finish()
        fn.invoke()
    }

    @ReactMethod
    fun actionFenmeTecPlusStart(
        token: String,
        startPage: String,
        mode: String,
        buttonText: String,
        fn: Callback
    ) {
        Singleton.reactContext = reactContext
        Singleton.currentActivity = currentActivity

        // 서버 환경 (DEV or RELEASE)
        var serverEnv = ServerEnvironment.STAGING
        // STAGING is the default, and only the exact string "RELEASE" selects the release server;
        // "DEV", "dev" or any other value stays on STAGING.
        if (mode == DEV) {
            serverEnv = ServerEnvironment.STAGING
        } else if (mode == RELEASE) {
            serverEnv = ServerEnvironment.RELEASE
        }


        FenmetecPlus.token = token // 발급받은 토큰
        // Registering this module means the SDK's close, custom-action and URI-scheme callbacks
        // arrive in the overrides further down.
        FenmetecPlus.eventListener = this // 핀퐁 이벤트 리스너
        FenmetecPlus.setDebugLogging(true) // 콘솔 출력
        FenmetecPlus.applyMode(serverEnv) // (DEV: 개발 서버, RELEASE: 운영 서버)
        FenmetecPlus.backgroundColorId = R.color.fenmetec_background
        FenmetecPlus.progressColorId = R.color.fenmetec_progress

        // The session is launched with the application React context rather than an activity.
        FenmetecPlus.launch(reactContext, startPage) // FenmeTec+ 시작




        // With a null parent, the root's layout parameters from custom_button_layout are not
        // applied here; the overlay gets its placement when the SDK attaches it.
        val inflater = reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val overlay: View = inflater.inflate(R.layout.custom_button_layout, null)

        // The view with id custom_button must be a CustomButton, or this assignment fails with a
        // ClassCastException.
        val overlayButton: CustomButton = overlay.findViewById(R.id.custom_button)
        overlayButton.text = buttonText

        // The press sends only the event name with a null payload, leaving JavaScript to decide
        // what follows.
        overlayButton.setOnClickListener {
            Singleton.emitEvent(reactContext, ON_PRESS_DOWNLOAD, null)
        }

        FenmetecPlus.attachView(overlay)
        // The overlay starts in the "HIDE" state; later state strings reach updateState through
        // the "VV-001" custom action.
        FenmetecPlus.updateState("HIDE")

        // The callback fires as soon as setup finishes, not when the SDK session ends.
        fn.invoke()
    }

    /**
     * Accepts a null map and passes both arguments unchanged to Singleton.handleEvent.
     */
    @ReactMethod
    fun emit(eventName: String, map: ReadableMap?) {
        Singleton.handleEvent(eventName, map)
    }

    /**
     * @return the custom Name for the module / the string that react-native can access
     * the module with by referring to NativeModules.FenmeTecPlusLibrary;
     */
    override fun getName(): String {
        return "FenmeTecPlusLibrary"
    }

    /**
     * @return a map of constants this module exports to JS. Supports JSON types.
     */
    override fun getConstants(): Map<String, Any> {
        val constants: MutableMap<String, Any> = HashMap()
        constants[DEV] = DEV
        constants[RELEASE] = RELEASE
        // CREATE_VIEW and CREATE both equal "CREATE", so both lines write the single key "CREATE".
        // JavaScript therefore sees no key named CREATE_VIEW, and UPDATE_VIEW appears only under
        // "UPDATE".
        constants[CREATE_VIEW] = CREATE_VIEW
        constants[UPDATE_VIEW] = UPDATE_VIEW
        constants[DOWNLOAD] = DOWNLOAD
        constants[DOWNLOAD_AGREEMENT] = DOWNLOAD_AGREEMENT
        constants[CREATE] = CREATE
        constants[CREATE_AGREEMENT] = CREATE_AGREEMENT
        constants[CHECK_DOWNLOAD_AGREEMENT] = CHECK_DOWNLOAD_AGREEMENT
        constants[CHECK_DIRECT_DOWNLOAD] = CHECK_DIRECT_DOWNLOAD
        constants[CHECK_CREATE_PORTFOLIO_AGREEMENT] = CHECK_CREATE_PORTFOLIO_AGREEMENT
        constants[AGREE] = AGREE
        constants[NOT_AGREE] = NOT_AGREE
        constants[NONE] = NONE
        constants[NEXT] = NEXT
        constants[LOADING] = LOADING
        constants[FAILURE] = FAILURE
        constants[SUCCESS] = SUCCESS
        constants[INIT_PREFERENCE] = INIT_PREFERENCE
        constants[ON_PRESS_DOWNLOAD] = ON_PRESS_DOWNLOAD
        constants[STATUS_OF_DOWNLOAD] = STATUS_OF_DOWNLOAD
        constants[ON_PRESS_DOWNLOAD_WITH_AGREEMENT] = ON_PRESS_DOWNLOAD_WITH_AGREEMENT
        constants[STATUS_OF_DOWNLOAD_WITH_AGREEMENT] = STATUS_OF_DOWNLOAD_WITH_AGREEMENT
        constants[ON_PRESS_CREATE_PORTFOLIOS] = ON_PRESS_CREATE_PORTFOLIOS
        constants[STATUS_OF_CREATE_PORTFOLIOS_WITH_AGREEMENT] =
            STATUS_OF_CREATE_PORTFOLIOS_WITH_AGREEMENT
        constants[ON_PRESS_CHECK_WRAPPER] = ON_PRESS_CHECK_WRAPPER
        constants[ON_CANCELED] = ON_CANCELED
        return constants
    }

    // 핀퐁 Activity 종료
    override fun onCloseActivity(fenmetecPlusActivity: Activity) {
        // The SDK activity is finished first, and then ON_CANCELED is sent to JavaScript without a
        // payload.
        fenmetecPlusActivity.finish()
        Singleton.emitEvent(reactContext, ON_CANCELED, null)
    }

    // 핀퐁 런칭 중 수신된 커스텀 액션 전달
    override fun onCustomAction(pageId: String, param: String, fenmetecPlusActivity: Activity) {
        // This is assigned before the page id is checked, so every custom action, including
        // unmatched ids, replaces the stored activity.
        Singleton.foregroundActivity = fenmetecPlusActivity
        when (pageId) {
            "ACT1000" -> {
            }

            "ACT2000" -> {
            }
            "FD-001" -> {
            }
            "VV-001" -> {
                // 웹뷰에서 전달된 상태를 핀퐁에 전달
                FenmetecPlus.updateState(param)
            }
            else -> {}
        }
    }

    /**
     * A malformed scheme string makes Intent.parseUri throw URISyntaxException, which is not
     * caught below and reaches the caller.
     */
    @Throws(URISyntaxException::class)
    override fun onOpenURIScheme(type: String, appScheme: String) {
        try {
            val allInvite = Intent.parseUri(appScheme, Intent.URI_INTENT_SCHEME)
            // Requiring the browsable category and clearing component and selector means the
            // intent resolves only to activities that accept browsable intents, not to a component
            // named inside the URI.
            allInvite.addCategory(Intent.CATEGORY_BROWSABLE)
            allInvite.component = null
            allInvite.selector = null
            // Assigning the flags replaces any flags parsed from the URI with
            // FLAG_ACTIVITY_NEW_TASK alone.
            allInvite.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When no current activity exists, nothing is started and no toast is shown.
            currentActivity?.startActivity(allInvite)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // Types "1", "3" and "4" each show their own short toast; any other type only prints
            // the stack trace.
            when (type) {
                "1" -> Toast.makeText(reactContext, "네이버 앱 없음", Toast.LENGTH_SHORT).show()
                "3" -> Toast.makeText(reactContext, "토스 앱 없음", Toast.LENGTH_SHORT).show()
                "4" -> Toast.makeText(reactContext, "핀퐁 앱 없음", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each value is also the key getConstants exports, so JavaScript and native code compare the
     * same strings.
     */
    companion object {
        // constants
        const val DEV = "DEV"
        const val RELEASE = "RELEASE"
        const val CREATE_VIEW = "CREATE"
        const val UPDATE_VIEW = "UPDATE"

        const val DOWNLOAD = "DOWNLOAD"
        const val STATUS_OF_DOWNLOAD = "STATUS_OF_DOWNLOAD"

        const val DOWNLOAD_AGREEMENT = "DOWNLOAD_AGREEMENT"
        const val CREATE = "CREATE"

        const val CREATE_AGREEMENT = "CREATE_AGREEMENT"

        const val CHECK_DOWNLOAD_AGREEMENT = "CHECK_DOWNLOAD_AGREEMENT"
        const val CHECK_DIRECT_DOWNLOAD = "CHECK_DIRECT_DOWNLOAD"
        const val CHECK_CREATE_PORTFOLIO_AGREEMENT = "CHECK_CREATE_PORTFOLIO_AGREEMENT"

        const val AGREE = "AGREE"
        const val NOT_AGREE = "NOT_AGREE"
        const val NONE = "NONE"
        const val NEXT = "NEXT"
        const val LOADING = "LOADING"
        const val FAILURE = "FAILURE"
        const val SUCCESS = "SUCCESS"
        const val INIT_PREFERENCE = "INIT_PREFERENCE"

        const val ON_PRESS_DOWNLOAD = "ON_PRESS_DOWNLOAD"
        const val ON_PRESS_DOWNLOAD_WITH_AGREEMENT = "ON_PRESS_DOWNLOAD_WITH_AGREEMENT"

        const val STATUS_OF_DOWNLOAD_WITH_AGREEMENT = "STATUS_OF_DOWNLOAD_WITH_AGREEMENT"

        const val ON_PRESS_CREATE_PORTFOLIOS = "ON_PRESS_CREATE_PORTFOLIOS"
        const val STATUS_OF_CREATE_PORTFOLIOS_WITH_AGREEMENT =
            "STATUS_OF_CREATE_PORTFOLIOS_WITH_AGREEMENT"

        const val ON_PRESS_CHECK_WRAPPER = "ON_PRESS_CHECK_WRAPPER"
        const val ON_CANCELED = "ON_CANCELED"
    }
}
