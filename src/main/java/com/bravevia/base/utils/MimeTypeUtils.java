package com.bravevia.base.utils;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MimeTypeUtils {

    /**
     * Filled lazily on the first getMimeType(Uri) call. That method is synchronized, so the fill
     * and the lookups do not overlap.
     */
    private static Map<String, String> mimeTypeOverrides = new HashMap<>();

    public static String getMimeType(String filePath) {
        Uri uri = filePath.contains("http://") || filePath.contains("https://") ? Uri.parse(filePath) : Uri.fromFile(new
                File(filePath));
        return getMimeType(uri);
    }

    public static synchronized String getMimeType(Uri uri) {
        if (mimeTypeOverrides.size() == 0) {
            mimeTypeOverrides.put("flv", "video/x-flv");
            mimeTypeOverrides.put("m3u8", "application/x-mpegURL");
            mimeTypeOverrides.put("ts", "video/MP2T");
            mimeTypeOverrides.put("3gp", "video/3gpp");
            mimeTypeOverrides.put("mov", "video/quicktime");
            mimeTypeOverrides.put("avi", "video/x-msvideo");
            mimeTypeOverrides.put("wmv", "video/x-ms-wmv");
        }
        String fileExt = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (fileExt != null) {
            fileExt = fileExt.toLowerCase(Locale.ROOT);

            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
            // Example: "clip.FLV" gives "flv". If the platform returns null for it, the override
            // supplies "video/x-flv". Extensions found in neither table return null.
            if (mimeType == null && mimeTypeOverrides.containsKey(fileExt)) {
                mimeType = mimeTypeOverrides.get(fileExt);
            }
            return mimeType;
        } else {
            return null;
        }
    }

    public static String getExtension(String filePath) {
        Uri uri = filePath.contains("http://") || filePath.contains("https://") ? Uri.parse(filePath) : Uri.fromFile(new
                File(filePath));
        return getExtension(uri);
    }


    /**
     * Lowercases the result directly, without the null check that getMimeType(Uri) makes.
     */
    public static String getExtension(Uri uri) {
        return MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase(Locale.ROOT);
    }

}
