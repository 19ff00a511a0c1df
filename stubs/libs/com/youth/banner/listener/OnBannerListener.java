package com.youth.banner.listener;

/** Stand-in for Banner 1.4's OnBannerListener: the tapped page's position. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
