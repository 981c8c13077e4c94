/*
 * Turns an inflated activity_main layout into one object whose fields reach its twenty-seven views
 * without further lookups. inflate builds the hierarchy from the layout resource and hands its
 * root to bind. bind calls findViewById once per view in a fixed order, then either passes every
 * result to the private constructor or throws, naming the first id that was not found. Each
 * inflate or bind call returns a new object tied to one hierarchy, and getRoot returns the view
 * the caller sets as content or adds to a container.
 */
package ixlerix.shangguan.messagecipher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixlerix.shangguan.messagecipher.R;

/**
 * Holds direct references to the views of the activity_main layout: twenty-two buttons and five
 * text fields. Instances come only from bind, after every lookup has succeeded. A field therefore
 * never holds null, and callers can use any of them without checking.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a
     * layout whose top element is another type fails with ClassCastException after all lookups
     * pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Buttons come first and then the text fields, each group in alphabetical order of id name;
     * bind looks them up and the constructor takes them in that same order.
     */
    @NonNull
    public final Button btnClearAesPwdTxt;

    @NonNull
    public final Button btnClearEncryptedTxt;

    @NonNull
    public final Button btnClearPrivateKeyTxt;

    @NonNull
    public final Button btnClearPublicKeyTxt;

    @NonNull
    public final Button btnClearSignatureTxt;

    @NonNull
    public final Button btnCopyEncryptedTxt;

    @NonNull
    public final Button btnCopyPrivateKey;

    @NonNull
    public final Button btnCopyPublicKey;

    @NonNull
    public final Button btnGenKeys;

    @NonNull
    public final Button btnGenRandAesPwd;

    @NonNull
    public final Button btnGenSignature;

    @NonNull
    public final Button btnGoToAES;

    @NonNull
    public final Button btnPasteEncryptedTxt;

    @NonNull
    public final Button btnPastePrivateKey;

    @NonNull
    public final Button btnPastePublicKey;

    @NonNull
    public final Button btnPasteSignature;

    @NonNull
    public final Button btnPrivateKeyDecrypt;

    @NonNull
    public final Button btnPrivateKeyEncrypt;

    @NonNull
    public final Button btnPublicKeyDecrypt;

    @NonNull
    public final Button btnPublicKeyEncrypt;

    @NonNull
    public final Button btnPurgeAll;

    @NonNull
    public final Button btnVerifySignature;

    @NonNull
    public final EditText txtAESPwd;

    @NonNull
    public final EditText txtEncryptedTxt;

    @NonNull
    public final EditText txtPrivateKey;

    @NonNull
    public final EditText txtPublicKey;

    @NonNull
    public final EditText txtSignature;

    /**
     * Arguments are positional and share a type within each group, so swapping two Button
     * arguments would compile and wire the wrong views; keep this parameter list, the fields and
     * the call in bind in the same order.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClearAesPwdTxt,
            @NonNull Button btnClearEncryptedTxt, @NonNull Button btnClearPrivateKeyTxt,
            @NonNull Button btnClearPublicKeyTxt, @NonNull Button btnClearSignatureTxt,
            @NonNull Button btnCopyEncryptedTxt, @NonNull Button btnCopyPrivateKey,
            @NonNull Button btnCopyPublicKey, @NonNull Button btnGenKeys,
            @NonNull Button btnGenRandAesPwd, @NonNull Button btnGenSignature,
            @NonNull Button btnGoToAES, @NonNull Button btnPasteEncryptedTxt,
            @NonNull Button btnPastePrivateKey, @NonNull Button btnPastePublicKey,
            @NonNull Button btnPasteSignature, @NonNull Button btnPrivateKeyDecrypt,
            @NonNull Button btnPrivateKeyEncrypt, @NonNull Button btnPublicKeyDecrypt,
            @NonNull Button btnPublicKeyEncrypt, @NonNull Button btnPurgeAll,
            @NonNull Button btnVerifySignature, @NonNull EditText txtAESPwd,
            @NonNull EditText txtEncryptedTxt, @NonNull EditText txtPrivateKey,
            @NonNull EditText txtPublicKey, @NonNull EditText txtSignature) {
        this.rootView = rootView;
        this.btnClearAesPwdTxt = btnClearAesPwdTxt;
        this.btnClearEncryptedTxt = btnClearEncryptedTxt;
        this.btnClearPrivateKeyTxt = btnClearPrivateKeyTxt;
        this.btnClearPublicKeyTxt = btnClearPublicKeyTxt;
        this.btnClearSignatureTxt = btnClearSignatureTxt;
        this.btnCopyEncryptedTxt = btnCopyEncryptedTxt;
        this.btnCopyPrivateKey = btnCopyPrivateKey;
        this.btnCopyPublicKey = btnCopyPublicKey;
        this.btnGenKeys = btnGenKeys;
        this.btnGenRandAesPwd = btnGenRandAesPwd;
        this.btnGenSignature = btnGenSignature;
        this.btnGoToAES = btnGoToAES;
        this.btnPasteEncryptedTxt = btnPasteEncryptedTxt;
        this.btnPastePrivateKey = btnPastePrivateKey;
        this.btnPastePublicKey = btnPastePublicKey;
        this.btnPasteSignature = btnPasteSignature;
        this.btnPrivateKeyDecrypt = btnPrivateKeyDecrypt;
        this.btnPrivateKeyEncrypt = btnPrivateKeyEncrypt;
        this.btnPublicKeyDecrypt = btnPublicKeyDecrypt;
        this.btnPublicKeyEncrypt = btnPublicKeyEncrypt;
        this.btnPurgeAll = btnPurgeAll;
        this.btnVerifySignature = btnVerifySignature;
        this.txtAESPwd = txtAESPwd;
        this.txtEncryptedTxt = txtEncryptedTxt;
        this.txtPrivateKey = txtPrivateKey;
        this.txtPublicKey = txtPublicKey;
        this.txtSignature = txtSignature;
    }

    /**
     * Returns the same object on every call, the root that was passed to bind, narrowed from View
     * by a covariant override.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: layout attributes declared on the layout's root are not
     * resolved against any container, and nothing is attached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use this form when the root will live inside a known container, so its layout_ attributes
     * become layout parameters of that container's type.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root; true would return
        // parent instead, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A null parent with attachToParent true throws NullPointerException here, before any
        // binding exists.
        if (attachToParent) {
            parent.addView(root);
        }
        // The attached and unattached paths reach bind with the same root, so both yield
        // equivalent bindings.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided it is the root of this layout;
     * findViewById searches that view and its descendants, so passing a child would miss views
     * outside it.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // The block is left either by the return at its end or by a break; only a break reaches
        // the code after it.
        missingId: {
            // Each step assigns id before the lookup so that, on a break, id names exactly the
            // view that was missing.
            id = R.id.btnClearAesPwdTxt;
            Button btnClearAesPwdTxt = rootView.findViewById(id);
            if (btnClearAesPwdTxt == null) {
                break missingId;
            }

            id = R.id.btnClearEncryptedTxt;
            Button btnClearEncryptedTxt = rootView.findViewById(id);
            if (btnClearEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.btnClearPrivateKeyTxt;
            Button btnClearPrivateKeyTxt = rootView.findViewById(id);
            if (btnClearPrivateKeyTxt == null) {
                break missingId;
            }

            id = R.id.btnClearPublicKeyTxt;
            Button btnClearPublicKeyTxt = rootView.findViewById(id);
            if (btnClearPublicKeyTxt == null) {
                break missingId;
            }

            id = R.id.btnClearSignatureTxt;
            Button btnClearSignatureTxt = rootView.findViewById(id);
            if (btnClearSignatureTxt == null) {
                break missingId;
            }

            id = R.id.btnCopyEncryptedTxt;
            Button btnCopyEncryptedTxt = rootView.findViewById(id);
            if (btnCopyEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.btnCopyPrivateKey;
            Button btnCopyPrivateKey = rootView.findViewById(id);
            if (btnCopyPrivateKey == null) {
                break missingId;
            }

            id = R.id.btnCopyPublicKey;
            Button btnCopyPublicKey = rootView.findViewById(id);
            if (btnCopyPublicKey == null) {
                break missingId;
            }

            id = R.id.btnGenKeys;
            Button btnGenKeys = rootView.findViewById(id);
            if (btnGenKeys == null) {
                break missingId;
            }

            id = R.id.btnGenRandAesPwd;
            Button btnGenRandAesPwd = rootView.findViewById(id);
            if (btnGenRandAesPwd == null) {
                break missingId;
            }

            id = R.id.btnGenSignature;
            Button btnGenSignature = rootView.findViewById(id);
            if (btnGenSignature == null) {
                break missingId;
            }

            // No lookup depends on an earlier one; the order only decides which missing id is
            // reported when several are absent.
            id = R.id.btnGoToAES;
            Button btnGoToAES = rootView.findViewById(id);
            if (btnGoToAES == null) {
                break missingId;
            }

            id = R.id.btnPasteEncryptedTxt;
            Button btnPasteEncryptedTxt = rootView.findViewById(id);
            if (btnPasteEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.btnPastePrivateKey;
            Button btnPastePrivateKey = rootView.findViewById(id);
            if (btnPastePrivateKey == null) {
                break missingId;
            }

            id = R.id.btnPastePublicKey;
            Button btnPastePublicKey = rootView.findViewById(id);
            if (btnPastePublicKey == null) {
                break missingId;
            }

            id = R.id.btnPasteSignature;
            Button btnPasteSignature = rootView.findViewById(id);
            if (btnPasteSignature == null) {
                break missingId;
            }

            id = R.id.btnPrivateKeyDecrypt;
            Button btnPrivateKeyDecrypt = rootView.findViewById(id);
            if (btnPrivateKeyDecrypt == null) {
                break missingId;
            }

            id = R.id.btnPrivateKeyEncrypt;
            Button btnPrivateKeyEncrypt = rootView.findViewById(id);
            if (btnPrivateKeyEncrypt == null) {
                break missingId;
            }

            id = R.id.btnPublicKeyDecrypt;
            Button btnPublicKeyDecrypt = rootView.findViewById(id);
            if (btnPublicKeyDecrypt == null) {
                break missingId;
            }

            id = R.id.btnPublicKeyEncrypt;
            Button btnPublicKeyEncrypt = rootView.findViewById(id);
            if (btnPublicKeyEncrypt == null) {
                break missingId;
            }

            id = R.id.btnPurgeAll;
            Button btnPurgeAll = rootView.findViewById(id);
            if (btnPurgeAll == null) {
                break missingId;
            }

            id = R.id.btnVerifySignature;
            Button btnVerifySignature = rootView.findViewById(id);
            if (btnVerifySignature == null) {
                break missingId;
            }

            // Text fields are checked only after all twenty-two buttons were found, so a layout
            // lacking both a button and a field reports the button.
            id = R.id.txtAESPwd;
            EditText txtAESPwd = rootView.findViewById(id);
            if (txtAESPwd == null) {
                break missingId;
            }

            id = R.id.txtEncryptedTxt;
            EditText txtEncryptedTxt = rootView.findViewById(id);
            if (txtEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.txtPrivateKey;
            EditText txtPrivateKey = rootView.findViewById(id);
            if (txtPrivateKey == null) {
                break missingId;
            }

            id = R.id.txtPublicKey;
            EditText txtPublicKey = rootView.findViewById(id);
            if (txtPublicKey == null) {
                break missingId;
            }

            id = R.id.txtSignature;
            EditText txtSignature = rootView.findViewById(id);
            if (txtSignature == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups returned non-null; the cast of rootView
            // can still throw if the root is not a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, btnClearAesPwdTxt,
                    btnClearEncryptedTxt, btnClearPrivateKeyTxt, btnClearPublicKeyTxt,
                    btnClearSignatureTxt, btnCopyEncryptedTxt, btnCopyPrivateKey, btnCopyPublicKey,
                    btnGenKeys, btnGenRandAesPwd, btnGenSignature, btnGoToAES, btnPasteEncryptedTxt,
                    btnPastePrivateKey, btnPastePublicKey, btnPasteSignature, btnPrivateKeyDecrypt,
                    btnPrivateKeyEncrypt, btnPublicKeyDecrypt, btnPublicKeyEncrypt, btnPurgeAll,
                    btnVerifySignature, txtAESPwd, txtEncryptedTxt, txtPrivateKey, txtPublicKey,
                    txtSignature);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partial binding; for
        // example, a layout without txtSignature passes twenty-six lookups and fails here with a
        // message ending in id/txtSignature.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
