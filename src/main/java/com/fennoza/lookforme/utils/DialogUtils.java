/*
 * Builds two kinds of dialog without showing them: a themed content dialog, and an upgrade prompt
 * whose buttons forward to caller-supplied ClickListener callbacks.
 */
package com.fennoza.lookforme.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框工具类
 */
public class DialogUtils {

    public interface ClickListener {
        void onClick();
    }

    /**
     * 以 layoutRes 为内容、styleRes 为主题的对话框（如加载框）
     */
    public static Dialog createDialog(Activity activity, int layoutRes, int styleRes) {
        Dialog dialog = new Dialog(activity, styleRes);
        dialog.setContentView(layoutRes);
        // Touches outside the dialog do not close it; the back key is left at the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 版本更新对话框：强制更新时只有“立即更新”，否则还有“以后再说”
     */
    public static AlertDialog createUpgradeDialog(Activity activity, boolean mandatory,
                                                  final ClickListener laterListener, final ClickListener upgradeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(mandatory ? "当前版本需要更新后才能使用" : "有新版本可以更新")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after either button's listener returns.
                        upgradeListener.onClick();
                    }
                });
        // laterListener is only read here, so it may be null when mandatory is true;
        // upgradeListener is called on every positive click and must not be null.
        if (!mandatory) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    laterListener.onClick();
                }
            });
        }
        return builder.create();
    }
}
