/*
 * Shows a chat message as a floating bubble popup. onShow places the view from the stored bubble
 * option, then fills in the text, the media preview and the form card from the message. The
 * handleOn* overrides each decide from the message alone whether to show the content area, the
 * file row and the avatar. shouldShowFormBubbleCloseButton links onShow and setFormContent: when
 * it is true, the contents card is hidden and the form card shows its own close button instead.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener
import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.popup.viewbinding.BasePopupViewBinding
import io.channel.plugin.android.view.popup.viewbinding.BubblePopupViewBinding

internal class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushBubbleBinding>(context, attrs, defStyleAttr) {
    override var onPopupClickListener: OnPopupClickListener? = null
    /**
     * Built lazily on first access, so it wraps the binding that initBinding produced.
     */
    override val popupBinding: BasePopupViewBinding by lazy { BubblePopupViewBinding(binding) }

    /**
     * Hides the form card and stops at once when the message has no form, so the close button and
     * click handlers keep their earlier state in that case.
     */
    private fun setFormContent(message: Message) {
        val cardForm = binding.chLayoutBubbleForms

        if (message.form == null) {
            cardForm.visibility = View.GONE
            return
        } else {
            cardForm.visibility = View.VISIBLE
        }

        cardForm.setOnClickListener { onPopupClick() }

        // The title comes from the first input. If there are no inputs, the title is null.
        val formInput = message.form.inputs.getOrNull(0)
        binding.chTextBubblePopupFormTitle.text = formInput?.label

        // The description depends on the number of inputs. With three inputs, the count string is
        // formatted with 3; with one input or none, the singular string is used.
        val description = if (message.form.inputs.size > 1) {
            String.format(
                ResUtils.getString(context, "ch.popup.question_count"),
                message.form.inputs.size
            )
        } else {
            ResUtils.getString(context, "ch.popup.question")
        }

        binding.chTextBubblePopupFormDescription.text = description

        val buttonColorSet = ColorSelector.getFormSubmitButtonColorSet(context)
        binding.chImageBubblePopupForm.setTint(buttonColorSet.textColor)
        binding.chCardBubblePopupForm.setCardBackgroundColor(buttonColorSet.backColor)

        val button = binding.chButtonBubblePopupFormClose

        // Shown only when the form is the message's sole content, since the contents card is
        // hidden then and offers no other way to dismiss the popup.
        if (shouldShowFormBubbleCloseButton(message)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }

        button.setOnClickListener { closePopup() }
    }

    /**
     * A null option falls back to a default BubbleOption. Positions other than TOP and BOTTOM
     * leave the gravity and margins untouched, but the params are still reassigned.
     */
    private fun setPopupPosition(option: BubbleOption?) {
        val bubbleOption = option ?: BubbleOption()

        (layoutParams as? FrameLayout.LayoutParams)?.apply {
            when (bubbleOption.position) {
                BubblePosition.TOP -> {
                    gravity = Gravity.TOP
                    // toInt truncates the margin, so a pixelsYMargin of 24.7 gives a top margin of
                    // 24. The bottom margin is set to 0, and the left and right margins are kept.
                    setMargins(
                        leftMargin,
                        bubbleOption.pixelsYMargin.toInt(),
                        rightMargin,
                        0
                    )
                }

                BubblePosition.BOTTOM -> {
                    gravity = Gravity.BOTTOM
                    setMargins(
                        leftMargin,
                        0,
                        rightMargin,
                        bubbleOption.pixelsYMargin.toInt()
                    )
                }

                else -> {
                }
            }

            // Assigns the same params object back to the view's layoutParams, so the view picks up
            // the changed gravity and margins.
            layoutParams = this
        }
    }

    /**
     * Expects previewable to be non-empty. Only the first item sets the aspect ratio and is bound,
     * and a second item only switches on the multiple-image indicator.
     */
    private fun setPreviewable(message: Message, previewable: List<Previewable>) {
        // image, web page
        (binding.chViewPopUpMedia.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            dimensionRatio =
                getRatio(previewable[0].width, previewable[0].height)
        }

        if (previewable.size > 1) {
            binding.chImagePopUpImageMultiple.visibility = View.VISIBLE
        } else {
            binding.chImagePopUpImageMultiple.visibility = View.GONE
        }

        // Visibility follows message.hasPreview(), not the list passed in, so a web page passed
        // here can still be hidden.
        if (message.hasPreview()) {
            binding.chViewPopUpMedia.visibility = View.VISIBLE
        } else {
            binding.chViewPopUpMedia.visibility = View.GONE
        }

        binding.chPopUpMedia.bind(
            message.id,
            previewable[0],
            true,
            false,
            true
        ) { onPopupClick() }
    }

    /**
     * Blocks take precedence over the web page. A web page shows its title, or its url when there
     * is no title.
     */
    private fun setText(blocks: List<Block>, webPage: WebPage?, isPreviewable: Boolean?) {
        when {
            blocks.isNotEmpty() -> {
                binding.chViewPopUpMessage.visibility = View.VISIBLE
                // Only an explicit false selects the first value. A null result, meaning no
                // primary file, is treated the same as true.
                binding.chViewPopUpMessage.maxLines = (isPreviewable == false).ifTrue(1, 2)
                binding.chViewPopUpMessage.setBlocks(blocks)
            }

            webPage != null -> {
                binding.chViewPopUpMessage.visibility = View.VISIBLE
                binding.chViewPopUpMessage.maxLines = 2
                binding.chViewPopUpMessage.text = webPage.title.orElse(webPage.url).orEmpty()
            }

            else -> {
                binding.chViewPopUpMessage.visibility = View.GONE
                // Clears the text as well, so the text from a previous message does not remain in
                // the hidden view.
                binding.chViewPopUpMessage.text = ""
            }
        }
    }

    override fun handleOnSetContentLayout(message: Message) {
        // Tests blocks for null, not for emptiness, so an empty blocks list still counts as
        // content here.
        val nothingToShow =
            message.blocks == null && !message.hasFiles() && message.webPage == null

        if (nothingToShow) {
            binding.chLayoutPopupContentLayout.visibility = View.GONE
        } else {
            binding.chLayoutPopupContentLayout.visibility = View.VISIBLE
        }
    }

    override fun handleOnSetFileRow(message: Message) {
        // Sorted with the same comparator as in onShow, so the first file named here matches the
        // first preview.
        val files = message.files?.sortedWith(fileComparator)

        // && binds tighter than ||. The row is hidden when there are no files, or when blocks
        // exist and a file can be previewed.
        if (files.isNullOrEmpty() || message.blocks != null && message.containsPreviewableFile()) {
            binding.chTextPopUpFileName.visibility = View.GONE
        } else {
            binding.chTextPopUpFileName.apply {
                visibility = View.VISIBLE
                setFile(files.getOrNull(0), files?.size.orElse(0))
            }
        }
    }

    override fun handleOnSetProfile(message: Message) {
        // The avatar is shown only when the message has no preview.
        if (!message.hasPreview()) {
            binding.chAvatarPopUp.visibility = View.VISIBLE
        } else {
            binding.chAvatarPopUp.visibility = View.GONE
        }
    }

    override fun onClear() {
        binding.chPopUpMedia.reset()
        binding.chViewPopUpMedia.visibility = View.GONE
    }

    override fun onShow(message: Message) {
        // Reads the stored option on every show, so a changed setting applies to the next popup.
        setPopupPosition(SettingsStore.get().bubbleOptionState.get())

        val blocks = message.blocks ?: emptyList()
        val webPage = message.webPage
        // The files are sorted before filtering, so previewable keeps the comparator order. It is
        // null when the message has no files.
        val previewable = if (message.files != null) {
            message.files
                .sortedWith(fileComparator)
                .filter { it.isPreviewable() }
        } else {
            null
        }

        setText(blocks, webPage, message.primaryFile?.isPreviewable())

        // A web page takes precedence over file previews. With neither, the media view is reset so
        // stale media is not kept.
        if (webPage != null) {
            setPreviewable(message, listOf(webPage))
        } else if (null != previewable && previewable.isNotEmpty()) {
            setPreviewable(message, previewable)
        } else {
            binding.chPopUpMedia.reset()
        }

        if (!shouldShowFormBubbleCloseButton(message)) {
            binding.chCardBubbleContents.visibility = View.VISIBLE
        } else {
            binding.chCardBubbleContents.visibility = View.GONE
        }

        setFormContent(message)
    }

    /**
     * A form with nothing else to show is the whole bubble, so it carries the close button.
     */
    private fun shouldShowFormBubbleCloseButton(message: Message): Boolean =
        message.form != null && !message.hasBlocks() && !message.hasFiles() && message.webPage == null

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view.
     */
    override fun initBinding(): ChPluginViewPushBubbleBinding {
        return ChPluginViewPushBubbleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
