/*
 * Runs the certificate module under Robolectric through a ReactHost. Once per class, openssl makes
 * three certificate and encrypted PKCS#8 key pairs, and each test copies the ones it needs into
 * the app's NPKI tree or the external-storage NPKI tree. Each module method settles a React
 * Promise, and call() pumps the main looper until the promise resolves or rejects. The relay URL
 * is set as a system property before any test runs, so export and import reach the CertRelay
 * server. Both NPKI trees are deleted after every test, so installs never carry over to the next
 * one.
 */
package io.evritor.codef

import android.os.Environment
import android.os.Looper
import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import host.ReactHost
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.certrelay.CertRelay
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.TimeZone

/** C1 to C6: the certificate module as the React Native host creates and calls it. */
@RunWith(RobolectricTestRunner::class)
class CodefLibraryModuleTest {
    private val host = ReactHost()
    /**
     * The package must yield exactly one native module; single() fails the test otherwise.
     */
    private val module = host.modules(CodefLibraryPackage()).single() as CodefLibraryModule
    /**
     * Certificates under this app-data path are expected to list with isExternal false, and those
     * under externalNpki with isExternal true.
     */
    private val appNpki = File("/data/data/${host.context.packageName}/NPKI")
    private val externalNpki = File(Environment.getExternalStorageDirectory(), "NPKI")

    @After
    fun deleteNpki() {
        // Both roots are removed, so certificates installed or imported by one test never appear
        // in the next test's list.
        appNpki.deleteRecursively()
        externalNpki.deleteRecursively()
    }

    /**
     * Hands a fresh promise to block, then idles the main looper in 10 ms steps for up to 10
     * seconds, because the module may settle the promise from a posted task. It returns the
     * resolved value, else the rejection, else null if neither arrived, and the casts in map and
     * list then fail on null.
     */
    private fun call(block: (Promise) -> Unit): Any? {
        val answer = ReactHost.Answer()
        block(answer.promise)
        val end = System.currentTimeMillis() + 10_000
        while (answer.value == null && answer.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer.value ?: answer.error
    }

    private fun map(block: (Promise) -> Unit) = call(block) as ReadableMap

    /**
     * Copies getCertList's array into a Kotlin list in the same order, so positions match the
     * indices deleteCertification takes.
     */
    private fun list(): List<ReadableMap> = (call(module::getCertList) as ReadableArray).let { array -> (0 until array.size()).map { array.getMap(it) } }

    /** A copy of the certificate and key of cn in root/yessign/USER/cn. */
    private fun install(root: File, cn: String): File = File(root, "yessign/USER/$cn").also { dir ->
        File(certificates, cn).copyRecursively(dir)
    }

    /**
     * NO_WRAP keeps the text on one line, and the module's keyBase64 must match it exactly.
     */
    private fun base64(file: File) = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    private fun x509(der: ByteArray) = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(der)) as X509Certificate

    /**
     * Opens a PKCS#12 blob with the given password and returns the certificate under its first
     * alias; a wrong password makes load throw.
     */
    private fun pfxCertificate(pfxBase64: String, password: String) = KeyStore.getInstance("PKCS12").run {
        load(ByteArrayInputStream(Base64.decode(pfxBase64, Base64.DEFAULT)), password.toCharArray())
        getCertificate(aliases().nextElement())
    }

    @Test
    fun packageGivesTheModule() {
        assertEquals("CodefLibrary", module.name)
        // The package registers no view managers.
        assertTrue(host.viewManagers(CodefLibraryPackage()).isEmpty())
    }

    @Test
    fun listsPairedCertificatesWithNameOrganizationAndExpiry() {
        val alice = install(appNpki, "alice")
        install(externalNpki, "bob")
        // Carol's directory loses its key, so only alice and bob form full pairs and the list must
        // hold two entries.
        File(install(appNpki, "carol"), "signPri.key").delete()

        val certs = list()

        assertEquals(2, certs.size)
        // Splits on isExternal and requires exactly one entry on each side: alice from appNpki and
        // bob from external storage.
        val (internal, external) = certs.partition { !it.getBoolean("isExternal") }.let { it.first.single() to it.second.single() }
        assertEquals("CN=alice,OU=personal4IB,O=yessign,C=KR", internal.getString("rfc2253"))
        assertEquals("개인범용/yessign", internal.getString("organization"))
        // Expiry is expected as notAfter formatted yyyy.MM.dd in GMT+9, so a notAfter of 16:00 UTC
        // shows the next calendar day.
        val expiry = SimpleDateFormat("yyyy.MM.dd").apply { timeZone = TimeZone.getTimeZone("GMT+9") }
            .format(x509(File(alice, "signCert.der").readBytes()).notAfter)
        assertEquals(expiry, internal.getString("expiredDate"))
        assertEquals(base64(File(alice, "signPri.key")), internal.getString("keyBase64"))
        // derPath is the certificate file's path, which the delete test uses to find each entry's
        // index.
        assertEquals("$alice/signCert.der", internal.getString("derPath"))
        // a policy OID outside R.string.cert_pids stands as it is
        assertEquals("CN=bob,OU=personal4IB,O=yessign,C=KR", external.getString("rfc2253"))
        assertEquals("1.2.3.4", external.getString("organization"))
    }

    @Test
    fun checksThePasswordAndConvertsToPfx() {
        val alice = install(appNpki, "alice")
        val der = base64(File(alice, "signCert.der"))
        val key = base64(File(alice, "signPri.key"))

        // Certificate and key both go in as base64; with the right password the answer carries a
        // PKCS#12 whose certificate equals the original DER.
        val right = map { module.checkCertPassword(der, key, PASSWORD, it) }
        assertTrue(right.getBoolean("isSuccess"))
        assertEquals(x509(File(alice, "signCert.der").readBytes()), pfxCertificate(right.getString("pfxDataBase64")!!, PASSWORD))
        val wrong = map { module.checkCertPassword(der, key, "wrong", it) }
        assertFalse(wrong.getBoolean("isSuccess"))
        // A wrong password resolves with isSuccess false and an empty pfxDataBase64 instead of
        // rejecting.
        assertEquals("", wrong.getString("pfxDataBase64"))

        // der2PfxByBase64 takes a second password for the new PKCS#12, and the output must open
        // with that password, not the key's.
        val pfx = map { module.der2PfxByBase64(der, key, PASSWORD, "pfx-password", it) }
        assertTrue(pfx.getBoolean("isSuccess"))
        assertEquals(x509(File(alice, "signCert.der").readBytes()), pfxCertificate(pfx.getString("pfxDataBase64")!!, "pfx-password"))
    }

    @Test
    fun exportsThroughTheRelayAndImportsBack() {
        val alice = install(appNpki, "alice")
        // Export preparation checks the key password first, so a wrong one fails straight away.
        assertFalse(map { module.prepareToExportCert(alice.path, "wrong", it) }.getBoolean("isSuccess"))
        assertTrue(map { module.prepareToExportCert(alice.path, PASSWORD, it) }.getBoolean("isSuccess"))

        // The auth number from this call is the shared handle: export uploads under it and import
        // fetches by it.
        val auth = map { module.requestAuthNumberBeforeImportCert("token", it) }
        assertTrue(auth.getBoolean("isSuccess"))
        val authNumber = auth.getString("authNumber")!!
        assertTrue(map { module.requestExportCert("token", authNumber, it) }.getBoolean("isSuccess"))
        // With alice's directory gone, the import can only restore her from what the relay holds.
        alice.deleteRecursively()

        assertTrue(map { module.requestImportCert(authNumber, it) }.getBoolean("isSuccess"))
        val done = map { module.completeImportCert(PASSWORD, it) }
        assertTrue(done.getBoolean("isSuccess"))
        assertEquals(0, done.getInt("ret"))

        // The import lands in a directory named by the subject's RFC 2253 string, not by the
        // original cn folder.
        val imported = File(appNpki, "yessign/USER/CN=alice,OU=personal4IB,O=yessign,C=KR")
        assertArrayEquals(File(certificates, "alice/signCert.der").readBytes(), File(imported, "signCert.der").readBytes())
        val key = base64(File(imported, "signPri.key"))
        // The imported key must still decrypt with the same password.
        assertTrue(map { module.checkCertPassword(base64(File(imported, "signCert.der")), key, PASSWORD, it) }.getBoolean("isSuccess"))
    }

    @Test
    fun relayRefusesUnknownAuthNumbersAndMissingToken() {
        // An export is prepared first, so the failures below come from the auth number and the
        // token alone.
        assertTrue(map { module.prepareToExportCert(install(appNpki, "alice").path, PASSWORD, it) }.getBoolean("isSuccess"))
        val export = map { module.requestExportCert("token", "00000000x", it) }
        assertFalse(export.getBoolean("isSuccess"))
        // CF-00404 is the code expected for an auth number the relay never issued.
        assertEquals("CF-00404", export.getString("code"))
        assertFalse(map { module.requestImportCert("00000000x", it) }.getBoolean("isSuccess"))
        // An empty token fails before any auth number is issued.
        val noToken = map { module.requestAuthNumberBeforeImportCert("", it) }
        assertFalse(noToken.getBoolean("isSuccess"))
        assertEquals("invalidate token error", noToken.getString("errorMsg"))
    }

    @Test
    fun deletesByIndexAndByPathButNotOutsideTheApp() {
        install(appNpki, "alice")
        val carol = install(appNpki, "carol")
        val bob = install(externalNpki, "bob")
        // Looks up the current index by derPath and calls getCertList again each time, because
        // indices shift after each delete.
        fun index(dir: File) = list().indexOfFirst { it.getString("derPath") == "$dir/signCert.der" }

        // Bob lives under external storage, so deleting him by index is refused and his files
        // stay.
        val refused = map { module.deleteCertification(index(bob), it) }
        assertFalse(refused.getBoolean("isSuccess"))
        assertTrue(File(bob, "signCert.der").exists())

        // Deleting carol resolves with the remaining list, alice and bob, so its size is 2.
        assertEquals(2, (call { module.deleteCertification(index(carol), it) } as ReadableArray).size())
        assertFalse(File(carol, "signCert.der").exists())
        val left = list().single { !it.getBoolean("isExternal") }
        // Deleting alice by her der and key paths leaves only bob, so the answer holds one entry
        // and the next list holds only the external certificate.
        assertEquals(1, (call { module.deleteCertFileByPath(left.getString("derPath")!!, left.getString("keyPath")!!, it) } as ReadableArray).size())
        assertTrue(list().single().getBoolean("isExternal"))
    }

    companion object {
        private const val PASSWORD = "cert-password1!"
        private lateinit var certificates: File

        /**
         * Runs openssl in dir with stderr merged into stdout, and on a non-zero exit fails with
         * that output as the message.
         */
        private fun openssl(dir: File, vararg args: String) {
            val process = ProcessBuilder("openssl", *args).directory(dir).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { output }
        }

        /** A certificate and encrypted PKCS#8 key per name, made with openssl; bob's policy is outside the table. */
        @BeforeClass
        @JvmStatic
        fun makeCertificatesAndStartRelay() {
            // Set before any module call, so every relay request in the class goes to this server.
            System.setProperty("cfcert.relay.url", CertRelay().url())
            certificates = Files.createTempDirectory("certs").toFile()
            // Alice's policy OID maps to the organization label the list test checks; bob's is not
            // in the table and must come back unchanged.
            for ((cn, policy) in listOf("alice" to "1.2.410.200005.1.1.1", "bob" to "1.2.3.4", "carol" to "1.2.410.200005.1.1.4")) {
                val dir = File(certificates, cn).apply { mkdirs() }
                // Makes a self-signed RSA 2048 certificate valid for 365 days, with subject C=KR,
                // O=yessign, OU=personal4IB and the name as CN, and the policy as a
                // certificatePolicies extension; -nodes leaves key.pem unencrypted for the next
                // step.
                openssl(dir, "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "key.pem", "-out", "cert.pem", "-days", "365",
                    "-subj", "/C=KR/O=yessign/OU=personal4IB/CN=$cn", "-addext", "certificatePolicies=$policy")
                openssl(dir, "x509", "-in", "cert.pem", "-outform", "DER", "-out", "signCert.der")
                // Re-encrypts the key as DER PKCS#8 using PBES2 with AES-256-CBC under PASSWORD,
                // the form the module reads from signPri.key.
                openssl(dir, "pkcs8", "-topk8", "-in", "key.pem", "-v2", "aes-256-cbc", "-outform", "DER", "-passout", "pass:$PASSWORD", "-out", "signPri.key")
                // Only signCert.der and signPri.key remain, so install copies exactly that pair.
                File(dir, "key.pem").delete()
                File(dir, "cert.pem").delete()
            }
        }

        @AfterClass
        @JvmStatic
        fun deleteCertificates() {
            certificates.deleteRecursively()
        }
    }
}
