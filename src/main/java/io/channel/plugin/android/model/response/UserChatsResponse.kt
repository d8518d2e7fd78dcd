package io.channel.plugin.android.model.response

import io.channel.plugin.android.model.api.UserChat

/**
 * One page of the user's chats; next is the cursor of the following page, null on the last one.
 */
data class UserChatsResponse(
    val userChats: List<UserChat>? = null,
    val next: String? = null
)
