/*
 * Draws plain text in vertical columns. Characters run top to bottom, and a column ends at a
 * newline or when the next character would pass the view height. Columns advance right to left
 * while align is RIGHT, which is its only value here, or left to right for LEFT. updateLayout
 * works out column width, line height, column count and total width from the paint and the text,
 * then measures and lays the view out at that width. onMeasure records the height and runs the
 * first layout, and onDraw repeats the same breaking rules to place each character. When the
 * laid-out width changes, an empty message goes to the optional handler.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;


/**
 * 竖向排列的纯文本
 */
public class TextViewVertical extends View {

    private static final int DEFAULT_VALUE = 1;

    private int currentX = 0, currentY = 0, textWidth = 0, viewHeight = 0, lineHeight = 0;
    private int lineCount = 0, columnWidth = 0, textLength = 0, lastWidth = 0;

    private float textSize = 24;
    private String text = "";
    private Handler handler = null;
    private Paint paint;
    private Matrix matrix;

    /**
     * A field initializer, so the background is captured once during construction, after View's
     * constructor has run.
     */
    private BitmapDrawable background = getBackground() instanceof BitmapDrawable
            ? (BitmapDrawable) getBackground() : null;
    private Align align = Paint.Align.RIGHT;

    /**
     * The layout is recomputed only once onMeasure has set a height; before that, the first
     * measure does it.
     */
    public final void setText(String text) {
        this.text = text;
        textLength = text.length();
        if (viewHeight > 0) {
            updateLayout();
        }
    }

    public final void setTextSize(float size) {
        // Compares against the paint's current size, which only updateLayout sets, so a changed
        // size takes effect at the next layout.
        if (size != paint.getTextSize()) {
            textSize = size;
            if (viewHeight > 0) {
                updateLayout();
            }
        }
    }

    public final void setTextColor(int color) {
        paint.setColor(color);
    }

    public final void setColorArgb(int a, int r, int g, int b) {
        paint.setARGB(a, r, g, b);
    }

    public void setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
        }
    }

    /**
     * Column width in pixels; when it is 0, updateLayout derives one from the font.
     */
    public void setLineWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getTextWidth() {
        return this.textWidth;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);

        matrix = new Matrix();
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        try {
            // Reads the raw textSize attribute with no namespace; if it is absent or not a plain
            // number, the exception is printed and the default of 24 stays.
            String textSize = attrs.getAttributeValue(null, "textSize");
            this.textSize = Float.parseFloat(textSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        matrix = new Matrix();
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            Bitmap source = background.getBitmap();
            // Crops the background to the text area and the view height.
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, Math.min(textWidth, source.getWidth()),
                    Math.min(viewHeight, source.getHeight()));
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        drawVerticalText(canvas, text);
    }

    private void drawVerticalText(Canvas canvas, String text) {
        currentY = 0;
        // The paint is centre-aligned, so currentX is the horizontal centre of the current column.
        currentX = align == Align.LEFT ? columnWidth : textWidth - columnWidth;
        for (int i = 0; i < textLength; ++i) {
            char element = text.charAt(i);
            if (element == '\n') {
                if (align == Align.LEFT) {
                    currentX += columnWidth;
                } else {
                    currentX -= columnWidth;
                }
                currentY = 0;
            } else {
                // currentY is the baseline and moves down one line before each character is drawn.
                currentY += lineHeight;
                // On overflow, the column advances and --i retries the same character; the
                // currentY != lineHeight test always lets a column's first character be drawn, so
                // a view shorter than one line cannot loop forever.
                if (currentY > viewHeight && currentY != lineHeight) {
                    if (align == Align.LEFT) {
                        currentX += columnWidth;
                    } else {
                        currentX -= columnWidth;
                    }
                    currentY = 0;
                    --i;
                } else {
                    canvas.drawText(String.valueOf(element), currentX, currentY, paint);
                }
            }
        }
    }

    private void updateLayout() {
        paint.setTextSize(textSize);
        if (columnWidth == 0) {
            float[] widths = new float[DEFAULT_VALUE];
            paint.getTextWidths("正", widths);
            // The column width comes from one glyph's width, e.g. a width of 20 gives ceil(2 + 22)
            // = 24.
            columnWidth = (int) Math.ceil(2.0d + 1.1d * widths[0]);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example: descent - top = 30 gives a line height of 27.
        lineHeight = (int) (0.9d * Math.ceil(metrics.descent - metrics.top));
        lineCount = 0;
        int i = 0;
        int j = 0;
        // Counts column breaks with the same rules as drawVerticalText, retrying an overflowing
        // character in a new column.
        while (i < textLength) {
            if (text.charAt(i) == '\n') {
                ++lineCount;
                j = 0;
            } else {
                j += lineHeight;
                if (j <= viewHeight || j == lineHeight) {
                    // Example: "ab" fitting in one column counts 1 here and 2 after the increment
                    // below, so textWidth is two columns; empty text gives one column.
                    if (i == textLength - 1) {
                        ++lineCount;
                    }
                } else {
                    ++lineCount;
                    --i;
                    j = 0;
                }
            }
            ++i;
        }
        ++lineCount;
        textWidth = columnWidth * lineCount;
        // Measures and lays out at the new width right away instead of waiting for a layout pass
        // from the parent.
        measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getLeft() + textWidth, getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // Under UNSPECIFIED the height falls back to 500 pixels.
        if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.EXACTLY) {
            height = 500;
        } else {
            height = size;
        }
        viewHeight = height;

        //首次刷新必须要手动调用刷新行数和width计算
        if (textWidth == 0) {
            updateLayout();
        }
        setMeasuredDimension(textWidth, height);
        // getWidth() is the width from the last layout, so the handler hears about each width
        // change once.
        if (lastWidth != getWidth()) {
            lastWidth = getWidth();
            if (handler != null) {
                handler.sendEmptyMessage(0x0001);
            }
        }
    }
}
