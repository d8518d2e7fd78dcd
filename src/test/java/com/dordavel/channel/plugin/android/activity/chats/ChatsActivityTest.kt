/*
 * Robolectric tests of the chats screen against a local stub API server. They cover paged listing,
 * reading all chats, leaving a chat, opening chats, and the empty and error views. setUp pauses
 * frames, points the API at the stub, and registers and signs in user u1 with 3 unread. It also
 * sets the channel "Desk". Tests wait through await, which sleeps in real time so the server
 * thread can answer, then advances the paused main looper.
 */
package com.dordavel.channel.plugin.android.activity.chats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.google.gson.Gson
import io.channel.plugin.android.model.api.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.channel.ChannelApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatsActivityTest {
    private val server = ChannelApiServer()

    @Before
    fun setUp() {
        // Frames (and the spinners' endless animations) run only as the clock is advanced.
        ShadowChoreographer.setPaused(true)
        // Set before any activity starts, so every request goes to the stub server.
        System.setProperty("channel.api.url", server.url)
        // The stub knows u1; failedFetchShowsErrorView signs in an id it lacks.
        server.putUser("""{"id":"u1"}""")
        // The user's alert of 3 is what the subtitle shows as "3 unread".
        signIn("""{"id":"u1","alert":3}""")
        ChannelStore.get().channelState.set(Channel(id = "ch1", name = "Desk"))
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn(user: String) = UserStore.get().userState.set(Gson().fromJson(user, User::class.java))

    /**
     * setup() runs the activity through create, start and resume; the "page" extra is expected
     * back on each chat intent.
     */
    private fun start() = Robolectric.buildActivity(ChatsActivity::class.java, Intent().putExtra("page", "lounge")).setup().get()

    /**
     * Polls for up to 20 seconds. Each round advances the main looper by 20 ms, so responses and
     * frames run.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun listsChatsByPagesReadsAllLeavesAndOpensChats() {
        // 31 chats, one more than the first page of 30 that the test awaits. Only c29 is unread,
        // and updatedAt grows with i, so c31 is newest.
        for (i in 1..31) server.putUserChat("u1", """{"id":"c$i","alert":${if (i == 29) 1 else 0},"updatedAt":${i * 60_000}}""")
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.ch_recyclerViewChats)
        // childCount > 0 waits until rows are laid out, not only fetched.
        await { list.adapter!!.itemCount == 30 && list.childCount > 0 }
        assertEquals(listOf("Desk", "3 unread"), listOf(activity.supportActionBar!!.title, activity.supportActionBar!!.subtitle))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ch_progressChats).visibility)

        // Newest change first; a tap opens the chat screen with the chat's id and the page.
        val shadow = shadowOf(activity)
        for ((position, id) in listOf("c31", "c30", "c29").withIndex()) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val intent = shadow.nextStartedActivityForResult
            assertEquals(ChatActivity::class.java.name, intent.intent.component!!.className)
            // 21 is the request code the chat screen is started with.
            assertEquals(listOf(id, "lounge", 21), listOf(intent.intent.getStringExtra("chatId"), intent.intent.getStringExtra("page"), intent.requestCode))
        }

        // Reaching the last loaded row fetches the next page, which holds the one chat left.
        list.scrollToPosition(29)
        await { list.adapter!!.itemCount == 31 }

        val read = activity.findViewById<View>(R.id.ch_buttonChatsHeaderItemRead)
        // Shown because c29 is still unread.
        assertEquals(View.VISIBLE, read.visibility)
        read.performClick()
        // While the request runs, a spinner replaces the button and the button takes no clicks.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ch_progressChatsHeaderItemRead).visibility)
        assertFalse(read.isClickable)
        await { read.visibility == View.GONE }
        assertTrue(server.getUserChats("u1").all { it.get("alert").asInt == 0 })

        list.scrollToPosition(0)
        await { list.findViewHolderForAdapterPosition(0) != null }
        // A long press on the newest chat, c31, opens a dialog. Its second button leaves the chat,
        // removing it from both the list and the server.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ch_layoutDialogButtons).getChildAt(1).performClick()
        await { list.adapter!!.itemCount == 30 }
        assertTrue(server.getUserChats("u1").none { it.get("id").asString == "c31" })

        val startButton = activity.findViewById<View>(R.id.ch_buttonChatsStartNewChat)
        assertEquals(View.VISIBLE, startButton.visibility)
        // The click goes to the card inside the start button view.
        startButton.findViewById<View>(R.id.ch_cardChatStartButton).performClick()
        val newChat = shadow.nextStartedActivity
        // A new chat carries no chatId.
        assertNull(newChat.getStringExtra("chatId"))

        // A chat screen that answers 22 is opened again, with no transition.
        shadow.receiveResult(newChat, 22, null)
        val reopened = shadow.nextStartedActivity
        assertEquals(ChatActivity::class.java.name, reopened.component!!.className)
        // Only the no-animation bit is compared, so other flags don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, reopened.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    @Test
    fun emptyListShowsEmptyViewAndStartButtonHidesWhileChatsCannotStart() {
        // Not in operation and no away option: chats can't start, so the button is expected
        // hidden.
        ChannelStore.get().channelState.set(Channel(id = "ch1", isInOperation = false))
        val activity = start()
        await { activity.findViewById<View>(R.id.ch_layoutChatsEmpty).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ch_layoutChats).visibility)

        val startButton = activity.findViewById<View>(R.id.ch_buttonChatsStartNewChat)
        assertEquals(View.GONE, startButton.visibility)
        // Changing the store alone shows the button, without restarting the activity.
        ChannelStore.get().channelState.set(Channel(id = "ch1", isInOperation = false, awayOption = "active"))
        assertEquals(View.VISIBLE, startButton.visibility)
    }

    @Test
    fun failedFetchShowsErrorView() {
        // An id the stub server doesn't hold, so the chats request fails.
        signIn("""{"id":"stranger"}""")
        val activity = start()
        await { activity.findViewById<View>(R.id.ch_layoutErrorRefreshChats).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ch_layoutChats).visibility)
    }
}
