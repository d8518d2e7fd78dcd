package io.channel.plugin.android.open.option

import android.content.res.Resources
import io.channel.plugin.android.enumerate.BubblePosition

/**
 * Where the host app wants bubble popups: the edge, and the distance from it in dp.
 */
data class BubbleOption @JvmOverloads constructor(
    val position: BubblePosition = BubblePosition.TOP,
    val yMargin: Float = 0f
) {
    val pixelsYMargin: Float
        get() = yMargin * Resources.getSystem().displayMetrics.density
}
