package app.listener

/**
 * Callback that receives a single text value through onText.
 */
interface TextCallback {
    fun onText(text: String)
}
