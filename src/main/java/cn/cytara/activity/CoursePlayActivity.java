/*
 * Shows one course: it requests the course details for the id in the launching intent, then plays
 * the first lesson video, shows whether the course is collected and builds three tabs. Network
 * replies reach onSuccess, which tags each body by its class and posts it to the handler, so all
 * view updates run in handleMessage. The loaded details bean is the shared state: setCollect,
 * setVideo, setResetPlay and the collect toggle all read it, so they need a details reply first.
 * Collect and cancel-collect replies flip the bean's flag and redraw the button, and a comment
 * returned from the comment screen is pushed into the comment tab.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.cytara.R;
import cn.cytara.adapter.CoursePagerAdapter;
import cn.cytara.fragment.CourseCommentFragment;
import cn.cytara.fragment.CourseContentsFragment;
import cn.cytara.fragment.CourseDetailsFragment;
import cn.cytara.sousuilib.base.BaseApplication;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.CourseCommentBean;
import cn.cytara.sousuilib.bean.CourseDetailsBean;
import cn.cytara.sousuilib.bean.UserCancelCollectBean;
import cn.cytara.sousuilib.bean.UserCollectBean;
import cn.cytara.sousuilib.flyn.Eyes;
import cn.cytara.sousuilib.utils.InstallUtils;
import cn.cytara.sousuilib.utils.UserContants;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class CoursePlayActivity extends BaseActivity {
    private LinearLayout llVideo;
    private JzvdStd jzvdStd;
    private TabLayout indicator;
    private ViewPager vpPager;
    private RelativeLayout rlCustom, rlCollect;
    private TextView tvCollect, tvComment;
    private Drawable ico_collect;

    /**
     * Course id from the launching intent's courseId extra, 0 when the extra is absent; it keys
     * the details request, both collect calls and the comment screen.
     */
    private int courseId;
    private List<String> listTabs;
    private List<Fragment> listFragments;
    private FragmentPagerAdapter coursePagerAdapter;
    /**
     * Kept apart from listFragments so onActivityResult can hand a new comment to the comment tab;
     * it stays null until a successful details reply builds the tabs.
     */
    private CourseCommentFragment courseCommentFragment;

    private Message msg;
    /**
     * Latest details reply seen by the handler; every details response replaces it, even one with
     * a failing state code, and it is null before the first reply.
     */
    private CourseDetailsBean courseDetailsBean;
    private UserCollectBean userCollectBean;
    private UserCancelCollectBean userCancelCollectBean;
    /**
     * Bound to the looper of the thread that creates the activity; msg.what 1, 2 and 3 come from
     * onSuccess and stand for details, collect and cancel-collect replies.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://详情
                    courseDetailsBean = (CourseDetailsBean) msg.obj;
                    // Only a reply with state code 0 and non-null data redraws the screen;
                    // otherwise the old views stay as they are, although the field already holds
                    // the new reply.
                    if (courseDetailsBean != null && courseDetailsBean.getStateCode() == 0 && courseDetailsBean.getData() != null) {
                        setVideo();
                        setCollect();
                        setTabs();
                    }
                    break;
                case 2:
                    userCollectBean = (UserCollectBean) msg.obj;
                    if (userCollectBean != null) {
                        ToastUtils.show(CoursePlayActivity.this, userCollectBean.getMsg());
                        // State codes 0 and 30011 both set the collected flag; the try block
                        // swallows the exception thrown when no details with data are held.
                        if (userCollectBean.getStateCode() == 0 || userCollectBean.getStateCode() == 30011) {
                            try {
                                courseDetailsBean.getData().setCollect(true);
                                setCollect();
                            } catch (Exception e) {
                            }
                        }
                        // State code 10008 sends the user to the login screen through goLogin.
                        if (userCollectBean.getStateCode() == 10008) {
                            goLogin(LoginActivity.class);
                        }
                    }
                    break;
                case 3:
                    userCancelCollectBean = (UserCancelCollectBean) msg.obj;
                    if (userCancelCollectBean != null) {
                        ToastUtils.show(CoursePlayActivity.this, userCancelCollectBean.getMsg());
                        // Same pattern as the collect reply, with codes 0 and 30014 clearing the
                        // flag instead of setting it.
                        if (userCancelCollectBean.getStateCode() == 0 || userCancelCollectBean.getStateCode() == 30014) {
                            try {
                                courseDetailsBean.getData().setCollect(false);
                                setCollect();
                            } catch (Exception e) {
                            }
                        }
                        if (userCancelCollectBean.getStateCode() == 10008) {
                            goLogin(LoginActivity.class);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Redraws the collect button from the details flag. Each icon needs explicit bounds because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's own
     * bounds. It requires details with data and throws otherwise.
     */
    private void setCollect() {
        if (courseDetailsBean.getData().isCollect()) {
            tvCollect.setText("已收藏");
            ico_collect = getResources().getDrawable(R.mipmap.ico_collect_small_p);
            ico_collect.setBounds(0, 0, ico_collect.getMinimumWidth(), ico_collect.getMinimumHeight());
            tvCollect.setCompoundDrawables(ico_collect, null, null, null);
        } else {
            tvCollect.setText("收藏");
            ico_collect = getResources().getDrawable(R.mipmap.ico_collect_small);
            ico_collect.setBounds(0, 0, ico_collect.getMinimumWidth(), ico_collect.getMinimumHeight());
            tvCollect.setCompoundDrawables(ico_collect, null, null, null);
        }
    }

    /**
     * Gives other code the latest details; it returns null before the first reply and can hold a
     * reply whose state code is not 0.
     */
    public CourseDetailsBean getCourseDetailsBean() {
        return courseDetailsBean;
    }

    /**
     * Creates fresh titles and fragments on every successful details reply, including after
     * Refresh, and replaces the pager adapter; titles and fragments are passed as parallel lists.
     */
    private void setTabs() {
        listTabs = new ArrayList<>();
        listTabs.add("详情");
        listTabs.add("目录");
        listTabs.add("评价");
        listFragments = new ArrayList<>();
        listFragments.add(new CourseDetailsFragment());
        listFragments.add(new CourseContentsFragment());
        courseCommentFragment = new CourseCommentFragment();
        listFragments.add(courseCommentFragment);
        coursePagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), listFragments, listTabs);
        vpPager.setAdapter(coursePagerAdapter);
        indicator.setupWithViewPager(vpPager);
    }

    private void setVideo() {
        // Plays only when the first chapter has a first content item with a non-empty video
        // address; the chained checks short-circuit, so a null or empty chapter or content list
        // skips playback instead of throwing.
        if (!(courseDetailsBean.getData().getChapters() == null || courseDetailsBean.getData().getChapters().size() <= 0 || courseDetailsBean.getData().getChapters().get(0).getContents() == null || courseDetailsBean.getData().getChapters().get(0).getContents().size() <= 0 || courseDetailsBean.getData().getChapters().get(0).getContents().get(0).getVideo() == null) && !StringUtils.isEmpty(courseDetailsBean.getData().getChapters().get(0).getContents().get(0).getVideo().getVideoAddr())) {
            jzvdStd.setUp(courseDetailsBean.getData().getChapters().get(0).getContents().get(0).getVideo().getVideoAddr(), courseDetailsBean.getData().getName());
            jzvdStd.startVideo();
        }
        // The cover image is set as the player's thumbnail whether or not a video was started.
        if (!(courseDetailsBean.getData().getCover() == null || StringUtils.isEmpty(courseDetailsBean.getData().getCover().getImgUrl()))) {
            Uri uri = Uri.parse(courseDetailsBean.getData().getCover().getImgUrl());
            jzvdStd.thumbImageView.setImageURI(uri);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCustom:
                // Exceptions from the availability check or from startActivity, such as no app
                // handling the link, are swallowed here.
                try {
                    if (InstallUtils.isQQClientAvailable(CoursePlayActivity.this)) {
                        // Opens a chat deep link whose uin is the course's course_sale value, or a
                        // fixed default number when the details or that value are missing.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=";
                        if (courseDetailsBean != null && courseDetailsBean.getData() != null && courseDetailsBean.getData().getCustomer() != null && !StringUtils.isEmpty(courseDetailsBean.getData().getCustomer().getCourse_sale())) {
                            url = url + courseDetailsBean.getData().getCustomer().getCourse_sale();
                        } else {
                            url = url + "123456789";
                        }
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        ToastUtils.show(CoursePlayActivity.this, "未安装QQ");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rlCollect:
                // A null userBean means nobody is logged in, so the user is sent to login and no
                // request is made.
                if (UserContants.userBean == null) {
                    ToastUtils.show(CoursePlayActivity.this, "请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                // Type 2 cancels an existing collection and type 1 adds one. The choice follows
                // the collect flag from the last details response; without details nothing is sent.
                if (courseDetailsBean == null || courseDetailsBean.getData() == null) {
                    return;
                }
                goCollect(courseDetailsBean.getData().isCollect() ? 2 : 1);
                break;
            case R.id.tvComment:
                if (UserContants.userBean == null) {
                    ToastUtils.show(CoursePlayActivity.this, "请先登录");
                    Jump(LoginActivity.class);
                    return;
                }
                // Request code 1001 pairs with onActivityResult, which adds the comment returned
                // by that screen.
                intent = new Intent(CoursePlayActivity.this, CourseCommentActivity.class);
                intent.putExtra("courseId",courseId);
                Jump(intent, 1001);
                break;
        }
    }

    /**
     * type 1 calls userCollect and any other value calls userCancelCollect; the body always
     * carries type "2" with the course id as keyId. The replies come back through onSuccess, which
     * routes them by body class, not by the what value 1.
     */
    private void goCollect(int type) {
        params = new HashMap<>();
        params.put("type", "2");
        params.put("keyId", courseId + "");
        if (type == 1) {
            sendParams(apiAskService.userCollect(params), 1);
        } else {
            sendParams(apiAskService.userCancelCollect(params), 1);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_course_play);
    }

    @Override
    public void initViews() {
        llVideo = findViewById(R.id.llVideo);
        jzvdStd = findViewById(R.id.jz_video);
        indicator = findViewById(R.id.indicator);
        vpPager = findViewById(R.id.viewPager);
        rlCustom = findViewById(R.id.rlCustom);
        rlCollect = findViewById(R.id.rlCollect);
        tvCollect = findViewById(R.id.tvCollect);
        tvComment = findViewById(R.id.tvComment);
    }

    @Override
    public void initDatas() {
        Eyes.setStatusBarColor(CoursePlayActivity.this, Color.BLACK);
        courseId = getIntent().getIntExtra("courseId", 0);
        indicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Unselected tab text uses txt_9D, while the selected tab text and the indicator use the
        // theme color.
        indicator.setTabTextColors(ContextCompat.getColor(this, R.color.txt_9D), ContextCompat.getColor(this, R.color.theme));
        indicator.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.theme));
        // The player, the collect button and the tabs are set up only when this request's reply
        // reaches the handler.
        getCourseDetails();
    }

    private void getCourseDetails() {
        // The what value 2 is passed along, but dispatch in onSuccess depends only on the response
        // class.
        sendParams(apiAskService.courseDetails(courseId), 2);
    }

    @Override
    public void setDatas() {
        // Sizes the video area to the screen width at 16:9; for example, a width of 1080 gives a
        // height of 1080 * 9 / 16 = 607 after integer division.
        ViewGroup.LayoutParams layoutParams = llVideo.getLayoutParams();
        layoutParams.width = BaseApplication.width;
        layoutParams.height = layoutParams.width * 9 / 16;
    }

    @Override
    public void setListener() {
        rlCustom.setOnClickListener(CoursePlayActivity.this);
        rlCollect.setOnClickListener(CoursePlayActivity.this);
        tvComment.setOnClickListener(CoursePlayActivity.this);
    }

    /**
     * Switches the player to another video under the course name; an empty url is ignored, and
     * reading the name needs details with data.
     */
    public void setResetPlay(String url) {
        if (!StringUtils.isEmpty(url)) {
            jzvdStd.setUp(url, courseDetailsBean.getData().getName());
            jzvdStd.startVideo();
        }
    }

    @Override
    public void Refresh() {
        // Reloads the details, and a successful reply rebuilds the tabs and restarts the first
        // video.
        getCourseDetails();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance once the screen is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is hidden; ResumeDatas resumes it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void ResumeDatas() {
        super.ResumeDatas();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onSuccess(Response response, int what) {
        super.onSuccess(response, what);
        // A new Message is built for each reply, because a message passed to sendMessage belongs
        // to the queue until it is handled. A body of any other class leaves what at 0, and
        // handleMessage has no case for 0.
        msg = new Message();
        if (response.body() instanceof CourseDetailsBean) {//详情
            msg.what = 1;
        } else if (response.body() instanceof UserCollectBean) {
            msg.what = 2;
        } else if (response.body() instanceof UserCancelCollectBean) {
            msg.what = 3;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001; the comment comes back as a serializable extra and gets the
        // current user attached before it is added to the comment tab, which exists only once
        // details have loaded.
        if (requestCode == 1001 && resultCode == 1001) {
            CourseCommentBean courseCommentBean=(CourseCommentBean) data.getSerializableExtra("courseComment");
            if (courseCommentBean!=null && courseCommentFragment!=null) {
                courseCommentBean.setUser(UserContants.userBean);
                courseCommentFragment.addCourseComment(courseCommentBean);
            }
        }
    }
}
