package io.channel.plugin.android.view.base

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId

/**
 * Resource (color, drawable) related functions for themed views.
 */
interface ChannelThemedView {

    /**
     * Resolve a color spec to a color int
     */
    @ColorInt
    fun View.getThemedColor(colorSpec: ColorSpec): Int {
        // Semantic colors are read through the context, so their value depends on its
        // configuration and theme. Argb colors are used as they are.
        return when (colorSpec) {
            is ColorSpec.Semantic -> ContextCompat.getColor(context, colorSpec.resId)
            is ColorSpec.Argb -> colorSpec.color
        }
    }

    /**
     * Read an argb color from styled attributes, falling back to the default value.
     */
    fun View.getThemedColor(
        attributeSet: AttributeSet,
        styleableResId: IntArray,
        index: Int,
        defaultValue: ColorSpec,
    ): ColorSpec.Argb {
        val typedArray = context.obtainStyledAttributes(attributeSet, styleableResId)
        try {
            // The default is resolved to an int before the lookup, so the result is Argb even when
            // the attribute is missing.
            return ColorSpec.argb(typedArray.getColor(index, getThemedColor(defaultValue)))
        } finally {
            // TypedArray instances are pooled. Recycling in finally releases it even when the read
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Get Themed color resource
     */
    fun View.getThemedColor(attributeSet: AttributeSet, attributeId: Int): ColorSpec.Semantic? {
        return getThemedResourceIdFrom(attributeSet, attributeId) as? ColorSpec.Semantic
    }

    /**
     * Get Themed ResourceId
     */
    fun View.getThemedResourceIdFrom(attributeSet: AttributeSet, attributeId: Int): ResourceId? {
        val typedArray = context.obtainStyledAttributes(attributeSet, intArrayOf(attributeId))
        try {
            // 0 means the attribute is absent or holds an inline value rather than a resource
            // reference.
            val resId = typedArray.getResourceId(0, 0)
            if (resId == 0) {
                return null
            }
            // Only drawable and color resources are mapped. Any other type, such as a dimen,
            // yields null.
            return when (resources.getResourceTypeName(resId)) {
                "drawable" -> DrawableResourceId(resId)
                "color" -> ColorSpec.Semantic(resId)
                else -> null
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Get drawable for the given resource id.
     */
    fun View.getThemedDrawable(drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableResId)
    }

    /**
     * Get color state list for the given resource id.
     */
    fun View.getThemedStateColorList(colorResId: Int): ColorStateList? {
        return ContextCompat.getColorStateList(context, colorResId)
    }

    /**
     * Background override handler.
     */
    fun View.overrideBackground(attrs: AttributeSet?) {
        // Views built in code have no attributes, so their background is left untouched.
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
        try {
            val typedValue = TypedValue()
            // plain color backgrounds are left as they are
            if (typedArray.getValue(0, typedValue) &&
                (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) &&
                typedValue.resourceId != 0
            ) {
                // Only values with a resource id and a non-color type are reloaded, such as
                // drawable or selector files. Any color, whether literal or @color, keeps what the
                // framework set.
                background = getThemedDrawable(typedValue.resourceId)
            }
        } finally {
            typedArray.recycle()
        }
    }
}
