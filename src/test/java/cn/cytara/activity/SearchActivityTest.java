/*
 * Checks that StartActivity stores the categories fetched from the server, and that SearchActivity
 * shows tabs for them and rejects an empty key. A search key then opens GoodsSearchActivity with
 * the selected tab's category and closes the search screen.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.cytara.R;
import cn.cytara.sousuilib.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ApiTest {

    @Test
    public void startStoresCategoriesAndSearchKeyOpensResultsInChosenOne() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Waits until all five categories are stored. The search screen is created only after
        // this, since its tabs are checked straight after setup.
        await(() -> SharedUtils.getCategoryAll(start).size() == 5);
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        EditText etClearSearch = activity.findViewById(R.id.etClearSearch);
        etClearSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        TabLayout indicator = activity.findViewById(R.id.indicator);
        // Five categories are stored but three tabs are expected, so the search screen shows only
        // some of them.
        assertEquals(3, indicator.getTabCount());
        assertEquals("PPT设计Word排版Excel函数", "" + indicator.getTabAt(0).getText() + indicator.getTabAt(1).getText() + indicator.getTabAt(2).getText());

        indicator.getTabAt(2).select();
        etClearSearch.setText("求和");
        etClearSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The third tab's category has id 5 in the stub catalogue.
        assertEquals(5, intent.getIntExtra("categoryId", 0));
        assertEquals("求和", intent.getStringExtra("search"));
        assertTrue(activity.isFinishing());
    }
}
