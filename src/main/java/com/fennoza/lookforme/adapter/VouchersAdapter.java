/*
 * Binds coupon records to the item_vouchers layout. convert casts each untyped item to
 * CouponListResp.ListBean and hands it to setupVoucherView, which splits on type: type 0 shows the
 * spending-threshold labels and an image coloured by amount, while type 1 shows the withdraw label
 * and makes it clickable only while the coupon is unwithdrawn.
 */
package com.fennoza.lookforme.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.server.response.CouponListResp;

import java.util.List;

public class VouchersAdapter extends BaseQuickAdapter {
    public VouchersAdapter(@Nullable List data) {
        super(R.layout.item_vouchers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // CouponListResp.ListBean.
        setupVoucherView(helper, (CouponListResp.ListBean) item);
    }

    protected void setupVoucherView(BaseViewHolder helper, final CouponListResp.ListBean item) {
        helper.setText(R.id.tv_amount, item.getAmount() + "元");
        // Only types 0 and 1 touch the labels and the image; any other type sets just the amount
        // text.
        switch (item.getType()) {
            case 0://消费红包
                // setGone(id, true) shows a view and false hides it, so this branch hides the two
                // cash labels and shows the three voucher labels.
                helper.setGone(R.id.tv_cash_describe, false);
                helper.setGone(R.id.tv_cash_status, false);
                helper.setGone(R.id.tv_vouchers_describe, true);
                helper.setGone(R.id.tv_vouchers_content, true);
                helper.setGone(R.id.tv_vouchers_status, true);
                helper.setText(R.id.tv_vouchers_status, item.getStatus() == 0 ? "未使用" : "已使用");
                helper.getView(R.id.tv_vouchers_status).setSelected(item.getStatus() == 1);
                // A min_price of 100 reads 满100元可用.
                helper.setText(R.id.tv_vouchers_content, "满" + item.getMin_price() + "元可用");
                helper.setText(R.id.tv_red_envelope_type, "消费红包");
                // The image colour follows the amount only for 20, 50 and 100, and a used coupon
                // always gets the gray image; for example, amount 50 with status 0 gives
                // blue_coupon.
                switch (item.getAmount()) {
                    case 20:
                        helper.setImageResource(R.id.iv_vouchers, item.getStatus() == 0 ? R.drawable.yellow_coupon : R.drawable.gray_coupon);
                        break;
                    case 50:
                        helper.setImageResource(R.id.iv_vouchers, item.getStatus() == 0 ? R.drawable.blue_coupon : R.drawable.gray_coupon);
                        break;
                    case 100:
                        helper.setImageResource(R.id.iv_vouchers, item.getStatus() == 0 ? R.drawable.green_coupon : R.drawable.gray_coupon);
                        break;
                }
                break;
            case 1://现金红包
                helper.setGone(R.id.tv_cash_describe, true);
                helper.setGone(R.id.tv_cash_status, true);
                helper.setGone(R.id.tv_vouchers_describe, false);
                helper.setGone(R.id.tv_vouchers_content, false);
                helper.setGone(R.id.tv_vouchers_status, false);
                helper.setText(R.id.tv_red_envelope_type, "现金红包");
                helper.setText(R.id.tv_cash_status, item.getStatus() == 0 ? "提现" : "已提现");
                // Unlike the voucher label, selection here marks the still-withdrawable state,
                // status 0.
                helper.getView(R.id.tv_cash_status).setSelected(item.getStatus()==0);
                helper.setImageResource(R.id.iv_vouchers, item.getStatus() == 0 ? R.drawable.orange_coupon : R.drawable.gray_coupon);
                // A recycled row may still carry the click listener from an earlier withdrawable
                // item, so a withdrawn item clears it explicitly instead of simply not adding it.
                if(item.getStatus()==0) {
                    helper.addOnClickListener(R.id.tv_cash_status);
                } else {
                    helper.getView(R.id.tv_cash_status).setOnClickListener(null);
                }
                break;
        }
    }
}
