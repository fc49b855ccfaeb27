/*
 * Shows a customer-service web page in a WebView and shrinks the WebView while the soft keyboard
 * is open. initDatas reads seven string extras, encodes each one, appends them as query parameters
 * to the customer_url resource plus a fixed path, configures the WebView and loads the result. A
 * global layout listener on the root layout compares the root view height with the visible frame
 * to find how much the keyboard covers. It then switches the WebView between a fixed height and a
 * weight of 1. heightDif carries the covered height from one layout pass to the next, so each
 * opening and closing is acted on once.
 */
package cn.cytara.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.cytara.R;
import cn.cytara.sousuilib.base.BaseApplication;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.utils.EncodingUtils;

import com.lxj.xpopup.util.XPopupUtils;

public class CustomerActivity extends BaseActivity {
    private WebView webCustomer;
    private LinearLayout llCustomer;
    private String nickname, uid, avatarUrl, source, sourceUrl, staffid, goodsData;
    /**
     * Runs the delayed layout restore on the thread that created the activity.
     */
    private Handler handler = new Handler();
    private String url;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_customer);
    }

    @Override
    public void initViews() {
        webCustomer = findViewById(R.id.webCustomer);
        llCustomer = findViewById(R.id.llCustomer);
    }

    @Override
    public void initDatas() {

        nickname = getIntent().getStringExtra("nickname");
        uid = getIntent().getStringExtra("uid");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        source = getIntent().getStringExtra("source");
        sourceUrl = getIntent().getStringExtra("sourceUrl");
        staffid = getIntent().getStringExtra("staffid");
        goodsData = getIntent().getStringExtra("goodsData");
        // Each value is encoded on its own, so characters such as & or = inside a value cannot
        // split the query string.
        url = getString(R.string.customer_url) + "/pages/customer/customer" +
                "?name=" + EncodingUtils.encodeURIComponent(nickname) +
                "&uid=" + EncodingUtils.encodeURIComponent(uid) +
                "&avatarUrl=" + EncodingUtils.encodeURIComponent(avatarUrl) +
                "&source=" + EncodingUtils.encodeURIComponent(source) +
                "&sourceUrl=" + EncodingUtils.encodeURIComponent(sourceUrl) +
                "&staffid=" + EncodingUtils.encodeURIComponent(staffid) +
                "&goodsData=" + EncodingUtils.encodeURIComponent(goodsData);
        setWebViewParams();
        webCustomer.loadUrl(url);

    }

    private void setWebViewParams() {
        // JavaScript, DOM storage and the database are turned on for the page's scripts; the wide
        // viewport with overview mode fits the page to the screen width.
        webCustomer.getSettings().setJavaScriptEnabled(true);
        webCustomer.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webCustomer.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webCustomer.getSettings().setDatabaseEnabled(true);
        webCustomer.getSettings().setDomStorageEnabled(true);
        webCustomer.getSettings().setUseWideViewPort(true);
        webCustomer.getSettings().setLoadWithOverviewMode(true);//缩放模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webCustomer.getSettings().setAllowFileAccess(true);
        }
        webCustomer.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置WebViewClient
        webCustomer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

        //设置WebChromeClient
        webCustomer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The activity title follows the title of the loaded page.
                setTitle(title);
            }
        });
    }

    @Override
    public void setDatas() {

    }

    /**
     * heightDif holds the covered height from the previous layout pass. 250 or less means the
     * keyboard was not open then.
     */
    private int heightDif = 0;
    private int bottomHeight = 0;

    @Override
    public void setListener() {
        llCustomer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取当前窗口实际的可见区域
            Rect r = new Rect();
            llCustomer.getWindowVisibleDisplayFrame(r);
            //根视图高度减去可见区域底部，即被键盘遮挡的高度
            int height = llCustomer.getRootView().getHeight();
            // Example: a root height of 2340 and a visible bottom of 1500 give softOr 840, which
            // is over the 250 threshold.
            int softOr = height - r.bottom;
            Log.e("height", height + "--" + BaseApplication.height + "--" + XPopupUtils.getStatusBarHeight());
            Log.e("soft", softOr + "---" + webCustomer.getHeight());
            //遮挡高度超过250即认为键盘弹出
            if (softOr > 250) {
                if (heightDif > 250) {//防止键盘已经弹出控件状态已改变 输入法切换重复回调（如：从键盘切到搜狗输入法）
                    return;
                }
                Log.e("soft", "抬起");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webCustomer.getLayoutParams();
                // The WebView gets its current height minus the covered part, for example 2000 -
                // 840 = 1160, and weight 0 so that the fixed height applies instead of the layout
                // weight.
                linearParams.height = webCustomer.getHeight() - softOr;
                linearParams.weight=0;
                webCustomer.setLayoutParams(linearParams);
            } else {
                //键盘收缩
                if (heightDif <= 250) {
                    // Without an open keyboard before there is nothing to restore, so ordinary
                    // layout passes return here.
                    return;
                }
                // After 100 ms the WebView gets height 0 and weight 1 so it fills the remaining
                // space again; a change from 840 to 0 reaches this point because heightDif was
                // still 840.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webCustomer.getLayoutParams();
                        linearParams.height = 0;
                        linearParams.weight=1;
                        webCustomer.setLayoutParams(linearParams);
                        Log.e("soft", "落下");
                    }
                }, 100);
                // Records the covered height at the moment the keyboard is seen closing.
                bottomHeight = softOr;
            }
            // Stored only by passes that reach this line, so both early returns leave heightDif
            // unchanged.
            heightDif = softOr;
        }
    };

    @Override
    public void onClick(View v) {

    }
}
