/*
 * Drives a LoungeChatsView inside a resumed activity and checks three things in order: its chats
 * label, its read-all header button, and its clicks. Chat lists go in through updateChatItems. The
 * label is compared as a snapshot of its text, enabled flag, icon visibility and icon resource.
 * setChatsReadState is then stepped through three states while the button's views are compared.
 * Finally the paused frame clock is advanced so the list lays out, and the test clicks rows, the
 * label and the button, then checks the order in which the two listeners logged events.
 */
package io.channel.plugin.android.feature.lounge.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.chats.enumerate.ChatsReadState
import com.dordavel.channel.plugin.android.activity.common.userchat.listener.OnChatClickListener
import com.dordavel.channel.plugin.android.activity.common.userchat.model.ChatItem
import io.channel.plugin.android.feature.lounge.view.listener.OnLoungeChatsLabelClickListener
import io.channel.plugin.android.model.api.UserChat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoungeChatsViewTest {
    @Test
    fun labelAndReadButtonFollowTheirStatesAndClicksReachTheListeners() {
        // Frames (and the spinner's endless animation) run only as the clock is advanced.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start and resume, so the view is attached to
        // a live window once it becomes the content.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = LoungeChatsView(activity)
        activity.setContentView(view)
        val events = mutableListOf<String>()
        // Both listeners append to one shared list, so the final assertion checks the combined
        // order of label, button and row callbacks.
        view.onLoungeChatsLabelClickListener = object : OnLoungeChatsLabelClickListener {
            override fun onChatsOpenClick() { events += "open" }
            override fun onReadAllChats() { events += "read all" }
        }
        view.onChatClickListener = object : OnChatClickListener {
            override fun onChatItemClick(chatItem: ChatItem) { events += "open ${chatItem.subKey}" }
            override fun onChatItemLongClick(chatItem: ChatItem) { events += "leave ${chatItem.subKey}" }
        }
        val label = view.findViewById<View>(R.id.ch_viewLoungeChatsLabel)
        val text = view.findViewById<TextView>(R.id.ch_textLoungeChatsLabel)
        val icon = view.findViewById<ImageView>(R.id.ch_iconLoungeChatsLabel)
        // The last element reads the icon's source resource only while the icon is visible and is
        // 0 otherwise, so a hidden icon compares equal to 0 whatever drawable it still holds.
        fun label() = listOf(text.text.toString(), label.isEnabled, icon.visibility,
            if (icon.visibility == View.VISIBLE) shadowOf(icon.drawable).createdFromResId else 0)

        val chats = listOf(ChatItem(UserChat("c1", alert = 2, updatedAt = 1)), ChatItem(UserChat("c2", updatedAt = 2)))
        // The three calls differ only in their integer arguments. A nonzero first argument with a
        // nonzero third gives an unread text and a dot. A nonzero first with zeros gives the plain
        // title and a chevron. A zero first disables the label and hides its icon even though
        // chats are passed.
        view.updateChatItems(chats, 1, 1, 2)
        assertEquals(listOf("1 unread", true, View.VISIBLE, R.drawable.ch_icon_dot), label())
        view.updateChatItems(emptyList(), 1, 0, 0)
        assertEquals(listOf("Chats", true, View.VISIBLE, R.drawable.ch_icon_chevron_right), label())
        view.updateChatItems(chats, 0, 1, 2)
        assertEquals(listOf("Chats", false, View.GONE, 0), label())

        val read = view.findViewById<View>(R.id.ch_buttonLoungeChatsHeaderItemRead)
        val image = view.findViewById<View>(R.id.ch_imageLoungeChatsHeaderItemRead)
        val progress = view.findViewById<View>(R.id.ch_progressLoungeChatsHeaderItemRead)
        // Each list holds the expected button enabled flag, button visibility, image visibility
        // and progress visibility. Only HAS_UNREAD leaves the button clickable, and READING swaps
        // the image for the progress view.
        for ((state, shown) in listOf(
            ChatsReadState.HAS_UNREAD to listOf(true, View.VISIBLE, View.VISIBLE, View.GONE),
            ChatsReadState.READING to listOf(false, View.VISIBLE, View.GONE, View.VISIBLE),
            ChatsReadState.ALL_READ to listOf(false, View.GONE, View.GONE, View.GONE),
        )) {
            view.setChatsReadState(state)
            assertEquals(shown, listOf(read.isEnabled, read.visibility, image.visibility, progress.visibility))
        }

        // ALL_READ left the button disabled and gone, so HAS_UNREAD is set again to make the click
        // below reach the listener.
        view.setChatsReadState(ChatsReadState.HAS_UNREAD)
        // Advancing the paused main looper by 100 ms runs pending frames, so the RecyclerView lays
        // out and has view holders for the lookups below.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100))
        val list = view.findViewById<RecyclerView>(R.id.ch_recyclerViewLoungeChats)
        // Position 0 gives "open c2" and position 1 gives "leave c1". So the chat with updatedAt 2
        // is listed before the one with updatedAt 1, even though it came second in the input.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        label.performClick()
        read.performClick()
        assertEquals(listOf("open c2", "leave c1", "open", "read all"), events)
    }
}
