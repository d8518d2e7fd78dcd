/*
 * Holds the keypad theme: a stroke width, an alpha factor, three fixed colors and arrays of
 * ResourceIds2 ids for keys, icons, backgrounds, shadows, text and borders. The constructor fills
 * every array and color but leaves unit at 0; KeypadDialog sets it right after construction. The
 * three 42-slot layout arrays share one key order, so an index names the same key position in each
 * layout. digitKeys lists the number-pad keys.
 */
package app.keypad;

import android.graphics.Color;

import dr.ResourceIds2;

public class ThemeConfig
{
    /**
     * Width scale set from outside; KeypadDialog uses screen width / 360. The constructor never
     * assigns it, so it reads 0 until then.
     */
    public float unit;
    public float strokeWidth;
    public float alphaFactor;
    public Integer[] upperLayoutIds;
    public Integer[] borderIds;
    public Integer[] textIds;
    public Integer[] symbolLayoutIds;
    public Integer[] iconIds;
    public Integer[] accentIds;
    public Integer[] tintIds;
    public Integer[] lowerLayoutIds;
    public Integer[] shadowIds;
    public Integer[] backgroundIds;
    public Integer[] primaryIds;
    public Integer[] secondaryIds;
    public Integer[] tertiaryIds;

    public int backgroundColor;
    public int textColor;
    public int borderColor;
    /**
     * The fields are public and mutable, and KeypadDialog hands this one instance to both drawers,
     * so a change made through one holder is seen by all of them.
     */
    public ThemeConfig(int theme)
    {
        strokeWidth = 2f;
        alphaFactor = 0.5f;

        // primary, secondary, tertiary, accent and tint each hold three ids indexed 0 to 2. The
        // last secondary slot reuses the bottomKeyEnd key id.
        primaryIds = new Integer[] { ResourceIds2.primaryFirst, ResourceIds2.primarySecond, ResourceIds2.primaryThird };

        secondaryIds = new Integer[3];
        secondaryIds[0] = ResourceIds2.secondaryFirst;
        secondaryIds[1] = ResourceIds2.secondarySecond;
        secondaryIds[2] = ResourceIds2.bottomKeyEnd;

        tertiaryIds = new Integer[] { ResourceIds2.primaryFirst, ResourceIds2.primaryFirst, ResourceIds2.tertiaryThird };
        accentIds =  new Integer[] { ResourceIds2.primarySecond, ResourceIds2.primarySecond, ResourceIds2.primarySecond };
        tintIds =  new Integer[] { ResourceIds2.tintFirst, ResourceIds2.tintSecond, ResourceIds2.tintThird };
        // Lower-case layout of 42 ids in row order: indices 0-9 are digits 1 to 0, 10-19 are Q to
        // P, 20-28 are A to L, and 29 is shift. Indices 30-36 are Z to M, and 37-41 are the bottom
        // row, with the layout toggle at 38. Code indexing these arrays must stay within 0 to 41.
        lowerLayoutIds = new Integer[] {
                ResourceIds2.qwertyKey1,
                ResourceIds2.qwertyKey2,
                ResourceIds2.qwertyKey3,
                ResourceIds2.qwertyKey4,
                ResourceIds2.qwertyKey5,
                ResourceIds2.qwertyKey6,
                ResourceIds2.qwertyKey7,
                ResourceIds2.qwertyKey8,
                ResourceIds2.qwertyKey9,
                ResourceIds2.qwertyKey0,
                ResourceIds2.lowerKeyQ,
                ResourceIds2.lowerKeyW,
                ResourceIds2.lowerKeyE,
                ResourceIds2.lowerKeyR,
                ResourceIds2.lowerKeyT,
                ResourceIds2.lowerKeyY,
                ResourceIds2.lowerKeyU,
                ResourceIds2.lowerKeyI,
                ResourceIds2.lowerKeyO,
                ResourceIds2.lowerKeyP,
                ResourceIds2.lowerKeyA,
                ResourceIds2.lowerKeyS,
                ResourceIds2.lowerKeyD,
                ResourceIds2.lowerKeyF,
                ResourceIds2.lowerKeyG,
                ResourceIds2.lowerKeyH,
                ResourceIds2.lowerKeyJ,
                ResourceIds2.lowerKeyK,
                ResourceIds2.lowerKeyL,
                ResourceIds2.shiftKey,
                ResourceIds2.lowerKeyZ,
                ResourceIds2.lowerKeyX,
                ResourceIds2.lowerKeyC,
                ResourceIds2.lowerKeyV,
                ResourceIds2.lowerKeyB,
                ResourceIds2.lowerKeyN,
                ResourceIds2.lowerKeyM,
                ResourceIds2.bottomKeyLeft,
                ResourceIds2.layoutToggleKey,
                ResourceIds2.bottomKeyCenter,
                ResourceIds2.bottomKeyRight,
                ResourceIds2.bottomKeyEnd
        };

        // Upper-case layout in the same 42-slot order as lowerLayoutIds, so an index names the same key
        // position in both. The digit row and bottom row share ids; shift uses its upper variant.
        upperLayoutIds = new Integer[] {
                ResourceIds2.qwertyKey1,
                ResourceIds2.qwertyKey2,
                ResourceIds2.qwertyKey3,
                ResourceIds2.qwertyKey4,
                ResourceIds2.qwertyKey5,
                ResourceIds2.qwertyKey6,
                ResourceIds2.qwertyKey7,
                ResourceIds2.qwertyKey8,
                ResourceIds2.qwertyKey9,
                ResourceIds2.qwertyKey0,
                ResourceIds2.upperKeyQ,
                ResourceIds2.upperKeyW,
                ResourceIds2.upperKeyE,
                ResourceIds2.upperKeyR,
                ResourceIds2.upperKeyT,
                ResourceIds2.upperKeyY,
                ResourceIds2.upperKeyU,
                ResourceIds2.upperKeyI,
                ResourceIds2.upperKeyO,
                ResourceIds2.upperKeyP,
                ResourceIds2.upperKeyA,
                ResourceIds2.upperKeyS,
                ResourceIds2.upperKeyD,
                ResourceIds2.upperKeyF,
                ResourceIds2.upperKeyG,
                ResourceIds2.upperKeyH,
                ResourceIds2.upperKeyJ,
                ResourceIds2.upperKeyK,
                ResourceIds2.upperKeyL,
                ResourceIds2.shiftKeyUpper,
                ResourceIds2.upperKeyZ,
                ResourceIds2.upperKeyX,
                ResourceIds2.upperKeyC,
                ResourceIds2.upperKeyV,
                ResourceIds2.upperKeyB,
                ResourceIds2.upperKeyN,
                ResourceIds2.upperKeyM,
                ResourceIds2.bottomKeyLeft,
                ResourceIds2.layoutToggleKey,
                ResourceIds2.bottomKeyCenter,
                ResourceIds2.bottomKeyRight,
                ResourceIds2.bottomKeyEnd
        };

        // Symbol layout in the same 42-slot shape: symbol rows of 10, 10, 9 and 7 with the
        // lower-case shift key kept at index 29. Its bottom row matches the letter layouts except
        // at index 38, which holds the toggle back key instead of layoutToggleKey.
        symbolLayoutIds = new Integer[] {
                ResourceIds2.symbolRow1Key1,
                ResourceIds2.symbolRow1Key2,
                ResourceIds2.symbolRow1Key3,
                ResourceIds2.symbolRow1Key4,
                ResourceIds2.symbolRow1Key5,
                ResourceIds2.symbolRow1Key6,
                ResourceIds2.symbolRow1Key7,
                ResourceIds2.symbolRow1Key8,
                ResourceIds2.symbolRow1Key9,
                ResourceIds2.symbolRow1Key10,
                ResourceIds2.symbolRow2Key1,
                ResourceIds2.symbolRow2Key2,
                ResourceIds2.symbolRow2Key3,
                ResourceIds2.symbolRow2Key4,
                ResourceIds2.symbolRow2Key5,
                ResourceIds2.symbolRow2Key6,
                ResourceIds2.symbolRow2Key7,
                ResourceIds2.symbolRow2Key8,
                ResourceIds2.symbolRow2Key9,
                ResourceIds2.symbolRow2Key10,
                ResourceIds2.symbolRow3Key1,
                ResourceIds2.symbolRow3Key2,
                ResourceIds2.symbolRow3Key3,
                ResourceIds2.symbolRow3Key4,
                ResourceIds2.symbolRow3Key5,
                ResourceIds2.symbolRow3Key6,
                ResourceIds2.symbolRow3Key7,
                ResourceIds2.symbolRow3Key8,
                ResourceIds2.symbolRow3Key9,
                ResourceIds2.shiftKey,
                ResourceIds2.symbolRow4Key1,
                ResourceIds2.symbolRow4Key2,
                ResourceIds2.symbolRow4Key3,
                ResourceIds2.symbolRow4Key4,
                ResourceIds2.symbolRow4Key5,
                ResourceIds2.symbolRow4Key6,
                ResourceIds2.symbolRow4Key7,
                ResourceIds2.bottomKeyLeft,
                ResourceIds2.layoutToggleBackKey,
                ResourceIds2.bottomKeyCenter,
                ResourceIds2.bottomKeyRight,
                ResourceIds2.bottomKeyEnd
        };

        // Seven icon ids indexed 0 to 6; slots 2 and 3 hold the same id.
        iconIds = new Integer[] {
                ResourceIds2.iconFirst,
                ResourceIds2.iconSecond,
                ResourceIds2.iconThird,
                ResourceIds2.iconThird,
                ResourceIds2.iconFifth,
                ResourceIds2.iconSixth,
                ResourceIds2.iconSeventh
        };
        // Five background ids; the last two are the same ids as iconIds[5] and iconIds[6].
        backgroundIds = new Integer[] { ResourceIds2.backgroundFirst, ResourceIds2.backgroundSecond, ResourceIds2.backgroundThird, ResourceIds2.iconSixth, ResourceIds2.iconSeventh };
        // shadowIds and textIds hold two ids each and borderIds holds three, so valid indices are
        // 0-1 and 0-2.
        shadowIds = new Integer[] { ResourceIds2.shadowFirst, ResourceIds2.shadowSecond  };
        textIds = new Integer[] { ResourceIds2.textFirst, ResourceIds2.textSecond };
        borderIds = new Integer[] { ResourceIds2.borderFirst, ResourceIds2.borderSecond, ResourceIds2.borderThird };

        // Six-digit hex leaves alpha fully opaque for all three colors.
        backgroundColor = Color.parseColor("#EBEEF1");
        textColor = Color.parseColor("#F8FAFC");
        borderColor = Color.parseColor("#2C313E");
    }

    /**
     * Number-pad keys in order 1 to 9, then 0 at index 9, matching the digit row of the letter
     * layouts. As a field initializer it is filled before the constructor body runs.
     */
    public Integer[] digitKeys = new Integer[]
    {
        ResourceIds2.numberKey1,
        ResourceIds2.numberKey2,
        ResourceIds2.numberKey3,
        ResourceIds2.numberKey4,
        ResourceIds2.numberKey5,
        ResourceIds2.numberKey6,
        ResourceIds2.numberKey7,
        ResourceIds2.numberKey8,
        ResourceIds2.numberKey9,
        ResourceIds2.numberKey0
    };
}
