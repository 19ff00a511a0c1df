/*
 * Builds one stack card per test image from CardConstants, shows them in a StackCardsView, and on
 * each swipe drops the top item from the adapter and tells the host activity whether the pager may
 * now scroll. The host learns this through ScrollListener, taken from the context at attach time,
 * so onAttach must run before any card is dismissed.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.widget.stackCardsView.StackCardsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片列表：CardConstants 的测试图片和提醒叠成一摞，划走一张少一张
 */
public class CardFragment extends Fragment implements StackCardsView.OnCardSwipedListener {

    /**
     * The host's pager may scroll to the next page only once no card is left.
     */
    public interface ScrollListener {
        void onScrollableChanged(boolean scrollable);
    }

    private ScrollListener scrollListener;
    private CardAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ScrollListener; any other context makes this cast throw
        // ClassCastException.
        scrollListener = (ScrollListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card, container, false);
        StackCardsView cardsView = ViewFinder.findView(root, R.id.cards);

        // reminderTexts has one text per image url, index for index.
        List<CardItem> items = new ArrayList<>();
        for (int i = 0; i < CardConstants.imageUrls.length; i++) {
            items.add(new ImageCardItem(getContext(), CardConstants.imageUrls[i], CardConstants.reminderTexts[i]));
        }
        adapter = new CardAdapter();
        // Items go in before setAdapter, since setAdapter lays out the stack at once from the
        // adapter's current count.
        adapter.addItems(items);
        cardsView.setAdapter(adapter);
        cardsView.setOnCardSwipedListener(this);
        return root;
    }

    @Override
    public void onCardDismiss(int direction) {
        // The dismissed card is always the top one, position 0.
        adapter.removeItem(0);
        // With three cards, the first two swipes report false and the third reports true.
        scrollListener.onScrollableChanged(adapter.getItemCount() == 0);
    }
}
