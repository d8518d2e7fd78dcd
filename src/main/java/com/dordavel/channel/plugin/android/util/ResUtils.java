package com.dordavel.channel.plugin.android.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Texts by key from ch_texts.json (beside this class), which holds each key's text per language
 * code, and colours from resources.
 */
public class ResUtils {
    private static JSONObject texts;

    public static String getString(String key) {
        return getString(null, SettingsStore.get().language.get(), key);
    }

    public static String getString(Context context, String key) {
        return getString(context, SettingsStore.get().language.get(), key);
    }

    /**
     * The key's text in the language (the device's when null), else in English; the key itself
     * when the file has no such key, null for a null key.
     */
    public static String getString(Context context, @Nullable Language language, String key) {
        if (key == null) {
            return null;
        }
        JSONObject byLanguage = getTexts().optJSONObject(key);
        if (byLanguage == null) {
            return key;
        }
        String code = language != null ? language.getCode() : Locale.getDefault().getLanguage();
        return byLanguage.optString(code, byLanguage.optString(Language.ENGLISH.getCode(), key));
    }

    public static String getUnknown() {
        return getString("ch.unknown");
    }

    @ColorInt
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    private static synchronized JSONObject getTexts() {
        if (texts == null) {
            try (InputStream in = ResUtils.class.getResourceAsStream("ch_texts.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                texts = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read ch_texts.json", e);
            }
        }
        return texts;
    }
}
