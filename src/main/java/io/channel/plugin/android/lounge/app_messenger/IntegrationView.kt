/*
 * setAppMessengers rebuilds one IntegrationAppButton per contact. setItemClickListener stores the
 * listener and pushes it to the buttons already there, and the stored copy reaches buttons built
 * later, so the two calls work in either order.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.model.entity.Contact

/**
 * The integrations of the app messenger sheet: a button for each, whose tap runs its action.
 */
class IntegrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until set, so buttons built before then get no listener until setItemClickListener
     * runs.
     */
    private var listener: OnIntegrationClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setItemClickListener(listener: OnIntegrationClickListener?) {
        this.listener = listener
        for (index in 0 until childCount) {
            (getChildAt(index) as IntegrationAppButton).listener = listener
        }
    }

    fun setAppMessengers(items: List<Contact>) {
        // The old buttons go first, so calling this again replaces the list rather than appending
        // to it.
        removeAllViews()
        items.forEach {
            addView(IntegrationAppButton(context).apply {
                item = it
                listener = this@IntegrationView.listener
            })
        }
    }
}
