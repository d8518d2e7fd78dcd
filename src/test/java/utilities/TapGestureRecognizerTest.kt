/*
 * Drives TapGestureRecognizer with synthetic touch events on a laid-out view and checks the exact
 * order of the states it reports. Every event goes through touch, which stamps it with the current
 * uptime, and advance moves the main looper's clock forward so that timed checks in the recognizer
 * become due. The states list collects each new state passed to onStateChange.
 */
package utilities

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import gesture.GestureRecognizer.Companion.STATE_ACTIVE
import gesture.GestureRecognizer.Companion.STATE_BEGAN
import gesture.GestureRecognizer.Companion.STATE_END
import gesture.GestureRecognizer.Companion.STATE_FAILED
import gesture.TapGestureRecognizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Taps handed to TapGestureRecognizer by a view's touch handling. */
@RunWith(RobolectricTestRunner::class)
class TapGestureRecognizerTest {
    /**
     * Laid out to 100 by 100, so the touches at (50, 50) land in its middle.
     */
    private val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 100) }
    private val states = mutableListOf<Int>()
    private val recognizer = TapGestureRecognizer().apply {
        onStateChange = { _, newState, _ -> states += newState }
    }

    private fun touch(action: Int, x: Float = 50f) {
        // Down time and event time are both the current uptime, which under Robolectric's paused
        // looper only moves when advance is called.
        val now = SystemClock.uptimeMillis()
        recognizer.handle(view, MotionEvent.obtain(now, now, action, x, 50f, 0))
    }

    private fun tap() {
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
    }

    /**
     * idleFor moves the looper clock ahead and runs whatever became due in that span, so delayed
     * work posted by the recognizer fires here.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun oneTapActivatesAndEnds() {
        tap()
        assertEquals(listOf(STATE_BEGAN, STATE_ACTIVE, STATE_END), states)
    }

    @Test
    fun moveBeyondTheDistanceFails() {
        recognizer.setMaxDistance(10f)
        touch(MotionEvent.ACTION_DOWN)
        // Moving from x=50 to x=65 covers 15 pixels, more than the 10-pixel limit, so the gesture
        // fails before any up arrives.
        touch(MotionEvent.ACTION_MOVE, x = 65f)
        assertEquals(listOf(STATE_BEGAN, STATE_FAILED), states)
    }

    @Test
    fun lateSecondTapAndLongHoldFail() {
        recognizer.setNumberOfTaps(2)
        tap()
        // 250 ms pass with no second down while two taps are required; the expected result is
        // BEGAN then FAILED, never END.
        advance(250)
        assertEquals(listOf(STATE_BEGAN, STATE_FAILED), states)
        states.clear()
        recognizer.setNumberOfTaps(1)
        touch(MotionEvent.ACTION_DOWN)
        // Holding for 550 ms before the up is expected to fail the single-tap gesture, so the up
        // that follows cannot end it.
        advance(550)
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf(STATE_BEGAN, STATE_FAILED), states)
    }
}
