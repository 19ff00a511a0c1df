package com.bigkoo.alertview;

/** Stand-in for AlertView's OnItemClickListener: the AlertView and the chosen button's position (cancel is -1). */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
