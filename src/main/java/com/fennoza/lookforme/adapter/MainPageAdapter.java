/*
 * Supplies a fixed list of fragments and optional titles to a ViewPager, one page per fragment.
 */
package com.fennoza.lookforme.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennoza.lookforme.ui.base.LFMBaseFragment;

import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    private List<LFMBaseFragment> fragments;
    /**
     * May be null, in which case no page has a title; when present it needs an entry for each
     * fragment position, or getPageTitle throws for the later ones.
     */
    private String[] titles;

    public MainPageAdapter(FragmentManager fm, List<LFMBaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls getItem only when it has no
        // fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return null;
        }
        return titles[position];
    }
}
