/*
 * A ProgressBar that, when inflated with XML attributes, replaces its progress drawable, progress
 * tint and progress background tint with values resolved from those same attributes through
 * ChannelThemedView.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import io.channel.plugin.android.model.resource.DrawableResourceId

class ChProgressBar(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
    ProgressBar(context, attrs, defStyleAttr),
    ChannelThemedView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context): this(context, null)

    init {
        // A view created in code has no attributes, so the framework defaults stay in place.
        if (attrs != null) {
            (getThemedResourceIdFrom(attrs, android.R.attr.progressDrawable) as? DrawableResourceId)
                ?.resId
                ?.let {
                    // The safe cast means only a DrawableResourceId is used; any other ResourceId
                    // kind is skipped.
                    progressDrawable = getThemedDrawable(it)
                }

            getThemedResourceIdFrom(attrs, android.R.attr.progressTint)?.resId?.let {
                progressTintList = getThemedStateColorList(it)
            }

            getThemedResourceIdFrom(attrs, android.R.attr.progressBackgroundTint)?.resId?.let {
                progressBackgroundTintList = getThemedStateColorList(it)
            }
        }
    }
}
