/*
 * Turns a category list into page titles so the search pages can be built like the course pages,
 * with one title for each fragment in the same order.
 */
package cn.cytara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.cytara.sousuilib.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a category, titled with the category's name.
 */
public class SearchPagerAdapter extends CoursePagerAdapter {

    public SearchPagerAdapter(FragmentManager fm, List<Fragment> listFragments, List<CategoryBean> categorys) {
        // The names are built in a static helper because nothing may run before the super call.
        super(fm, listFragments, getNames(categorys));
    }

    private static List<String> getNames(List<CategoryBean> categorys) {
        List<String> names = new ArrayList<>();
        // Order is kept, so category n titles page n; categorys must not be null.
        for (CategoryBean category : categorys) {
            names.add(category.getName());
        }
        return names;
    }
}
