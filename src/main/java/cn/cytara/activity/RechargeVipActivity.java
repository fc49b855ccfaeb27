/*
 * Shows the VIP plans and sends the chosen one to checkout. initDatas requests the plan list,
 * onSuccess wraps the response body in a Message, and the handler calls setVipInfo to fill the
 * cover image and the plan list. keyId is shared state: setVipInfo gives it a default, row taps
 * overwrite it, and onClick passes it to OrderActivity.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.cytara.R;
import cn.cytara.adapter.VipAdapter;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.VipListsBean;
import cn.cytara.sousuilib.utils.UserContants;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;

import retrofit2.Response;

public class RechargeVipActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private SimpleDraweeView ivCover;
    private ListView lvVips;
    private Button btnSumbit;

    private VipListsBean vipListsBean;//vip列表
    private Message msg;
    /**
     * 0 means no plan is chosen, and onClick then ignores the submit button.
     */
    private int keyId;//购买的vip的id
    private VipAdapter vipAdapter;

    /**
     * A Handler built without arguments binds to the looper of the thread creating the activity,
     * so handleMessage runs there; only messages with what 1 are acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                vipListsBean = (VipListsBean) msg.obj;
                // A null body, a non-zero state code or missing data leaves the screen unchanged.
                if (vipListsBean != null && vipListsBean.getStateCode() == 0 && vipListsBean.getData() != null) {
                    setVipInfo();
                }
            }
        }
    };


    private void setVipInfo() {
        // The cover loads only when info exists and its cover string is non-empty; the plan list
        // below is set either way.
        if (vipListsBean.getData().getInfo() != null && !StringUtils.isEmpty(vipListsBean.getData().getInfo().getCover())) {
            Uri uri = Uri.parse(vipListsBean.getData().getInfo().getCover());
            final ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            // The width is fixed to CytaraApplication.width now; the height is filled in once the
            // image size is known.
            layoutParams.width = CytaraApplication.width;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setTapToRetryEnabled(true)
                    .setOldController(ivCover.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            if (imageInfo != null) {
                                // Keeps the aspect ratio with integer math, multiplying first so
                                // truncation happens only at the end, e.g. width 1080 and image
                                // 750x300 give 1080*300/750 = 432.
                                layoutParams.height = layoutParams.width * imageInfo.getHeight() / imageInfo.getWidth();
                            }
                            // Applied even when imageInfo is null so the new width still takes
                            // effect.
                            ivCover.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                        }
                    })
                    .build();
            ivCover.setController(controller);
        }

        vipAdapter = new VipAdapter(vipListsBean.getData().getVips());
        lvVips.setAdapter(vipAdapter);
        // keyId starts as the third plan's id when there is a third plan.
        if (vipListsBean.getData().getVips().size() > 2) {
            // With two or fewer plans, keyId keeps its earlier value (0 on first load) until the
            // user taps a row.
            keyId = vipListsBean.getData().getVips().get(2).getId();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge_vip);
    }

    @Override
    public void initViews() {
        ivCover = findViewById(R.id.ivCover);
        lvVips = findViewById(R.id.lvVips);
        btnSumbit = findViewById(R.id.btnSumbit);
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.vip_name));
        getVipLists();
    }

    private void getVipLists() {
        // The result comes back through onSuccess with flag 2.
        sendParams(apiAskService.vipLists(1), 2);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        lvVips.setOnItemClickListener(this);
        btnSumbit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSumbit) {
            // Without a logged-in user, the button leads to LoginActivity instead of ordering.
            if (UserContants.userBean == null) {
                ToastUtils.show(this, "请先登录");
                Jump(LoginActivity.class);
                return;
            }
            if (keyId == 0) {
                return;
            }

            intent = new Intent(this, OrderActivity.class);
            // OrderActivity receives type 3 together with the selected plan id.
            intent.putExtra("type", 3);
            intent.putExtra("keyId", keyId);
            Jump(intent);
        }
    }

    @Override
    public void Refresh() {
        // Refresh repeats the same plan request, so setVipInfo rebuilds the adapter and resets the
        // default keyId.
        getVipLists();
    }

    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        msg = new Message();
        // Bodies of any other type are still posted, with what left at 0, so the handler ignores
        // them.
        if (response.body() instanceof VipListsBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list given to VipAdapter, so the tapped row maps directly to
        // its plan; setSelectPos tells the adapter which row to mark.
        keyId = vipListsBean.getData().getVips().get(position).getId();
        vipAdapter.setSelectPos(position);
    }
}
