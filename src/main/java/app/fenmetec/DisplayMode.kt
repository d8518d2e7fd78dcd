/*
 * Enumerates three display modes; the code here attaches no behaviour to them.
 */
package app.fenmetec

enum class DisplayMode {
    NONE,
    XML,
    VIEW
}
