/*
 * Edit text that, when inflated with attributes, replaces the background, hint color, text color
 * and compound drawable tint with themed values, each applied only if the theme helper yields a
 * color. ColorSpec overloads resolve a spec to an int color and pass it to the platform setters,
 * which are final here.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.dordavel.channel.plugin.android.R

import io.channel.plugin.android.model.color.ColorSpec

import theme.getThemedColor
import theme.overrideBackground

internal open class ChEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        attrs?.let {
            overrideBackground(this, it)

            getThemedColor(this, it, android.R.attr.textColorHint)?.let { color -> setHintTextColor(color) }
            getThemedColor(this, it, android.R.attr.textColor)?.let { color -> setTextColor(color) }

            getThemedColor(this, it, R.attr.drawableTint)?.let { color -> setDrawableTint(color) }
        }
    }

    /**
     * Tints each compound drawable with SRC_IN, so only its shape remains, painted in the resolved
     * color; empty slots are null and skipped. Drawables set after this call are not tinted.
     */
    fun setDrawableTint(drawableTintColor: ColorSpec) {
        compoundDrawablesRelative
            .forEach {
                it?.colorFilter = PorterDuffColorFilter(
                    getThemedColor(this, drawableTintColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
    }

    fun setHintTextColor(hintTextColor: ColorSpec) =
        super.setHintTextColor(getThemedColor(this, hintTextColor))
    
    final override fun setTextColor(color: Int) {
        super.setTextColor(color)
    }

    fun setTextColor(textColor: ColorSpec) =
        super.setTextColor(getThemedColor(this, textColor))

    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
