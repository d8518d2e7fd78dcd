/*
 * Linear layout that applies overrideBackground to its XML attributes at construction and resolves
 * ColorSpec backgrounds through getThemedColor before the platform setter.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import io.channel.plugin.android.model.color.ColorSpec

import theme.getThemedColor
import theme.overrideBackground

internal open class ChLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChannelThemedView {

    fun setBackgroundColor(colorSpec: ColorSpec) =
        super.setBackgroundColor(getThemedColor(this, colorSpec))

    init {
        attrs?.let { overrideBackground(this, it) }
    }

    /**
     * Final, so subclasses cannot change how a raw int color is applied; it only delegates.
     */
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
