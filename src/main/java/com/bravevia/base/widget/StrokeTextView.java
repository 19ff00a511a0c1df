/*
 * Draws text with an outline by running TextView's drawing twice per frame. The first pass uses
 * outerColor with a thick, bold fill-and-stroke paint, and the second draws normal glyphs in
 * innerColor on top. TextView draws with its internal current text color, so each colour change is
 * written through reflection into the private mCurTextColor field as well as into the shared
 * paint.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravevia.base.R;

import java.lang.reflect.Field;

/**
 * 文 件 名:  {@link StrokeTextView}
 */
public class StrokeTextView extends TextView {

    TextPaint paint;
    int outerColor;
    int innerColor;
    int strokeSize;
    private boolean drawOutline = true;

    public StrokeTextView(Context context, int outerColor, int innerColor, int strokeSize) {
        super(context);
        paint = getPaint();
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        this.strokeSize = strokeSize;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = getPaint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // The innnerColor attribute name is used as declared in the styleable.
        this.innerColor = a.getColor(R.styleable.StrokeTextView_innnerColor, 0xFFFFFF);
        this.outerColor = a.getColor(R.styleable.StrokeTextView_outerColor, 0xFFFFFF);
        // The stroke width is in pixels; 5 is used when the attribute is absent.
        strokeSize = a.getDimensionPixelSize(R.styleable.StrokeTextView_strokeSize, 5);
    }

    /**
     * This constructor takes both colours as arguments and reads only the stroke size from the
     * attributes.
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
        super(context, attrs, defStyle);
        paint = getPaint();
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyle, 0);
        strokeSize = a.getDimensionPixelSize(R.styleable.StrokeTextView_strokeSize, 5);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawOutline is never changed in this class, so the outline pass runs on every draw.
        if (drawOutline) {
            setTextColorUseReflection(outerColor);
            //画描边
            paint.setStrokeWidth(strokeSize); //描边宽度
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //描边种类
            paint.setFakeBoldText(true); // 外层text采用粗体
            paint.setShadowLayer(1, 0, 0, 0);//字体的阴影效果，可以忽略
            // The first pass paints the wider, bold outline glyphs.
            super.onDraw(canvas);

            // The paint is restored to plain fill so that the final super.onDraw draws the inner
            // glyphs over the outline.
            setTextColorUseReflection(innerColor);
            //画字体
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        try {
            // A reflection failure is printed, and only the paint colour below changes.
            Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }
}
