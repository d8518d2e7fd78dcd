/*
 * Date picker whose context is wrapped in a dark or light style before the platform picker is
 * built, so it inflates with the style that matches the current theme.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.DatePicker

import com.dordavel.channel.plugin.android.R

import io.channel.plugin.android.util.isShownInDarkTheme

/**
 * The style is chosen once, at construction, from the context passed in.
 */
internal class ChDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.datePickerStyle
): DatePicker(
    ContextThemeWrapper(context, context.getDatePickerStyle()),
    attrs,
    defStyleAttr
), ChannelThemedView

// Picks the date picker style matching the dark or light theme
internal fun Context.getDatePickerStyle() = when (isShownInDarkTheme(this)) {
    true -> R.style.DatePickerStyleDark
    false -> R.style.DatePickerStyle
}
