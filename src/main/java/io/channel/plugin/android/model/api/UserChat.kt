package io.channel.plugin.android.model.api

/**
 * One chat of the user. alert counts its unread messages; updatedAt is the time of its last change.
 */
data class UserChat(
    val id: String = "",
    val alert: Int = 0,
    val createdAt: Long = 0,
    val updatedAt: Long = 0
)
