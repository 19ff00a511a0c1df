/*
 * Shows sub-type options in a three-column grid popup anchored to a view. It reports the tapped
 * item through OnSubTypeSelectListener and then dismisses itself. The popup layout comes from
 * onCreatePopupView, and the constructor wires the grid, a spacing decoration and the adapter.
 * showPopupWindow shifts the popup horizontally relative to the anchor before showing it with a
 * scale-plus-wobble animation.
 */
package com.fennoza.lookforme.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SubTypePopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    private OnSubTypeSelectListener listener;
    private List<TypeCfgModel> items;

    public SubTypePopup(Context context, List<TypeCfgModel> items, OnSubTypeSelectListener listener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        setRelativeToAnchorView(true);
        this.items = items;
        // The lookup searches the popup layout that onCreatePopupView inflates.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Each cell shows its item's sub-item name and selected state. A click reports the item at
        // the bound position, so the listener must not be null.
        CommonAdapter adapter = new CommonAdapter<TypeCfgModel>(getContext(), R.layout.item_sub_type, items) {
            @Override
            protected void convert(ViewHolder holder, TypeCfgModel item, int position) {
                TextView tvSubType = (TextView) holder.getConvertView().findViewById(R.id.tv_sub_type);
                tvSubType.setText(item.getSubItemCfgBean().getName());
                tvSubType.setSelected(item.isSelected());
                tvSubType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onSubTypeSelected(items.get(position));
                        SubTypePopup.this.dismiss();
                    }
                });
            }
        };
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = layoutParams.getSpanSize();
                int nPosition = parent.getChildLayoutPosition(view);

                int totalSpanCount = 3;
                // The column comes from the position modulo 3; for example, position 7 gives
                // column 1.
                int index = nPosition % totalSpanCount;
                // Outer columns get 20 on the screen edge and 10 on the inner side, and the middle
                // column gets 10 on both sides. This makes every gap between cells and every edge
                // margin 20.
                outRect.top = 20;
                int leftPostion = index;
                if (leftPostion == 0) {
                    outRect.left = 20;
                    outRect.right = 10;
                } else if (leftPostion == 1) {
                    outRect.left = 10;
                    outRect.right = 10;
                } else {
                    outRect.left = 10;
                    outRect.right = 20;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        // The rotation pivots on the view's centre. CycleInterpolator(5) swings it back and forth
        // through 15 degrees five times within 400 ms, played together with the default scale.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(5));
        rotateAnimation.setDuration(400);
        set.addAnimation(getDefaultScaleAnimation());
        set.addAnimation(rotateAnimation);
        return set;
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sub_type);
    }

    @Override
    public void showPopupWindow(View anchor) {
        // The division happens first. A popup width of 1080 and an anchor width of 200 give -(1080
        // - 100) = -980, which moves the popup left.
        int offset = -(getWidth() - anchor.getWidth() / 2);
        setOffsetX(offset);
        super.showPopupWindow(anchor);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * Receives the tapped TypeCfgModel; the popup dismisses itself right after this call.
     */
    public interface OnSubTypeSelectListener {
        void onSubTypeSelected(TypeCfgModel item);
    }

}
