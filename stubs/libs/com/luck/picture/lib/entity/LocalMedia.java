package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector 2.x's LocalMedia: a picked file on the device, and its compressed copy if one was asked for. */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
