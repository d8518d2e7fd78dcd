package app.listener

/**
 * Marks the screen that FenmetecPlus holds as its options listener.
 */
interface OptionsListener
