package io.channel.plugin.android.model.entity

/**
 * Someone shown as the sender of a message.
 */
interface PersonEntity {
    val id: String?
    val name: String?
}
