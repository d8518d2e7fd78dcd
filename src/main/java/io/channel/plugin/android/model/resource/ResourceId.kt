/*
 * Sealed base that carries a raw Android resource id; subclasses mark its kind.
 */
package io.channel.plugin.android.model.resource

sealed class ResourceId(val resId: Int)
