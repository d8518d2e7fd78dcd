/*
 * Checks that getEncString does not resolve at once but only after the main looper idles. Its
 * answer must be Base64 of a 12-byte GCM nonce followed by AES-GCM ciphertext with a 128-bit tag,
 * which decrypts under SecureInput.KEY back to the input. The module's name must also match its
 * ReactModule annotation.
 */
package keypad

import android.os.Looper
import android.util.Base64
import com.cyretor.KDefenseLibraryModule
import com.cyretor.KDefenseLibraryPackage
import com.facebook.react.module.annotations.ReactModule
import fr.SecureInput
import host.ReactHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/** K1: the host's getEncString comes back encrypted through KeypadDialog, once the main looper runs. */
@RunWith(RobolectricTestRunner::class)
class KeypadModuleTest {
    @Test
    fun getEncStringResolvesWithTheEncryptedInput() {
        val module = ReactHost().modules(KDefenseLibraryPackage()).single() as KDefenseLibraryModule
        val answer = ReactHost.Answer()
        module.getEncString("pin 1234", answer.promise)
        // Nothing has resolved yet, so the encryption runs as posted main-thread work.
        assertNull(answer.value)
        shadowOf(Looper.getMainLooper()).idle()

        val encrypted = answer.value as String
        assertNotEquals("pin 1234", encrypted)
        val sealed = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecureInput.KEY, GCMParameterSpec(128, sealed, 0, 12))
        assertEquals("pin 1234", String(cipher.doFinal(sealed, 12, sealed.size - 12)))
        assertEquals(module.name, KDefenseLibraryModule::class.java.getAnnotation(ReactModule::class.java)!!.name)
    }
}
