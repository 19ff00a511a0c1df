/*
 * Event pairing a payment type code with a result code, both fixed at construction and read back
 * unchanged.
 */
package com.fennoza.lookforme.event;

/**
 * 支付结果
 */
public class PayResultEvent {

    private int type;
    private int result;

    public PayResultEvent(int type, int result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
