/*
 * Recognizes a tap, or a run of taps, and fails it once movement passes a set limit or a timer
 * runs out. onTouchEvent tracks how far the pointer has moved from where the gesture started,
 * adding in earlier offsets when pointers are added or removed, and asks isMoved whether a limit
 * is passed. A down event begins the gesture and starts a maxDurationMs timer. An up event counts
 * the tap in onTapEnd, which either activates the recognizer or starts a maxDelayMs timer for the
 * next tap. Both timers share one main-looper Handler that is cleared before each post, so only
 * one fail() is ever pending.
 */
package gesture

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import kotlin.math.abs

class TapGestureRecognizer : GestureRecognizer<TapGestureRecognizer>() {
    private var startX = 0f
    private var startY = 0f
    private var accumX = 0f
    private var accumY = 0f
    private var currentX = 0f
    private var currentY = 0f

    private var handler: Handler? = null
    private var tapCount = 0
    /**
     * Float.MIN_VALUE marks a limit as unset: isMoved skips any limit that still equals it, and
     * resetConfig puts it back.
     */
    private var maxDeltaX = Float.MIN_VALUE
    private var maxDeltaY = Float.MIN_VALUE
    /**
     * Stored squared so isMoved can compare it with dx*dx + dy*dy without a square root.
     */
    private var maxDistanceSquared = Float.MIN_VALUE
    private var maxDurationMs = 500L
    private var maxDelayMs = 200L

    private var numberOfTaps = 1

    private var minPointers = 1
    /**
     * Peak pointer count of the current gesture: onTouchEvent only raises it, onReset sets it to
     * 0, and onTapEnd compares it with minPointers.
     */
    private var maxPointers = 1

    /**
     * Both timers post this task, so the gesture fails if the next expected event does not arrive
     * in time.
     */
    private val timeoutTask = Runnable { fail() }

    init {
        setShouldCancelWhenOutside(true)
    }

    /**
     * Clears the pending timer, then counts the tap. For example, with numberOfTaps 2 the first up
     * posts the maxDelayMs timeout, and the second up activates if it comes before that timeout
     * fires.
     */
    private fun onTapEnd() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            handler!!.removeCallbacksAndMessages(null)
        }

        tapCount++
        if (tapCount == numberOfTaps && maxPointers >= minPointers) {
            activate()
        } else {
            handler!!.postDelayed(timeoutTask, maxDelayMs)
        }
    }

    /**
     * dx adds the offsets stored at earlier pointer changes to the current one. For example, the
     * pointer starts at 0 and moves to 5, a second pointer moves the tracked point to 20, and a
     * later reading of 23 gives dx = 3 + 5 = 8.
     */
    private fun isMoved(): Boolean {
        // the pointer counts as moved once it leaves the configured deltas or distance
        val dx = currentX - startX + accumX
        if (maxDeltaX != Float.MIN_VALUE && abs(dx) > maxDeltaX) {
            return true
        }

        val dy = currentY - startY + accumY
        if (maxDeltaY != Float.MIN_VALUE && abs(dy) > maxDeltaY) {
            return true
        }

        // For example, setMaxDistance(10) stores 100; dx 6 and dy 9 give 36 + 81 = 117, which
        // counts as moved.
        if (maxDistanceSquared != Float.MIN_VALUE && (dx * dx) + (dy * dy) > maxDistanceSquared) {
            return true
        }

        return false
    }

    /**
     * Replaces any pending timer with one that fails the gesture after maxDurationMs. It is used
     * when the gesture starts and when a later tap goes down.
     */
    private fun startTimeout() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else {
            handler!!.removeCallbacksAndMessages(null)
        }
        handler!!.postDelayed(timeoutTask, maxDurationMs)
    }

    override fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent) {
        // state is read once, so the branches below still see UNDETERMINED on the same event that
        // calls begin().
        val state = this.state
        val action = sourceEvent.actionMasked

        // a new gesture: reset the accumulated offset and remember the start point
        if (state == STATE_UNDETERMINED) {
            accumX = 0f
            accumY = 0f
            startX = PointerCoordinates.getPointerX(sourceEvent, true)
            startY = PointerCoordinates.getPointerY(sourceEvent, true)
        }

        when (action) {
                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                    // update the accumulated distance, including the deltas from the
                    // pre-pointer change, and up to the current pointer change
                    accumX += (currentX - startX)
                    accumY += (currentY - startY)

                    // update the current x and y coordinates accordingly
                    currentX =
                        PointerCoordinates.getPointerX(sourceEvent, true)
                    currentY =
                        PointerCoordinates.getPointerY(sourceEvent, true)

                    // update the startX and startY relative to the active pointers following
                    // a pointer's addition or removal
                    startX = currentX
                    startY = currentY
                }

                else -> {
                    currentX =
                        PointerCoordinates.getPointerX(sourceEvent, true)
                    currentY =
                        PointerCoordinates.getPointerY(sourceEvent, true)
                }
            }

        // Only ever raised while a gesture runs, so it keeps the peak count for the activation
        // check.
        if (maxPointers < sourceEvent.pointerCount) {
            maxPointers = sourceEvent.pointerCount
        }

        // Movement is checked on every event before any state branch, so passing a limit fails the
        // gesture in any state.
        if (isMoved()) {
            fail()
        } else if (state == STATE_UNDETERMINED) {
            if (action == MotionEvent.ACTION_DOWN) {
                begin()
            }
            // The timer starts even when the first event seen is not a down.
            startTimeout()
        } else if (state == STATE_BEGAN) {
            when (action) {
                // A further down in a multi-tap restarts the duration timer and cancels the delay
                // timer posted by onTapEnd.
                MotionEvent.ACTION_DOWN -> startTimeout()
                MotionEvent.ACTION_UP -> onTapEnd()
            }
        }
    }

    /**
     * Clears per-gesture counters and any pending timeout; the limits are left for resetConfig.
     */
    override fun onReset() {
        tapCount = 0
        maxPointers = 0
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onActiveChanged(active: Boolean) {
        super.onActiveChanged(active)
        end()
    }

    override fun onCancel() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Restores the default limits; maxPointers is per-gesture state and is cleared in onReset
     * instead.
     */
    override fun resetConfig() {
        super.resetConfig()

        maxDeltaX = Float.MIN_VALUE
        maxDeltaY = Float.MIN_VALUE
        maxDistanceSquared = Float.MIN_VALUE
        maxDurationMs = 500L
        maxDelayMs = 200L

        numberOfTaps = 1
        minPointers = 1
    }

    fun setMaxDelay(maxDelayMs: Long): TapGestureRecognizer {
        this.maxDelayMs = maxDelayMs
        return this
    }

    fun setMaxDistance(maxDist: Float): TapGestureRecognizer {
        this.maxDistanceSquared = maxDist * maxDist
        return this
    }

    fun setMaxDuration(maxDurationMs: Long): TapGestureRecognizer {
        this.maxDurationMs = maxDurationMs
        return this
    }

    fun setDeltaX(deltaX: Float): TapGestureRecognizer {
        this.maxDeltaX = deltaX
        return this
    }

    fun setDeltaY(deltaY: Float): TapGestureRecognizer {
        this.maxDeltaY = deltaY
        return this
    }

    /**
     * Checked only in onTapEnd, against the peak pointer count.
     */
    fun setMinPointers(minNumberOfPointers: Int): TapGestureRecognizer {
        this.minPointers = minNumberOfPointers
        return this
    }

    fun setNumberOfTaps(numberOfTaps: Int): TapGestureRecognizer {
        this.numberOfTaps = numberOfTaps
        return this
    }
}
