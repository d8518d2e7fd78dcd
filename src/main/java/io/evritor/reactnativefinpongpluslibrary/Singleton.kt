/*
 * Keeps process-wide state for a React Native bridge that drives bottom-sheet dialogs hosted in a
 * DialogActivity. Events from JavaScript enter through handleEvent, which reads an optional map
 * with defaults and then either stores the preference flags or assigns one of three observable
 * status maps. Each observer reacts to its status by starting the dialog activity, showing the
 * next sheet, dismissing a sheet or toasting the message. The show functions do nothing until
 * dialogActivity and fragmentManager are set, and emitEvent sends events back to JavaScript.
 */
package io.evritor.reactnativefinpongpluslibrary

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import kotlin.properties.Delegates

object Singleton : LifecycleObserver {
  var reactContext: ReactContext? = null
  var currentActivity: Activity? = null
  var foregroundActivity: Activity? = null
  var dialogActivity: DialogActivity? = null
  var fragmentManager: FragmentManager? = null

  var hasAgreedDownload = false
    private set
  var hasAgreedCreatePortfolio = false
    private set
  var isDirectDownloadAgreement = false
    private set

  val downloadSheet = FenmeTecPlusBottomSheet("DOWNLOAD")
  private val downloadAgreementSheet = FenmeTecPlusBottomSheet("DOWNLOAD_AGREEMENT")
  val createSheet = FenmeTecPlusBottomSheet("CREATE")
  private val createAgreementSheet = FenmeTecPlusBottomSheet("CREATE_AGREEMENT")
  var portfolioType = "CREATE"
    private set

  fun startDialogActivity() {
    // Launches only from a known activity and only while no dialog activity is recorded, so
    // repeated SUCCESS or NEXT statuses do not stack activities.
    if (currentActivity != null && dialogActivity == null) {
      val intent = Intent(currentActivity, DialogActivity::class.java)
      currentActivity?.startActivity(intent)
    }
  }

  /**
   * The observer runs on every assignment, even one equal to the old map. Statuses other than
   * those listed, including the initial "NONE", are ignored.
   */
  var statusOfDownload by Delegates.observable(mapOf("status" to "NONE", "message" to "NONE")) { _, oldValue, newValue ->
    val status = newValue.getValue("status")
    when (status) {
      "LOADING" -> {}
      "SUCCESS" -> {
        startDialogActivity()
      }
      "NEXT" -> {
        startDialogActivity()
      }
      "FAILURE" -> {
        newValue.getValue("message")?.let {
          Toast.makeText(reactContext, it, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  /**
   * SUCCESS moves on from the download step to the create sheet, while FAILURE closes the download
   * sheet and finishes its activity.
   */
  var statusOfDownloadWithAgreement by Delegates.observable(mapOf("status" to "NONE", "message" to "NONE")) { _, oldValue, newValue ->
    val status = newValue.getValue("status")
    when (status) {
      "LOADING" -> {}
      "SUCCESS" -> {
        showCreateDialog()
      }
      "FAILURE" -> {
        downloadSheet.dismissAndFinishActivity()
        newValue.getValue("message")?.let {
          Toast.makeText(reactContext, it, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  var statusOfCreateWithAgreement by Delegates.observable(
    mapOf("status" to "NONE", "message" to "NONE")
  ) { _, oldValue, newValue ->
    val status = newValue.getValue("status")
    when (status) {
      "LOADING" -> {}

      "SUCCESS" -> {
        createSheet.dismissAndFinishActivity()
        // Blocks the assigning thread for 500 ms after the dismiss call.
        Thread.sleep(500)
      }
      "FAILURE" -> {
        createSheet.dismissAndFinishActivity()
        newValue.getValue("message")?.let {
          Toast.makeText(reactContext, it, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  fun handleEvent(eventName: String, eventData: ReadableMap?) {
    // These defaults hold when eventData is null or a key is absent. For example, {"status":
    // "FAILURE"} yields message "NONE" and type "CREATE".
    var status = "NONE"
    var message = "NONE"
    var type = "CREATE"
    // These locals shadow the properties of the same names, which is why INIT_PREFERENCE assigns
    // through this.
    var hasAgreedDownload = false
    var isDirectDownloadAgreement = false
    var hasAgreedCreatePortfolio = false

    if (eventData != null) {
      status = if (eventData.hasKey("status")) eventData.getString("status") ?: "NONE" else "NONE"
      message = if (eventData.hasKey("message")) eventData.getString("message") ?: "NONE" else "NONE"
      type = if (eventData.hasKey("type")) eventData.getString("type") ?: "CREATE" else "CREATE"
      hasAgreedDownload = if (eventData.hasKey("hasAgreedDownload")) eventData.getBoolean("hasAgreedDownload") else false
      hasAgreedCreatePortfolio = if (eventData.hasKey("hasAgreedCreatePortfolio")) eventData.getBoolean("hasAgreedCreatePortfolio") else false
      isDirectDownloadAgreement = if (eventData.hasKey("isDirectDownloadAgreement")) eventData.getBoolean("isDirectDownloadAgreement") else false
    }
    // Unknown event names are ignored. Only INIT_PREFERENCE changes portfolioType and the
    // agreement flags, and the status events leave them as they were.
    when (eventName) {
      "STATUS_OF_DOWNLOAD_WITH_AGREEMENT" -> {
        statusOfDownloadWithAgreement = mapOf("status" to status, "message" to message)
      }
      "STATUS_OF_DOWNLOAD" -> {
        statusOfDownload = mapOf("status" to status, "message" to message)
      }
      "STATUS_OF_CREATE_PORTFOLIOS_WITH_AGREEMENT" -> {
        statusOfCreateWithAgreement = mapOf("status" to status, "message" to message)
      }
      "INIT_PREFERENCE" -> {
        portfolioType = type
        this.hasAgreedDownload = hasAgreedDownload
        this.hasAgreedCreatePortfolio = hasAgreedCreatePortfolio
        this.isDirectDownloadAgreement = isDirectDownloadAgreement
      }
    }
  }

  /**
   * Uses the context passed in, not the stored reactContext field.
   */
  fun emitEvent(reactContext: ReactContext, eventName: String, data: WritableMap?) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, data)
  }

  fun showCreateAgreementDialog() {

    // Like the other show functions, this returns silently without a dialog activity and skips the
    // sheet when fragmentManager is null.
    if (dialogActivity == null) return
    fragmentManager?.let {
      createAgreementSheet.show(
        it,
        "BottomSheetDialog"
      )
    }
  }

  fun showCreateDialog() {

    if (dialogActivity == null) return
    fragmentManager?.let { createSheet.show(it, "BottomSheetDialog") }
  }

  fun showDownloadAgreementDialog() {

    if (dialogActivity == null) return
    fragmentManager?.let {
      downloadAgreementSheet.show(
        it,
        "BottomSheetDialog"
      )
    }
  }

  /**
   * Called by code outside this object. Every sheet here is shown under the same
   * "BottomSheetDialog" tag.
   */
  fun showDownloadDialog() {

    if (dialogActivity == null) return
    fragmentManager?.let {
      downloadSheet.show(
        it,
        "BottomSheetDialog"
      )
    }
  }
}
