package io.channel.plugin.android.model.entity

/**
 * One question of a message's form.
 */
data class FormInput(
    val label: String? = null
)
