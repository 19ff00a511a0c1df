/*
 * One withdrawal amount choice, kept as text with a selected flag; only the flag changes after
 * construction, so a list can update selection without rebuilding its entries.
 */
package com.fennoza.lookforme.model;

/** 可选的提现金额
 */
public class WithdrawalUnit {
    private String amount;
    private boolean selected;

    public WithdrawalUnit(String amount, boolean selected) {
        this.amount = amount;
        this.selected = selected;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
