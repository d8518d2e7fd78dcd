/*
 * Shows a marketing popup full screen, with a horizontal pager of previewable media, a text area
 * and volume and close buttons. onShow stores the message's marketing, web page and sorted
 * previewable files, fills the pager and text, registers the page callback and sends a view event.
 * Each page change, whether from swiping or from onShow's direct call for page 0, runs through
 * onPageChanged, which updates the counter, the volume button and the adapter's position. onClear
 * resets that state, detaches the adapter and unregisters the callback, so it pairs with the next
 * onShow.
 */
package io.channel.plugin.android.view.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.MarketingAction
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.WebPage
import com.dordavel.channel.plugin.android.view.listener.OnPopupClickListener

import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.feature.popup.adapter.FullScreenPopUpListAdapter
import io.channel.plugin.android.util.UrlUtils
import io.channel.plugin.android.view.popup.viewbinding.FullScreenPopupViewBinding

/**
 * Full screen popup view
 */
internal class FullScreenPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePopupView<ChPluginViewPushFullScreenBinding>(context, attrs, defStyleAttr) {
    override var onPopupClickListener: OnPopupClickListener? = null

    private var marketing: Marketing? = null
    private var previewableFiles: List<File>? = null
    private var webPage: WebPage? = null
    /**
     * Toggled by the volume button, forwarded to the adapter, and reset to off in onClear together
     * with the icon.
     */
    private var volumeOn = false

    override val popupBinding: FullScreenPopupViewBinding by lazy {
        FullScreenPopupViewBinding(binding)
    }

    /**
     * Posting to the pager runs onPageChanged on a later pass of the view's message queue, not
     * during the selection callback itself.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.chViewFullPopUpMedia.post {
                onPageChanged(position)
            }
        }
    }

    /**
     * Any click inside a page is reported as a popup click.
     */
    private val viewPagerAdapter = FullScreenPopUpListAdapter {
        onPopupClick()
    }

    init {
        binding.run {
            with(chViewFullPopUpMedia) {
                // Keeps up to three pages on each side of the current one alive, so neighbouring
                // media is not rebuilt on every swipe.
                offscreenPageLimit = 3
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                registerOnPageChangeCallback(onPageChangeCallback)
                (getChildAt(0) as? RecyclerView)?.apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    itemAnimator = null
                }
            }

            chButtonPopUpVolume.setOnClickListener {
                onClickVolumeButton()
            }
            chButtonPopUpLabelClose.setOnClickListener {
                closePopup()
            }
        }
    }

    /**
     * Flips the volume flag, sends a click event, swaps the icon to match the new state and
     * applies the volume to the adapter's pages.
     */
    private fun onClickVolumeButton() {
        volumeOn = !volumeOn

        MarketingAction.sendClickEvent(marketing, null)

        binding.chImagePopUpVolume.setImageResource(
            ifTrue(
                volumeOn,
                R.drawable.ch_icon_volume_up_filled,
                R.drawable.ch_icon_volume_off_filled
            )
        )
        viewPagerAdapter.changeVolume(volumeOn)
    }

    internal fun onPageChanged(position: Int) {
        // A missing list yields -1, so the counter is left alone unless more than one file is
        // shown; for example, position 2 of 3 files reads "3/3".
        val fileCount = orElse(previewableFiles?.size, -1)

        if (fileCount > 1) {
            binding.chTextPopUpImageMultiple.text = "${position+1}/$fileCount"
        }

        binding.chButtonPopUpVolume.apply {
            val currentFile = previewableFiles?.let {
                it.getOrNull(position)
            }
            // Uses the current file's video flag when a file exists at this position; otherwise
            // the button shows only if the web page URL yields a YouTube video id.
            val isVideo = if (previewableFiles == null || currentFile == null || !currentFile.isVideo()) {
                UrlUtils.getYouTubeVideoId(webPage?.url) != null
            } else {
                true
            }

            if (isVideo) {
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }

        viewPagerAdapter.changePosition(position)
    }

    /**
     * Blocks take priority, with room for 4 lines beside a preview and 8 without one. A web page
     * with no preview shows its title or URL. Anything else hides the view and clears its text.
     */
    private fun setText(blocks: List<Block>, webPage: WebPage?, hasPreview: Boolean) {
        binding.chViewPopUpMessage.apply {
            when {
                blocks.isNotEmpty() -> {
                    visibility = View.VISIBLE
                    maxLines = ifTrue(hasPreview, 4, 8)
                    setBlocks(blocks)
                }
                webPage != null && !hasPreview -> {
                    visibility = View.VISIBLE
                    maxLines = 8
                    text = orElse(webPage.title, webPage.url) ?: ""
                }
                else -> {
                    visibility = View.GONE
                    text = ""
                }
            }
        }
    }

    override fun handleOnSetContentLayout(message: Message) {
       // The content area is shown if any one of these cases holds: blocks present, buttons
       // present, or files or a web page without a preview.
       val isShow: Boolean = when {
            message.blocks != null -> true
            !message.buttons.isNullOrEmpty() -> true
            message.hasFiles() && !message.hasPreview() -> true
            !message.hasPreview() && message.webPage != null -> true
            else -> false
        }

        binding.chLayoutPopupContentLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        // Exactly one of the two close controls is visible: the label version with a preview, the
        // plain button without.
        binding.chButtonPopUpLabelClose.visibility = if (message.hasPreview()) View.VISIBLE else View.GONE
        binding.chButtonPopUpClose.visibility = if (message.hasPreview()) View.GONE else View.VISIBLE
    }

    override fun handleOnSetFileRow(message: Message) {
        val fileList = message
            .files
            ?.let { list -> list.sortedWith(fileComparator) }

        binding.chTextPopUpFileName.apply {
            // Shows the first file of the sorted list and the total count, only when files exist
            // without a preview.
            if (message.hasFiles() && !message.hasPreview()) {
                visibility = View.VISIBLE
                setFile(fileList?.get(0), orElse(fileList?.size, 0))
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun handleOnSetProfile(message: Message) {
        binding.chLayoutPopupProfileContentLayout.apply {
            // The profile row is hidden only for a preview with no blocks.
            if (!message.hasBlocks() && message.hasPreview()) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
            }
        }
    }

    override fun onClear() {
        previewableFiles = null
        webPage = null
        volumeOn = false

        with(binding) {
            chViewFullPopUpMedia.visibility = View.GONE
            chImagePopUpImageMultiple.visibility = View.GONE
            with(chViewFullPopUpMedia) {
                // Resets the page before dropping the adapter, so the next onShow starts from page
                // 0.
                currentItem = 0
                adapter = null
                unregisterOnPageChangeCallback(onPageChangeCallback)
            }
            chImagePopUpVolume.setImageResource(R.drawable.ch_icon_volume_off_filled)
        }

        // clear adapter
        viewPagerAdapter.clear()
    }

    override fun onShow(message: Message) {
        marketing = message.marketing
        webPage = message.webPage

        setText(message.blocks ?: listOf(), message.webPage, message.hasPreview())

        // The files are sorted before filtering, so the pager order follows fileComparator.
        val currentFiles = message
            .files
            ?.let { list -> list.sortedWith(fileComparator) }
            ?.filter { it.isPreviewable() }

        previewableFiles = currentFiles

        // A web page wins over files: it becomes the single pager item even when previewable files
        // exist.
        if (message.webPage != null) {
            setPreviewable(message, listOf(message.webPage))
        } else if (!currentFiles.isNullOrEmpty()) {
            setPreviewable(message, currentFiles)
        } else {
            viewPagerAdapter.clear()
        }

        binding.chViewFullPopUpMedia.registerOnPageChangeCallback(onPageChangeCallback)
        // Called directly because registering the callback does not fire it for the page already
        // shown.
        onPageChanged(0)

        MarketingAction.sendViewEvent(message.marketing)
    }

    private fun setPreviewable(message: Message, files: List<Previewable>) {
        with(binding) {
            with(chViewFullPopUpMedia) {
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    val firstFile = files.firstOrNull()
                    dimensionRatio = getRatio(
                        firstFile?.width,
                        firstFile?.height
                    )
                }
                visibility = View.VISIBLE
                adapter = viewPagerAdapter
            }
            viewPagerAdapter.setPreviewables(
                message.id,
                files
            )

            chImagePopUpImageMultiple.apply {
                // With several items, the counter starts at "1/n"; onPageChanged updates it later.
                if (files.size > 1) {
                    visibility = VISIBLE
                    chTextPopUpImageMultiple.text = "1/${files.size}"
                } else {
                    visibility = GONE
                }
            }
        }
    }

    override fun initBinding(): ChPluginViewPushFullScreenBinding {
        // Inflates the layout straight into this view, with attachToParent set to true.
        return ChPluginViewPushFullScreenBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
