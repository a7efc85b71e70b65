/*
 * Pager adapter over a fixed list of fragments, one page per entry, in list order.
 */
package com.common.myapplibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 通用 Fragment 适配器
 * Uses the legacy behaviour, so each page gets setUserVisibleHint when it is shown or left; the
 * fragments' visibility callbacks rely on it.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    @SuppressWarnings("deprecation")
    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is stored as given, so a change in its size must be followed by
        // notifyDataSetChanged.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only the first time a page is needed and reuses the
        // fragment it added after that, so replacing an entry does not change a page already
        // created.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
