package gr;

import android.content.Context;

/**
 * dp 변환: the keypad's dp is one 360th of the device width, so a size in dp scales by the unit
 * (width / 360) the dialog computed. With unit 3, dp(25) is 75 px.
 */
public class DensityScaler
{
    private final float unit;

    public DensityScaler(Context context, float unit)
    {
        this.unit = unit;
    }

    public int dp(int value)
    {
        return (int) (value * unit);
    }
}
