/*
 * Extension that replaces the alpha channel of a packed color with a ratio scaled to the 0 to 255
 * range.
 */
@file:JvmName("ColorUtils")

package io.channel.plugin.android.util

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Set color alpha ratio
 * @param alphaRatio value between 0.0 and 1.0
 */
@ColorInt
@SuppressWarnings("MagicNumber")
fun @receiver:ColorInt Int.setAlpha(alphaRatio: Double) : Int {
    // Throws IllegalArgumentException for ratios outside 0.0..1.0, including NaN.
    require(alphaRatio in 0.0..1.0) {
        "alphaRatio must be between 0.0 and 1.0 [input : $alphaRatio]"
    }
    // Truncates, so 0.5 gives 127 rather than 128, and 1.0 gives 255.
    val alpha = (255 * alphaRatio).toInt()
    return ColorUtils.setAlphaComponent(this, alpha)
}
