/*
 * Tests PopupContainerView against a stub API server, using child 0 as the bubble popup and child
 * 1 as the full-screen popup. setUp seeds user u1 with popUpChatId c1 and an unread chat, and puts
 * that user and a default bot into the stores. It then attaches the container to an activity and
 * registers a click callback that records chat ids. Tests show popups built from JSON messages and
 * check the views. For server-side effects that arrive on other threads, they poll with waitFor
 * and then assert. tearDown stops the server and resets the four stores used.
 */
package io.channel.plugin.android.view.popup

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.store.BotStore
import com.dordavel.channel.plugin.android.store.PopupStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.util.TimeUtils
import com.google.gson.Gson
import io.channel.plugin.android.enumerate.BubblePosition
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.model.etc.PopupMessage
import io.channel.plugin.android.open.option.BubbleOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.channel.ChannelApiServer

@RunWith(RobolectricTestRunner::class)
class PopupContainerViewTest {
    private val server = ChannelApiServer()
    /**
     * Filled by the click callback registered in setUp. JUnit creates a new test instance per
     * method, so the list starts empty in each test.
     */
    private val clickedChats = mutableListOf<String>()
    private lateinit var container: PopupContainerView

    @Before
    fun setUp() {
        System.setProperty("channel.api.url", server.url)
        // The user starts with popUpChatId c1, and the chat starts with alert 2. The close test
        // expects the first to disappear and the second to reach 0.
        server.putUser("""{"id": "u1", "popUpChatId": "c1"}""")
        server.putUserChat("u1", """{"id": "c1", "alert": 2}""")
        UserStore.get().userState.set(Gson().fromJson("""{"id": "u1"}""", User::class.java))
        // The bubble takes its sender name from this bot when the message's personId is b1.
        BotStore.get().defaultBotState.set(Bot("b1", "Helper"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        container = PopupContainerView(activity)
        activity.setContentView(container)
        // Every test calls this before showing a popup. The lambda receives the chat id of a
        // clicked popup.
        container.initiatePopupViews { clickedChats.add(it) }
    }

    @After
    fun tearDown() {
        server.stop()
        listOf(UserStore.get(), BotStore.get(), SettingsStore.get(), PopupStore.get()).forEach { it.reset() }
    }

    private fun message(json: String) = PopupMessage(Gson().fromJson(json, Message::class.java), false)

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Polls for up to five seconds, sleeping 20 ms and idling the main looper each round so
     * results posted from other threads get delivered. It returns silently on timeout, so callers
     * assert the condition afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun bubbleShowsTheMessageWithItsButtonsAtTheStoredPosition() {
        // BOTTOM with 12f is expected to become bottom gravity and a bottom margin of 12 in the
        // bubble's layout params.
        SettingsStore.get().bubbleOptionState.set(BubbleOption(BubblePosition.BOTTOM, 12f))
        container.showPopupMessage(message("""{"id": "m1", "chatId": "c1", "personId": "b1", "createdAt": 1700000000000,
            "blocks": [{"value": "Hello there"}],
            "buttons": [{"title": "Open", "colorVariant": "green", "url": "https://example.com"}, {"title": "Later"}]}"""))
        // The idle lets posted UI updates finish before the bubble's views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val bubble = container.getChildAt(0)
        assertEquals(View.VISIBLE, bubble.visibility)
        // Showing a bubble leaves the full-screen child hidden.
        assertEquals(View.GONE, container.getChildAt(1).visibility)
        assertEquals("Helper", text(bubble, R.id.ch_textPopUpName))
        // The expectation runs the same timestamp through TimeUtils.getTime, so the check does not
        // depend on the test machine's time zone.
        assertEquals(TimeUtils.getTime(1700000000000), text(bubble, R.id.ch_textPopUpTime))
        assertEquals("Hello there", text(bubble, R.id.ch_viewPopUpMessage))
        val buttons = bubble.findViewById<LinearLayout>(R.id.ch_layoutPopUpLinkButtons)
        // Both buttons appear in message order, including one that has only a title.
        assertEquals(listOf("Open", "Later"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as TextView).text.toString() })
        val params = bubble.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.BOTTOM, params.gravity)
        assertEquals(12, params.bottomMargin)
    }

    @Test
    fun fullScreenPagesThroughItsImagesAndCountsTheView() {
        container.showFullScreenPopupMessage(message("""{"id": "m2", "chatId": "c1", "marketing": {"type": "campaign", "id": "k1"},
            "files": [{"name": "a.png", "type": "image", "url": "http://127.0.0.1:1/a.png", "width": 800, "height": 600},
                      {"name": "b.png", "type": "image", "url": "http://127.0.0.1:1/b.png"}]}"""))
        val fullScreen = container.getChildAt(1)
        assertEquals(View.VISIBLE, fullScreen.visibility)
        // The counter reads current page over total, counting from 1.
        assertEquals("1/2", text(fullScreen, R.id.ch_textPopUpImageMultiple))

        // With smoothScroll false the pager jumps straight to the second page. The idle lets the
        // page callback update the counter.
        fullScreen.findViewById<ViewPager2>(R.id.ch_viewFullPopUpMedia).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", text(fullScreen, R.id.ch_textPopUpImageMultiple))
        // Showing a marketing popup sends a view event for its type and id. Waiting for it and
        // then asserting exactly 1 shows that paging had not sent a second one by then.
        waitFor { server.getMarketingEventCount("campaign", "k1", "view") > 0 }
        assertEquals(1, server.getMarketingEventCount("campaign", "k1", "view"))
    }

    @Test
    fun clickGivesTheChatAndCloseMarksItReadAndClearsTheStoredPopup() {
        val popup = message("""{"id": "m3", "chatId": "c1", "blocks": [{"value": "Hi"}]}""")
        // Child 0 is fetched before the popup is shown, and the same view is checked afterwards,
        // so showing reuses the existing bubble child.
        val bubble = container.getChildAt(0)
        container.showPopupMessage(popup)
        // Clicking the bubble body passes c1 to the callback and hides the bubble.
        bubble.findViewById<View>(R.id.ch_rootPopUp).performClick()
        assertEquals(listOf("c1"), clickedChats)
        assertEquals(View.GONE, bubble.visibility)

        // The popup is stored first so that closing can be seen to clear it from PopupStore.
        PopupStore.get().popupMessage.set(popup)
        container.showPopupMessage(popup)
        // Close hides the bubble and clears the stored popup at once. The server's alert count and
        // the user's popUpChatId change later, off the main thread.
        bubble.findViewById<View>(R.id.ch_buttonPopUpClose).performClick()
        assertEquals(View.GONE, bubble.visibility)
        assertNull(PopupStore.get().popupMessage.get())
        // The same check serves both the polling wait and the final assertion, so a timeout in
        // waitFor still fails the test here.
        val readAndClosed = { server.getUserChats("u1")[0]["alert"].asInt == 0 && !server.getUser("u1").has("popUpChatId") }
        waitFor(readAndClosed)
        assertTrue(readAndClosed())
    }
}
