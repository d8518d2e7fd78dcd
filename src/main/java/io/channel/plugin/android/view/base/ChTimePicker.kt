/*
 * A TimePicker built on a context wrapped in a light or dark style, chosen by whether the context
 * shows the dark theme; it then hides the platform's toggle_mode view.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TimePicker
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.util.isShownInDarkTheme

class ChTimePicker: TimePicker, ChannelThemedView {
    /**
     * The wrapper is built before super runs, so the chosen style is already in effect while the
     * framework creates the child views.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        ContextThemeWrapper(context, getTimePickerStyle(context)),
        attrs,
        defStyleAttr
    )

    init {
        // hide the framework's "toggle_mode" view, if the platform has one
        val selectorIdentifier = resources.getIdentifier("toggle_mode", "id", "android")
        // getIdentifier returns 0 when no such id exists, so the lookup is skipped.
        if (selectorIdentifier != 0) {
            val selectorView = this.findViewById<View>(selectorIdentifier)
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            selectorView?.visibility = View.INVISIBLE
        }
    }
}

internal fun getTimePickerStyle(context: Context) = when (isShownInDarkTheme(context)) {
    true -> R.style.TimePickerStyleDark
    false -> R.style.TimePickerStyle
}
