package com.fennoza.lookforme.enums;

/**
 * value() returns the code fixed per constant, 0 to 3, separate from ordinal().
 */
public enum MoneyFlowType {
    P_REWARD(0),       // 打赏
    CONTRIBUTION(1),
    BALANCE(2),
    REFUND(3);         // 退款

    private int mValue;

    MoneyFlowType(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
