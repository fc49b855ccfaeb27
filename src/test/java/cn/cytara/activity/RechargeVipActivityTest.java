/*
 * Checks the VIP plan list loaded from the stub server. The third plan is highlighted at first, a
 * tapped plan takes its place, and submitting sends the chosen plan's id to OrderActivity. With no
 * user signed in, submitting opens the login screen instead.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import cn.cytara.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeVipActivityTest extends ApiTest {

    private static RechargeVipActivity open() throws Exception {
        RechargeVipActivity activity = Robolectric.setupActivity(RechargeVipActivity.class);
        ListView lvVips = activity.findViewById(R.id.lvVips);
        // A non-null adapter is taken as the sign that the plan list has loaded.
        await(() -> lvVips.getAdapter() != null);
        return activity;
    }

    private static int submittedPlan(RechargeVipActivity activity) {
        click(activity, R.id.btnSumbit);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // keyId carries the chosen plan's id, and this screen must send type 3 with it.
        assertEquals(3, order.getIntExtra("type", 0));
        return order.getIntExtra("keyId", 0);
    }

    private static int rowColor(ListView lvVips, int position) {
        // A highlighted row has a non-zero background color and any other row a ColorDrawable of
        // color 0, fully transparent.
        return ((ColorDrawable) lvVips.getAdapter().getView(position, null, lvVips).getBackground()).getColor();
    }

    @Test
    public void submitsTheThirdPlanOrTheTappedOne() throws Exception {
        login("13800001234");
        RechargeVipActivity activity = open();
        ListView lvVips = activity.findViewById(R.id.lvVips);
        assertEquals(4, lvVips.getAdapter().getCount());
        assertNotEquals(0, rowColor(lvVips, 2));
        assertEquals(0, rowColor(lvVips, 0));
        // Position 2, the third plan, is preselected, and in the stub catalogue its id is 13.
        assertEquals(13, submittedPlan(activity));
        SimpleDraweeView ivCover = activity.findViewById(R.id.ivCover);
        // Marking the drawable visible lets Fresco load the cover. The await then expects the
        // view's height to become CytaraApplication.width * 60 / 150, so a width of 720 gives 288.
        ivCover.getTopLevelDrawable().setVisible(true, false);
        await(() -> ivCover.getLayoutParams().height == CytaraApplication.width * 60 / 150);

        // Tapping position 0 moves the highlight from row 2 to row 0 and changes the submitted id
        // to 11.
        lvVips.performItemClick(null, 0, 0);
        assertNotEquals(0, rowColor(lvVips, 0));
        assertEquals(0, rowColor(lvVips, 2));
        assertEquals(11, submittedPlan(activity));
    }

    @Test
    public void submitWithoutUserOpensLogin() throws Exception {
        RechargeVipActivity activity = open();
        click(activity, R.id.btnSumbit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
