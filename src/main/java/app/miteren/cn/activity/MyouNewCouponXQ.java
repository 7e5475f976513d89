/*
 * Shows the details of one coupon. The coupon number and a display type come from the launching
 * intent. initBundle stores them, and initUiAndListener reads couponType to style the card, so
 * initBundle has to run first. Type 0 is usable, 1 is used and 2 is expired. initNetData posts a
 * form request for the coupon's details. responseHandler turns the JSON reply into a
 * MyouCouponsXqBean, fills the text views when State is 1, and otherwise shows the server's
 * message in a toast. Tapping the right-hand block posts an event on RxBus.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.MyouCouponsXqBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

public class MyouNewCouponXQ extends BaseActivity implements View.OnClickListener {


    private TitleBar titleBar;
    private String username;

    @Override
    protected void initBundle() {
        // Kept as a field but not used later. initNetData reads the username from preferences
        // again.
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

        Intent intent = getIntent();
        couponNumber = intent.getStringExtra("yhNumber");
        // A missing type defaults to 1, so such a coupon is styled as used.
        couponType = intent.getIntExtra("type", 1);
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的优惠券");

        titleBar.showBackButton().setOnClickListener(this);
        tvCouponMoney = (TextView) findViewById(R.id.coupon_money);//优惠券金额
        tvCouponTitle = (TextView) findViewById(R.id.tv_coupon_title);//优惠券形容
        tvCouponTypeLabel = (TextView) findViewById(R.id.tv_coupon_type);//优惠券使用标识
        tvDiscount = (TextView) findViewById(R.id.tv_discript);//优惠券扣款信息
        tvExpireTime = (TextView) findViewById(R.id.tv_coupon_time);//优惠券有效时间
        tvCouponNumber = (TextView) findViewById(R.id.tv_couponxq_quan);//优惠券号
        tvSysClassNames = (TextView) findViewById(R.id.tv_couponxq_suo);//优惠券使用科目

        tvUnit = (TextView) findViewById(R.id.iv_yuan);
        ivCoupon = (ImageView) findViewById(R.id.iv_coupon);
        rlCouponRight = (RelativeLayout) findViewById(R.id.rl_coupon_right);
        llCouponRight = (LinearLayout) findViewById(R.id.ll_coupon_right);
        rlCouponRight.setOnClickListener(this);

        // Only 0, 1 and 2 are styled. Any other value keeps the layout's defaults, and the
        // server's data is still filled in later.
        if (couponType == 0) {
            //可用优惠券
            tvCouponTypeLabel.setText("使用");
            rlCouponRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_yong_yes));
            ivCoupon.setVisibility(View.GONE);
            llCouponRight.setVisibility(View.VISIBLE);
            tvUnit.setBackground(getResources().getDrawable(R.drawable.youhuijuan_yuan));
            tvCouponMoney.setTextColor(Color.parseColor("#ff6700"));
        } else if (couponType == 1) {
            //已使用优惠价
            rlCouponRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
            ivCoupon.setVisibility(View.GONE);
            tvCouponTypeLabel.setText("已使用");
            tvCouponTypeLabel.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.GONE);
            tvUnit.setBackground(getResources().getDrawable(R.drawable.youhuijuan_noyuan));
            tvCouponMoney.setTextColor(Color.parseColor("#999999"));
        } else if (couponType == 2) {
            //已过期优惠价
            rlCouponRight.setPadding(0, 0, 0, 0);
            rlCouponRight.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.you_guoqi_bg));
            ivCoupon.setVisibility(View.VISIBLE);
            llCouponRight.setVisibility(View.GONE);
            tvUnit.setBackground(getResources().getDrawable(R.drawable.youhuijuan_noyuan));
            tvCouponMoney.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void initNetData() {

        // The handler only acts on what == 1, so this code has to stay in step with that check.
        final int requestCode = 1;

        String url = ApiUrls.API_APP_BASE + "YHCard.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();

        // The form fields are an action of "detail", the coupon number from the intent, the stored
        // username and a version of "2.0".
        params.add("t", "detail");
        LogUtil.logInfo("yhNumber:" + couponNumber);
        params.add("yhNumber", couponNumber);
        params.add("username", (String) SpUtils.get(UIUtils.getContext(), "username", ""));
        params.add("version", "2.0");


        // The request runs asynchronously. The views keep their layout text until responseHandler
        // fills them.
        new HttpTask(this, responseHandler, url, requestCode).executeWithParams(params.build());

    }

    /**
     * Set once from the intent and read both when the card is styled and when the reply is
     * handled.
     */
    int couponType;

    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String response = (String) msg.obj;
                LogUtil.logInfo("优惠券详情:" + response);

                Gson gson = new Gson();

                try {
                    // A reply that is not valid JSON throws and is caught below. A reply without
                    // Data throws a NullPointerException on the first field access inside the
                    // State check. Either way the views keep their layout text.
                    MyouCouponsXqBean myouCouponsBean = gson.fromJson(response, MyouCouponsXqBean.class);

                    // Only State 1 counts as success. Any other state shows the server's Message
                    // and changes no views.
                    if (myouCouponsBean.State == 1) {
                        tvCouponTitle.setText("" + myouCouponsBean.Data.Title);
                        tvCouponMoney.setText("" + myouCouponsBean.Data.YhMoney);
                        tvExpireTime.setText("有效期至：" + myouCouponsBean.Data.ExpireTime);
                        tvDiscount.setText("满" + myouCouponsBean.Data.YhLimit + "元使用");
                        tvCouponNumber.setText(".优惠券号：" + myouCouponsBean.Data.YhNumber);
                        tvSysClassNames.setText(".使用考试：" + myouCouponsBean.Data.sysclassNames);
                        // The "" + prefix turns a null field into the text "null" rather than
                        // failing.
                        tvUnit.setText(""+myouCouponsBean.Data.Unit);
                        // A limit of 0 hides the threshold line. A limit of 50 shows "满50元使用",
                        // except for a used coupon, which keeps it hidden.
                        if (myouCouponsBean.Data.YhLimit == 0){
                            tvDiscount.setVisibility(View.GONE);
                        }else if (couponType != 1) {
                            tvDiscount.setVisibility(View.VISIBLE);
                        }
                        // Amounts of 100 or more, for example 120, get the smaller 7-dip size so
                        // three digits fit. An amount like 50 gets 9 dip.
                        if (myouCouponsBean.Data.YhMoney>=100){
                            tvCouponMoney.setTextSize(UIUtils.dip2px(7.0F));
                        }else {
                            tvCouponMoney.setTextSize(UIUtils.dip2px(9.0F));
                        }
                    } else {
                        Toast.makeText(UIUtils.getContext(), myouCouponsBean.Message, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    private TextView tvCouponMoney;
    private TextView tvCouponTitle;
    private TextView tvCouponTypeLabel;
    private TextView tvDiscount;
    private TextView tvExpireTime;
    private TextView tvCouponNumber;
    private TextView tvSysClassNames;
    private TextView tvUnit;
    private ImageView ivCoupon;
    private RelativeLayout rlCouponRight;
    private LinearLayout llCouponRight;

    String couponNumber;

    @Override
    public int initContentView() {
        return R.layout.myounewcoupon_xiangq;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                //返回
                finish();
                break;
            // Posts "JumpNewCourseList" under the token-error key. This screen does not finish
            // itself here, so any navigation is left to the bus subscribers.
            case R.id.rl_coupon_right:
                RxBus.getInstance().post(AppConstants.tokenErrorKey, "JumpNewCourseList");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);

    }
}
