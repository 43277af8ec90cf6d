package com.syriza.finzg19f9.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rqenergy.jjdt.R;
import com.syriza.finzg19f9.databinding.ActivityLoginBinding;
import com.syriza.finzg19f9.net.util.SharePreferenceUtils;

/**
 * Stand-in for the sign-in service's screen (not part of this app): saves the user name typed
 * as the login (and user id), checks nothing, grants no membership.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        setCustomTitle("登录");
        viewBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = viewBinding.etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharePreferenceUtils.put("USER_ID", userName);
                SharePreferenceUtils.put("USER_NAME", userName);
                finish();
            }
        });
    }
}
