package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** Stand-in for PictureSelector 2.x's PictureFileUtils. */
public class PictureFileUtils {
    /** Deletes the copies the picker made of the picked files. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Where the picker keeps its copies of the picked files. */
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }
}
