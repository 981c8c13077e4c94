/*
 * Lets the user create a 2048-bit RSA key pair, then encrypt, decrypt, sign and verify a
 * 16/24/32-character password on one screen, and hand that password to the AesCipher screen. The
 * text fields hold all working state. Each listener reads Base64 key text and data from the fields
 * and passes them to the helper methods. The helpers rebuild a key from that text, run a JCA
 * Cipher or Signature, and return Base64 text, or "" (false for verify) when anything throws; the
 * listeners turn those empty results into error dialogs. Keys must be in their fields before any
 * crypto button works, and a signature only verifies against the exact encrypted-text string it
 * was made over.
 */
package ixlerix.shangguan.messagecipher

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import ixlerix.shangguan.messagecipher.databinding.ActivityMainBinding
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Holds the view binding plus the RSA helpers; every listener is registered in onCreate, and the
 * helpers keep no state between calls.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is registered, so every listener can read it.
     */
    private lateinit var ui: ActivityMainBinding
    /**
     * Used both by KeyFactory and KeyPairGenerator lookups and, through keyFactory.algorithm, as
     * the Cipher transformation, so the cipher runs with the provider's default mode and padding
     * for RSA.
     */
    val KEY_ALGORITHM = "RSA"
    /**
     * sign and verify must use the same algorithm name, or every verification fails.
     */
    val SIGNATURE_ALGORITHM = "MD5withRSA"
    // for key map
    private val PUBLIC_KEY = "RSAPublicKey"
    /**
     * initKey stores the private key under this map key, and getPrivateKey reads it back from
     * there; the two must match or the !! in the getter throws.
     */
    private val PRIVATE_KEY = "RSAPrivateKey"

    /**
     * Inflates the layout and wires every button; each listener reads the current field text when
     * it is clicked, never when it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityMainBinding.inflate(layoutInflater)
        setContentView(ui.root)

        // shared by the key generation and purge buttons
        var keys: Map<String, Any>
        // Local vars captured by the lambdas stay writable from inside them, which lets the purge
        // listener reset values that key generation assigned.
        var private_key: String?
        var public_key: String?

        ui.btnGenRandAesPwd.setOnClickListener {
            // Fills the password field with 16 hex characters, which already meets the
            // 16-character length that the encrypt and sign checks accept.
            ui.txtAESPwd.setText(createRandom(false, 16))
        }

        // Generating a pair can take noticeable time at 2048 bits and runs on the UI thread.
        ui.btnGenKeys.setOnClickListener() {
            // Both encoded keys come from the same map, so the public and private fields always
            // show the two halves of one pair.
            keys = initKey()
            public_key = getPublicKey(keys)
            private_key = getPrivateKey(keys)

            ui.txtPublicKey.setText(public_key)
            ui.txtPrivateKey.setText(private_key)
        }

        ui.btnPublicKeyEncrypt.setOnClickListener {
            val aes_pwd = ui.txtAESPwd.getText().toString()
            val public_key = ui.txtPublicKey.getText().toString()

            // The accepted lengths match the AES key sizes of 128, 192 and 256 bits when each
            // character encodes to one byte; for example, a 20-character password is rejected here
            // before any RSA work.
            if(aes_pwd.length !=16 && aes_pwd.length !=24 && aes_pwd.length !=32) {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Password should be 16/24/32 chars-long")
                    .create()
                    .show()
            } else if (public_key == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Public key required")
                    .create()
                    .show()
            } else {
                // Returns "" on any failure, such as key text that is not Base64 or not an X.509
                // public key, which the next check reports.
                val encrypted_text = encryptByPublicKey(aes_pwd, public_key)
                // Comparing to "" is how failures surface, because the helper swallows the
                // exception.
                if (encrypted_text == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Encryption failed")
                        .create()
                        .show()
                } else {
                    ui.txtEncryptedTxt.setText(encrypted_text)
                }
            }
        }

        ui.btnPublicKeyDecrypt.setOnClickListener {
            // The checks run in field order, so only the first missing input gets a dialog.
            val encrpyed_text = ui.txtEncryptedTxt.getText().toString()
            val public_key = ui.txtPublicKey.getText().toString()

            if (encrpyed_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Encrypted text required")
                    .create()
                    .show()
            } else if (public_key == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Public key required")
                    .create()
                    .show()
            } else {
                // Decrypting with the public key only succeeds on text made by encryptByPrivateKey
                // with the matching private key.
                val decrypted_pwd = decryptByPublicKey(encrpyed_text, public_key)
                if (decrypted_pwd == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Decryption failed")
                        .create()
                        .show()
                } else {
                    ui.txtAESPwd.setText(decrypted_pwd)
                }
            }
        }

        ui.btnPrivateKeyEncrypt.setOnClickListener {
            val aes_pwd = ui.txtAESPwd.getText().toString()
            val private_key = ui.txtPrivateKey.getText().toString()

            // Repeats the public-key branch's password length rule.
            if(aes_pwd.length !=16 && aes_pwd.length !=24 && aes_pwd.length !=32) {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Password should be 16/24/32 chars-long")
                    .create()
                    .show()
            } else if (private_key =="") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Private key required")
                    .create()
                    .show()
            } else {
                // The private-key field must hold Base64 PKCS#8 bytes, as produced by
                // getPrivateKey.
                val encrypted_text = encryptByPrivateKey(aes_pwd, private_key)
                if (encrypted_text == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Encryption failed")
                        .create()
                        .show()
                } else {
                    ui.txtEncryptedTxt.setText(encrypted_text)
                }
            }
        }

        ui.btnPrivateKeyDecrypt.setOnClickListener {
            val encrypted_text = ui.txtEncryptedTxt.getText().toString()
            val private_key = ui.txtPrivateKey.getText().toString()

            if (encrypted_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Encrypted text required")
                    .create()
                    .show()
            } else if (private_key == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Private key required")
                    .create()
                    .show()
            } else {
                // Reverses encryptByPublicKey; any wrong key, bad Base64 or padding error becomes
                // "".
                val decrypted_pwd = decryptByPrivateKey(encrypted_text, private_key)
                if (decrypted_pwd == "") {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Decryption failed")
                        .create()
                        .show()
                } else {
                    ui.txtAESPwd.setText(decrypted_pwd)
                }
            }
        }

        // Signs the encrypted-text field. If that field is empty but the password is valid, it
        // first fills it by encrypting the password with the private key, so one tap can both
        // encrypt and sign.
        ui.btnGenSignature.setOnClickListener {
            val private_key = ui.txtPrivateKey.getText().toString()
            val encrpyed_text = ui.txtEncryptedTxt.getText().toString()
            val aes_pwd = ui.txtAESPwd.getText().toString()

            if (private_key =="") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Private key required")
                    .create()
                    .show()
            } else if (encrpyed_text == "") {
                // Reached only when the encrypted field is empty, so the password must be usable
                // for encryption.
                if (aes_pwd.length !=16 && aes_pwd.length !=24 && aes_pwd.length !=32) {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Password should be 16/24/32 chars-long")
                        .create()
                        .show()
                } else {
                    // if no encrypted message but AES exists, encrypt AES automatically
                    ui.txtEncryptedTxt.setText(encryptByPrivateKey(aes_pwd, private_key))
                    // The signature is computed over the field's text rather than the return value
                    // above, so whatever encryptByPrivateKey produced, "" included, is what gets
                    // signed.
                    ui.txtSignature.setText(sign(ui.txtEncryptedTxt.text.toString(), private_key))
                    // sign returns "" on failure, so an empty signature field means signing
                    // failed, and the listener stops before touching the clipboard.
                    if (ui.txtSignature.text.isEmpty()) {
                        AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setMessage("Signing failed")
                            .create()
                            .show()
                        // Leaves only the setOnClickListener lambda, not onCreate.
                        return@setOnClickListener
                    }
                    try {
                        // A clipboard failure is swallowed, and it also skips the success dialog,
                        // because the dialog sits inside the same try.
                        val cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val mClipData = ClipData.newPlainText("Label", ui.txtSignature.text)
                        cm.setPrimaryClip(mClipData)
                        AlertDialog.Builder(this)
                            .setTitle("Hint")
                            .setMessage("Encrypted and signed and copied signature to clipboard")
                            .create()
                            .show()
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            } else {
                // Signs the existing encrypted text as shown, including any line breaks that
                // Base64.DEFAULT put in, so the verifier needs those exact characters.
                ui.txtSignature.setText(sign(ui.txtEncryptedTxt.text.toString(),private_key))
                if (ui.txtSignature.text.isEmpty()) {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Signing failed")
                        .create()
                        .show()
                    // Keeps a failed signature off the clipboard.
                    return@setOnClickListener
                }
                // Unlike the auto-encrypt branch, the success dialog below is outside the try, so
                // it appears even if the clipboard write throws.
                try {
                    val cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText("Label", ui.txtSignature.text))
                } catch (e: Exception) {
                    // do nothing
                }
                // Shown after every non-empty signature in this branch.
                AlertDialog.Builder(this)
                    .setTitle("Hint")
                    .setMessage("Signed and copied signature to clipboard")
                    .create()
                    .show()
            }
        }

        // Checks three fields for presence, then verifies the signature over the encrypted text
        // with the public key; only on success does it also decrypt that text into the password
        // field.
        ui.btnVerifySignature.setOnClickListener {
            val encrpyed_text = ui.txtEncryptedTxt.getText().toString()
            val public_key = ui.txtPublicKey.getText().toString()
            val signature_text = ui.txtSignature.getText().toString()

            if (encrpyed_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Encrypted text required")
                    .create()
                    .show()
            } else if (public_key == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Public key required")
                    .create()
                    .show()
            } else if (signature_text == "") {
                AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("Signature required")
                    .create()
                    .show()
            } else {
                // perform verify
                if (verify(encrpyed_text, public_key, signature_text)){
                    // add one more step of decrypt
                    ui.txtAESPwd.setText(decryptByPublicKey(encrpyed_text, public_key))
                    // The password field was already overwritten with the decryption result, which
                    // is "" if the text was not made with the matching private key.
                    AlertDialog.Builder(this)
                        .setTitle("Hint")
                        .setMessage("Valid signature")
                        .create()
                        .show()
                } else {
                    AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("Invalid signature")
                        .create()
                        .show()
                }
            }
        }

        //<editor-fold desc="Clear Button Click for each text box">
        ui.btnClearAesPwdTxt.setOnClickListener {
            // Clears the Editable in place; the purge listener reuses these clear handlers through
            // callOnClick.
            ui.txtAESPwd.getText().clear()
        }

        ui.btnClearPublicKeyTxt.setOnClickListener() {
            ui.txtPublicKey.getText().clear()
        }

        ui.btnClearPrivateKeyTxt.setOnClickListener {
            ui.txtPrivateKey.getText().clear()
        }

        ui.btnClearSignatureTxt.setOnClickListener {
            ui.txtSignature.getText().clear()
        }

        ui.btnClearEncryptedTxt.setOnClickListener {
            ui.txtEncryptedTxt.getText().clear()
        }
        //</editor-fold>

        ui.btnCopyPublicKey.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var mClipData = ClipData.newPlainText("Label", ui.txtPublicKey.text)
                cm.setPrimaryClip(mClipData)
                AlertDialog.Builder(this)
                    .setTitle("Hint")
                    .setMessage("Copied to clipboard")
                    .create()
                    .show()
            } catch (e: Exception) {

            }

        }

        // Takes only the first clip item and replaces the field entirely rather than inserting at
        // the cursor.
        ui.btnPastePublicKey.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var pasteData = ""
                val clipData = cm.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    // item.text is null for clips without text; assigning it to a non-null
                    // CharSequence throws, the catch swallows that, and the field is left
                    // unchanged.
                    val pasteText: CharSequence = item.text
                    pasteData = pasteText.toString()
                    ui.txtPublicKey.getText().clear()
                    ui.txtPublicKey.setText(pasteData)
                }

            } catch (e: Exception) {

            }
        }

        ui.btnCopyPrivateKey.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var mClipData = ClipData.newPlainText("Label", ui.txtPrivateKey.text)
                cm.setPrimaryClip(mClipData)
                AlertDialog.Builder(this)
                    .setTitle("Hint")
                    .setMessage("Copied to clipboard")
                    .create()
                    .show()
            } catch (e: Exception) {

            }

        }

        ui.btnPastePrivateKey.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var pasteData = ""
                val clipData = cm.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    val pasteText: CharSequence = item.text
                    pasteData = pasteText.toString()
                    ui.txtPrivateKey.getText().clear()
                    ui.txtPrivateKey.setText(pasteData)
                }

            } catch (e: Exception) {

            }
        }

        ui.btnPasteSignature.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var pasteData = ""
                val clipData = cm.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    val pasteText: CharSequence = item.text
                    pasteData = pasteText.toString()
                    ui.txtSignature.getText().clear()
                    ui.txtSignature.setText(pasteData)
                }

            } catch (e: Exception) {

            }
        }

        ui.btnCopyEncryptedTxt.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var mClipData = ClipData.newPlainText("Label", ui.txtEncryptedTxt.text)
                cm.setPrimaryClip(mClipData)
                AlertDialog.Builder(this)
                    .setTitle("Hint")
                    .setMessage("Copied to clipboard")
                    .create()
                    .show()
            } catch (e: Exception) {

            }
        }

        ui.btnPasteEncryptedTxt.setOnClickListener {
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                var pasteData = ""
                val clipData = cm.primaryClip
                if (clipData != null && clipData.itemCount > 0) {
                    val item: ClipData.Item = clipData.getItemAt(0)
                    val pasteText: CharSequence = item.text
                    pasteData = pasteText.toString()
                    ui.txtEncryptedTxt.getText().clear()
                    ui.txtEncryptedTxt.setText(pasteData)
                }

            } catch (e: Exception) {

            }
        }

        // Passes whatever is in the password field, even empty or of the wrong length, since no
        // check runs here.
        ui.btnGoToAES.setOnClickListener {
            val aes_pwd = ui.txtAESPwd.getText().toString()

                // AES_PWD_PASS is the extra key the password travels under.
                var i = Intent(this, AesCipher::class.java)
                i.putExtra(AES_PWD_PASS, aes_pwd)
                startActivity(i)


        }

        // Runs each clear handler, resets the captured key variables and replaces the clipboard
        // with an empty text clip.
        ui.btnPurgeAll.setOnClickListener {
            ui.btnClearAesPwdTxt.callOnClick()
            ui.btnClearPublicKeyTxt.callOnClick()
            ui.btnClearPrivateKeyTxt.callOnClick()
            ui.btnClearSignatureTxt.callOnClick()
            ui.btnClearEncryptedTxt.callOnClick()

            // These assignments affect only the captured locals; the fields were already cleared
            // above.
            private_key = ""
            public_key = ""
            keys = HashMap(0)
            try {
                var cm = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Replaces the primary clip with an empty one, so a copied key or signature no
                // longer sits in it.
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

    /**
     * Builds length characters from digits only, or from digits plus a–f when numberFlag is false,
     * redrawing the whole string until at least two characters are digits.
     */
    fun createRandom(numberFlag: Boolean, length: Int): String {
        var retStr = ""
        // With numberFlag true every character is a digit, so the loop ends after one pass
        // whenever length is at least 2.
        val strTable =
            if (numberFlag) "1234567890" else "1234567890abcdef"
        val len = strTable.length
        var retry = true
        val secureRandom = SecureRandom()
        // With length below 2, count can never reach 2 and the loop never ends.
        do {
            retStr = ""
            var count = 0
            for (i in 0 until length) {
                val intR = secureRandom.nextInt(len)
                val c = strTable[intR]
                // In the hex table 10 of 16 symbols are digits, so for length 16 a redraw is
                // needed only when 0 or 1 digits appear, which is very rare.
                if (c in '0'..'9') {
                    count++
                }
                retStr += strTable[intR]
            }
            // Redraws discard the previous attempt, because retStr is reset at the top of each
            // pass.
            if (count >= 2) {
                retry = false
            }
        } while (retry)
        return retStr
    }

    @Throws(Exception::class)
    fun decryptBASE64(key: String?): ByteArray {
        // Android Base64 decode skips the line breaks that DEFAULT encoding inserts, and throws
        // IllegalArgumentException on bad input; every caller catches that.
        return Base64.decode(key, Base64.DEFAULT)
    }
    @Throws(Exception::class)
    fun encryptBASE64(key: ByteArray?): String? {
        // DEFAULT wraps output every 76 characters and ends it with a newline, so key, ciphertext
        // and signature text span several lines.
        return Base64.encodeToString(key, Base64.DEFAULT)
    }

    /**
     * Parses Base64 PKCS#8 private-key text, signs the UTF-8 bytes of data, and returns the Base64
     * signature, or "" on any exception inside the try.
     */
    @Throws(Exception::class)
    fun sign(data: String?, privateKey: String?): String? {
        // This decode sits outside the try, so invalid Base64 key text throws to the caller
        // instead of returning "".
        val keyBytes = decryptBASE64(privateKey)
        var signature: Signature
        try {
            val pkcs8KeySpec = PKCS8EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            val priKey = keyFactory.generatePrivate(pkcs8KeySpec)
            signature = Signature.getInstance(SIGNATURE_ALGORITHM)
            signature.initSign(priKey)
            // A null data skips update, so the signature covers no bytes at all.
            signature.update(data?.toByteArray())
            return encryptBASE64(signature.sign())
        } catch (e: Exception) {
        }
        // Reached only when the try block throws.
        return ""
    }

    /**
     * Rebuilds an X.509 public key from Base64 text and checks the Base64 signature against the
     * UTF-8 bytes of data; any parse or crypto exception yields false.
     */
    @Throws(Exception::class)
    fun verify(data: String?, publicKey: String?, sign: String?): Boolean {
        try {
            val keyBytes = decryptBASE64(publicKey)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            val pubKey = keyFactory.generatePublic(keySpec)
            var signature = Signature.getInstance(SIGNATURE_ALGORITHM)
            signature.initVerify(pubKey)
            // The bytes must equal those that sign received, so even one extra or missing line
            // break in the encrypted text makes verification fail.
            signature.update(data?.toByteArray())
            // A malformed signature string throws in the decode and becomes false through the
            // catch.
            return signature.verify(decryptBASE64(sign))
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Decodes the PKCS#8 private key, decrypts the Base64 ciphertext, and returns the plaintext as
     * UTF-8; any failure returns "".
     */
    @Throws(Exception::class)
    fun decryptByPrivateKey(data: String?, key: String?): String? {
        try {
            val keyBytes = decryptBASE64(key)
            val pkcs8KeySpec = PKCS8EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            val privateKey = keyFactory.generatePrivate(pkcs8KeySpec)
            // keyFactory.algorithm is "RSA", so the transformation name falls back to the
            // provider's defaults.
            val cipher = Cipher.getInstance(keyFactory.algorithm)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // Base64.decode accepts the multi-line text that encryptByPublicKey produces.
            return String( cipher.doFinal(Base64.decode(data?.toByteArray(), Base64.DEFAULT)),  Charset.forName("UTF-8"))
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Mirrors decryptByPrivateKey but parses an X.509 public key, so it only recovers text that
     * encryptByPrivateKey made with the matching private key.
     */
    @Throws(Exception::class)
    fun decryptByPublicKey(data: String?, key: String?): String? {
        try {
            val keyBytes = decryptBASE64(key)
            val x509KeySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        val publicKey = keyFactory.generatePublic(x509KeySpec)
        val cipher = Cipher.getInstance(keyFactory.algorithm)
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        // Any wrong key, bad padding or bad Base64 lands in the catch and returns "".
        return String( cipher.doFinal(Base64.decode(data?.toByteArray(), Base64.DEFAULT)),  Charset.forName("UTF-8"))
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Encrypts the UTF-8 bytes of data under an X.509 public key given as Base64 text and returns
     * Base64 ciphertext, or "" on failure.
     */
    @Throws(Exception::class)
    fun encryptByPublicKey(data: String?, key: String?): String? {
        try {
            val keyBytes = decryptBASE64(key)
            val x509KeySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
            val publicKey = keyFactory.generatePublic(x509KeySpec)
            val cipher = Cipher.getInstance(keyFactory.algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // A 2048-bit key yields a 256-byte block, so the result is about 344 Base64 characters
            // over several lines.
            return Base64.encodeToString(cipher.doFinal(data?.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Same as encryptByPublicKey but with a PKCS#8 private key, producing ciphertext that only
     * decryptByPublicKey with the paired public key can reverse.
     */
    @Throws(Exception::class)
    fun encryptByPrivateKey(data: String?, key: String?): String? {
        try {
            val keyBytes = decryptBASE64(key)
            val pkcs8KeySpec = PKCS8EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)

            val privateKey = keyFactory.generatePrivate(pkcs8KeySpec)

            val cipher = Cipher.getInstance(keyFactory.algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, privateKey)
            // A null data leaves doFinal with a null array, which throws and returns "".
            return Base64.encodeToString(cipher.doFinal(data?.toByteArray()), Base64.DEFAULT)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Returns the Base64 of the private key's encoded form; initKey's map must hold an entry under
     * PRIVATE_KEY or the !! throws.
     */
    @Throws(Exception::class)
    fun getPrivateKey(keyMap: Map<String, Any>): String? {
        // For a key from KeyPairGenerator this encoding is PKCS#8, which is the form sign and the
        // private-key cipher helpers parse back.
        val key = keyMap[PRIVATE_KEY] as Key?
        return encryptBASE64(key!!.encoded)
    }

    // 获取公钥
    @Throws(Exception::class)
    fun getPublicKey(keyMap: Map<String, Any>): String? {
        // The public key's encoded form is X.509, which verify and the public-key cipher helpers
        // expect.
        val key = keyMap[PUBLIC_KEY] as Key?
        return encryptBASE64(key!!.encoded)
    }

    // generate the keys
    @Throws(Exception::class)
    fun initKey(): Map<String, Any> {
        // Each call makes a fresh pair, so earlier ciphertext and signatures do not work with the
        // new keys.
        val keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM)
        // The modulus size sets the 256-byte block that bounds how much data the RSA helpers can
        // encrypt in one doFinal.
        keyPairGen.initialize(2048)
        val keyPair: KeyPair = keyPairGen.generateKeyPair()
        val publicKey = keyPair.public
        val privateKey = keyPair.private
        // Holds exactly the two halves under the PUBLIC_KEY and PRIVATE_KEY names, which the two
        // getters read back by the same names.
        val keyMap: MutableMap<String, Any> = HashMap(2)
        keyMap[PUBLIC_KEY] = publicKey
        keyMap[PRIVATE_KEY] = privateKey
        return keyMap
    }
}
