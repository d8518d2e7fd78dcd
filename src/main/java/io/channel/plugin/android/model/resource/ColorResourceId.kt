/*
 * Wraps a resource id that resolves to a color and turns it into a packed color int through
 * ResUtils.
 */
package io.channel.plugin.android.model.resource

import android.content.Context

import com.dordavel.channel.plugin.android.util.ResUtils

internal class ColorResourceId(
    resId: Int
) : ResourceId(resId) {
    fun getColorInt(context: Context) = ResUtils.getColor(context, resId)

    override fun toString(): String {
        return "ColorResourceId($resId)"
    }
}
