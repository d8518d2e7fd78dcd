package app.avatar

/**
 * Characters that do not count when names are sorted.
 */
object SortSymbols {
    /** Spaces, including the no-break and ideographic ones, trimmed from both ends of a name. */
    val trimChars = charArrayOf(' ', '\t', '\n', '\r', '\u00A0', '\u3000')
}
