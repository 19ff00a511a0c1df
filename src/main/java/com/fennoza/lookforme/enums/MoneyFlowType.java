package com.fennoza.lookforme.enums;

/**
 * value() returns the code fixed per constant, 0 to 3, separate from ordinal(): the balance
 * number AddCash takes as type and a withdrawal record gives as from_type.
 */
public enum MoneyFlowType {
    P_REWARD(1),       // 打赏
    CONTRIBUTION(2),
    BALANCE(0),
    REFUND(3);         // 退款

    private int mValue;

    MoneyFlowType(int value) {
        this.mValue = value;
    }

    public int value() {
        return this.mValue;
    }
}
