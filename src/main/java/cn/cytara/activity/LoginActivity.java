/*
 * A login screen that takes only a phone number, sends it, and on success keeps the returned user
 * both in memory, for the request header, and in storage, for later launches. Any other answer
 * only shows the server's message and leaves the screen open.
 */
package cn.cytara.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.cytara.R;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.LoginBean;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.utils.UserContants;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;

import retrofit2.Response;

/**
 * Signs in with a phone number. The user is kept in memory and in storage, then the screen closes.
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private Button btnLogin;

    @Override
    public void setContentView() {
        // Shares its layout with the comment screen; only hint, input type and button text differ.
        setContentView(R.layout.activity_input);
    }

    @Override
    public void initViews() {
        etPhone = findViewById(R.id.etInput);
        btnLogin = findViewById(R.id.btnSubmit);
    }

    @Override
    public void initDatas() {
        setTitle("登录");
        etPhone.setHint("手机号");
        // Brings up the phone keypad but does not check the number's format.
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        btnLogin.setText("登录");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        sendParams(apiAskService.login(phone), 1);
    }

    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        // A null body from a non-2xx reply fails this check, so nothing happens.
        if (response.body() instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) response.body();
            ToastUtils.show(this, loginBean.getMsg());
            // A success code with no user data is not treated as a login.
            if (loginBean.getStateCode() == 0 && loginBean.getData() != null) {
                // Set in memory first so the header interceptor adds this token to the very next
                // request.
                UserContants.userBean = loginBean.getData();
                // Stored so CytaraApplication restores the user on the next launch.
                SharedUtils.setUserInfo(this, loginBean.getData());
                // Closing returns to the previous screen, whose onRestart calls Refresh.
                finish();
            }
        }
    }
}
