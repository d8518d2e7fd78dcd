/*
 * Draws the label of the lounge chat card in one of three looks chosen by setData from the type
 * and counts. Its text comes from ResUtils keys and its colors from ColorSpec.
 */
package io.channel.plugin.android.feature.lounge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewLoungeChatsLabelBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.setBold
import io.channel.plugin.android.model.color.ColorSpec

class LoungeChatsLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewLoungeChatsLabelBinding>(context, attrs, defStyleAttr) {
    fun setData(type: Int, unreadCount: Int, totalCount: Int) {
        // Type 0 shows a disabled, non-bold title with no icon and ignores both counts; any other
        // type enables the label.
        if (type == 0) {
            isEnabled = false

            binding.chTextLoungeChatsLabel.apply {
                text = ResUtils.getString(context, "ch.lounge.card.chat_list.title")
                setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_dark))
                setBold(false)
            }

            binding.chIconLoungeChatsLabel.apply {
                visibility = GONE
            }
        } else {
            // When there are chats, unreadCount fills the format string: type 1, unread 2, total 5
            // shows the bold unread text for 2 with a red dot. When total is 0, the bold title and
            // a chevron are shown and unreadCount is not used.
            if (totalCount > 0) {
                isEnabled = true
                binding.chTextLoungeChatsLabel.apply {
                    text = String.format(ResUtils.getString(context, "ch.lounge.card.chat_list.unread_count"), unreadCount)
                    setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_darkest))
                    setBold(true)
                }

                binding.chIconLoungeChatsLabel.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ch_icon_dot)
                    setTint(ColorSpec.Semantic(R.color.ch_bgtxt_red_normal))
                }
            } else {
                isEnabled = true

                binding.chTextLoungeChatsLabel.apply {
                    text = ResUtils.getString(context, "ch.lounge.card.chat_list.title")
                    setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_dark))
                    setBold(true)
                }

                binding.chIconLoungeChatsLabel.apply {
                    visibility = VISIBLE
                    setImageResource(R.drawable.ch_icon_chevron_right)
                    setTint(ColorSpec.Semantic(R.color.ch_txt_black_dark))
                }
            }
        }
    }

    /**
     * Inflates the layout attached to this view, so the views in the binding become its children.
     */
    override fun initBinding(): ChViewLoungeChatsLabelBinding {
        return ChViewLoungeChatsLabelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }
}
