/*
 * Reads attribute values from an AttributeSet and sorts each referenced resource into a color id
 * or a drawable id. The vararg getResourceIds does the work: it obtains a TypedArray, walks the
 * attributes by index and keeps only those that hold a resource reference. The list overload and
 * the single-attribute overload both delegate to it.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import io.channel.plugin.android.model.resource.ColorResourceId
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId
import io.channel.plugin.android.model.resource.ResourceIds

internal object ResourceIdUtils {
    private const val DEFAULT_RESOURCE_ID = -1

    @JvmStatic
    fun getResourceId(context: Context, attributeSet: AttributeSet, attributeId: Int): ResourceId? {
        // Yields null when the attribute is absent or holds no resource reference.
        return getResourceIds(context, attributeSet, listOf(attributeId))[attributeId]
    }

    @JvmStatic
    fun getResourceIds(context: Context, attributeSet: AttributeSet, attributeIds: List<Int>): ResourceIds {
        return getResourceIds(context, attributeSet, *attributeIds.toIntArray())
    }

    private fun isColorResId(resId: Int, resources: Resources): Boolean {
        val outValue = TypedValue()
        // Passing true follows references, so a color that points at another color still counts as
        // a color.
        resources.getValue(resId, outValue, true)
        return outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT
    }

    @JvmStatic
    fun getResourceIds(context: Context, attributeSet: AttributeSet, vararg attributeIds: Int): ResourceIds {
        val typedArray = context.obtainStyledAttributes(attributeSet, attributeIds)

        val resources = context.resources

        val resourceIds = mutableMapOf<Int, ResourceId>()
        // TypedArray indices follow the order of attributeIds, so the index maps each value back
        // to its attribute id.
        attributeIds.forEachIndexed { index, attributeId ->
            val resourceId = getResourceId(typedArray, resources, index)
            resourceId?.let {
                resourceIds[attributeId] = it
            }
        }

        // Recycled only after every value has been read; the array is not touched afterwards.
        typedArray.recycle()

        return ResourceIds(resourceIds)
    }

    private fun getResourceId(typedArray: TypedArray, resources: Resources, index: Int): ResourceId? {
        val resId = typedArray.getResourceId(index, DEFAULT_RESOURCE_ID)
        if (resId == DEFAULT_RESOURCE_ID) {
            return null
        }

        // Anything that is not a color int type, such as a drawable or a color state list file, is
        // treated as a drawable id.
        return if (isColorResId(resId, resources)) {
            ColorResourceId(resId)
        } else {
            DrawableResourceId(resId)
        }
    }
}
