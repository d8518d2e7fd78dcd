/*
 * A RelativeLayout whose background is passed to overrideBackground at inflation and can later be
 * set from a ColorSpec resolved against the theme.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec

open class ChRelativeLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int): RelativeLayout(context, attrs, defStyleAttr),
    ChannelThemedView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        overrideBackground(attrs)
    }

    /**
     * Final, so subclasses cannot change the plain color-int path that sits beside the ColorSpec
     * overload.
     */
    final override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(color)
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }
}
