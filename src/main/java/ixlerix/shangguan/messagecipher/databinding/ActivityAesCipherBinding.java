/*
 * Wraps the views of the activity_aes_cipher layout in one object with a field per view. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up each view by id in a
 * fixed order, then either constructs the binding or throws, naming the first id it could not
 * find. Callers read views through the fields and use getRoot as the content view.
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

public final class ActivityAesCipherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText aesPwd;

    @NonNull
    public final ConstraintLayout btnClearPlainTxt;

    @NonNull
    public final Button btnDecrypt;

    @NonNull
    public final Button btnDelPlainTxt;

    @NonNull
    public final Button btnEncrypt;

    @NonNull
    public final Button btnPasteEncryptedTxt;

    @NonNull
    public final Button btnPurgeAll;

    @NonNull
    public final Button butDelEncryptedTxt;

    @NonNull
    public final EditText encryptedText;

    @NonNull
    public final EditText plainText;

    private ActivityAesCipherBinding(@NonNull ConstraintLayout rootView, @NonNull EditText aesPwd,
            @NonNull ConstraintLayout btnClearPlainTxt, @NonNull Button btnDecrypt,
            @NonNull Button btnDelPlainTxt, @NonNull Button btnEncrypt,
            @NonNull Button btnPasteEncryptedTxt, @NonNull Button btnPurgeAll,
            @NonNull Button butDelEncryptedTxt, @NonNull EditText encryptedText,
            @NonNull EditText plainText) {
        this.rootView = rootView;
        this.aesPwd = aesPwd;
        this.btnClearPlainTxt = btnClearPlainTxt;
        this.btnDecrypt = btnDecrypt;
        this.btnDelPlainTxt = btnDelPlainTxt;
        this.btnEncrypt = btnEncrypt;
        this.btnPasteEncryptedTxt = btnPasteEncryptedTxt;
        this.btnPurgeAll = btnPurgeAll;
        this.butDelEncryptedTxt = butDelEncryptedTxt;
        this.encryptedText = encryptedText;
        this.plainText = plainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAesCipherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and attaches nothing; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAesCipherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's own root as the return value, while parent still
        // supplies layout parameters; attaching happens below so bind always searches from that
        // root.
        View root = inflater.inflate(R.layout.activity_aes_cipher, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAesCipherBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.aesPwd;
            EditText aesPwd = rootView.findViewById(id);
            if (aesPwd == null) {
                break missingId;
            }

            // Taken from the root itself rather than by id, so this step cannot break out; it and
            // the cast in the return throw ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout btnClearPlainTxt = (ConstraintLayout) rootView;

            id = R.id.btnDecrypt;
            Button btnDecrypt = rootView.findViewById(id);
            if (btnDecrypt == null) {
                break missingId;
            }

            id = R.id.btnDelPlainTxt;
            Button btnDelPlainTxt = rootView.findViewById(id);
            if (btnDelPlainTxt == null) {
                break missingId;
            }

            id = R.id.btnEncrypt;
            Button btnEncrypt = rootView.findViewById(id);
            if (btnEncrypt == null) {
                break missingId;
            }

            id = R.id.btnPasteEncryptedTxt;
            Button btnPasteEncryptedTxt = rootView.findViewById(id);
            if (btnPasteEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.btnPurgeAll;
            Button btnPurgeAll = rootView.findViewById(id);
            if (btnPurgeAll == null) {
                break missingId;
            }

            id = R.id.butDelEncryptedTxt;
            Button butDelEncryptedTxt = rootView.findViewById(id);
            if (butDelEncryptedTxt == null) {
                break missingId;
            }

            id = R.id.encryptedText;
            EditText encryptedText = rootView.findViewById(id);
            if (encryptedText == null) {
                break missingId;
            }

            id = R.id.plainText;
            EditText plainText = rootView.findViewById(id);
            if (plainText == null) {
                break missingId;
            }

            // Every lookup succeeded, so no field of the new binding is null; the root is passed
            // both as rootView and as btnClearPlainTxt.
            return new ActivityAesCipherBinding((ConstraintLayout) rootView, aesPwd,
                    btnClearPlainTxt, btnDecrypt, btnDelPlainTxt, btnEncrypt, btnPasteEncryptedTxt,
                    btnPurgeAll, butDelEncryptedTxt, encryptedText, plainText);
        }
        // id still holds the value set just before the failed lookup, so this names the first
        // missing view in lookup order; views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking plainText passes the first eight lookups and fails here, with
        // a message ending in a name of the form package:id/plainText.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
