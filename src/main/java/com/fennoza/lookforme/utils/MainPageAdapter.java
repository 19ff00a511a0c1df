/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter. The page count
 * comes only from the fragment list, and each position indexes both that list and the optional
 * titles array. When titles is given, it must therefore be at least as long as the fragment list.
 */
package com.fennoza.lookforme.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennoza.lookforme.ui.base.LFMBaseFragment;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    private List<LFMBaseFragment> fragments;

    private String[] titles;

    public MainPageAdapter(FragmentManager fragmentManager, List<LFMBaseFragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the caller's own fragment instance for this position rather than creating a
        // new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles give every page a null title; a titles array shorter than the fragment list
        // throws ArrayIndexOutOfBoundsException.
        return (titles == null) ? null : titles[position];
    }
}
