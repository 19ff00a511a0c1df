/*
 * Finds web addresses in a text, covers each one with a URLSpan, and switches the view to
 * link-aware touch handling once at least one address is found.
 */
package com.bravevia.base.emotion.span;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkSpanner {

    private static Pattern URL_PATTERN = Pattern.compile("((http://|https://){1}[\\w\\.\\-/:]+)");

    public static void linkify(Context context, TextView textView, Spannable body) {
        Matcher matcher = URL_PATTERN.matcher(body);
        while (matcher.find()) {
            int start = matcher.start();
            int end = start + matcher.group().length();
            URLSpan urlSpan = new URLSpan(matcher.group(0));
            body.setSpan(urlSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
