/*
 * Adapts the generated full-screen binding to BasePopupViewBinding. Each property reads the
 * same-named view from the wrapped binding, so popup code works unchanged with this layout.
 */
package io.channel.plugin.android.view.popup.viewbinding

import android.view.ViewGroup
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.view.base.ChFrameLayout
import io.channel.plugin.android.view.base.ChLinearLayout

/**
 * The binding must already be inflated. Getters look views up on each access and cache nothing, so
 * they stay tied to the wrapped binding's view tree.
 */
internal class FullScreenPopupViewBinding(
  private val binding: ChPluginViewPushFullScreenBinding
) : BasePopupViewBinding {
  override val mainView: ChLinearLayout
    get() = binding.chRootPopUp
  override val buttonClose: ChFrameLayout
    get() = binding.chButtonPopUpClose
  override val textPopupName: ChTextView
    get() = binding.chTextPopUpName
  override val textPopupTime: ChTextView
    get() = binding.chTextPopUpTime
  override val textMessage: TextMessageView
    get() = binding.chViewPopUpMessage
  override val avatarView: AvatarLayout
    get() = binding.chAvatarPopUp
  /**
   * The profile content area is exposed as a plain ViewGroup, the same as in the bubble binding.
   */
  override val layoutProfile: ViewGroup
    get() = binding.chLayoutPopupProfileContentLayout
  override val layoutLinkButtons: ChLinearLayout
    get() = binding.chLayoutPopUpLinkButtons
}
