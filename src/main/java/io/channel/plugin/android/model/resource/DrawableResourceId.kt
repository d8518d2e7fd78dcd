package io.channel.plugin.android.model.resource

/**
 * Wraps a resource id that resolves to a drawable (or any value that is no plain color).
 */
internal class DrawableResourceId(
    resId: Int
) : ResourceId(resId) {
    override fun toString(): String {
        return "DrawableResourceId($resId)"
    }
}
