/*
 * Declares the views a popup needs, so popup code can fill either the bubble or the full-screen
 * layout through one type: the root, close button, name and time text, message, avatar, profile
 * area and link-button row.
 */
package io.channel.plugin.android.view.popup.viewbinding

import android.view.ViewGroup
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.view.base.ChFrameLayout
import io.channel.plugin.android.view.base.ChLinearLayout

internal interface BasePopupViewBinding {
  val mainView: ChLinearLayout
  val buttonClose: ChFrameLayout
  val textPopupName: ChTextView
  val textPopupTime: ChTextView
  val textMessage: TextMessageView
  val avatarView: AvatarLayout
  val layoutProfile: ViewGroup
  val layoutLinkButtons: ChLinearLayout
}
