/*
 * Each test builds views in code inside one resumed activity and asserts the colours, texts,
 * drawables or flags they end up with. attrs() turns attribute and value pairs into an
 * AttributeSet, so a view sees what an inflated layout would pass it. color() resolves the
 * expected light value from the same resource. Appearance and language live in shared stores that
 * views read when built or while attached. resetStores therefore sets the appearance back to LIGHT
 * and resets settings after every test, and the tests that switch to DARK or Korean depend on
 * this.
 */
package io.channel.plugin.android.view.base

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.enumerate.ButtonColor
import com.dordavel.channel.plugin.android.enumerate.StartButtonState
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.button.ChatStartButton
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView
import io.channel.plugin.android.extension.setDarkStatusBarIcons
import io.channel.plugin.android.extension.setLightStatusBarIcons
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.open.model.Appearance
import io.channel.plugin.android.store.AppearanceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.Locale

/** H6: themed views, texts by key, toggle, start button, pickers, button colours, status bar. */
@RunWith(RobolectricTestRunner::class)
class ThemedViewsTest {
    /**
     * Each test instance gets its own activity. content is its root content frame, used when a
     * view has to be attached to the window.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)

    @After
    fun resetStores() {
        AppearanceStore.get().appearance.set(Appearance.LIGHT)
        SettingsStore.get().reset()
    }

    private fun attrs(vararg pairs: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    private fun color(id: Int) = activity.getColor(id)

    @Test
    fun chViewsApplyThemedColoursBackgroundsAndDrawablesFromXml() {
        val image = ChImageView(activity, attrs(R.attr.tint to "@color/ch_bgtxt_red_normal",
            android.R.attr.background to "@drawable/ch_icon_dot"))
        // The tint attribute is expected to end up as an SRC_IN PorterDuff colour filter of the
        // referenced colour.
        assertEquals(PorterDuffColorFilter(color(R.color.ch_bgtxt_red_normal), PorterDuff.Mode.SRC_IN), image.colorFilter)
        assertTrue(image.background is BitmapDrawable)

        val background = attrs(android.R.attr.background to "@color/ch_bg_black_lighter")
        // The same background attribute is checked on five container types. The class name is
        // passed as the assertion message, so a failure names the offending view.
        listOf(ChLinearLayout(activity, background), ChFrameLayout(activity, background),
            ChConstraintLayout(activity, background), ChView(activity, background), ChRelativeLayout(activity, background))
            .forEach { assertEquals(it.javaClass.simpleName, color(R.color.ch_bg_black_lighter), (it.background as ColorDrawable).color) }

        val text = ChTextView(activity, attrs(android.R.attr.textColor to "@color/ch_txt_black_dark",
            android.R.attr.textColorHint to "@color/ch_txt_black_darker"))
        assertEquals(color(R.color.ch_txt_black_dark), text.currentTextColor)
        assertEquals(color(R.color.ch_txt_black_darker), text.currentHintTextColor)
        val edit = ChEditText(activity, attrs(android.R.attr.textColor to "@color/ch_txt_black_darkest"))
        assertEquals(color(R.color.ch_txt_black_darkest), edit.currentTextColor)
        val card = ChCardView(activity, attrs(R.attr.cardBackgroundColor to "@color/ch_bgtxt_green_normal"))
        assertEquals(color(R.color.ch_bgtxt_green_normal), card.cardBackgroundColor.defaultColor)
        val toggle = ChToggleView(activity, attrs(R.attr.trackTint to "@color/ch_bgtxt_cobalt_normal"))
        assertEquals(color(R.color.ch_bgtxt_cobalt_normal), toggle.trackTintList!!.defaultColor)
        val progress = ChProgressBar(activity, attrs(android.R.attr.progressTint to "@color/ch_bgtxt_pink_normal"))
        assertEquals(color(R.color.ch_bgtxt_pink_normal), progress.progressTintList!!.defaultColor)
        val tabs = ChTabLayout(activity, attrs(R.attr.tabIndicatorColor to "@color/ch_bgtxt_orange_normal"))
        assertEquals(color(R.color.ch_bgtxt_orange_normal),
            TabLayout::class.java.getDeclaredField("tabSelectedIndicatorColor").apply { isAccessible = true }.getInt(tabs))

        // A semantic colour keeps its alpha ratio
        val half = ChView(activity).apply { setBackgroundColor(ColorSpec.Semantic(R.color.ch_bgtxt_red_normal, 0.5)) }
        // ushr 24 shifts the alpha byte down without sign extension. For an opaque colour, 0.5 ×
        // 255 = 127.5, and the expected 0x7F (127) shows the fraction is dropped, not rounded up.
        assertEquals(0x7F, (half.background as ColorDrawable).color ushr 24)

        // The dark appearance resolves the same XML to the night colours
        AppearanceStore.get().appearance.set(Appearance.DARK)
        val darkText = ChTextView(activity, attrs(android.R.attr.textColor to "@color/ch_txt_black_dark"))
        // Only views created after the switch are checked. 0xFF9E9EA6 exceeds Int.MAX_VALUE, so
        // Kotlin types it as a Long, and toInt() is needed to compare it with the colour int.
        assertEquals(0xFF9E9EA6.toInt(), darkText.currentTextColor)
        val darkLayout = ChLinearLayout(activity, background)
        assertEquals(0xFF2C2C30.toInt(), (darkLayout.background as ColorDrawable).color)
    }

    @Test
    fun chTextViewFollowsTheLanguageWhileAttached() {
        // Given a text key instead of literal text, the view looks the text up for the current
        // language.
        val text = ChTextView(activity, attrs(R.attr.ch_tv_textKey to "ch.common.yes"))
        content.addView(text)
        assertEquals("Yes", text.text.toString())
        SettingsStore.get().language.set(Language.KOREAN)
        // While the view is attached, changing the store language updates the text at once, with
        // no looper idle.
        assertEquals("예", text.text.toString())
        content.removeView(text)
        SettingsStore.get().language.set(Language.JAPANESE)
        // Once removed, the view no longer follows the store, so it keeps the Korean text after
        // Japanese is set.
        assertEquals("예", text.text.toString())
    }

    @Test
    fun textsFallBackToTheDeviceLanguageAndToTheKey() {
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep
        // later tests unaffected.
        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale.JAPAN)
        try {
            // With a null language, the default locale decides, so JAPAN yields the Japanese text.
            assertEquals("はい", ResUtils.getString(activity, null, "ch.common.yes"))
            // An unknown key is returned unchanged as the text.
            assertEquals("ch.no_such_text", ResUtils.getString("ch.no_such_text"))
            // A null key yields null even when a language is given.
            assertEquals(null, ResUtils.getString(activity, Language.KOREAN, null))
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }

    @Test
    fun chToggleViewTellsUserChangesFromProgramOnes() {
        val toggle = ChToggleView(activity)
        val reported = mutableListOf<Pair<Boolean, Boolean>>()
        // The listener receives the new checked value and whether the change came from the user.
        toggle.setOnCheckedValueChangedListener { _, isChecked, isFromUser -> reported += isChecked to isFromUser }
        toggle.performClick()
        // performClick reports isFromUser true. setChecked with false as its second argument
        // reports false.
        toggle.setChecked(false, false)
        assertEquals(listOf(true to true, false to false), reported)
    }

    @Test
    fun chatStartButtonStatesSetIconTextAndColours() {
        val button = ChatStartButton(activity)
        content.addView(button)
        val image = button.findViewById<ChImageView>(R.id.ch_imageChatStartButton)
        val text = button.findViewById<ChTextView>(R.id.ch_textChatStartButton)
        val layout = button.findViewById<ChLinearLayout>(R.id.ch_layoutChatStartButton)

        // ENABLED is expected to give white text, a two-stop gradient from cobalt to navy, and the
        // filled send icon.
        button.setState(StartButtonState.ENABLED)
        assertEquals("New chat", text.text.toString())
        assertEquals(android.graphics.Color.WHITE, text.currentTextColor)
        assertEquals(listOf(color(R.color.ch_bgtxt_cobalt_normal), color(R.color.ch_bgtxt_navy_normal)),
            (layout.background as GradientDrawable).colors!!.toList())
        assertEquals(R.drawable.ch_icon_send_filled, shadowOf(image.drawable).createdFromResId)
        // Elevation is 6 dp converted to pixels by multiplying by density, so the check holds at
        // any screen density.
        assertEquals(6f * activity.resources.displayMetrics.density, button.findViewById<ChCardView>(R.id.ch_cardChatStartButton).cardElevation)

        // DISABLED replaces the gradient with a flat ColorDrawable, so the background type changes
        // between states as well as its colour.
        button.setState(StartButtonState.DISABLED)
        assertEquals("Chat is not available now", text.text.toString())
        assertEquals(R.drawable.ch_icon_hand_wave, shadowOf(image.drawable).createdFromResId)
        assertEquals(color(R.color.ch_txt_black_dark), text.currentTextColor)
        assertEquals(color(R.color.ch_bg_black_lighter), (layout.background as ColorDrawable).color)

        // DIMMED keeps the ENABLED text but uses a dark text colour.
        button.setState(StartButtonState.DIMMED)
        assertEquals("New chat", text.text.toString())
        assertEquals(color(R.color.ch_txt_black_darkest), text.currentTextColor)
    }

    @Test
    fun pickersTakeTheDarkStyleWhenTheAppearanceIsDark() {
        // Resolves appcompat's isLightTheme against the view's own context theme, where data is
        // nonzero when the attribute resolves true. This detects a dark theme only if the picker
        // carries its own themed context.
        fun isLight(view: View) = TypedValue().also {
            view.context.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, it, true)
        }.data != 0
        assertTrue(isLight(ChDatePicker(activity)) && isLight(ChTimePicker(activity)))
        AppearanceStore.get().appearance.set(Appearance.DARK)
        // Pickers built after the switch to DARK resolve a theme whose isLightTheme is false.
        assertTrue(!isLight(ChDatePicker(activity)) && !isLight(ChTimePicker(activity)))
    }

    @Test
    fun buttonColorFromStringIgnoresCaseAndFallsBackToUnknown() {
        // "Green" matching GREEN shows that lookup ignores case. An unknown name or null gives
        // UNKNOWN instead of failing.
        assertEquals(ButtonColor.GREEN, ButtonColor.fromString("Green"))
        assertEquals(ButtonColor.UNKNOWN, ButtonColor.fromString("teal"))
        assertEquals(ButtonColor.UNKNOWN, ButtonColor.fromString(null))
    }

    @Test
    fun statusBarIconsTurnLightAndDark() {
        // On this path the light-icons state is the APPEARANCE_LIGHT_STATUS_BARS bit of the insets
        // controller. Masking with that bit checks it alone and ignores any other appearance bits.
        val controller = activity.window.decorView.windowInsetsController!!
        activity.window.setLightStatusBarIcons()
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            controller.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        activity.window.setDarkStatusBarIcons()
        assertEquals(0, controller.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        // below Android R the light bit joins the system UI flags already set
        val decor = activity.window.decorView
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Setting SDK_INT to Q makes setLightStatusBarIcons take the systemUiVisibility path.
        // finally writes VANILLA_ICE_CREAM back, the value assumed for the rest of the run, even
        // if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            activity.window.setLightStatusBarIcons()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.systemUiVisibility)
    }
}
