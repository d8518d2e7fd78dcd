package io.channel.plugin.android.model.api

/**
 * A user profile field the channel asks for: key in the user's profile, name shown for it.
 */
data class ProfileSchema(
    val key: String? = null,
    val name: String? = null
)
