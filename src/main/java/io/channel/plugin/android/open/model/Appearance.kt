package io.channel.plugin.android.open.model

/**
 * The plug-in's appearance: always light, always dark, or as the system's night mode.
 */
enum class Appearance {
    LIGHT,
    DARK,
    SYSTEM,
}
