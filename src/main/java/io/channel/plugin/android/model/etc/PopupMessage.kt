package io.channel.plugin.android.model.etc

import com.dordavel.channel.plugin.android.model.rest.Message

/**
 * A message to show as a popup, and whether it should ring the popup alarm.
 */
data class PopupMessage(
    val message: Message,
    val shouldRingAlarm: Boolean
)
