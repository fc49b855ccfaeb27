/*
 * Drives CoursePlayActivity for course 42 against the stub server. The player starts on the first
 * lesson, and the tabs switch lessons and show comments. Collecting follows each server answer, a
 * new comment comes first and survives a reload, a screen with no course id takes taps and results
 * without failing, and customer service needs QQ installed. open waits for the details bean
 * because it arrives only after a request. Tests that need a user call login before open, so the
 * new screen is built with that user.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.cytara.R;
import cn.cytara.fragment.CourseCommentFragment;
import cn.cytara.fragment.CourseContentsFragment;
import cn.cytara.sousuilib.bean.CourseCommentBean;
import cn.cytara.sousuilib.bean.CourseDetailsBean;
import cn.cytara.sousuilib.utils.UserContants;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CoursePlayActivityTest extends ApiTest {

    /**
     * The stub server serves these under /files/; the tests append the lesson number and ".mp4".
     */
    private static final String LESSONS = "http://127.0.0.1:8866/files/lesson";

    private static CoursePlayActivity open() throws Exception {
        // Course 42 must exist in the stub catalogue. The details arrive after setup returns, so
        // the looper is run until the bean is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlayActivity.class).putExtra("courseId", 42);
        CoursePlayActivity activity = Robolectric.buildActivity(CoursePlayActivity.class, intent).setup().get();
        await(() -> activity.getCourseDetailsBean() != null);
        return activity;
    }

    /** The list of a course tab, after that tab is chosen. */
    private static ListView tab(CoursePlayActivity activity, int position, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Idling lets the pager attach the fragment for the chosen page before the fragment list
        // is searched.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Assumes each tab fragment's root view is the ListView itself.
            if (type.isInstance(fragment)) return (ListView) fragment.getView();
        }
        throw new AssertionError(type);
    }

    private static String collectLabel(CoursePlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvCollect)).getText().toString();
    }

    @Test
    public void playsFirstLessonThenTappedOne() throws Exception {
        CoursePlayActivity activity = open();
        JzvdStd player = activity.findViewById(R.id.jz_video);
        assertEquals(LESSONS + "1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals("Excel函数从入门到精通", player.jzDataSource.title);
        // STATE_PREPARING shows that playback of the first lesson began without a tap.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals("收藏", collectLabel(activity));
        TabLayout indicator = activity.findViewById(R.id.indicator);
        assertEquals("详情目录评价", "" + indicator.getTabAt(0).getText() + indicator.getTabAt(1).getText() + indicator.getTabAt(2).getText());

        // Position 2 in the contents list is the third lesson, hence lesson3.mp4 below.
        tab(activity, 1, CourseContentsFragment.class).performItemClick(null, 2, 2);
        assertEquals(LESSONS + "3.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void collectAndCancelFollowTheAnswers() throws Exception {
        CoursePlayActivity a = open();
        click(a, R.id.rlCollect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("13800001234");
        // Reopened after login so the collect state is fetched with the user. b is a second screen
        // on the same course, so its label does not learn about a's changes.
        a = open();
        CoursePlayActivity b = open();
        // Each row is the expected toast, then the expected label. Screens alternate a, b, a, b. a
        // collects and succeeds. b collects again and gets the duplicate answer, yet its label
        // still turns to collected. a cancels. b cancels again and gets the not-collected answer.
        // So both success and error answers set the label.
        String[][] steps = {{"收藏成功", "已收藏"}, {"已收藏过", "已收藏"}, {"已取消收藏", "收藏"}, {"未收藏", "收藏"}};
        for (int i = 0; i < steps.length; i++) {
            CoursePlayActivity screen = i % 2 == 0 ? a : b;
            click(screen, R.id.rlCollect);
            String[] step = steps[i];
            // step is declared inside the loop so the lambda captures an effectively final value;
            // i could not be used here.
            await(() -> step[0].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(step[1], collectLabel(screen));
        }

        // A restarted server has lost the token, so the next collect is refused as not logged in.
        // The screen must then clear the user and open the login screen.
        restartServer();
        click(a, R.id.rlCollect);
        await(() -> UserContants.userBean == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentComesBackFirstAndIsKept() throws Exception {
        login("13800001234");
        CoursePlayActivity course = open();
        click(course, R.id.tvComment);
        // The comment screen is started for a result; its intent is reused to build that activity.
        Intent write = shadowOf(course).getNextStartedActivityForResult().intent;
        CourseCommentActivity comment = Robolectric.buildActivity(CourseCommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.etInput)).setText("讲得很清楚");
        click(comment, R.id.btnSubmit);
        await(comment::isFinishing);
        ShadowActivity shadow = shadowOf(comment);
        assertEquals(1001, shadow.getResultCode());

        // The same intent and code are handed back, so the new comment should head the comments
        // tab without a reload.
        shadowOf(course).receiveResult(write, 1001, shadow.getResultIntent());
        CourseCommentBean first = (CourseCommentBean) tab(course, 2, CourseCommentFragment.class).getAdapter().getItem(0);
        assertEquals("讲得很清楚", first.getContent());
        assertEquals("用户1234", first.getUser().getNickname());

        // Refresh replaces the bean once its fetch completes. The stub server keeps comments in
        // memory, newest first, so the reloaded details still lead with this one.
        CourseDetailsBean before = course.getCourseDetailsBean();
        course.Refresh();
        await(() -> course.getCourseDetailsBean() != before);
        assertEquals("讲得很清楚", course.getCourseDetailsBean().getData().getComments().get(0).getContent());
    }

    @Test
    public void missingCourseIgnoresCollectAndComment() throws Exception {
        login("13800001234");
        // No courseId extra is given, and the stub server answers such a request as course not
        // found. The test passes if collect, comment and a comment result all run without
        // throwing.
        CoursePlayActivity activity = Robolectric.setupActivity(CoursePlayActivity.class);
        await(() -> activity.getCourseDetailsBean() != null);
        click(activity, R.id.rlCollect);
        click(activity, R.id.tvComment);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001, new Intent().putExtra("courseComment", new CourseCommentBean()));
    }

    @Test
    public void customerServiceNeedsQq() throws Exception {
        CoursePlayActivity activity = open();
        // With no QQ package installed, the tap only toasts and starts nothing.
        click(activity, R.id.rlCustom);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package in Robolectric's package manager lets the app's QQ check pass,
        // so the second tap opens the chat link.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        click(activity, R.id.rlCustom);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
