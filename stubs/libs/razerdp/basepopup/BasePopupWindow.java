package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup 1.9 (razerdp): a PopupWindow around the view the subclass creates, shown
 * below its anchor (or centred on the screen when not relative to the anchor) with the subclass's
 * show animation; a click on the dismiss view closes it.
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final View popupView;
    private final PopupWindow popupWindow;
    private int offsetX;
    private boolean relativeToAnchorView;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public void showPopupWindow(View anchorView) {
        if (relativeToAnchorView) {
            // The y offset is always 0 here; BasePopup also takes one from setOffsetY.
            popupWindow.showAsDropDown(anchorView, offsetX, 0);
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, offsetX, 0);
        }
        Animation animation = initShowAnimation();
        if (animation != null) {
            (initAnimaView() != null ? initAnimaView() : popupView).startAnimation(animation);
        }
    }

    /**
     * The window closes at once here, while BasePopup first plays the subclass's exit animation.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setRelativeToAnchorView(boolean relativeToAnchorView) {
        this.relativeToAnchorView = relativeToAnchorView;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getPopupWindowView() {
        return popupView;
    }

    /** The content's width as laid out, or as it measures before the first show. */
    public int getWidth() {
        if (popupView.getWidth() == 0) {
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return popupView.getMeasuredWidth();
        }
        return popupView.getWidth();
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    protected Animation getDefaultScaleAnimation() {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
