/*
 * Response holding only the new order's id, an int that stays 0 until filled.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 添加订单
 */
public class AddOrderResp extends ApiResponse {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }
}
