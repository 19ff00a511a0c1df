package com.bravevia.base.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's own files directory, on external storage when it is there.
     */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getFilesDir();
        }
        return dir;
    }
}
