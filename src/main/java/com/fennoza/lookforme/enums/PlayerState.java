/*
 * Player states with codes 0 to 5 in declaration order, from NORMAL through ERROR.
 */
package com.fennoza.lookforme.enums;

/**
 * 播放状态
 */
public enum PlayerState {
    NORMAL(0),
    PREPARED(1),
    PLAYING(2),
    PAUSED(3),
    FINISH(4),
    ERROR(5);

    private int mValue;

    PlayerState(int _Value) {
        mValue = _Value;
    }

    public int value() {
        return mValue;
    }
}
