package io.channel.plugin.android.view.base

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.ResourceId
import theme.getThemedColor
import theme.getThemedDrawable
import theme.getThemedResourceIdFrom
import theme.getThemedStateColorList
import theme.overrideBackground

/**
 * Resource (color, drawable) related functions for themed views, resolved by theme/ThemedViewExt.kt
 * through the themed context.
 */
interface ChannelThemedView {

    /**
     * Resolve a color spec to a color int
     */
    @ColorInt
    fun View.getThemedColor(colorSpec: ColorSpec): Int = getThemedColor(this, colorSpec)

    /**
     * Read an argb color from styled attributes, falling back to the default value.
     */
    fun View.getThemedColor(
        attributeSet: AttributeSet,
        styleableResId: IntArray,
        index: Int,
        defaultValue: ColorSpec,
    ): ColorSpec.Argb = getThemedColor(this, attributeSet, styleableResId, index, defaultValue)

    /**
     * Get Themed color resource
     */
    fun View.getThemedColor(attributeSet: AttributeSet, attributeId: Int): ColorSpec.Semantic? =
        getThemedColor(this, attributeSet, attributeId)

    /**
     * Get Themed ResourceId
     */
    fun View.getThemedResourceIdFrom(attributeSet: AttributeSet, attributeId: Int): ResourceId? =
        getThemedResourceIdFrom(this, attributeSet, attributeId)

    /**
     * Get drawable for the given resource id.
     */
    fun View.getThemedDrawable(drawableResId: Int): Drawable? = getThemedDrawable(this, drawableResId)

    /**
     * Get color state list for the given resource id.
     */
    fun View.getThemedStateColorList(colorResId: Int): ColorStateList? =
        getThemedStateColorList(this, colorResId)

    /**
     * Background override handler.
     */
    fun View.overrideBackground(attrs: AttributeSet?) = overrideBackground(this, attrs)
}
