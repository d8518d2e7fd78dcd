/*
 * Shows an incoming chat message as an in-app popup, with a profile header, link buttons and
 * content supplied by subclasses, and handles tapping or closing it. show clears any previous
 * state, stores the message's chat id, fills the profile and buttons, then calls the abstract
 * hooks in a fixed order before making the view visible. hide and reset clear the chat id, remove
 * the added buttons and call onClear. onPopupClick and closePopup both read the stored chat id,
 * and init must run first so the main view and close button get their click handlers.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.enumerate.ButtonColor
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.Button
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.util.AlarmCenter
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.TimeUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.selector.ProfileSelector
import io.channel.plugin.android.view.popup.viewbinding.BasePopupViewBinding
import binding.PopupBindingType
import java.util.Comparator
import java.util.Locale

internal abstract class BasePopupView<T : PopupBindingType> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<T>(context, attrs, defStyleAttr) {

    companion object {
        // Videos sort before other files; files of the same media kind compare equal
        val fileComparator = Comparator { o1: File?, o2: File? ->
            if ((o1?.isImage == true && o2?.isImage == true) ||
                (o1?.isVideo == true && o2?.isVideo == true)
            ) {
                0
            } else if (o1?.isVideo == true) {
                -1
            } else if (o2?.isVideo == true) {
                1
            } else 0
        }

        @JvmStatic
        fun getRatio(width: Int?, height: Int?): String {
            // A missing size or a non-positive height falls back to "1:1", which also avoids
            // dividing by zero.
            if (width == null || height == null || height <= 0) {
                return "1:1"
            }
            val ratio = width.toFloat() / height
            // Portrait sizes are clamped to square; for example, 600x800 gives 0.75, so the result
            // is "1:1".
            if (ratio < 1.0f) {
                return "1:1"
            }
            // Anything wider than about 1.78 becomes "16:9" (2000x900 is 2.22). Otherwise the raw,
            // unreduced size is returned, so 1200x900 gives "1200:900". Locale.ENGLISH keeps the
            // digits ASCII.
            return if (ratio > (16f / 9f)) {
                "16:9"
            } else String.format(Locale.ENGLISH, "%d:%d", width, height)
        }
    }

    abstract val popupBinding: BasePopupViewBinding

    abstract val onPopupClickListener: OnPopupClickListener?

    private var chatId: String? = null

    abstract fun onShow(message: Message)

    abstract fun onClear()

    abstract fun handleOnSetFileRow(message: Message)

    abstract fun handleOnSetContentLayout(message: Message)

    abstract fun handleOnSetProfile(message: Message)

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    /**
     * The listener is told only when a chat id is stored, but the popup hides either way. Hiding
     * resets chatId, so a second click finds null and reports nothing.
     */
    fun onPopupClick() {
        val chatId = this.chatId
        if (chatId != null) {
            onPopupClickListener?.onPopupClick(chatId)
        }
        hide()
    }

    private fun setLinkButtons(buttons: List<Button>, marketing: Marketing?) {
        val layoutLinkButtons = popupBinding.layoutLinkButtons
        if (buttons.isNotEmpty()) {
            layoutLinkButtons.visibility = VISIBLE
        } else {
            layoutLinkButtons.visibility = GONE
        }
        // Buttons are appended to whatever the layout already holds, so callers run reset() first
        // to avoid duplicates. Each button gets weight 1.0 so they share the row's space evenly.
        buttons.forEach {
            val buttonView = PopupLinkButtonView(context)
            buttonView.setText(it.title)
            buttonView.setPopupButtonColor(ButtonColor.fromString(it.colorVariant))
            buttonView.setOnClickListener(
                PopupLinkClickListener(
                    buttonView,
                    it,
                    this,
                    marketing
                )
            )

            popupBinding.layoutLinkButtons.addView(
                buttonView,
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    1.0f
                )
            )
        }
    }

    private fun setProfile(message: Message) {
        val optionalProfile = ProfileSelector.getProfile(message)
        val avatarView = popupBinding.avatarView
        val textPopupName = popupBinding.textPopupName
        val textPopupTime = popupBinding.textPopupTime
        // Plain let, not ?.let, so this block runs even for a null profile. The avatar then gets
        // null and the name falls back to the unknown label.
        optionalProfile.let {
            avatarView.set(it)
            textPopupName.text = optionalProfile?.name ?: ResUtils.getUnknown()

        }
        textPopupTime.text = TimeUtils.getTime(message.createdAt)
        handleOnSetProfile(message)
    }

    protected fun closePopup() {
        // The chat is marked read only when the message text is shown without ellipsis.
        if (!popupBinding.textMessage.hasEllipsizeText()) {
            Api.readUserChat(chatId).call()
        }
        // Clears the store's current popup message before hiding, which also resets this view.
        PopupStore.get().popupMessage.set(null)
        UserAction.closePopUp()
        hide()
    }

    open fun init() {
        clipChildren = false
        popupBinding.mainView.apply {
            setOnClickListener {
                onPopupClick()
            }
        }
        popupBinding.buttonClose.apply {
            setOnClickListener {
                closePopup()
            }
        }
    }

    fun reset() {
        chatId = null
        popupBinding.layoutLinkButtons.removeAllViews()
        onClear()
    }

    fun hide() {
        reset()
        visibility = GONE
    }

    fun show(popupMessage: PopupMessage) {
        // Resetting first drops the previous chat id and buttons so they do not carry over into
        // the new message.
        reset()
        chatId = popupMessage.message.chatId

        setProfile(popupMessage.message)

        val buttons = popupMessage.message.buttons ?: emptyList()
        setLinkButtons(buttons, popupMessage.message.marketing)
        // The subclass hooks run in this order: onShow, then the file row, then the content
        // layout. setProfile has already called handleOnSetProfile.
        onShow(popupMessage.message)
        handleOnSetFileRow(popupMessage.message)
        handleOnSetContentLayout(popupMessage.message)

        // The alarm rings only when the popup-alarm preference is on and the message asks for it.
        if (PrefSupervisor.isEnabledPopupAlarm(context)) {
            if (popupMessage.shouldRingAlarm) {
                AlarmCenter.alarm(context, 3000L)
            }
        }

        // The view becomes visible only after all its content is filled in.
        visibility = VISIBLE
    }
}
