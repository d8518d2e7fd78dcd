package app.listener

/**
 * Receives the web screen's overlay state ("SHOW" or "HIDE") through onStateChanged.
 */
interface TextCallback {
    fun onStateChanged(state: String)
}
