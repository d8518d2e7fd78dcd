/*
 * Static fields in groups: the key styling, the letter layouts in lower and upper case, the symbol
 * rows and the number keypad. They are not final, so any code may assign them at run time, and
 * Java reads each as 0 until then.
 */
package dr;

/**
 * Image ids of the keypad's keys, listed in ThemeConfig's tables. Nothing in this code draws them,
 * so they are declared only, with no image behind them (each is 0).
 */
public final class ResourceIds2
{
    // Key backgrounds, tints and borders
    public static int primaryFirst, primarySecond, primaryThird, secondaryFirst, secondarySecond,
            tertiaryThird, tintFirst, tintSecond, tintThird;
    /**
     * The icon group has no fourth field: it goes from iconThird straight to iconFifth.
     */
    public static int iconFirst, iconSecond, iconThird, iconFifth, iconSixth, iconSeventh,
            backgroundFirst, backgroundSecond, backgroundThird;
    /**
     * Shadow and text have two fields each, border has three.
     */
    public static int shadowFirst, shadowSecond, textFirst, textSecond, borderFirst, borderSecond,
            borderThird;

    // Letter layouts: digit row, letters, shift and the bottom row
    public static int qwertyKey1, qwertyKey2, qwertyKey3, qwertyKey4, qwertyKey5, qwertyKey6,
            qwertyKey7, qwertyKey8, qwertyKey9, qwertyKey0;
    /**
     * Twenty-six lower-case letter keys in keyboard row order: Q to P, A to L, then Z to M.
     */
    public static int lowerKeyQ, lowerKeyW, lowerKeyE, lowerKeyR, lowerKeyT, lowerKeyY, lowerKeyU,
            lowerKeyI, lowerKeyO, lowerKeyP, lowerKeyA, lowerKeyS, lowerKeyD, lowerKeyF,
            lowerKeyG, lowerKeyH, lowerKeyJ, lowerKeyK, lowerKeyL, lowerKeyZ, lowerKeyX,
            lowerKeyC, lowerKeyV, lowerKeyB, lowerKeyN, lowerKeyM;
    /**
     * The upper-case keys match the lower-case ones one for one, in the same order.
     */
    public static int upperKeyQ, upperKeyW, upperKeyE, upperKeyR, upperKeyT, upperKeyY, upperKeyU,
            upperKeyI, upperKeyO, upperKeyP, upperKeyA, upperKeyS, upperKeyD, upperKeyF,
            upperKeyG, upperKeyH, upperKeyJ, upperKeyK, upperKeyL, upperKeyZ, upperKeyX,
            upperKeyC, upperKeyV, upperKeyB, upperKeyN, upperKeyM;
    /**
     * Shift has one field for each case, and the layout toggle has a forward and a back field.
     */
    public static int shiftKey, shiftKeyUpper, bottomKeyLeft, layoutToggleKey, layoutToggleBackKey,
            bottomKeyCenter, bottomKeyRight, bottomKeyEnd;

    // Symbol layout
    public static int symbolRow1Key1, symbolRow1Key2, symbolRow1Key3, symbolRow1Key4,
            symbolRow1Key5, symbolRow1Key6, symbolRow1Key7, symbolRow1Key8,
            symbolRow1Key9, symbolRow1Key10;
    /**
     * The second symbol row has ten keys, like the first.
     */
    public static int symbolRow2Key1, symbolRow2Key2, symbolRow2Key3, symbolRow2Key4,
            symbolRow2Key5, symbolRow2Key6, symbolRow2Key7, symbolRow2Key8,
            symbolRow2Key9, symbolRow2Key10;
    /**
     * The third symbol row has nine keys.
     */
    public static int symbolRow3Key1, symbolRow3Key2, symbolRow3Key3, symbolRow3Key4,
            symbolRow3Key5, symbolRow3Key6, symbolRow3Key7, symbolRow3Key8,
            symbolRow3Key9;
    /**
     * The fourth symbol row has seven keys.
     */
    public static int symbolRow4Key1, symbolRow4Key2, symbolRow4Key3, symbolRow4Key4,
            symbolRow4Key5, symbolRow4Key6, symbolRow4Key7;

    // Number keypad
    public static int numberKey1, numberKey2, numberKey3, numberKey4, numberKey5, numberKey6,
            numberKey7, numberKey8, numberKey9, numberKey0;
}
