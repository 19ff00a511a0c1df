/*
 * Full-screen preview that reads a PreviewParams extra and shows its image paths in a
 * PhotoViewPager through PhotoPageAdapter. It keeps a "current/total" label in step with the
 * selected page. initBeforeLayout must fill position and imageList before onInitData uses them.
 */
package com.fennoza.lookforme.photoview;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;
import java.util.List;

public class PhotoPreviewActivity extends LFMBaseActivity {
    PreviewParams params;
    List<String> imageList;
    int position;
    PhotoPageAdapter adapter;

    @BindView(R.id.page)
    TextView mPage;
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;


    @Override
    protected void initBeforeLayout() {
        // The extra under "bundleKey" must be present; a null result fails on the next line with a
        // NullPointerException.
        params = (PreviewParams) getIntent().getSerializableExtra("bundleKey");
        position = params.currentPosition;
        imageList = params.imgs;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        adapter = new PhotoPageAdapter(imageList, this, this);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // Numeric addition happens first: position 2 of 5 images gives 2 + 1 = 3, then the text
        // "3/5".
        mPage.setText(position + 1 + "/" + imageList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the outer instance is named explicitly to
                // store the new page.
                PhotoPreviewActivity.this.position = position;
                mPage.setText(PhotoPreviewActivity.this.position + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initViews() {
        // Set before super.initViews() runs, so the value is already in place during that call.
        toolbarStyle = StatusBarStyle.TRANSLUCENT;
        super.initViews();
    }

    public static class PreviewParams implements Serializable {
        public int currentPosition;
        /**
         * This must hold a Serializable List, such as ArrayList, at runtime; otherwise serializing
         * the params fails.
         */
        public List<String> imgs;
    }
}
