package app.listener

/**
 * Receives the web screen's overlay state ("SHOW" or "HIDE") through onStateChanged.
 */
interface StateListener {
    fun onStateChanged(state: String)
}
