/*
 * Shows a list of image paths as zoomable PhotoView pages in a ViewPager. Each page is built when
 * the pager asks for it and removed when the pager releases it. The page view is also the key
 * object the pager tracks, so instantiateItem, destroyItem and isViewFromObject all work on the
 * same view instance.
 */
package com.fennoza.lookforme.photoview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PhotoPageAdapter extends PagerAdapter {
    private List<String> photoPaths;
    private Context context;
    private Activity activity;

    public PhotoPageAdapter(List<String> photoPaths, Context context, Activity activity) {
        this.photoPaths = photoPaths;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for a position
        // in it.
        return (photoPaths == null || photoPaths.size() == 0) ? 0 : photoPaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = photoPaths.get(position);
        PhotoView view = new PhotoView(context);
        Glide.with(context).load(path).into(view);
        container.addView(view);
        // Tapping any page finishes the host activity, which closes the preview.
        view.setOnClickListener(v -> activity.finish());
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
