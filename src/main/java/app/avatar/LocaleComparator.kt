/*
 * Orders SortableItem.Item entries by name, first by a script category and then with a locale
 * Collator. The strategy is chosen once from the first system locale's language. It maps the
 * script index of a name's first character to a rank, where 1 sorts first, and its locale also
 * builds the collator. compare trims names with SortSymbols.trimChars and sends null or empty
 * names to the end. It uses collator order only when both names share a rank.
 */
package app.avatar

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import model.SortableItem
import java.text.Collator
import java.util.Comparator
import java.util.Locale

class LocaleComparator : Comparator<Any?> {
    /**
     * Chosen at construction. The collator below is built from this initial value, so assigning a
     * different strategy later leaves the collator unchanged.
     */
    var strategy: CollationStrategy = createStrategy()

    var collator: Collator = strategy.createCollator()

    fun createStrategy(): CollationStrategy {
        // Only the first locale's language counts, so every Chinese region maps to
        // ChineseStrategy. Any other language gets a GenericStrategy built from that language
        // alone.
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)

        if (locales.isEmpty()) {
            return GenericStrategy(Locale.ENGLISH)
        }

        val lang = locales[0].language
        return when (lang) {
            Locale.KOREAN.language -> KoreanStrategy()
            Locale.JAPANESE.language -> JapaneseStrategy()
            Locale("ru").language -> RussianStrategy()
            Locale("th").language -> ThaiStrategy()
            Locale("ar").language -> ArabicStrategy()
            Locale.CHINESE.language -> ChineseStrategy()
            else -> GenericStrategy(Locale(lang))
        }
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        // Any argument that is neither null nor a SortableItem.Item throws ClassCastException.
        val i1: SortableItem.Item? = o1 as SortableItem.Item?
        val i2: SortableItem.Item? = o2 as SortableItem.Item?
        val o1value: String? = i1?.name?.trim(*SortSymbols.trimChars)
        val o2value: String? = i2?.name?.trim(*SortSymbols.trimChars)
        return compareNames(o1value, o2value)
    }

    fun compareNames(left: String?, right: String?): Int {
        // Empty item -- bottom of the list
        if ((left == null || left.isEmpty())
            && (right == null || right.isEmpty())
        ) {
            // Names are checked after trimming, so a name made only of trim characters counts as
            // empty and compares equal to a null name.
            return 0
        }

        // Empty item while the right is not -- bottom of the list
        if (left == null || left.isEmpty()) return 1

        // Empty item while the left is not -- bottom of the list
        if (right == null || right.isEmpty()) return -1

        // A name that starts with a surrogate is looked up by its full code point, and other names
        // go through leadingChar. Both paths yield a script index that is passed to toCategory.
        val cpL: Int = if (Character.isSurrogate(left.first()))
            CodePointScripts.supplementaryLanguageIndexOf(Character.codePointAt(left, 0))
        else
            CodePointScripts.languageIndexOf(CodePointScripts.leadingChar(left))
        val cpR: Int = if (Character.isSurrogate(right.first()))
            CodePointScripts.supplementaryLanguageIndexOf(Character.codePointAt(right, 0))
        else
            CodePointScripts.languageIndexOf(CodePointScripts.leadingChar(right))

        // Different script categories -- return the difference
        val diff = strategy.toCategory(cpL) - strategy.toCategory(cpR)
        // With GenericStrategy, a name of index 3 ranks 1 and one of index 8 ranks 4. The
        // difference of -3 puts the first name ahead without consulting the collator.
        if (diff != 0) return diff

        return collator.compare(left, right)

    }

    /**
     * A to Z (apply to most latin based languages)
     */
    class GenericStrategy(override val locale: Locale) : CollationStrategy {

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override val languageIndex: Int
            get() = 3
        override val sortGroup: Int
            get() = 1

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)
    }

    /**
     * Index 1 ranks first and index 3 second, the reverse of how GenericStrategy orders those two
     * indexes.
     */
    class KoreanStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 1
        override val sortGroup: Int
            get() = 3

        override fun toCategory(value: Int): Int =
            CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator =
            CollationStrategy.createCollator(this)

        override val locale: Locale = Locale.KOREAN
    }

    class JapaneseStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 2
        override val sortGroup: Int
            get() = 1

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)
        override val locale: Locale = Locale.JAPANESE
    }

    class RussianStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 4
        override val sortGroup: Int
            get() = 1

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)

        override val locale: Locale = Locale("ru")
    }

    class ThaiStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 5
        override val sortGroup: Int
            get() = 1

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)
        override val locale: Locale = Locale("th")
    }

    class ArabicStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 6
        override val sortGroup: Int
            get() = 1

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)
        override val locale: Locale = Locale("ar")
    }

    class ChineseStrategy : CollationStrategy {
        override val languageIndex: Int
            get() = 7
        override val sortGroup: Int
            get() = 1

        override fun toCategory(value: Int): Int = CollationStrategy.toCategory(this, value)

        override fun createCollator(): Collator = CollationStrategy.createCollator(this)
        override val locale: Locale = Locale.CHINESE
    }

    interface CollationStrategy {
        val languageIndex: Int
        val sortGroup: Int
        fun toCategory(value: Int): Int
        fun createCollator(): Collator
        val locale: Locale

        companion object {
            /**
             * Branches are tried in order, so languageIndex beats sortGroup if they are equal, and
             * both take precedence over the fixed ranks for 8 and 9. Every other index ranks 3.
             * Ranks run from 1 to 5, so the category difference in compareNames lies between -4
             * and 4.
             */
            fun toCategory(strategy: CollationStrategy, value: Int): Int = when (value) {
                strategy.languageIndex -> 1
                strategy.sortGroup -> 2
                8 -> 4
                9 -> 5
                else -> 3
            }


            fun createCollator(strategy: CollationStrategy): Collator {
                // The collator keeps the default tertiary strength of Collator.getInstance, so
                // case and accent differences still affect the order of names in the same
                // category.
                return Collator.getInstance(strategy.locale)
            }
        }
    }
}
