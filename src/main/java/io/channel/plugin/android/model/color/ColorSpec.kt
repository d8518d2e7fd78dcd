/*
 * Describes a color either as a resolved ARGB int or as a color resource id with an alpha ratio.
 * The companion exposes common ARGB constants to Java as static fields.
 */
package io.channel.plugin.android.model.color

import android.graphics.Color
import io.channel.plugin.android.util.setAlpha

sealed class ColorSpec {

    data class Argb(val colorInt: Int) : ColorSpec() {
        fun withAlpha(alphaRatio: Double): Argb {
            return Argb(colorInt.setAlpha(alphaRatio))
        }
    }

    data class Semantic @JvmOverloads constructor(
        val colorResId: Int,
        val alphaRatio: Double = 1.0
    ) : ColorSpec() {
        init {
            // Ratios outside 0.0..1.0 are rejected when the object is built. For example,
            // Semantic(id, 1.5) throws IllegalArgumentException.
            require(alphaRatio >= 0.0 && alphaRatio <= 1.0) {
                "alphaRatio must be between 0.0 and 1.0 [input : $alphaRatio]"
            }
        }
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val TRANSPARENT: ColorSpec = Argb(Color.TRANSPARENT)

        @JvmField
        val BLACK: ColorSpec = Argb(Color.BLACK)

        @JvmField
        val WHITE: ColorSpec = Argb(Color.WHITE)
    }
}
