/*
 * Robolectric tests of the push service. Only pushes whose provider is "channel" become
 * notifications, and a later push for the same chat replaces the earlier one. A new token ends up
 * where ChannelIO.getPushToken reads it.
 */
package com.dordavel.channel.plugin.android.fcm

import android.app.Notification
import android.app.NotificationManager
import com.dordavel.channel.plugin.android.ChannelIO
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelFirebaseMessagingServiceTest {
    private val service = Robolectric.setupService(ChannelFirebaseMessagingService::class.java)

    /**
     * A data-only push: provider decides whether it is handled, and chatId which notification it
     * shows in.
     */
    private fun push(provider: String, chatId: String, message: String) = RemoteMessage.Builder("sender")
        .setData(mapOf("provider" to provider, "chatId" to chatId, "name" to "Bot", "message" to message))
        .build()

    @Test
    fun channelPushShowsOneNotificationPerChatAndOtherPushesAreIgnored() {
        service.onMessageReceived(push("other", "c1", "Not ours"))
        service.onMessageReceived(push("channel", "c1", "Hello"))
        // Same chat again: replaces "Hello", leaving one notification per chat.
        service.onMessageReceived(push("channel", "c1", "Again"))
        service.onMessageReceived(push("channel", "c2", "Other chat"))

        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        // Sorted, so the test doesn't rely on the order of notifications.
        assertEquals(
            listOf("Bot: Again", "Bot: Other chat"),
            notifications.map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }.sorted()
        )
    }

    @Test
    fun newTokenIsKept() {
        service.onNewToken("token-1")
        assertEquals("token-1", ChannelIO.getPushToken())
    }
}
