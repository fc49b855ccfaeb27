/*
 * Search entry screen. It takes an optional starting keyword and builds one tab per stored
 * category whose name contains PPT, WORD or EXCEL. On the search action it opens
 * GoodsSearchActivity with the keyword and the selected tab's category id. setDatas filters
 * categorys in place while adding fragments, so tab i and fragment i stay aligned. Tab selection
 * maps back to categoryId by name.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.cytara.R;
import cn.cytara.adapter.SearchPagerAdapter;
import cn.cytara.fragment.CategoryFragment;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.CategoryBean;
import cn.cytara.sousuilib.utils.SharedUtils;
import cn.cytara.sousuilib.view.ClearEditText;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private ClearEditText etClearSearch;//关键词搜索
    private TabLayout indicator;
    private ViewPager vpPager;
    private TextView tvBack;

    private List<Fragment> listFragments;
    private SearchPagerAdapter searchPagerAdapter;
    private CategoryFragment categoryFragment;
    private String search;
    /**
     * Sent with every search; stays 1 until a tab selection finds a matching category.
     */
    private int categoryId = 1;

    /**
     * After setDatas it holds only the kept categories, in the same order as listFragments.
     */
    private List<CategoryBean> categorys;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initViews() {
        etClearSearch = findViewById(R.id.etClearSearch);
        indicator = findViewById(R.id.indicator);
        vpPager = findViewById(R.id.viewPager);
        tvBack = findViewById(R.id.tvBack);
    }

    @Override
    public void initDatas() {
        // The caller may omit the keyword; the isEmpty check below covers a null value.
        search = getIntent().getStringExtra("search");
        indicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        indicator.setTabTextColors(ContextCompat.getColor(this, R.color.txt_9D), ContextCompat.getColor(this, R.color.theme));
        indicator.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.theme));

        if (!StringUtils.isEmpty(search)) {
            etClearSearch.setText(search);
            // Puts the cursor after the prefilled text.
            etClearSearch.setSelection(search.length());
        }
    }

    @Override
    public void setDatas() {
        listFragments = new ArrayList<>();
        categorys = SharedUtils.getCategoryAll(this);

        // On removal both i and size drop by one, so the element shifted into slot i is examined
        // next; e.g. removing B from [A,B,C] moves C to index 1, and i returns to 1 on the next
        // pass.
        int size = categorys.size();
        for (int i = 0; i < size; i++) {
            // Uppercasing makes the match case-insensitive, so a name like "Word templates" is
            // kept; indexOf > -1 is a contains test.
            if (categorys.get(i).getName().toUpperCase().indexOf("PPT") > -1 ||
                    categorys.get(i).getName().toUpperCase().indexOf("WORD") > -1 ||
                    categorys.get(i).getName().toUpperCase().indexOf("EXCEL") > -1) {
                // Each kept category gets its own fresh CategoryFragment; no arguments are set on
                // it here.
                categoryFragment = new CategoryFragment();
                listFragments.add(categoryFragment);
            } else {
                categorys.remove(i);
                i--;
                size--;
            }
        }
        searchPagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), listFragments, categorys);
        vpPager.setAdapter(searchPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so their text is what setCategoryId
        // later matches.
        indicator.setupWithViewPager(vpPager);
    }

    @Override
    public void setListener() {
        // Makes the keyboard show a search action, which the editor listener below handles.
        etClearSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etClearSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        tvBack.setOnClickListener(this);

        etClearSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Both the IME search action and an Enter key event reach here; blank input
                    // only shows a toast and keeps the screen open.
                    if (!StringUtils.isEmpty(etClearSearch.getText().toString())) {
                        hideSoftInput(etClearSearch);
                        intent = new Intent(SearchActivity.this, GoodsSearchActivity.class);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("search", etClearSearch.getText().toString());
                        // CLEAR_TOP reuses an existing GoodsSearchActivity in the task, dropping
                        // anything above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Jump(intent);
                        // Finishing here means Back from the results does not return to this
                        // screen.
                        finish();
                    } else {
                        ToastUtils.show(SearchActivity.this, "搜索关键字不能为空！");
                    }
                }
                // Returning false leaves the default editor handling in place.
                return false;
            }
        });

        indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text is matched by name against categorys to find the id.
                setCategoryId(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBack) {
            finish();
        }
    }

    private void setCategoryId(String name) {
        for (CategoryBean cate : categorys) {
            // The first category with an equal name wins; with no match, categoryId keeps its
            // previous value.
            if (cate.getName().equals(name)){
                categoryId = cate.getId();
                return;
            }
        }
    }
}
