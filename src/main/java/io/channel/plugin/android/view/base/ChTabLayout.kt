/*
 * A TabLayout that reads tabIndicatorColor from its XML attributes as a themed ColorSpec and
 * paints the selected-tab indicator with it, and that also accepts a ColorSpec at runtime.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.model.color.ColorSpec

class ChTabLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : TabLayout(context, attrs, defStyleAttr),
    ChannelThemedView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    init {
        if (attrs != null) {
            getThemedColor(
                attributeSet = attrs,
                attributeId = R.attr.tabIndicatorColor
            )?.let {
                // This resolves to the ColorSpec overload, which turns the spec into a color int
                // before passing it on to TabLayout.
                setSelectedTabIndicatorColor(it)
            }
        }
    }

    fun setSelectedTabIndicatorColor(colorSpec: ColorSpec) {
        super.setSelectedTabIndicatorColor(getThemedColor(colorSpec))
    }

    override fun setSelectedTabIndicatorColor(color: Int) {
        super.setSelectedTabIndicatorColor(color)
    }
}
