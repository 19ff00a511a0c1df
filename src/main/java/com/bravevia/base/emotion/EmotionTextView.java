/*
 * A read-only text view that rewrites non-empty text before display so emotion codes show as
 * images and web addresses as links.
 */
package com.bravevia.base.emotion;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.base.emotion.span.EmotionSpanner;
import com.bravevia.base.emotion.span.LinkSpanner;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class EmotionTextView extends EmojiconTextView {

    public EmotionTextView(Context context) {
        super(context);
    }

    public EmotionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty or null text goes straight to the parent. Otherwise the text is copied into a
        // SpannableStringBuilder, because both spanners need a mutable Spannable and the
        // CharSequence passed in may not be one.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder sp = new SpannableStringBuilder(text);
            int textSize = (int) getTextSize();
            EmotionSpanner.applySpans(getContext(), sp, textSize);
            LinkSpanner.linkify(getContext(), this, sp);
            text = sp;
        }
        super.setText(text, type);
    }
}
