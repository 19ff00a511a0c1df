/*
 * Converts between dp and px with a display density, and reads the sizes of the screen, the decor
 * view, the status bar and the navigation bar. Most lookups read the resources of
 * BaseApplication.getAppContext(), not those of a particular window. The rounded converters reuse
 * the float ones, so they share the null-context result of -1. getNavigationBarHeight relies on
 * the private hasNavigationBar check, which combines a framework boolean resource with a system
 * property override.
 */
package com.bravevia.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.bravevia.base.framework.BaseApplication;

import java.lang.reflect.Method;

/**
 * 显示相关的工具类
 */
public class DisplayUtils {

    /**
     * Every member is static, and throwing here stops even reflective code from creating an
     * instance.
     */
    private DisplayUtils() {
        throw new AssertionError();
    }

    /**
     * dp(dpi)转换为px
     *
     * @param context 界面上下文
     * @param dp      dp的数值
     * @return 在slm机器上转化为px
     */
    public static float dpToPx(Context context, float dp) {
        // With a density of 3.0, 8 dp gives 24.0 px; a null context returns -1 instead of a
        // conversion.
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * px转换为dp（dpi）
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
     * dp(dpi)转换为px
     *
     * @param context 界面上下文
     * @param dp      dp的数值
     * @return 在slm机器上转化为px，四舍五入取整
     */
    public static int dpToPxRounded(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative values half up: 10 dp at density
        // 2.625 is 26.25, plus 0.5 is 26.75, cast to 26. A null context gives -1 + 0.5 = -0.5,
        // which casts to 0.
        return (int) (dpToPx(context, dp) + 0.5f);
    }


    /**
     * px转换为dp（dpi）
     *
     * @param context 界面上下文
     * @param px      px的数值
     * @return 返回 dp的值, 四舍五入取整
     */
    public static int pxToDpRounded(Context context, float px) {
        // Same rounding on the quotient: 100 px at density 3.0 is 33.33, plus 0.5 is 33.83, cast
        // to 33.
        return (int) (pxToDp(context, px) + 0.5f);
    }


    /**
     * dp（dpi）转换为px
     *
     * @param context 界面上下文
     * @param dp      像素数
     * @return 按density换算后的px数
     */
    public static int dpToPxInt(Context context, float dp) {
        // Same arithmetic as dpToPxRounded written inline, without the null check that dpToPx
        // performs.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 获取屏幕大小 （包含透明状态栏大小，不过虚拟键盘大小不包含在内）
     *
     * @return res[0]为屏幕宽度,res[1]为屏幕高度
     */
    public static int[] getScreenSize() {
        int res[] = new int[2];
        // Width and height come from the application's resource metrics, not from a window.
        DisplayMetrics metrics = getDisplayMetrics();
        res[0] = metrics.widthPixels;
        res[1] = metrics.heightPixels;
        return res;
    }

    /**
     * 获得DecorView大小
     *
     * @param activity 上下文
     * @return res[0]为DecorView的宽度,res[1]为DecorView的高度
     */
    public static int[] getDecorViewSize(AppCompatActivity activity) {
        int res[] = new int[2];
        // A view reports 0 for width and height until it has been laid out, so this gives real
        // values only after the first layout pass.
        View view = activity.getWindow().getDecorView();
        res[0] = view.getWidth();
        res[1] = view.getHeight();
        return res;
    }


    /**
     * 获取状态栏高度-系统提供
     *
     * @return 高度（像素值）
     */
    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.getAppContext().getResources();
        // The framework's own dimension is looked up by name in the android package;
        // getDimensionPixelSize returns it already scaled to pixels.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟按键的高度
     *
     * @return 高度 （像素值）
     */
    public static int getNavigationBarHeight() {
        Resources resources = BaseApplication.getAppContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the size is read only for a
        // positive id, and only when hasNavigationBar agrees; otherwise the height is 0.
        if (resourceId > 0) {
            return hasNavigationBar() ? resources.getDimensionPixelSize(resourceId) : 0;
        }
        return 0;
    }

    private static boolean hasNavigationBar() {
        Resources resources = BaseApplication.getAppContext().getResources();
        boolean hasNavigationBar = false;
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The framework's config_showNavigationBar boolean gives the default; if that resource is
        // missing the default stays false.
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        // Any reflection failure is swallowed, so the result from the resource stands.
        try {
            // qemu.hw.mainkeys 可覆盖系统配置
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is not public API, so its static get(String) is reached by
            // reflection and the receiver passed to invoke is ignored. "1" forces false, "0"
            // forces true, and any other value keeps the resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }


    /**
     * 直接获取Metrics对象
     */
    public static DisplayMetrics getDisplayMetrics() {
        // Shared by getScreenSize; it reads the application context, not an activity.
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
