/*
 * Hosts a two-page pager, with CardFragment first and SettingFragment second. The card page
 * switches pager swiping on and off through the ScrollListener callback.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

/**
 * Stack Card Demo Activity.
 * <p>
 * <p> viewpager中有两个page，第一个是卡片列表，第二个是其它界面
 */
public class DemoActivity extends LFMBaseActivity implements CardFragment.ScrollListener {

    private static final String TAG = "DemoActivity";
    /**
     * Both fragments are made once in initViews, and the pager adapter returns the same instances
     * on every call.
     */
    private Fragment settingFragment;
    private CardFragment cardFragment;
    private MyViewPager viewPager;

    @Override
    protected void initViews() {
        super.initViews();
        settingFragment = new SettingFragment();
        cardFragment = new CardFragment();

        // MyViewPager starts out unscrollable, so swiping between pages works only after
        // onScrollableChanged(true).
        viewPager = ViewFinder.findView(this,R.id.viewpager);
        viewPager.setAdapter(new CardPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("生活小秘书",true);
    }

    @Override
    public void onScrollableChanged(boolean scrollable) {
        // Passed straight to the pager, which ignores touch while the value is false.
        viewPager.setScrollable(scrollable);
    }

    private class CardPagerAdapter extends FragmentPagerAdapter {

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the card list, and any other position, in practice only 1, gives the
            // settings page.
            return position == 0 ? cardFragment : settingFragment;
        }

        @Override
        public int getCount() {
            // viewpager中有两个page，第一个是卡片列表，第二个是其它界面
            return 2;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main;
    }
}
