/*
 * encrypt() replaces the kept input with its argument and returns that text sealed. Afterwards
 * size() counts the characters of the last text encrypted, and clear() empties it.
 */
package fr;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps the typed input and gives its encrypted form: AES-GCM under KEY, made once per process,
 * with a fresh 12-byte IV ahead of the ciphertext, the whole in Base64.
 */
public class SecureInput
{
    /**
     * Generated when the class is loaded. A failure there surfaces as an error at class
     * initialization.
     */
    public static final SecretKey KEY = newKey();

    private final StringBuilder input = new StringBuilder();

    private static SecretKey newKey()
    {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A 256-bit AES key.
            generator.init(256);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public int size()
    {
        return input.length();
    }

    public void clear()
    {
        input.setLength(0);
    }

    public String encrypt(String text)
    {
        // Clearing first leaves the builder holding only this text.
        clear();
        input.append(text);
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag, so getOutputSize adds 16 bytes to the plaintext length.
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(128, iv));
            byte[] plain = input.toString().getBytes(StandardCharsets.UTF_8);
            // The copy keeps the IV and pads with zeros for the sealed part. For 5 plaintext bytes
            // that is 12 + 21 = 33 bytes, which Base64 turns into 44 characters.
            byte[] sealed = Arrays.copyOf(iv, iv.length + cipher.getOutputSize(plain.length));
            // Writes the ciphertext and tag from offset 12, just after the IV.
            cipher.doFinal(plain, 0, plain.length, sealed, iv.length);
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
