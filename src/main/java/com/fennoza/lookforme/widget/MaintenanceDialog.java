/*
 * A full-width alert dialog that shows a maintenance reason and a close icon, and cannot be
 * cancelled by touching outside it. onCreate inflates the layout, sizes and dims the window, looks
 * up both views and wires the close click. setReason writes into a view found in onCreate, so call
 * it only after the dialog has been created, for example after show(). Closing dismisses the
 * dialog first and then tells the optional close listener.
 */
package com.fennoza.lookforme.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoza.lookforme.R;

public class MaintenanceDialog extends AlertDialog {


    private ImageView closeButton;

    private TextView reasonText;

    private OnCloseListener closeListener;

    public MaintenanceDialog(Context context) {
        super(context);
    }

    public MaintenanceDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MaintenanceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_maintenance_dialog);
        // Only outside touches are blocked here; the back key still follows the dialog's own
        // cancelable setting.
        setCanceledOnTouchOutside(false);

        //设置对话框宽度
        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dim runs from 0, no dimming, to 1, fully dark, so content behind the dialog is darkened
        // heavily.
        lp.dimAmount = 0.8f;
        dialogWindow.setAttributes(lp);

        closeButton = (ImageView) findViewById(R.id.imageView_close);
        reasonText = (TextView) findViewById(R.id.textView_reason);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == closeButton) {

                    // Dismissing before the callback means the listener always sees an already
                    // closed dialog.
                    dismiss();

                    if (closeListener != null) {
                        closeListener.onClose(MaintenanceDialog.this);
                    }
                }
            }
        });
    }


    /**
     * May be null; the close click then only dismisses.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }


    public void setReason(String reason) {
        reasonText.setText(reason);
    }


    public interface OnCloseListener {
        void onClose(DialogInterface dialog);
    }

}
