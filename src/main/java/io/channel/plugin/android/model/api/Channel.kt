package io.channel.plugin.android.model.api

/**
 * The channel the plug-in talks to. awayOption tells what the channel shows out of operation
 * ("active" keeps its app messengers). name is shown atop its screens.
 */
data class Channel(
    val id: String = "",
    val isHideAppMessenger: Boolean = false,
    val isInOperation: Boolean = true,
    val awayOption: String? = null,
    val phoneNumber: String? = null,
    val name: String? = null
)
