/*
 * The base for stack cards. With its defaults a card has 15 horizontal and vertical margin, a
 * stack gap of 8, and dragging on, and CardAdapter reads these package-private fields directly.
 */
package com.fennoza.lookforme.ui.activity.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * CardView事项的承载类
 * 包含getView()用来构造一个View作为Contents，另外还有一些Card相关的设置，如是否可拖动、Margin
 */
public abstract class CardItem {
    boolean draggable = true;
    int horizontalMargin = 15;
    int verticalMargin = 15;
    int stackGap = 8;

    protected Context context;

    public CardItem(Context context) {
        this.context = context;
    }

    public abstract View getView(View view, ViewGroup parent);
}
