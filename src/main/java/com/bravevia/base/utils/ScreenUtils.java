package com.bravevia.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 像素转换
 */
public class ScreenUtils {

    /**
     * 获取屏幕尺寸，将结果封装到PointF结构体中
     *
     * @param context 界面上下文
     * @return 屏幕像素大小 (Point.x为屏幕宽度,Point.y为屏幕高度).
     */
    public static PointF getScreenSize(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return new PointF(display.getWidth(), display.getHeight());

    }


    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获取屏幕密度
     *
     * @return 屏幕密度
     */
    public static float getDensity(Context context) {
        // Any exception in this block, including the one a null context raises, ends at the 1.0f
        // fallback below, so callers always get a density.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.density;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1.0f;
    }

    /**
     * 像素转换
     *
     * @param context 界面上下文
     * @param dp      dp的数值
     * @return 在slm机器上转化为px
     */
    public static float dpToPx(Context context, float dp) {
        // A null context returns -1 instead of throwing, so callers must read a negative result as
        // no context. Example: 16dp at density 2.0 gives 32px.
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 像素转换
     *
     * @param context 界面上下文
     * @param px      px的数值
     * @return 返回 dp的值
     */
    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 像素转换
     *
     * @param context 界面上下文
     * @param sp      sp的数值
     * @return 在slm机器上px值
     */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text size.
        // Example: 14sp at 2.3 gives 32.2, and adding 0.5 then truncating gives 32. A null context
        // throws here.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 像素转换
     *
     * @param context 界面上下文
     * @param dp      dp的数值
     * @return 在slm机器上转化为px
     */
    public static float dpToPxRounded(Context context, float dp) {
        // Adding 0.5 before the int cast rounds halves up for non-negative values. A null context
        // gives -1 + 0.5, which truncates to 0.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 像素转换
     *
     * @param context 界面上下文
     * @param px      px的数值
     * @return 返回 四舍五入 dp的值
     */
    public static float pxToDpRounded(Context context, float px) {
        return (int) (pxToDp(context, px) + 0.5f);
    }


    /**
     * 按目标宽度等比例计算图片高度
     *
     * @param origin 原图
     * @param targetWidth 目标宽度
     * @return 缩放后的高度
     */
    public static int getScaledHeight(Bitmap origin, int targetWidth) {
        // Example: a 400x300 bitmap with targetWidth 200 gives factor 2.0 and height 150. A
        // targetWidth of 0 makes the factor infinite and the result 0.
        float factor = (float) origin.getWidth() / (float) targetWidth;
        return (int) (origin.getHeight() / factor);

    }

    /**
     * 按目标高度等比例计算图片宽度
     *
     * @param origin 原图
     * @param targetHeight 目标高度
     * @return 缩放后的宽度
     */
    public static int getScaledWidth(Bitmap origin, int targetHeight) {
        float factor = (float) origin.getHeight() / (float) targetHeight;
        return (int) (origin.getWidth() / factor);
    }

}
