package com.jx.jzjlptlearn.module_pay.salepay;

import com.jx.jzjlptlearn.module_pay.R;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;

/**
 * The limited-time membership offer that the launch and main screens open; paid as PayVIPActivity.
 */
public class ActivitySalePay extends PayVIPActivity {

    @Override
    protected int getOfferTitle() {
        return R.string.mine_sale_title;
    }

    @Override
    protected int getOfferText() {
        return R.string.mine_sale_offer;
    }

    @Override
    protected String getGoods() {
        return "sale";
    }
}
