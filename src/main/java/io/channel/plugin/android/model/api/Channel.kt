package io.channel.plugin.android.model.api

/**
 * The channel the plug-in talks to. awayOption tells what the channel shows out of operation
 * ("active" keeps its app messengers).
 */
data class Channel(
    val id: String = "",
    val isHideAppMessenger: Boolean = false,
    val isInOperation: Boolean = true,
    val awayOption: String? = null,
    val phoneNumber: String? = null
)
