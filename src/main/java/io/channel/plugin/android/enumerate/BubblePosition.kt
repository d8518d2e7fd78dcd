package io.channel.plugin.android.enumerate

/**
 * The screen edge a bubble popup is placed at.
 */
enum class BubblePosition {
    TOP,
    BOTTOM
}
