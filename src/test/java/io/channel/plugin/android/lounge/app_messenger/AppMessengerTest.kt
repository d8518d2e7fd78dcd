/*
 * Checks how the messenger integration list is built from the stores and how the bottom sheet
 * shows and dispatches it. The first test fills the messenger, settings and channel stores and
 * binds AppMessengerSelector to a callback that keeps the latest list of contact titles. It then
 * changes only the channel to see the list rebuilt. The second test builds an
 * AppMessengerBottomSheetDialog directly, clicks each of its buttons and closes it. A fresh
 * activity exists per test instance, and the three stores are reset after every test.
 */
package io.channel.plugin.android.lounge.app_messenger

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.PhoneContact
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.model.rest.AppMessenger
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.selector.AppMessengerSelector
import com.dordavel.channel.plugin.android.store.AppMessengerStore
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.google.gson.Gson
import io.channel.plugin.android.model.api.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppMessengerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = listOf(AppMessengerStore.get(), SettingsStore.get(), ChannelStore.get()).forEach { it.reset() }

    /**
     * The given name doubles as the English title, and the second argument becomes the Korean
     * title.
     */
    private fun messenger(name: String, ko: String) =
        Gson().fromJson("""{"name": "$name", "titles": {"en": "$name", "ko": "$ko"}}""", AppMessenger::class.java)

    @Test
    fun integrationsFollowTheChannelTheLanguageAndTheDevice() {
        // The phone entry is expected only when the device reports telephony, so the feature is
        // switched on first.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        AppMessengerStore.get().appMessengers.set(listOf(messenger("line", "라인"), messenger("kakao", "카카오톡")))
        SettingsStore.get().language.set(Language.KOREAN)
        ChannelStore.get().channelState.set(Channel(phoneNumber = "+821012345678"))
        var titles = listOf<String>()
        // The callback fires during binding, since titles is already filled on the next line, and
        // again after each channel change below. titles keeps only the latest list.
        val binder = AppMessengerSelector.bindIntegrations(activity) { titles = it.map(Contact::getTitle) }
        // With Korean selected, the messengers show their Korean titles, and the channel's phone
        // number comes last.
        assertEquals(listOf("라인", "카카오톡", "+821012345678"), titles)

        // A channel out of operation with no away option yields an empty list.
        ChannelStore.get().channelState.set(Channel(isInOperation = false, phoneNumber = "+821012345678"))
        assertEquals(listOf<String>(), titles)
        // With awayOption "active" the messengers come back even though the channel is out of
        // operation. This channel has no phone number, so no phone entry is expected.
        ChannelStore.get().channelState.set(Channel(isInOperation = false, awayOption = "active"))
        assertEquals(listOf("라인", "카카오톡"), titles)
        // unbind ends the binding so that later store changes stop reaching this callback.
        binder.unbind()
    }

    @Test
    fun sheetShowsAButtonPerIntegrationRunsItsActionAndCloses() {
        // setTitle is chained, so it returns the messenger itself. assertSame later confirms that
        // this exact instance reaches the listener.
        val line = messenger("line", "라인").setTitle(Language.ENGLISH)
        val actions = mutableListOf<Any>()
        val dialog = AppMessengerBottomSheetDialog(activity, object : OnIntegrationClickListener {
            override fun onAppMessengerClick(appMessenger: AppMessenger) { actions.add(appMessenger) }
            override fun onPhoneClick(phoneNumber: String) { actions.add(phoneNumber) }
        }, listOf(line, PhoneContact("+8210")))
        var cancelled = false
        dialog.setOnCancelListener { cancelled = true }
        dialog.show()

        val integrations = dialog.findViewById<IntegrationView>(R.id.ch_viewDialogAppMessengerIntegration)!!
        val buttons = (0 until integrations.childCount).map { integrations.getChildAt(it) as IntegrationAppButton }
        assertEquals(listOf("line", "+8210"), buttons.map { it.findViewById<TextView>(R.id.ch_textIntegrationAppName).text.toString() })
        // The click target of each IntegrationAppButton is its first child, not the button view
        // itself.
        buttons.forEach { it.getChildAt(0).performClick() }
        assertSame(line, actions[0])
        assertEquals("+8210", actions[1])

        // The close button is expected to cancel the dialog, which fires the cancel listener. The
        // idle lets dismissal finish before isShowing is read.
        dialog.findViewById<View>(R.id.ch_buttonDialogAppMessenger)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(true, cancelled)
    }
}
