/*
 * Keeps one shared static table from emotion code to image Uri, and uses it to lay an image span
 * over each occurrence of each registered code in a text. A code must be registered before
 * applySpans runs on a text for it to be drawn there.
 */
package com.bravevia.base.emotion.span;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bravevia.base.emotion.image.EmotionImageSpan;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EmotionSpanner {

    /**
     * 存放所有的表情
     */
    public static HashMap<String, Uri> emotionMap = new HashMap<>();

    public static void registerEmotion(String emotion, String uriPath) {
        Uri uri;
        // A path containing an http or https prefix anywhere is parsed as a web Uri, and anything
        // else is treated as a local file path.
        if (uriPath.contains("http://") || uriPath.contains("https://")) {
            uri = Uri.parse(uriPath);
        } else {
            //那么其实这就是个文件的路径
            uri = Uri.fromFile(new File(uriPath));
        }
        emotionMap.put(emotion, uri);
    }

    //如果是本地的资源
    public static void registerResource(Context context, String emotion, @DrawableRes int id) {
        Uri uri = resourceUri(context, id);
        emotionMap.put(emotion, uri);
    }

    public static Uri resourceUri(Context context, @DrawableRes int id) {
        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(id)
                + "/" + context.getResources().getResourceTypeName(id)
                + "/" + context.getResources().getResourceEntryName(id));
    }

    public static void applySpans(Context context, Spannable body, int size) {
        if (body == null) {
            return;
        }
        final int len = body.length();
        final String source = body.toString();

        //先将之前的 ImageSpan 取消掉
        ImageSpan[] spans = body.getSpans(0, len, ImageSpan.class);
        for (int i = 0; i < spans.length; i++) {
            body.removeSpan(spans[i]);
        }

        for (Map.Entry<String, Uri> entry : emotionMap.entrySet()) {
            String emotion = entry.getKey();
            if (source.contains(emotion)) {
                int index = 0;
                // Scans left to right without overlap. For "a[s]b[s]" and code "[s]", with length
                // 3, matches start at 1 and 5. Their spans cover 1 to 4 and 5 to 8. The index then
                // equals the length 8, and the loop ends.
                while (index >= 0 && index < len) {
                    index = source.indexOf(emotion, index);
                    if (index >= 0) {
                        EmotionImageSpan imageSpan = new EmotionImageSpan(context, entry.getValue(), size);
                        int endIndex = index + emotion.length();
                        body.setSpan(imageSpan, index, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        index = endIndex;
                    }
                }
            }
        }
    }
}
