/*
 * Drives the AES screen under Robolectric. Each test instance builds a fresh activity with a
 * 16-character password extra and binds to its inflated layout through the content view's first
 * child. Tests then click buttons and read back field text, the clipboard, or the message of the
 * latest dialog. JUnit creates a new instance per test, so each test gets its own activity and
 * views.
 */
package ixlerix.shangguan.messagecipher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import ixlerix.shangguan.messagecipher.databinding.ActivityAesCipherBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AesCipherTest {

    private val password = "0123456789abcdef"
    private val activity = Robolectric.buildActivity(AesCipher::class.java,
        Intent().putExtra(AES_PWD_PASS, password)).setup().get()
    /**
     * The binding is built over the views that setContentView installed, so it sees the same
     * widgets the activity's handlers use.
     */
    private val ui = ActivityAesCipherBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    private val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Reads android.R.id.message, where AlertDialog places its message text. Fails if no dialog
     * has been shown.
     */
    private fun lastDialog() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun startsWithHandedOverPassword() {
        assertEquals(password, ui.aesPwd.text.toString())
    }

    @Test
    fun encryptedTextDecryptsBackWithSamePasswordOnly() {
        // The non-ASCII characters check that the UTF-8 encode and decode round-trip.
        val text = "Meet me at noon, 正午"
        ui.plainText.setText(text)
        ui.btnEncrypt.performClick()
        val encrypted = ui.encryptedText.text.toString()
        // Base64.DEFAULT output may contain line breaks, so newline is allowed alongside the
        // Base64 alphabet.
        assertTrue(encrypted.matches(Regex("[A-Za-z0-9+/=\\n]+")))
        ui.btnDelPlainTxt.performClick()
        assertEquals("", ui.plainText.text.toString())
        ui.btnDecrypt.performClick()
        assertEquals(text, ui.plainText.text.toString())

        ui.aesPwd.setText("fedcba9876543210")
        ui.btnDelPlainTxt.performClick()
        ui.btnDecrypt.performClick()
        // With the other key, decryption either fails, leaving the cleared field empty behind an
        // error dialog, or yields other text. Both outcomes differ from the original.
        assertNotEquals(text, ui.plainText.text.toString())
    }

    @Test
    fun encryptAndDecryptRefuseBadInput() {
        // The handed-over password is valid, so the empty-field checks are what fire.
        ui.btnEncrypt.performClick()
        assertEquals("Plain text required", lastDialog())
        ui.btnDecrypt.performClick()
        assertEquals("Encrypted text required", lastDialog())
        ui.aesPwd.setText("0123456789")
        ui.plainText.setText("text")
        // The length check comes first, so the 10-character password is reported even though plain
        // text is present, and nothing is written.
        ui.btnEncrypt.performClick()
        assertEquals("Password should be 16/24/32 chars-long", lastDialog())
        assertEquals("", ui.encryptedText.text.toString())
    }

    @Test
    fun pastesClearsAndPurges() {
        // Paste reads the first item's text whatever the clip label is.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "c2VjcmV0"))
        ui.btnPasteEncryptedTxt.performClick()
        assertEquals("c2VjcmV0", ui.encryptedText.text.toString())
        ui.butDelEncryptedTxt.performClick()
        assertEquals("", ui.encryptedText.text.toString())

        ui.plainText.setText("text")
        ui.encryptedText.setText("c2VjcmV0")
        ui.btnPurgeAll.performClick()
        assertEquals("Clipboard and all fields are clear", lastDialog())
        for (field in listOf(ui.aesPwd, ui.plainText, ui.encryptedText)) {
            assertEquals("", field.text.toString())
        }
        // Purge leaves an empty plain-text clip rather than no clip, so primaryClip is non-null
        // here.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
