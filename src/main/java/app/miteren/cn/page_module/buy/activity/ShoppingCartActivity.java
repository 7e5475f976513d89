/*
 * Shows the shopping cart: it asks CartBuyPresenter for the items, lists them through
 * BuyListAdapter with an item count and price total, and lets the user delete one item, clear the
 * cart or go on to ConfirmUserOrderActivity to pay. The presenter's answers arrive in showCartBuy
 * and showCartItem, and both end in refreshCartView, the one place where the list, the empty
 * notice, the total and the pay button are updated. AddWeixinPresenter is asked only for a
 * non-empty cart and drives the consult icons and their entrance animation; scrolling hides the
 * icons and cancels the animation. The view fields are filled by ShoppingCartActivity_ViewBinding,
 * which also sends their taps to onClick.
 */
package app.miteren.cn.page_module.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.activity.CurriculumNewActivity;
import app.miteren.cn.adapter.BuyListAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.interf.OnDeleteSingleGoodsListener;
import app.miteren.cn.page_module.buy.contract.CartBuyContract;
import app.miteren.cn.page_module.buy.presenter.CartBuyPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseAbstractActivity implements CartBuyContract.CartBuyView, AddWeiXinContract.AddWeiXinView {
    ListView buy_listView;
    TextView tv_total;
    TextView pay_rightnow;
    TextView buy_nogoods;
    TextView zhongchou_tips;
    /**
     * Sum of CurrentPrice over the cart, recomputed by refreshCartView whenever the cart has
     * items. It is sent as the totalMoney extra when paying.
     */
    private double totalPrice = 0;
    private BuyListAdapter cartAdapter;
    /**
     * Starts empty so refreshCartView and the adapter can run before any load. showCartBuy later
     * replaces this list object with the one from the response, which may be null.
     */
    private ArrayList<CartBuyBean.CartBuyData> cartList = new ArrayList<>();
    private CartBuyPresenter cartPresenter;
    private DialogPrompt dialogPrompt;
    /**
     * Raw isZhongChou string from the launching intent. It is sent to the presenter when loading
     * and compared with "1" when paying.
     */
    private String zhongChouFlag;
    ImageView ivWXZiXun;
    CircleImageView wxCircleImage;

    /**
     * Loaded once in initUiAndListener. Once stopWxZiXunAnimation has set it to null, every later
     * null check skips it and getAddWei starts no animation.
     */
    private Animation wxZiXunAnimation;
    private AddWeixinPresenter wxZiXunPresenter;
    /**
     * Last response for the consult icons, read by the scroll listener and by the wxCircleImage
     * tap. It stays null until getAddWei has run.
     */
    private AddWeiXinBean addWeiXin;

    @Override
    protected void initBundle() {
        zhongChouFlag = getIntent().getStringExtra("isZhongChou");
    }

    @Override
    public void initUiAndListener() {
        // This presenter is attached here and detached in onDestroy, while cartPresenter is the
        // one handed out by getPresenter.
        wxZiXunPresenter = new AddWeixinPresenter();
        wxZiXunPresenter.attachView(this);
        cartPresenter = new CartBuyPresenter(this);
        dialogPrompt = new DialogPrompt(this, 2);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("购物车");
        titleBar.showBackButton();
        titleBar.showRightText().setText("清空");
        titleBar.showRightText().setTextColor(getResources().getColor(android.R.color.white));
        titleBar.showRightText().setBackgroundColor(UIUtils.getAttrColor(this, R.attr.colorPagerText));
        cartAdapter = new BuyListAdapter(this, cartList);
        buy_listView.setAdapter(cartAdapter);
        // The adapter reports only a position, so the item object is fetched at once and carried
        // through the dialog. showCartItem later removes it by object, not by index.
        cartAdapter.setDeleteListener(new OnDeleteSingleGoodsListener() {
            @Override
            public void deleteSingleGoods(int position) {
                showConfirmDialog(1, cartList.get(position));
            }
        });

        wxZiXunAnimation = AnimationUtils.loadAnimation(UIUtils.getContext(), R.anim.wx_zixun_translate_in);

        // While the list moves, the circle is hidden and the animation stopped. When scrolling
        // stops, the circle returns only if the last response asked for it. So the first scroll
        // after a load ends the entrance animation for the rest of this screen's life.
        buy_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (null != addWeiXin && null != addWeiXin.Data && addWeiXin.Data.IsShow) {
                        wxCircleImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != addWeiXin && null != addWeiXin.Data && addWeiXin.Data.IsShow) {
                        wxCircleImage.setVisibility(View.GONE);
                        if (null != wxZiXunAnimation){
                            stopWxZiXunAnimation();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void stopWxZiXunAnimation(){
        if (null != ivWXZiXun){
            ivWXZiXun.clearAnimation();
            ivWXZiXun.setVisibility(View.GONE);
        }

        if (null != wxZiXunAnimation){
            wxZiXunAnimation.cancel();
            wxZiXunAnimation = null;
        }

    }

    @Override
    protected void initNetData() {
        cartPresenter.loadCart(zhongChouFlag);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no user name stored, the network is skipped and the view is just redrawn from the
        // current list. Otherwise the cart is reloaded on every resume, including the return from
        // ConfirmUserOrderActivity.
        if (TextUtils.isEmpty(UIUtils.getUserName()))
            refreshCartView();
        else initNetData();
    }

    @Override
    public void showCartBuy(CartBuyBean bean) {
        // The response list replaces the current one outright rather than being merged. A null
        // Data leaves cartList null, which refreshCartView counts as zero items.
        cartList = (ArrayList<CartBuyBean.CartBuyData>) bean.Data;
        if (null != cartList && cartList.size() > 0) {
            // The consult icons are requested only for a non-empty cart, so an empty response
            // triggers no request.
            wxZiXunPresenter.loadAddWeixin(8);
        }
        // TipsShowStatus 1 shows Tips rendered as HTML, with a missing Tips turned into an empty
        // string. setSelected(true) is what a TextView with marquee ellipsizing needs before it
        // scrolls.
        if (bean.TipsShowStatus == 1) {
            zhongchou_tips.setVisibility(View.VISIBLE);
            String tips = TextUtils.isEmpty(bean.Tips) ? "" : bean.Tips;
            zhongchou_tips.setText(Html.fromHtml(tips));
            zhongchou_tips.setSelected(true);
        } else {
            zhongchou_tips.setVisibility(View.GONE);
        }
        refreshCartView();
    }

    @Override
    public void showCartItem(int type, CartBuyBean.CartBuyData data) {
        // Type 1 removes the one item by equality, and any other type empties the list. These
        // match the codes that showConfirmDialog was opened with.
        if (type == 1)
            cartList.remove(data);
        else
            cartList.clear();
        refreshCartView();
    }

    private void refreshCartView() {
        // Example: two items priced 12.5 and 30 give totalNum 2 and totalPrice 42.5, which shows
        // as 共2个产品，共计¥42.50.
        int totalNum = cartList == null ? 0 : cartList.size();
        buy_nogoods.setVisibility(totalNum > 0 ? View.GONE : View.VISIBLE);
        buy_listView.setVisibility(totalNum > 0 ? View.VISIBLE : View.GONE);
        // With no items the pay button is disabled and the list hidden. The adapter is not
        // refreshed in this branch because the list is not on screen.
        if (totalNum == 0) {
            pay_rightnow.setEnabled(false);
            tv_total.setText("共" + totalNum + "个产品，共计¥0.0");
        } else {
            // Reset before summing, since this same field carries the total into the pay intent.
            totalPrice = 0.00;
            for (int i = 0; i < totalNum; i++) {
                totalPrice += cartList.get(i).CurrentPrice;
            }
            tv_total.setText("共" + totalNum + "个产品，共计¥" + String.format("%.2f", totalPrice));
            pay_rightnow.setEnabled(true);
            // setItems is needed besides notifyDataSetChanged because showCartBuy may have swapped
            // cartList for a new object that the adapter does not hold yet.
            cartAdapter.setItems(cartList);
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_buy_list;
    }

    /**
     * Reached through ShoppingCartActivity_ViewBinding for five bound views, and the view id picks
     * the action.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imageview_title_back:   //返回
                finish();
                break;
            case R.id.textview_title_right:  //清空购物车
                int num = cartList == null ? 0 : cartList.size();
                if (num == 0) myToast.showToast("购物车已经清空了...");
                else showConfirmDialog(0, null);
                break;
            case R.id.pay_rightnow:   //立即购买
                // For a visitor the prompt dialog is shown instead of the order screen.
                if (UIUtils.getIsVisitor()) {
                    dialogPrompt.onConfirm();
                } else {
                    intent = new Intent(UIUtils.getContext(), ConfirmUserOrderActivity.class);
                    intent.putExtra("totalMoney", totalPrice);
                    // isZhongChou true is sent only when the flag is "1" and every item has
                    // SupportFunc 1 or 2. For example, items with SupportFunc 1 and 0 end the loop
                    // at the second item and leave the extra unset.
                    if (!TextUtils.isEmpty(zhongChouFlag) && zhongChouFlag.equals("1")) {
                        if (null != cartList && cartList.size() > 0) {
                            boolean isKeTingKe = true;
                            for (CartBuyBean.CartBuyData data : cartList) {
                                if (data.SupportFunc != 1 && data.SupportFunc != 2) {
                                    isKeTingKe = false;
                                    break;
                                }
                            }
                            if (isKeTingKe) {
                                intent.putExtra("isZhongChou", true);
                            }
                        }
                    }
                    // Request code 100 is the one matched in onActivityResult.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.pay_select_goods:   //选择商品
                intent = new Intent(UIUtils.getContext(), CurriculumNewActivity.class);
                startActivity(intent);
                break;
            case R.id.wxCircleImage:
                new AddWeixinDialog(this, addWeiXin).showDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the order screen returns result 100 for request 100, this screen passes the same
        // code up to its own caller and closes.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    /**
     * Type 1 with an item asks about deleting that item, and type 0 with null asks about clearing
     * everything. Only the confirm button calls the presenter; cancel just dismisses the dialog.
     */
    private void showConfirmDialog(final int type, final CartBuyBean.CartBuyData data) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("提示");
        String str = type == 1 ? "确定删除该商品信息？" : "确定清空购物车？";
        alertDialog.setMessage(str);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {  //确认
                cartPresenter.clearSingleGoods(type, data);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {  //取消
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public BasePresenter getPresenter() {
        return cartPresenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the animation and detaches the view that was attached to the consult presenter
        // in initUiAndListener.
        stopWxZiXunAnimation();
        if (wxZiXunPresenter != null) {
            wxZiXunPresenter.detachView();
        }
    }

    @Override
    public void getAddWei(AddWeiXinBean addWeiXin) {
        this.addWeiXin = addWeiXin;
        // Both icons are shown only for ResultCode 0 with Data present and IsShow set. Any other
        // response hides both of them.
        if (0 == addWeiXin.ResultCode && null != addWeiXin.Data && addWeiXin.Data.IsShow) {
            wxCircleImage.setVisibility(View.VISIBLE);
            ivWXZiXun.setVisibility(View.VISIBLE);
            // the animation is released once the list has been scrolled
            if (null != wxZiXunAnimation) {
                ivWXZiXun.startAnimation(wxZiXunAnimation);
            }
        } else {
            wxCircleImage.setVisibility(View.GONE);
            ivWXZiXun.setVisibility(View.GONE);
        }
    }
}
