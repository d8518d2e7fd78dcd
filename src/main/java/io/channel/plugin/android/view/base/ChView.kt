/*
 * A plain View that passes its inflation attributes to overrideBackground and takes a background
 * color either as a color int or as a ColorSpec resolved against the theme.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec

open class ChView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): View(context, attrs, defStyleAttr),
    ChannelThemedView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        overrideBackground(attrs)
    }

    /**
     * Final, so subclasses cannot alter the color-int path.
     */
    final override fun setBackgroundColor(@ColorInt color: Int) {
        super.setBackgroundColor(color)
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }
}
