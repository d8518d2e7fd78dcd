package gesture

import android.view.MotionEvent

/**
 * The point of a touch event that a recognizer follows. A pointer that is being lifted
 * (ACTION_POINTER_UP) no longer counts.
 */
object PointerCoordinates {
    /** The mean x of the pointers that are down, or the x of the last of them. */
    fun getPointerX(event: MotionEvent, averageTouches: Boolean): Float =
        coordinate(event, averageTouches) { event.getX(it) }

    /** The mean y of the pointers that are down, or the y of the last of them. */
    fun getPointerY(event: MotionEvent, averageTouches: Boolean): Float =
        coordinate(event, averageTouches) { event.getY(it) }

    private fun coordinate(event: MotionEvent, averageTouches: Boolean, axis: (Int) -> Float): Float {
        val lifted = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val down = (0 until event.pointerCount).filter { it != lifted }
        return if (averageTouches) down.map(axis).average().toFloat() else axis(down.last())
    }
}
