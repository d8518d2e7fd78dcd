/*
 * Hosts one bubble popup and one full-screen popup and switches between them. initiatePopupViews
 * must run first: it hides and removes any old views, then creates both popups with the given
 * click listener. Until then, the show and hide calls do nothing. Each show method hides the other
 * popup first, so at most one of them is visible through this container.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener

import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.view.base.ChFrameLayout

internal class PopupContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChFrameLayout(context, attrs, defStyleAttr) {

    private var viewBubblePopup: BubblePopupView? = null
    private var viewFullscreenPopup: FullScreenPopupView? = null
    
    fun hidePopup() {
        viewBubblePopup?.hide()
        viewFullscreenPopup?.hide()
    }

    fun initiatePopupViews(listener: OnPopupClickListener) {
        hidePopup()
        removeAllViews()

        // bubble popup init
        viewBubblePopup = BubblePopupView(context).apply {
            // The bubble takes the full width but only its content's height; the full-screen view
            // is added with default layout params.
            init()
            onPopupClickListener = listener
            this@PopupContainerView.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // fullscreen popup init
        viewFullscreenPopup = FullScreenPopupView(context).apply {
            init()
            onPopupClickListener = listener
            this@PopupContainerView.addView(this)
        }
    }

    fun showFullScreenPopupMessage(popupMessage: PopupMessage) {
        viewBubblePopup?.hide()
        viewFullscreenPopup?.show(popupMessage)
    }

    fun showPopupMessage(popupMessage: PopupMessage) {
        viewFullscreenPopup?.hide()
        viewBubblePopup?.show(popupMessage)
    }
}
