/*
 * Exercises MainActivity under Robolectric by clicking its buttons and checking field text, the
 * latest dialog's message, the clipboard contents and the intent it starts. Several tests first
 * generate a key pair and a random AES password through withKeysAndPassword. They then encrypt,
 * sign or verify using the fields those clicks filled. The dialog messages asserted for missing
 * input also fix the order in which MainActivity checks its fields.
 */
package ixlerix.shangguan.messagecipher

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import ixlerix.shangguan.messagecipher.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val ui = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    private val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Reads only the most recent dialog, so each assertion must directly follow the click that
     * shows the expected one.
     */
    private fun lastDialog(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * Fails with a null-pointer error when the clipboard has no clip.
     */
    private fun clipText() = clipboard.primaryClip!!.getItemAt(0).text.toString()

    /**
     * Generates the keys before the password and returns the password, so callers can compare it
     * after it is cleared and recovered.
     */
    private fun withKeysAndPassword(): String {
        ui.btnGenKeys.performClick()
        ui.btnGenRandAesPwd.performClick()
        return ui.txtAESPwd.text.toString()
    }

    @Test
    fun startsAndMakesRandomPassword() {
        ui.btnGenRandAesPwd.performClick()
        val pwd = ui.txtAESPwd.text.toString()
        // The password is expected to be 16 lowercase hex characters, a valid AES length, with at
        // least two digits. The pwd argument is the failure message.
        assertTrue(pwd, pwd.matches(Regex("[0-9a-f]{16}")))
        assertTrue(pwd, pwd.count { it.isDigit() } >= 2)
    }

    @Test
    fun generatesKeyPair() {
        ui.btnGenKeys.performClick()
        // Only lengths are checked: the public key text must exceed 300 characters and the private
        // key text must be longer still.
        assertTrue(ui.txtPublicKey.text.length > 300)
        assertTrue(ui.txtPrivateKey.text.length > ui.txtPublicKey.text.length)
    }

    @Test
    fun encryptsWithOneKeyAndDecryptsWithTheOther() {
        val pwd = withKeysAndPassword()
        ui.btnPublicKeyEncrypt.performClick()
        val byPublic = ui.txtEncryptedTxt.text.toString()
        // Clearing the password field first shows that decryption refills it rather than leaving
        // the old value in place.
        ui.btnClearAesPwdTxt.performClick()
        ui.btnPrivateKeyDecrypt.performClick()
        assertEquals(pwd, ui.txtAESPwd.text.toString())

        ui.btnPrivateKeyEncrypt.performClick()
        // Encrypting with the private key must give text different from the public-key result.
        assertNotEquals(byPublic, ui.txtEncryptedTxt.text.toString())
        ui.btnClearAesPwdTxt.performClick()
        ui.btnPublicKeyDecrypt.performClick()
        assertEquals(pwd, ui.txtAESPwd.text.toString())
    }

    @Test
    fun encryptAndDecryptRefuseMissingInput() {
        ui.txtAESPwd.setText("short")
        ui.btnGenKeys.performClick()
        // Keys exist and the password has 5 characters, so the password length error is what
        // fires.
        ui.btnPublicKeyEncrypt.performClick()
        assertEquals("Password should be 16/24/32 chars-long", lastDialog())
        // No encrypted text exists, so decryption stops at the empty-text check.
        ui.btnPrivateKeyDecrypt.performClick()
        assertEquals("Encrypted text required", lastDialog())

        // 24 characters is a valid length, so the next two clicks get past the password check to
        // the key checks.
        ui.txtAESPwd.setText("0123456789abcdef01234567")
        ui.btnClearPrivateKeyTxt.performClick()
        ui.btnPrivateKeyEncrypt.performClick()
        assertEquals("Private key required", lastDialog())
        ui.btnClearPublicKeyTxt.performClick()
        ui.btnPublicKeyEncrypt.performClick()
        assertEquals("Public key required", lastDialog())
        assertEquals("", ui.txtEncryptedTxt.text.toString())
    }

    @Test
    fun signsEncryptingFirstAndCopiesSignature() {
        withKeysAndPassword()
        ui.btnGenSignature.performClick()
        // With no encrypted text yet, signing encrypts first and its message says so. The
        // signature then also sits in the clipboard.
        assertEquals("Encrypted and signed and copied signature to clipboard", lastDialog())
        assertTrue(ui.txtEncryptedTxt.text.isNotEmpty())
        assertEquals(ui.txtSignature.text.toString(), clipText())

        ui.btnClearSignatureTxt.performClick()
        // Encrypted text now exists, so only signing runs and the message drops the encryption
        // part.
        ui.btnGenSignature.performClick()
        assertEquals("Signed and copied signature to clipboard", lastDialog())
        assertEquals(ui.txtSignature.text.toString(), clipText())
    }

    @Test
    fun signRefusesMissingKeyOrPassword() {
        // With no keys, the private-key check fires before the empty password is looked at.
        ui.btnGenSignature.performClick()
        assertEquals("Private key required", lastDialog())
        ui.btnGenKeys.performClick()
        ui.btnGenSignature.performClick()
        assertEquals("Password should be 16/24/32 chars-long", lastDialog())
        assertEquals("", ui.txtSignature.text.toString())
    }

    @Test
    fun verifiesSignatureAndRecoversPassword() {
        val pwd = withKeysAndPassword()
        ui.btnGenSignature.performClick()
        ui.btnClearAesPwdTxt.performClick()
        // Verifying with the password field cleared refills it with the original password.
        ui.btnVerifySignature.performClick()
        assertEquals("Valid signature", lastDialog())
        assertEquals(pwd, ui.txtAESPwd.text.toString())

        // A fresh encryption gives different text, so the old signature no longer matches.
        ui.btnPublicKeyEncrypt.performClick() // another encrypted text, same signature
        ui.btnVerifySignature.performClick()
        assertEquals("Invalid signature", lastDialog())
    }

    @Test
    fun verifyRefusesMissingInput() {
        // The checks come in this order: encrypted text, public key, signature. Each step supplies
        // the piece the previous message asked for.
        ui.btnVerifySignature.performClick()
        assertEquals("Encrypted text required", lastDialog())
        ui.txtEncryptedTxt.setText("abc")
        ui.btnVerifySignature.performClick()
        assertEquals("Public key required", lastDialog())
        ui.btnGenKeys.performClick()
        ui.btnVerifySignature.performClick()
        assertEquals("Signature required", lastDialog())
    }

    @Test
    fun copiesPastesClearsAndPurges() {
        withKeysAndPassword()
        ui.btnPublicKeyEncrypt.performClick()
        ui.btnGenSignature.performClick()
        // Each triple is a copy button, its paste button and the field they share. The signature
        // is handled separately, using a clip set directly.
        val copies = listOf(
            Triple(ui.btnCopyPublicKey, ui.btnPastePublicKey, ui.txtPublicKey),
            Triple(ui.btnCopyPrivateKey, ui.btnPastePrivateKey, ui.txtPrivateKey),
            Triple(ui.btnCopyEncryptedTxt, ui.btnPasteEncryptedTxt, ui.txtEncryptedTxt))
        for ((copy, paste, field) in copies) {
            val text = field.text.toString()
            copy.performClick()
            assertEquals("Copied to clipboard", lastDialog())
            field.setText("")
            paste.performClick()
            assertEquals(text, field.text.toString())
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "pasted"))
        ui.btnPasteSignature.performClick()
        assertEquals("pasted", ui.txtSignature.text.toString())
        ui.btnClearEncryptedTxt.performClick()
        assertEquals("", ui.txtEncryptedTxt.text.toString())

        ui.btnPurgeAll.performClick()
        assertEquals("Clipboard and all fields are clear", lastDialog())
        // Purge must empty all five fields and leave an empty clip.
        for (field in listOf(ui.txtAESPwd, ui.txtPublicKey, ui.txtPrivateKey, ui.txtSignature, ui.txtEncryptedTxt)) {
            assertEquals("", field.text.toString())
        }
        assertEquals("", clipText())
    }

    @Test
    fun opensAesScreenWithPassword() {
        val pwd = withKeysAndPassword()
        ui.btnGoToAES.performClick()
        // Robolectric records started intents instead of launching them, so the target class and
        // the password extra can be read back.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AesCipher::class.java.name, started.component!!.className)
        assertEquals(pwd, started.getStringExtra(AES_PWD_PASS))
    }
}
