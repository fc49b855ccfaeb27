/*
 * Feeds a view pager from two lists that are paired by index: position n shows fragment n under
 * title n. Both lists are held by reference, not copied.
 */
package cn.cytara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages and their titles, paired by index.
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> listFragments;
    private final List<String> listTabs;

    /**
     * listTabs must be at least as long as listFragments, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    public CoursePagerAdapter(FragmentManager fm, List<Fragment> listFragments, List<String> listTabs) {
        super(fm);
        this.listFragments = listFragments;
        this.listTabs = listTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only.
        return listFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTabs.get(position);
    }
}
