/*
 * A start screen that shows the app name, built in code, and asks for every category at once. A
 * good answer is stored, replacing the last one. A failed or empty answer leaves whatever was
 * stored before, so the search screen reads either the previous list or an empty one.
 */
package cn.cytara.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.cytara.R;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.CategoryListBean;
import cn.cytara.sousuilib.utils.SharedUtils;

import retrofit2.Response;

/**
 * Start screen, after the privacy notice. It fetches the categories and stores them for the
 * search screen.
 */
public class StartActivity extends BaseActivity {

    @Override
    public void setContentView() {
        TextView tvName = new TextView(this);
        tvName.setGravity(Gravity.CENTER);
        tvName.setText(R.string.app_name);
        setContentView(tvName);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {
        // Sent from initDatas, so the request starts as soon as the screen is created.
        sendParams(apiAskService.categoryAll(), 1);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        if (response.body() instanceof CategoryListBean) {
            CategoryListBean categoryListBean = (CategoryListBean) response.body();
            // Both the success code and a non-null list are needed before anything is overwritten.
            if (categoryListBean.getStateCode() == 0 && categoryListBean.getData() != null) {
                SharedUtils.setCategoryAll(this, categoryListBean.getData());
            }
        }
    }
}
