/*
 * Runs SettingsActivity against a stub API server and checks three things: what the screen loads,
 * what its switches write, and how it confirms before unsubscribing. setUp points the API URL
 * system property at the stub and makes the RxJava IO scheduler immediate. It then seeds
 * languages, profile schemas for channel ch1 and user u1, and puts that channel and user into the
 * shared stores. tearDown stops the server and resets hooks and stores so nothing carries into the
 * next test. Every test opens the screen through start(), which idles the main looper before any
 * assertion.
 */
package io.channel.plugin.android.feature.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.model.rest.User
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.UserStore
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView
import com.google.gson.Gson
import io.channel.plugin.android.model.api.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import stubs.channel.ChannelApiServer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own stub server
     * with freshly seeded data.
     */
    private val server = ChannelApiServer()

    @Before
    fun setUp() {
        System.setProperty("channel.api.url", server.url)
        // With IO work running on the calling thread, requests complete inside start or a click.
        // Only results posted to the main thread are left for a looper idle.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        server.setLanguages("""[{"code": "en", "localizedName": "English"}, {"code": "ko", "localizedName": "한국어"}]""")
        server.setProfileSchemas("ch1", """[{"key": "name", "name": "Name"}, {"key": "mobileNumber", "name": "Mobile"}]""")
        server.putUser("""{"id": "u1", "language": "ko", "profile": {"name": "Kim", "mobileNumber": "+821012345678"}}""")
        ChannelStore.get().channelState.set(Channel(id = "ch1"))
        // The store's user is parsed from the server's own copy, so both start out with identical
        // fields.
        UserStore.get().userState.set(Gson().fromJson(server.getUser("u1"), User::class.java))
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaHooks.reset()
        ChannelStore.get().reset()
        UserStore.get().reset()
        SettingsStore.get().reset()
    }

    /**
     * Idling after setup delivers callbacks posted back to the main thread, such as the loaded
     * languages and schemas, before the views are read.
     */
    private fun start() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Contact entry rows reuse the same key and value ids, so the row is located first and the
     * text view is searched only inside it.
     */
    private fun SettingsActivity.text(rowId: Int, textId: Int) =
        findViewById<View>(rowId).findViewById<TextView>(textId).text.toString()

    private fun clickDialogButton(text: String) {
        // The button is chosen by its label among the children of the latest dialog's button
        // layout. first throws if no child carries that text, which fails the test. The idle
        // afterwards lets the click's results reach the views.
        val buttons = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.ch_layoutDialogButtons)
        (0 until buttons.childCount).map { buttons.getChildAt(it) as TextView }.first { it.text == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsLanguagesAndSchemasAndShowsTheUserAndVersion() {
        val activity = start()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ch_optionSettingsLanguage).visibility)
        // The row shows the localized name that the seeded language list gives for the user's code
        // "ko".
        assertEquals("한국어", activity.findViewById<TextView>(R.id.ch_textSettingsLanguage).text.toString())
        assertEquals("Name", activity.text(R.id.ch_contactEntrySettingsFollowUpName, R.id.ch_textFollowUpContactEntryKey))
        assertEquals("Kim", activity.text(R.id.ch_contactEntrySettingsFollowUpName, R.id.ch_textFollowUpContactEntryValue))
        // The stored number is expected in a spaced, hyphenated display form rather than as the
        // raw string.
        assertEquals("+82 10-1234-5678", activity.text(R.id.ch_contactEntrySettingsFollowUpMobileNumber, R.id.ch_textFollowUpContactEntryValue))
        // No email schema is seeded, so the email row is expected to be hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ch_contactEntrySettingsFollowUpEmail).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ch_buttonSettingsEditFollowUpContact).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ch_layoutSettingsFollowUpContactSettingsHeader).visibility)
        // The expected version label is a fixed string, so it must change whenever the displayed
        // version does.
        assertEquals("v10.1.1", activity.findViewById<TextView>(R.id.ch_textSettingsVersion).text.toString())

        activity.findViewById<View>(R.id.ch_optionSettingsLanguage).performClick()
        // nextStartedActivity takes the recorded intent, which shows that the row click opens
        // LanguageSelectorActivity.
        assertEquals(LanguageSelectorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun translationAndSoundSwitchesWriteTheStoreAndPreferences() {
        val activity = start()

        // One click on each switch is expected to turn it off, so both start on.
        activity.findViewById<ChToggleView>(R.id.ch_switchSettingsTranslation).performClick()
        activity.findViewById<ChToggleView>(R.id.ch_switchSettingsSoundVibrate).performClick()

        assertFalse(SettingsStore.get().showTranslation.get())
        assertFalse(SettingsStore.get().raiseSoundVibrate.get())
        // The translation choice is expected under translate_option in ch_plugin_preferences.
        // Because the default passed to getBoolean is true, a missing key also fails this
        // assertion.
        assertFalse(activity.getSharedPreferences("ch_plugin_preferences", 0).getBoolean("translate_option", true))
        assertFalse(PrefSupervisor.isEnabledPopupAlarm(activity))
    }

    @Test
    fun unsubscribingAsksFirstAndSendsOnlyOnYes() {
        val activity = start()
        val texting = activity.findViewById<ChToggleView>(R.id.ch_switchSettingsTextingSubscribe)
        val email = activity.findViewById<ChToggleView>(R.id.ch_switchSettingsEmailSubscribe)

        // Turning texting unsubscribe on opens a confirmation dialog. After "Yes", the server
        // record, the store's user and the switch all show the unsubscribed state.
        texting.performClick()
        clickDialogButton("Yes")
        assertTrue(server.getUser("u1").get("unsubscribeTexting").asBoolean)
        assertTrue(UserStore.get().userState.get().isUnsubscribeTexting)
        assertTrue(texting.isChecked)

        email.performClick()
        // "No" leaves the switch unchecked and sends nothing, so the server's user never gains an
        // unsubscribeEmail field.
        clickDialogButton("No")
        assertFalse(email.isChecked)
        assertFalse(server.getUser("u1").has("unsubscribeEmail"))

        // Turning it back off needs no dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        // Comparing the shown-dialog count before and after proves that no confirmation appears
        // when subscribing again. The looper idle lets the update reach the server before it is
        // read.
        texting.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertFalse(server.getUser("u1").get("unsubscribeTexting").asBoolean)
    }

    @Test
    fun withoutAChannelTheScreenDoesNotStart() {
        // With no channel in the store, the activity is expected to finish itself during setup.
        ChannelStore.get().reset()
        assertTrue(start().isFinishing)
    }
}
