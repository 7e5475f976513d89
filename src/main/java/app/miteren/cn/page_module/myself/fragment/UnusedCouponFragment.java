package app.miteren.cn.page_module.myself.fragment;

import android.os.Bundle;

/**
 * 未使用的优惠券: the coupon list of MYouNewJuAnFragment fixed to one state, for tab pages made without arguments.
 */
public class UnusedCouponFragment extends MYouNewJuAnFragment {

    @Override
    protected void handleArguments(Bundle bundle) {
        state = CouponState.未使用;
    }
}
