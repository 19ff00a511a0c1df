/*
 * An editable text field that, after every text change, redraws registered emotion codes as image
 * spans sized to the current text size and turns http and https addresses into clickable links.
 * insertEmotion puts a code at the cursor, and the change it causes runs the same span pass.
 */
package com.bravevia.base.emotion;

import android.content.Context;
import android.util.AttributeSet;

import com.bravevia.base.emotion.span.EmotionSpanner;
import com.bravevia.base.emotion.span.LinkSpanner;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class EmotionEditText extends EmojiconEditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        int textSize = (int) getTextSize();
        EmotionSpanner.applySpans(getContext(), getText(), textSize);
        LinkSpanner.linkify(getContext(), this, getText());
    }

    public void insertEmotion(String emotionText) {
        int cursorPos = getSelectionStart();
        getText().insert(cursorPos, emotionText);
    }
}
