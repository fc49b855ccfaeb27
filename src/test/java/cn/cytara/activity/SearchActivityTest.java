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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ApiTest {

    private SearchActivity startThenSearch() throws InterruptedException {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        await(() -> SharedUtils.getCategoryAll(start).size() == 5);
        return Robolectric.setupActivity(SearchActivity.class);
    }

    @Test
    public void searchKeyOpensResultsInChosenCategory() throws InterruptedException {
        SearchActivity activity = startThenSearch();
        TabLayout indicator = activity.findViewById(R.id.indicator);
        assertEquals(3, indicator.getTabCount());
        assertEquals("PPT设计", indicator.getTabAt(0).getText());
        assertEquals("Word排版", indicator.getTabAt(1).getText());
        assertEquals("Excel函数", indicator.getTabAt(2).getText());

        indicator.getTabAt(2).select();
        EditText etClearSearch = activity.findViewById(R.id.etClearSearch);
        etClearSearch.setText("求和");
        etClearSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("categoryId", 0));
        assertEquals("求和", intent.getStringExtra("search"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyKeywordOnlyToasts() throws InterruptedException {
        SearchActivity activity = startThenSearch();
        ((EditText) activity.findViewById(R.id.etClearSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
