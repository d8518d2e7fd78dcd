package app.avatar

/**
 * The script of a name's first character, as the language index that the collation strategies of
 * [LocaleComparator] use: 1 Korean, 2 Japanese, 3 Latin, 4 Cyrillic, 5 Thai, 6 Arabic, 7 Chinese,
 * 8 a digit and 9 anything else.
 */
object CodePointScripts {
    fun languageIndexOf(char: Char): Int = indexOf(char.code)

    fun supplementaryLanguageIndexOf(codePoint: Int): Int = indexOf(codePoint)

    fun leadingChar(text: String): Char = text[0]

    private fun indexOf(codePoint: Int): Int = when (Character.UnicodeScript.of(codePoint)) {
        Character.UnicodeScript.HANGUL -> 1
        Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> 2
        Character.UnicodeScript.LATIN -> 3
        Character.UnicodeScript.CYRILLIC -> 4
        Character.UnicodeScript.THAI -> 5
        Character.UnicodeScript.ARABIC -> 6
        Character.UnicodeScript.HAN -> 7
        else -> if (Character.isDigit(codePoint)) 8 else 9
    }
}
