package com.fennoza.lookforme.widget.stackCardsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows the adapter's first cards as a stack, each lower card shifted down by its stack gap. The
 * top card, when draggable, follows the finger; let go past a third of the view's width or height
 * it flies off that way and the listener hears the direction, else it slides back.
 */
public class StackCardsView extends FrameLayout {

    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 2;
    public static final int SWIPE_UP = 3;
    public static final int SWIPE_DOWN = 4;

    private static final int MAX_VISIBLE_CARDS = 3;

    public interface OnCardSwipedListener {
        /**
         * The top card left the stack; the listener removes its item from the adapter.
         */
        void onCardDismiss(int direction);
    }

    public abstract static class StackCardsAdapter {
        private StackCardsView view;

        public abstract int getItemCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public abstract int getHorizontalMargin(int position);

        public abstract int getVerticalMargin(int position);

        public abstract boolean isDraggable(int position);

        public abstract int getStackGap(int position);

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.showCards();
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    private StackCardsAdapter adapter;

    private OnCardSwipedListener listener;

    private float downX;

    private float downY;

    public StackCardsView(Context context) {
        super(context);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StackCardsAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        this.adapter = adapter;
        adapter.view = this;
        showCards();
    }

    public void setOnCardSwipedListener(OnCardSwipedListener listener) {
        this.listener = listener;
    }

    private void showCards() {
        removeAllViews();
        int visible = Math.min(adapter.getItemCount(), MAX_VISIBLE_CARDS);
        // The lowest card goes in first, so the card at position 0 lies on top.
        for (int i = visible - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            int gap = adapter.getStackGap(i);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.setMargins(adapter.getHorizontalMargin(i), adapter.getVerticalMargin(i),
                    adapter.getHorizontalMargin(i), adapter.getVerticalMargin(i) + gap * (visible - 1));
            card.setTranslationY(gap * i);
            addView(card, params);
        }
        if (visible > 0 && adapter.isDraggable(0)) {
            getChildAt(getChildCount() - 1).setOnTouchListener(this::dragCard);
        }
    }

    private boolean dragCard(View card, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // While a card is held, a pager or list around the stack does not take the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(event.getRawX() - downX);
                card.setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseCard(card);
                return true;
        }
        return false;
    }

    private void releaseCard(View card) {
        float dx = card.getTranslationX();
        float dy = card.getTranslationY();
        int direction;
        if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > getWidth() / 3f) {
            direction = dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        } else if (Math.abs(dy) > getHeight() / 3f) {
            direction = dy < 0 ? SWIPE_UP : SWIPE_DOWN;
        } else {
            card.animate().translationX(0).translationY(0).start();
            return;
        }
        card.setOnTouchListener(null);
        float scale = (float) Math.max(getWidth(), getHeight()) / Math.max(Math.abs(dx), Math.abs(dy));
        card.animate().translationX(dx * scale).translationY(dy * scale).withEndAction(() -> {
            if (listener != null) {
                listener.onCardDismiss(direction);
            } else {
                showCards();
            }
        }).start();
    }
}
