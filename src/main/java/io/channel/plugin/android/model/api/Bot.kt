/*
 * A bot seen as a PersonEntity, with an id and name that may be null.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.PersonEntity

data class Bot(
    override val id: String? = null,
    override val name: String? = null
) : PersonEntity
