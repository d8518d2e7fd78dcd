/*
 * Holds the profile schemas a response carries; null when it has none.
 */
package io.channel.plugin.android.model.response

import io.channel.plugin.android.model.api.ProfileSchema

data class ProfileSchemaResponse(
    val profileSchemas: List<ProfileSchema>? = null
)
