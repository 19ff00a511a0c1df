package com.google.android.flexbox;

/** Stand-in for flexbox's FlexWrap: WRAP lets items run onto new lines. */
public interface FlexWrap {
    int WRAP = 1;
}
