/*
 * A clickable button for one Contact. Setting item picks one of two image views depending on
 * whether the contact is an AppMessenger, makes that view visible, has the contact load its icon
 * into it, and sets the title text. A click calls the item's doAction with whatever listener is
 * set at that moment, so item and listener can be assigned in either order. Detaching clears Glide
 * loads on the messenger image view.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChPluginViewIntegrationAppButtonBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.ifTrue

class IntegrationAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseView<ChPluginViewIntegrationAppButtonBinding>(context, attrs, defStyleAttr) {

    var item: Contact? = null
        set(value) {
            field = value
            // A null item leaves both image views as they were; only the title below is cleared.
            value?.run {
                val imageView = ifTrue(this is AppMessenger,
                    binding.chImageIntegrationMessengerApp,
                    binding.chImageIntegrationAnotherApp
                )
                imageView.visibility = VISIBLE
                setIcon(imageView)
            }

            binding.chTextIntegrationAppName.text = value?.title
        }

    var listener: OnIntegrationClickListener? = null

    init {
        binding.root.setOnClickListener {
            // Nothing happens while item is still null.
            item?.doAction(listener)
        }
    }

    override fun onDetachedFromWindow() {
        GlideManager
            .with(context)
            .clear(binding.chImageIntegrationMessengerApp)

        super.onDetachedFromWindow()
    }

    override fun initBinding(): ChPluginViewIntegrationAppButtonBinding =
        ChPluginViewIntegrationAppButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
