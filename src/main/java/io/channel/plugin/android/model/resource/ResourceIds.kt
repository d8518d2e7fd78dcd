/*
 * Read-only lookup of resolved resource ids keyed by attribute id, with typed and defaulted
 * accessors.
 */
package io.channel.plugin.android.model.resource

internal data class ResourceIds(
    private val resourceIds: Map<Int, ResourceId>
) {
    operator fun get(key: Int) = resourceIds[key]

    fun getColorResourceId(key: Int): ColorResourceId? {
        // Returns null both for a missing key and for an entry that is not a color.
        return resourceIds[key] as? ColorResourceId
    }

    fun getIntResourceId(key: Int, defaultResourceId: Int): Int {
        return resourceIds[key]?.resId ?: defaultResourceId
    }
}
