/*
 * Extension helpers that resolve colors, drawables, color state lists and resource ids for a view
 * against a themed context derived from that view's context. ColorSpec values are turned into
 * color ints: ARGB passes through, and semantic specs are looked up and optionally given an alpha.
 * Attribute readers return either a resolved ARGB spec or a semantic spec keeping only the
 * resource id. overrideBackground combines them to apply an android:background attribute as a
 * color or a drawable.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dordavel.channel.plugin.android.util.ContextUtils
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.ColorResourceId
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId
import io.channel.plugin.android.util.ResourceIdUtils
import io.channel.plugin.android.util.setAlpha
import io.channel.plugin.android.view.base.ChannelThemedView

internal fun ChannelThemedView.getThemedColor(target: View, colorSpec: ColorSpec): Int =
    when (colorSpec) {
        is ColorSpec.Argb -> colorSpec.colorInt

        is ColorSpec.Semantic -> {
            // A ratio of exactly 1.0 returns the resolved color untouched. Any other ratio, such
            // as 0.5, is passed to setAlpha.
            ContextCompat.getColor(getThemedContext(target), colorSpec.colorResId)
                .let { color ->
                    if (colorSpec.alphaRatio != 1.0) color.setAlpha(colorSpec.alphaRatio) else color
                }
        }
    }

/**
 * Obtain color from the [at] attribute, or the themed [default] if not defined
 */
@JvmName("getThemedArgbColor")
internal fun ChannelThemedView.getThemedColor(
    target: View,
    attrs: AttributeSet,
    styleableResId: IntArray,
    at: Int,
    default: ColorSpec
): ColorSpec.Argb {
    // No default style attribute or style resource is consulted, since both are passed as 0.
    val typedArray = getThemedContext(target).obtainStyledAttributes(
        attrs, styleableResId, 0, 0
    )
    // The default spec is resolved eagerly on every call, even when the attribute is present.
    val color = typedArray.getColor(at, target.getThemedColor(default))
    // Recycled before returning, so the TypedArray must not be read after this point.
    typedArray.recycle()
    return ColorSpec.Argb(color)
}

@JvmName("getThemedSemanticColor")
internal fun ChannelThemedView.getThemedColor(
    target: View,
    attrs: AttributeSet,
    at: Int
): ColorSpec.Semantic? {
    // Returns null when no resource id is found for at. Only the resId of the found resource is
    // kept.
    return ResourceIdUtils.getResourceId(getThemedContext(target), attrs, at)?.let {
        ColorSpec.Semantic(it.resId)
    }
}

public fun ChannelThemedView.getThemedDrawable(target: View, resId: Int): Drawable? =
    ContextCompat.getDrawable(getThemedContext(target), resId)

public fun ChannelThemedView.getThemedResourceIdFrom(
    target: View,
    attrs: AttributeSet,
    at: Int
): ResourceId? {
    return ResourceIdUtils.getResourceId(getThemedContext(target), attrs, at)
}

public fun ChannelThemedView.getThemedStateColorList(target: View, colorId: Int): ColorStateList? =
    ContextCompat.getColorStateList(getThemedContext(target), colorId)

internal fun ChannelThemedView.overrideBackground(target: View, attrs: AttributeSet?) {
    // With no attrs there is nothing to read, so the existing background stays.
    if (attrs == null) return
    // Color ids become a solid color in the themed context. Drawable ids replace the background,
    // which is set to null if the drawable cannot be loaded. With no id, nothing changes.
    when (val resourceId = target.getThemedResourceIdFrom(attrs, android.R.attr.background)) {
        is ColorResourceId -> target.setBackgroundColor(resourceId.getColorInt(getThemedContext(target)))
        is DrawableResourceId -> target.background = target.getThemedDrawable(resourceId.resId)
        null -> Unit
    }
}

/**
 * The shown color, drawable, state-list and resource-id helpers all derive their context here,
 * anew on each call, from target.context.
 */
public fun ChannelThemedView.getThemedContext(target: View): Context =
    ContextUtils.copyThemedContextFrom(target.context)
