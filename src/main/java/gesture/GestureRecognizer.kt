package gesture

import android.view.MotionEvent
import android.view.View

/**
 * The state machine of a touch gesture recognizer. A view's touch handling hands each event to
 * [handle]; [onStateChange] learns every change of [state]. A recognizer begins, may become
 * active, and ends, fails or is cancelled; the next ACTION_DOWN after that starts it anew.
 */
abstract class GestureRecognizer<T : GestureRecognizer<T>> {
    var state = STATE_UNDETERMINED
        private set

    /** Called with the recognizer, its new state and its previous one. */
    var onStateChange: ((recognizer: T, newState: Int, previousState: Int) -> Unit)? = null

    private var shouldCancelWhenOutside = false

    /** Hands on an event that [view] received, in its coordinates. */
    fun handle(view: View, event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && isFinished()) {
            state = STATE_UNDETERMINED
            onReset()
        }
        if (isFinished()) return
        val outside = event.x < 0 || event.y < 0 || event.x > view.width || event.y > view.height
        when {
            event.actionMasked == MotionEvent.ACTION_CANCEL -> cancel()
            shouldCancelWhenOutside && outside -> if (state == STATE_ACTIVE) cancel() else fail()
            else -> onTouchEvent(event, event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setShouldCancelWhenOutside(shouldCancel: Boolean): T {
        shouldCancelWhenOutside = shouldCancel
        return this as T
    }

    fun begin() {
        if (state == STATE_UNDETERMINED) moveToState(STATE_BEGAN)
    }

    fun activate() {
        if (state == STATE_UNDETERMINED || state == STATE_BEGAN) moveToState(STATE_ACTIVE)
    }

    fun end() {
        if (state == STATE_BEGAN || state == STATE_ACTIVE) moveToState(STATE_END)
    }

    fun fail() {
        if (!isFinished()) moveToState(STATE_FAILED)
    }

    fun cancel() {
        if (!isFinished()) {
            onCancel()
            moveToState(STATE_CANCELLED)
        }
    }

    /** Restores the settings of the recognizer to their defaults; the base class holds none. */
    open fun resetConfig() {}

    protected abstract fun onTouchEvent(event: MotionEvent, sourceEvent: MotionEvent)

    protected open fun onReset() {}

    protected open fun onCancel() {}

    protected open fun onActiveChanged(active: Boolean) {}

    private fun isFinished() =
        state == STATE_FAILED || state == STATE_CANCELLED || state == STATE_END

    @Suppress("UNCHECKED_CAST")
    private fun moveToState(newState: Int) {
        val previousState = state
        state = newState
        onStateChange?.invoke(this as T, newState, previousState)
        if (newState == STATE_ACTIVE || previousState == STATE_ACTIVE) {
            onActiveChanged(newState == STATE_ACTIVE)
        }
    }

    companion object {
        const val STATE_UNDETERMINED = 0
        const val STATE_FAILED = 1
        const val STATE_BEGAN = 2
        const val STATE_CANCELLED = 3
        const val STATE_ACTIVE = 4
        const val STATE_END = 5
    }
}
