/*
 * Shows a bottom sheet that lists contact integrations. The constructor inflates the layout, adds
 * it as the dialog content, passes the click listener and items to the integration view, and makes
 * the button cancel the dialog.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetAppMessengerBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

class AppMessengerBottomSheetDialog constructor(
    context: Context,
    listener: OnIntegrationClickListener?,
    items: List<Contact>?
) : BaseBottomSheetDialog(context) {

    private var binding = ChDialogBottomSheetAppMessengerBinding.inflate(LayoutInflater.from(context))

    /**
     * This runs during construction, so the content and listeners are in place before the dialog
     * is shown.
     */
    init {
        addContentView(binding.root)

        with(binding.chViewDialogAppMessengerIntegration) {
            setItemClickListener(listener)
            // A null list is shown as an empty one.
            setAppMessengers(items ?: emptyList())
        }

        binding.chButtonDialogAppMessenger.setOnClickListener {
            cancel()
        }
    }
}
