package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

public class ParseUtils {
    /**
     * The number formatted for the country of the context's locale (international numbers as
     * such); a number that cannot be formatted comes back as it is.
     */
    public static String formatPhoneNumber(Context context, String number) {
        if (number == null) {
            return null;
        }
        String country = context.getResources().getConfiguration().locale.getCountry();
        String formatted = PhoneNumberUtils.formatNumber(number, country);
        return formatted != null ? formatted : number;
    }
}
