/*
 * Wallet figures balance, refund, p_reward and contribution, all strings; PersonalCenterResp's
 * nested UserInfoBean carries the same four under the same names.
 */
package com.fennoza.lookforme.server.response;

import com.bravevia.base.net.ApiResponse;

/**
 * 钱包
 */
public class MoneyResp extends ApiResponse {
    private String balance;
    private String refund;
    private String p_reward;
    private String contribution;

    public String getBalance() {
        return balance;
    }

    public String getRefund() {
        return refund;
    }

    public String getP_reward() {
        return p_reward;
    }

    public String getContribution() {
        return contribution;
    }
}
