/*
 * Base for the app's screens. It runs a fixed build order on create, hooks for resume and restart,
 * and one request path: sendParams queues a Retrofit call and hands the reply to onSuccess with
 * the caller's flag. Failures only show a toast. It also holds the navigation helpers and a
 * sign-out helper that clears the stored user before opening login.
 */
package cn.cytara.sousuilib.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.cytara.sousuilib.api.ApiAskService;
import cn.cytara.sousuilib.base.BaseApplication;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.utils.UserContants;

import com.longtu.base.util.ToastUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screens build in five steps: setContentView, initViews, initDatas, setDatas, setListener.
 * Requests go through sendParams, and their responses come back to onSuccess on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Intent intent;
    public Map<String, String> params;
    /**
     * Read when the activity is constructed, which is after BaseApplication.onCreate has built the
     * client.
     */
    public ApiAskService apiAskService = BaseApplication.apiAskService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are found before data is put into them, and listeners are set last,
        // once both exist.
        setContentView();
        initViews();
        initDatas();
        setDatas();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        ResumeDatas();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen, for example from login: reload.
        Refresh();
    }

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void setListener();

    public void ResumeDatas() {
    }

    public void Refresh() {
    }

    public void onSuccess(Response response, int flag) {
    }

    /**
     * flag lets a screen with several requests tell the replies apart. onResponse runs for any
     * HTTP status, so onSuccess must handle a null body.
     */
    public void sendParams(Call call, final int flag) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                onSuccess(response, flag);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reached on network or parsing failure; onSuccess is not called, so screens get
                // no signal beyond this toast.
                ToastUtils.show(BaseActivity.this, "网络异常，请稍后再试");
            }
        });
    }

    public void Jump(Class<?> cls) {
        // Jump opens a screen by class; the overloads take an intent, or an intent and a request
        // code when a result is wanted.
        startActivity(new Intent(this, cls));
    }

    public void Jump(Intent intent) {
        startActivity(intent);
    }

    public void Jump(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Forgets the user, here and in storage, and opens login. */
    public void goLogin(Class<?> loginClass) {
        UserContants.userBean = null;
        // Storing null writes the JSON "null", which getUserInfo reads back as null.
        SharedUtils.setUserInfo(this, null);
        Jump(loginClass);
    }

    /**
     * The view must be attached to a window, or it has no token to hide from.
     */
    public void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
