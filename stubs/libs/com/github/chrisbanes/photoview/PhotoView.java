package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for PhotoView (chrisbanes): an ImageView showing the whole photo. */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
