/*
 * An ImageSpan that shows an image loaded from a Uri as a square of `size` pixels, centred
 * vertically in its line. getSize and draw each reset the drawable's bounds to size by size before
 * measuring or painting, so both work from the same box. getSize reserves that width and also
 * reshapes the line's font metrics so the line is tall enough for the image. The static helpers
 * turn a drawable into a bitmap, rescale it through a Matrix, and convert dp to pixels.
 */
package com.bravevia.base.emotion.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

/**
 * 表情专用自定义ImageSpan
 *
 */

public class EmotionImageSpan extends ImageSpan {
    private Context context;
    private int size;

    public EmotionImageSpan(Context context, Uri uri, int size) {
        super(context, uri);
        this.context = context;
        this.size = size;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // If the image cannot be loaded, `size` pixels of width are still reserved, and draw
        // paints nothing there.
        if (drawable == null) {
            return size;
        }

        drawable.setBounds(0, 0, size, size);

        Rect rect = drawable.getBounds();
        // fm is non-null only when the layout asks for line metrics. Example: size 40, paint top
        // -30 and bottom 10 give fontHeight 40, centerY 20 and a quarter-font of 10, so ascent is
        // -30 and descent is 10, spanning exactly the 40-pixel image.
        if (fm != null) {
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2;

            int offset = centerY - fontHeight / 4;

            fm.ascent = -(centerY + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = offset;
            fm.descent = fm.bottom;
        }

        // The bounds start at 0, so right equals size.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        b.setBounds(0, 0, size, size);

        // save and restore keep the translation from shifting text drawn after this span.
        canvas.save();

        // Example: top 0, bottom 60 and size 40 give d 10, so the image sits 10 pixels below the
        // line top with 10 to spare below.
        int d = (bottom - top - b.getBounds().bottom) / 2;

        int transY = d + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

// 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

// 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

// 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);

        // The bounds are set to the intrinsic size so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, w, h);
// 把 drawable 内容画到画布中
        drawable.draw(canvas);

        return bitmap;
    }

    static Drawable scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // Example: a 20 by 20 drawable scaled to 40 by 30 gives factors 2.0 and 1.5.
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        matrix.postScale(scaleWidth, scaleHeight);

        // The matrix is applied to the full source area, and filtering is on (true) for smoother
        // scaling.
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true);

        return new BitmapDrawable(newbmp);
    }

    public static int dpToPx(Context context, float dpValue) {
        // scaledDensity includes the user's font scale, unlike BaseApplication.dpToPx. Adding 0.5
        // before truncating rounds: 20dp at scale 2.0 gives 40.5, which becomes 40.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }
}
