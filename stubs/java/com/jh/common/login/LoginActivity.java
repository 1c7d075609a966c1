// 替身：平台的登录页面（其账号服务无法获得）；用户名即账号，在 ContextDTO 中设为已登录，像平台登录一样保存"账号$密码"，并通知 LoginCallbacks。
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.pelmedor.commonlib.R;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoginActivity extends Activity {

    private EditText mUserName;
    private EditText mPassword;

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLoginForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void hideSoftInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_title);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mUserName = new EditText(this);
        mUserName.setId(R.id.login_user_name);
        mUserName.setHint(R.string.login_user_name_hint);
        mPassword = new EditText(this);
        mPassword.setId(R.id.login_password);
        mPassword.setHint(R.string.login_password_hint);
        Button button = new Button(this);
        button.setId(R.id.login_button);
        button.setText(R.string.login_title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(mUserName);
        layout.addView(mPassword);
        layout.addView(button);
        setContentView(layout);
    }

    private void login() {
        String name = mUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.login_user_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_password_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        CPlusLoginResultSharePreference.getInstance(this).saveAppSign(name + "$" + password);
        // 同一用户名总是同一用户 id
        String userId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
        ContextDTO.setUser(userId, name);
        LoginReceiver.notifyLogin(userId, false);
        hideSoftInputMethod(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        LoginReceiver.notifyLoginCancel();
        super.onBackPressed();
    }
}
