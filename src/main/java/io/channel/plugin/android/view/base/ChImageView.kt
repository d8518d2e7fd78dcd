/*
 * Image view that, when inflated with attributes, applies a themed tint and background, and
 * exposes setTint for a ColorSpec that is resolved to an int color. The raw background color
 * setter is final and only delegates.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.dordavel.channel.plugin.android.R

import io.channel.plugin.android.model.color.ColorSpec

import theme.getThemedColor
import theme.overrideBackground

internal open class ChImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        attrs?.let {
            getThemedColor(this, it, R.attr.tint)?.let { tint -> setTint(tint)  }
            overrideBackground(this, it)
        }
    }

    fun setTint(spec: ColorSpec?) {
        // A null spec clears the filter, removing any earlier tint.
        if (spec == null) {
             super.setColorFilter(null)
        } else {
            super.setColorFilter(getThemedColor(this, spec), PorterDuff.Mode.SRC_IN)
        }
    }

    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
