/*
 * Encrypts and decrypts text with AES on a single screen. The password arrives from MainActivity
 * as an intent extra. Each button handler reads the fields, checks the password length and the
 * input, then calls encrypt or decrypt and writes the result into the opposite field or shows an
 * error dialog. encrypt and decrypt build a fresh Cipher on every call from the password bytes,
 * and they signal any failure by returning an empty string, which the handlers test for. Paste and
 * purge both use the system ClipboardManager, and purge reuses the two clear buttons' handlers.
 */
package ixlerix.shangguan.messagecipher

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ixlerix.shangguan.messagecipher.databinding.ActivityAesCipherBinding
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

// the extra under which MainActivity hands over the AES password
const val AES_PWD_PASS = "AES_PWD_PASS"

class AesCipher : AppCompatActivity() {

    private lateinit var ui: ActivityAesCipherBinding
    /**
     * Serves both as the Cipher transformation and as the key algorithm, so the provider's default
     * mode and padding for AES apply.
     */
    val KEY_ALGORITHM = "AES"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityAesCipherBinding.inflate(layoutInflater)
        setContentView(ui.root)

        // When the extra is absent, getStringExtra gives null, which TextView treats as empty, so
        // the field starts blank.
        ui.aesPwd.setText(intent.getStringExtra(AES_PWD_PASS))

        ui.btnEncrypt.setOnClickListener {
            val aes_pwd = ui.aesPwd.getText().toString()
            val plain_text = ui.plainText.getText().toString()

            // Length is counted in characters, which equals key bytes for ASCII passwords, so 16,
            // 24 or 32 characters give a 128-, 192- or 256-bit key. This check runs before the
            // empty-text check, so a bad password is reported first.
            if (aes_pwd.length !=16 && aes_pwd.length !=24 && aes_pwd.length !=32) {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Password should be 16/24/32 chars-long")
                    .create()
                    .show()
            } else if (plain_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Plain text required")
                    .create()
                    .show()
            } else {
                val encrypted_text = encrypt(plain_text, aes_pwd)
                // encrypt maps every exception to an empty string, so an empty result means
                // failure. Because plain_text is non-empty here, a successful result is never
                // empty.
                if (encrypted_text == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Encryption failed")
                        .create()
                        .show()
                } else {
                    ui.encryptedText.setText(encrypted_text)
                }
            }
        }

        ui.btnDecrypt.setOnClickListener {
            val aes_pwd = ui.aesPwd.getText().toString()
            val encrypted_text = ui.encryptedText.getText().toString()

            if (aes_pwd.length !=16 && aes_pwd.length !=24 && aes_pwd.length !=32) {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Password should be 16/24/32 chars-long")
                    .create()
                    .show()
            } else if (encrypted_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Encrypted text required")
                    .create()
                    .show()
            } else {
                val decrypted_text = decrypt(encrypted_text, aes_pwd)
                // An empty result covers input that is not valid Base64 and any exception from
                // doFinal, since decrypt catches both.
                if (decrypted_text == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Decryption failed")
                        .create()
                        .show()
                } else {
                    ui.plainText.setText(decrypted_text)
                }
            }
        }

        ui.btnDelPlainTxt.setOnClickListener {
            ui.plainText.getText().clear()
        }

        ui.butDelEncryptedTxt.setOnClickListener {
            ui.encryptedText.getText().clear()
        }

        ui.btnPasteEncryptedTxt.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = cm.primaryClip
                // primaryClip is null when the clipboard holds nothing, and only the first item is
                // read.
                if (clipData != null && clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    // item.text is null for a clip without text. The non-null declaration then
                    // throws, and the catch leaves the field as it was.
                    val pasteText: CharSequence = item.text
                    ui.encryptedText.getText().clear()
                    ui.encryptedText.setText(pasteText.toString())
                }
            } catch (e: Exception) {

            }
        }

        ui.btnPurgeAll.setOnClickListener {
            ui.aesPwd.getText().clear()
            // callOnClick runs the two clear handlers directly, so purge clears exactly what those
            // buttons clear.
            ui.btnDelPlainTxt.callOnClick()
            ui.butDelEncryptedTxt.callOnClick()
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clipboard is cleared by replacing the primary clip with an empty plain-text
                // clip. The dialog below shows even if this step throws.
                var mClipData = ClipData.newPlainText("", "")
                cm.setPrimaryClip(mClipData)
            } catch (e: Exception) {

            }
            AlertDialog.Builder(this)
                .setTitle("Hint")
                .setMessage("Clipboard and all fields are clear")
                .create()
                .show()
        }
    }

    fun encrypt(data: String?, password: String): String? {
        try {
            val cipher = Cipher.getInstance(KEY_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(password.toByteArray(), KEY_ALGORITHM))
            // Kotlin's toByteArray encodes as UTF-8, matching the UTF-8 decode in decrypt.
            // Base64.DEFAULT wraps long output with line breaks, and decrypt's Base64.DEFAULT
            // decode accepts them.
            return Base64.encodeToString(cipher.doFinal(data?.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            return ""
        }
    }

    fun decrypt(data: String?, password: String): String? {
        try {
            val cipher = Cipher.getInstance(KEY_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(password.toByteArray(), KEY_ALGORITHM))
            // Decodes the Base64 text to ciphertext, decrypts it, and rebuilds the string as
            // UTF-8. Any exception from decoding or doFinal becomes the empty-string failure
            // marker.
            return String(cipher.doFinal(Base64.decode(data?.toByteArray(), Base64.DEFAULT)), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            return ""
        }
    }
}
