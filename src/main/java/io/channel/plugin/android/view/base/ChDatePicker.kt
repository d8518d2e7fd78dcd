package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.DatePicker

/**
 * The wrapped context forces the dark or light picker style, whatever style the caller's theme
 * gives.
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
