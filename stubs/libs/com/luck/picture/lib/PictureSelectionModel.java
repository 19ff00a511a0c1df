package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel. The count, mode, compress and quality
 * options shape the pick and its result; the others style the library's own gallery screen
 * (theme, grid, preview, crop, camera, sounds) and have nothing to act on in the system's picker.
 */
public class PictureSelectionModel {
    static int maxSelectNum = 9;
    static boolean compress;
    static int quality = 90;
    private final Activity activity;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
        maxSelectNum = 9;
        compress = false;
        quality = 90;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        compress = isCompress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        quality = cropCompressQuality;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker takes no upper count, so more than maxSelectNum items can come back,
        // while the library's gallery stops at that number. Any type other than video asks for
        // images only, while the library's ofAll gallery also lists videos.
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The minimum is ignored here, while the library's gallery will not finish with fewer items
     * chosen than it.
     */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }
}
