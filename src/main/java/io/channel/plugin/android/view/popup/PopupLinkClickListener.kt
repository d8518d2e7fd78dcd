package io.channel.plugin.android.view.popup

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.model.rest.Button
import com.dordavel.channel.plugin.android.model.rest.Marketing

/**
 * A link button's click: counts it for the marketing message, opens the link and hides the popup.
 */
internal class PopupLinkClickListener(
    private val buttonView: View,
    private val button: Button,
    private val popupView: BasePopupView<*>,
    private val marketing: Marketing?
) : View.OnClickListener {

    override fun onClick(view: View) {
        MarketingAction.sendClickEvent(marketing, button.url)
        button.url?.let {
            buttonView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        popupView.hide()
    }
}
