/*
 * Exposes the login layout's user name field and login button, found by id under the root given to
 * bind.
 */
package com.syriza.finzg19f9.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rqenergy.jjdt.R;

public final class ActivityLoginBinding {
    public final EditText etUserName;
    public final Button btnLogin;

    private ActivityLoginBinding(View root) {
        etUserName = root.findViewById(R.id.et_user_name);
        btnLogin = root.findViewById(R.id.btn_login);
    }

    public static ActivityLoginBinding bind(View root) {
        return new ActivityLoginBinding(root);
    }
}
