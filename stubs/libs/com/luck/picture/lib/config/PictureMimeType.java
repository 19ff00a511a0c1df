package com.luck.picture.lib.config;

/** Stand-in for PictureSelector 2.x's PictureMimeType: which kind of media the gallery offers. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
