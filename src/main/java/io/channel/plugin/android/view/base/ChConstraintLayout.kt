/*
 * Constraint layout that, when inflated with attributes, lets overrideBackground apply the themed
 * background, and accepts a ColorSpec that is resolved to a themed int color before reaching the
 * platform setter.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import io.channel.plugin.android.model.color.ColorSpec

import theme.getThemedColor
import theme.overrideBackground

internal open class ChConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        attrs?.let { overrideBackground(this, it) }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) =
        super.setBackgroundColor(getThemedColor(this, colorSpec))
    
    /**
     * Final, so subclasses cannot change how a raw int color is applied.
     */
    final override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }
}
