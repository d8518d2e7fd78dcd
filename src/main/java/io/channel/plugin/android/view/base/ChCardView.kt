/*
 * Card view whose XML attributes are resolved through the theme helpers instead of being used
 * as-is, plus ColorSpec overloads that turn a spec into a themed int color before handing it to
 * CardView. Inflation from XML runs the foreground and card-color overrides once in init, and the
 * raw int and ColorStateList setters are final and only delegate to CardView.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.dordavel.channel.plugin.android.R

import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId

import theme.getThemedColor
import theme.getThemedDrawable
import theme.getThemedResourceIdFrom

internal open class ChCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr), ChannelThemedView {
     init {
         overrideColors(attrs)
    }

    private fun overrideColors(attrs: AttributeSet?) {
        // Cards built in code have no attributes, so they keep CardView's default foreground and
        // card color.
        if (attrs == null) return

        getThemedResourceIdFrom(this, attrs, android.R.attr.foreground).let { setForeground(it) }

        // Without a themed card color the card stays transparent
        setCardBackgroundColor(getThemedColor(this, attrs, R.attr.cardBackgroundColor) ?: ColorSpec.TRANSPARENT)
    }

    private fun setForeground(id: ResourceId?) {
        // Only a drawable resource id becomes a foreground; null or any other kind of id leaves
        // the foreground unchanged.
        if (id is DrawableResourceId) {
            super.setForeground(getThemedDrawable(this, id.resId))
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) =
        super.setBackgroundColor(getThemedColor(this, colorSpec))

    fun setCardBackgroundColor(colorSpec: ColorSpec) =
        super.setCardBackgroundColor(getThemedColor(this, colorSpec))

    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    final override fun setCardBackgroundColor(color: Int) {
        super.setCardBackgroundColor(color)
    }

    final override fun setCardBackgroundColor(list: ColorStateList?) {
        super.setCardBackgroundColor(list)
    }
}
