/*
 * Shows one of four bottom sheets, chosen by the type string given at construction: a download
 * sheet, a download agreement sheet, a create-portfolio sheet or a create agreement sheet.
 * onCreateView inflates the layout for that type, then onViewCreated forces the sheet expanded and
 * wires that layout's rows and buttons. Each tap is reported to JavaScript as an event through
 * Singleton.emitEvent. Three observable flags hold checkbox state, and their observers repaint the
 * icons and the shared action button. The two agreement sheets do not keep their own result: they
 * write it into the sheet instances Singleton holds as downloadSheet and createSheet, then dismiss
 * themselves.
 */
package io.evritor.reactnativefinpongpluslibrary

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.properties.Delegates

import bottomsheet.BaseBottomSheetDialogFragment

class FenmeTecPlusBottomSheet(private val type: String) : BaseBottomSheetDialogFragment() {

    /**
     * Observer runs on every assignment, even when the value is unchanged. It looks views up
     * through the fragment's view, so it only repaints once that view exists. When true, the
     * action button looks enabled, and a tap emits the download event, dismisses the sheet, then
     * runs pending fragment transactions so the dismissal takes effect at once. When false, the
     * listener is replaced by an empty one, so taps do nothing.
     */
    var isCheckedDownloadAgreement by Delegates.observable(false) { property, oldValue, newValue ->
     val downloadImage = this@FenmeTecPlusBottomSheet.view?.findViewById<ImageView>(R.id.download_agreement_check)
        val downloadButton = this@FenmeTecPlusBottomSheet.view?.findViewById<AppCompatButton>(R.id.action_button)

        if (newValue) {
            downloadImage?.setImageResource(R.drawable.ic_check_on)
            downloadButton?.setBackgroundResource(R.drawable.bg_button_enabled)
            downloadButton?.setTextColor(Color.parseColor("#131722"))
            downloadButton?.setOnClickListener {
                Singleton.reactContext?.run {
                    Singleton.emitEvent(this, "ON_PRESS_DOWNLOAD_WITH_AGREEMENT", null)
                    dismiss()
                    // Runs inside the run block, so with no React context the tap neither emits
                    // nor dismisses.
                    Singleton.fragmentManager?.executePendingTransactions()
                }
            }
        } else {
            downloadImage?.setImageResource(R.drawable.ic_check_off)
            downloadButton?.setBackgroundResource(R.drawable.bg_button_disabled)
            downloadButton?.setTextColor(Color.parseColor("#757575"))
            downloadButton?.setOnClickListener {}
        }
    }

    /**
     * Only the check icon follows this flag; the action button is left alone.
     */
    var isCheckedDirectDownload by Delegates.observable(false) { property, oldValue, newValue ->
        val directDownloadImage = this@FenmeTecPlusBottomSheet.view?.findViewById<ImageView>(R.id.direct_download_check)
        if (newValue) {
            directDownloadImage?.setImageResource(R.drawable.ic_check_on)
        } else {
            directDownloadImage?.setImageResource(R.drawable.ic_check_off)
        }
    }

    /**
     * Shares the action_button id with the download layout, but a tap here only emits the create
     * event and leaves the sheet open.
     */
    var isCheckedCreatePortfolioAgreement by Delegates.observable(false) { property, oldValue, newValue ->
        val createPortfolioImage = view?.findViewById<ImageView>(R.id.create_agreement_check)
        val downloadButton = view?.findViewById<AppCompatButton>(R.id.action_button)

        if (newValue) {
            createPortfolioImage?.setImageResource(R.drawable.ic_check_on)
            downloadButton?.setBackgroundResource(R.drawable.bg_button_enabled)
            downloadButton?.setTextColor(Color.parseColor("#131722"))
            downloadButton?.setOnClickListener {
                Singleton.reactContext?.run {
                    Singleton.emitEvent(this, "ON_PRESS_CREATE_PORTFOLIOS", null)
                }
            }
        } else {
            createPortfolioImage?.setImageResource(R.drawable.ic_check_off)
            downloadButton?.setBackgroundResource(R.drawable.bg_button_disabled)
            downloadButton?.setTextColor(Color.parseColor("#757575"))
            downloadButton?.setOnClickListener {}
        }
    }

    fun expandBottomSheet() {
        // Returns without doing anything if the dialog is absent or is not a bottom sheet dialog.
        val dialog = dialog as? BottomSheetDialog ?: return
        val bottomSheetBehavior = dialog.behavior

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Snap back to expanded whenever the user starts dragging the sheet
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Setting the state back to expanded as soon as a drag starts stops the user from
            // dragging the sheet down to close it. Each call to expandBottomSheet adds another
            // callback, and onViewCreated makes that call once per view.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Cancelling, by back press or by a tap outside the sheet, dismisses the fragment and finishes
     * the activity Singleton keeps as dialogActivity.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Waits 300 ms on the calling thread before the activity is finished.
        dismiss()
        Thread.sleep(300)
        Singleton.dialogActivity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If type matches none of the four cases below, this download layout is returned and
        // onViewCreated wires nothing on it.
        var layout = inflater.inflate(R.layout.bottom_sheet_download, null)
        when (type) {
            "DOWNLOAD" -> {
                layout = inflater.inflate(R.layout.bottom_sheet_download, null)
                // The fragment's view is still null at this point, so these assignments reset the
                // flags without repainting anything. The layout's own icons and onViewCreated set
                // the starting look.
                isCheckedDownloadAgreement = false
                isCheckedDirectDownload = false
            }

            "DOWNLOAD_AGREEMENT" -> {
                layout = inflater.inflate(R.layout.bottom_sheet_download_agreement, null)
            }

            "CREATE_AGREEMENT" -> {
                layout = inflater.inflate(R.layout.bottom_sheet_create_agreement, null)
            }

            "CREATE" -> {
                layout = inflater.inflate(R.layout.bottom_sheet_create, null)
                isCheckedCreatePortfolioAgreement = false
            }
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the per-type wiring, on every type, including unknown ones.
        expandBottomSheet()

        when (type) {
            "DOWNLOAD" -> {
                val downloadAgreement = view.findViewById<LinearLayout>(R.id.download_agreement_row)
                val directDownload = view.findViewById<LinearLayout>(R.id.direct_download_row)

                val downloadActionButton = view.findViewById<LinearLayout>(R.id.download_agreement_detail)

                val downloadAgreementImage = view.findViewById<ImageView>(R.id.download_agreement_check)
                val directDownloadImage = view.findViewById<ImageView>(R.id.direct_download_check)

                val downloadActionImage = view.findViewById<ImageView>(R.id.download_agreement_arrow)

                downloadAgreementImage.setImageResource(R.drawable.ic_check_off)
                directDownloadImage.setImageResource(R.drawable.ic_check_off)

                downloadActionImage.setImageResource(R.drawable.ic_arrow)

                // The detail row stays INVISIBLE, which keeps its space in the layout, until the
                // user has agreed before. While it is hidden, a tap on the agreement row opens the
                // agreement dialog instead of toggling the check.
                if (Singleton.hasAgreedDownload) {
                    downloadActionButton.visibility = View.VISIBLE
                } else {
                    downloadActionButton.visibility = View.INVISIBLE
                }

                // The context is read once, when the view is created, and the handlers below use
                // that copy. The observers above read Singleton.reactContext again on each tap.
                val context = Singleton.reactContext

                downloadActionButton.setOnClickListener { onDownloadActionClick(context, it) }

                downloadAgreement.setOnClickListener { onDownloadAgreementClick(context, it) }

                directDownload.setOnClickListener { onDirectDownloadClick(context, it) }
            }

            "DOWNLOAD_AGREEMENT" -> {

                val downloadAgreementImage = view.findViewById<ImageView>(R.id.download_agreement_close_icon)
                val downloadAgreementCancel = view.findViewById<LinearLayout>(R.id.download_agreement_close)
                val downloadAgreementAgreed = view.findViewById<AppCompatButton>(R.id.download_agree_button)
                val downloadAgreementDeclined = view.findViewById<AppCompatButton>(R.id.download_disagree_button)

                downloadAgreementImage.setImageResource(R.drawable.ic_close)

                val context = Singleton.reactContext

                // Close only emits an event with no payload and dismisses; it leaves the stored
                // agreement flag unchanged.
                downloadAgreementCancel.setOnClickListener {
                    onDownloadAgreementCancel(
                        context,
                        it
                    )
                }

                downloadAgreementAgreed.setOnClickListener {
                    onDownloadAgreementAgreed(
                        context,
                        it
                    )
                }

                downloadAgreementDeclined.setOnClickListener {
                    onDownloadAgreementDeclined(
                        context,
                        it
                    )
                }

            }

            "CREATE_AGREEMENT" -> {

                val createPortfolioAgreementImage = view.findViewById<ImageView>(R.id.create_agreement_close_icon)
                val createPortfolioCancel = view.findViewById<LinearLayout>(R.id.create_agreement_close)
                val createPortfolioAgreed = view.findViewById<AppCompatButton>(R.id.create_agree_button)
                val createPortfolioDeclined = view.findViewById<AppCompatButton>(R.id.create_disagree_button)

                createPortfolioAgreementImage.setImageResource(R.drawable.ic_close)

                val context = Singleton.reactContext

                createPortfolioCancel.setOnClickListener { onCreatePortfolioCancel(context, it) }

                createPortfolioAgreed.setOnClickListener { onCreatePortfolioAgreed(context, it) }

                createPortfolioDeclined.setOnClickListener {
                    onCreatePortfolioDeclined(
                        context,
                        it
                    )
                }

            }

            "CREATE" -> {

                val createPortfolioMessage = view.findViewById<TextView>(R.id.create_title)
                val createPortfolioAgreement = view.findViewById<LinearLayout>(R.id.create_agreement_row)
                val createPortfolioAction = view.findViewById<LinearLayout>(R.id.create_agreement_detail)
                val createPortfolioAgreementImage = view.findViewById<ImageView>(R.id.create_agreement_check)
                val createPortfolioActionImage = view.findViewById<ImageView>(R.id.create_agreement_arrow)

                // Only an exact "CREATE" gets the creation wording. Any other value, null
                // included, gets the update wording.
                if (Singleton.portfolioType == "CREATE") {
                    createPortfolioMessage.setText("포트폴리오를 생성하려면\n동의가 필요해요")
                } else {
                    createPortfolioMessage.setText("포트폴리오를 업데이트하려면\n동의가 필요해요")
                }

                createPortfolioAgreementImage.setImageResource(R.drawable.ic_check_off)
                createPortfolioActionImage.setImageResource(R.drawable.ic_arrow)

                // Follows the same rule as the download sheet: the detail arrow appears only after
                // an earlier agreement.
                if (Singleton.hasAgreedCreatePortfolio) {
                    createPortfolioAction.visibility = View.VISIBLE
                } else {
                    createPortfolioAction.visibility = View.INVISIBLE
                }

                val context = Singleton.reactContext

                createPortfolioAction.setOnClickListener { onCreateActionClick(context, it) }

                createPortfolioAgreement.setOnClickListener {
                    onCreatePortfolioAgreementClick(
                        context,
                        it
                    )
                }

            }
        }

    }

    /**
     * Public counterpart of the onCancel path: dismisses, waits 300 ms, then finishes the dialog
     * activity.
     */
    fun dismissAndFinishActivity() {
        dismiss()
        Thread.sleep(300)
        Singleton.dialogActivity?.finish()
    }

    /**
     * Unlike the agreement rows, this check toggles with no precondition. For example, false
     * becomes true and the payload sent is {isCheckedDirectDownload: true, type:
     * "CHECK_DIRECT_DOWNLOAD"}.
     */
    private fun onDirectDownloadClick(context: ReactContext?, view: View) {
        isCheckedDirectDownload = !isCheckedDirectDownload

        val data = Arguments.createMap().apply {
            putBoolean("isCheckedDirectDownload", isCheckedDirectDownload)
            putString("type", "CHECK_DIRECT_DOWNLOAD")
        }

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
        }
    }

    private fun onDownloadAgreementCancel(context: ReactContext?, view: View) {

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", null)
        }

        dismiss()
    }

    private fun onDownloadAgreementAgreed(context: ReactContext?, view: View) {
        // This writes to the download sheet held by Singleton, not to this agreement sheet. That
        // sheet's observer then checks its box and enables its action button, if its view is
        // alive. The flag is read back, so the payload carries true.
        Singleton.downloadSheet.isCheckedDownloadAgreement = true

        val data = Arguments.createMap().apply {
            putBoolean(
                "isCheckedDownloadAgreement",
                Singleton.downloadSheet.isCheckedDownloadAgreement
            )
            putString("type", "AGREE")
        }

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
        }

        dismiss()
    }

    private fun onDownloadAgreementDeclined(context: ReactContext?, view: View) {
        // Clearing the flag on the download sheet disables its action button, so download cannot
        // go ahead until the user agrees again.
        Singleton.downloadSheet.isCheckedDownloadAgreement = false

        val data = Arguments.createMap().apply {
            putBoolean(
                "isCheckedDownloadAgreement",
                Singleton.downloadSheet.isCheckedDownloadAgreement
            )
            putString("type", "NOT_AGREE")
        }

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
        }

        dismiss()
    }

    /**
     * Emits an event with no payload, then asks Singleton to open the create agreement sheet while
     * this sheet stays open.
     */
    private fun onCreateActionClick(context: ReactContext?, view: View) {
        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", null)
        }

        Singleton.showCreateAgreementDialog()
    }

    private fun onCreatePortfolioAgreementClick(context: ReactContext?, view: View) {

        // With no earlier agreement the check does not toggle; the agreement sheet opens instead.
        // With one, the check toggles. For example, false becomes true, which enables the action
        // button and emits {isCheckedCreatePortfolioAgreement: true, type:
        // "CHECK_CREATE_PORTFOLIO_AGREEMENT"}.
        if (Singleton.hasAgreedCreatePortfolio) {
            isCheckedCreatePortfolioAgreement = !isCheckedCreatePortfolioAgreement

            val data = Arguments.createMap().apply {
                putBoolean("isCheckedCreatePortfolioAgreement", isCheckedCreatePortfolioAgreement)
                putString("type", "CHECK_CREATE_PORTFOLIO_AGREEMENT")
            }

            context?.run {
                Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
            }
        } else {
            Singleton.showCreateAgreementDialog()
        }

    }


    private fun onCreatePortfolioCancel(context: ReactContext?, view: View) {
        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", null)
        }

        dismiss()
    }

    private fun onCreatePortfolioAgreed(context: ReactContext?, view: View) {

        // Same flow as the download agreement, but it targets Singleton's create sheet, whose
        // observer turns on its action button.
        Singleton.createSheet.isCheckedCreatePortfolioAgreement = true

        val data = Arguments.createMap().apply {
            putBoolean(
                "isCheckedCreatePortfolioAgreement",
                Singleton.createSheet.isCheckedCreatePortfolioAgreement
            )
            putString("type", "AGREE")
        }

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
        }

        dismiss()
    }


    private fun onCreatePortfolioDeclined(context: ReactContext?, view: View) {

        // Clearing the flag on the create sheet replaces its action button listener with an empty
        // one.
        Singleton.createSheet.isCheckedCreatePortfolioAgreement = false

        val data = Arguments.createMap().apply {
            putBoolean(
                "isCheckedCreatePortfolioAgreement",
                Singleton.createSheet.isCheckedCreatePortfolioAgreement
            )
            putString("type", "NOT_AGREE")
        }

        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
        }

        dismiss()
    }

    /**
     * Mirrors onCreateActionClick for the download flow.
     */
    private fun onDownloadActionClick(context: ReactContext?, view: View) {
        context?.run {
            Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", null)
        }

        Singleton.showDownloadAgreementDialog()
    }

    private fun onDownloadAgreementClick(context: ReactContext?, view: View) {

        // Follows the same gating as the create row, using hasAgreedDownload and the download
        // agreement dialog.
        if (Singleton.hasAgreedDownload) {
            isCheckedDownloadAgreement = !isCheckedDownloadAgreement

            val data = Arguments.createMap().apply {
                putBoolean("isCheckedDownloadAgreement", isCheckedDownloadAgreement)
                putString("type", "CHECK_DOWNLOAD_AGREEMENT")
            }

            context?.run {
                Singleton.emitEvent(this, "ON_PRESS_CHECK_WRAPPER", data)
            }
        } else {
            Singleton.showDownloadAgreementDialog()
        }
    }

}
