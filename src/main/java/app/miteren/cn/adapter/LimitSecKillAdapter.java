/*
 * Shows flash-sale courses in a RecyclerView, each card with an image, prices, sales progress, a
 * live countdown and a cart button. Countdowns are CountDownTimers held in a SparseArray keyed by
 * the countdown view, so a recycled card reuses or replaces its timer, and cancelTimers stops the
 * stored ones. Cart membership is a comma-separated ID string: updateCart changes it at once and
 * posts the change through HttpTask. The Handler then either shows the server's cart count and a
 * message or restores the saved string. Tapping a card opens the course detail page.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.LimitSecKillBean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CartImageView;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class LimitSecKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Comma-separated product IDs, e.g. "12,34,". AppUtils.hasId checks it for each card's icon
     * and tap, and updateCart appends "id," or removes an ID.
     */
    private String cartIds;
    private List<LimitSecKillBean.LimitSecKillData> items;
    /**
     * Timers are keyed by the countdown TextView's hash code. A view that already has a timer
     * keeps it on rebind to the same item; binding a different item cancels it first.
     */
    private SparseArray<SecKillCountDownTimer> countDownTimers;
    /**
     * The message code that links the HttpTask request in updateCart to its case in handler.
     */
    private final static int actionCode = 1;
    /**
     * Passed to flyToCart, together with the cart count view, when a product is added.
     */
    private RelativeLayout container;
    private TextView cartCountText;
    private Context context;
    private CustomToast toaster;

    public LimitSecKillAdapter(Context context, RelativeLayout container, TextView cartCountText, CustomToast toaster) {
        this.container = container;
        this.cartCountText = cartCountText;
        this.context = context;
        this.countDownTimers = new SparseArray<>();
        this.toaster = toaster;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        return new SecKillViewHolder(UIUtils.inflate(R.layout.item_limit_seckill));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecKillViewHolder) {
            final SecKillViewHolder viewHolder = (SecKillViewHolder) holder;
            final LimitSecKillBean.LimitSecKillData data = items.get(position);
            if (!TextUtils.isEmpty(data.Img)) {
                Glide.with(UIUtils.getContext()).load(data.Img).into(viewHolder.imageView);
            } else {
                Glide.with(UIUtils.getContext()).clear(viewHolder.imageView);
            }
            //----课程名称---//
            viewHolder.titleText.setText("" + data.Title);
            //---课程原价----//
            viewHolder.priceText.setText("原价:¥" + data.Price);
            //---课程现价---//
            viewHolder.currentPriceText.setText("闪购价:¥" + data.ActivityPrice);
            // The view's tag holds the item it was last bound to; the reference comparison tells a
            // rebind of the same object apart from a new item.
            SecKillCountDownTimer oldTimer = countDownTimers.get(viewHolder.countdownText.hashCode());
            if (oldTimer != null && viewHolder.countdownText.getTag() != data) {
                oldTimer.cancel();
                countDownTimers.remove(viewHolder.countdownText.hashCode());
            }
            viewHolder.countdownText.setTag(data);
            // Not started: one timer covers the wait plus the sale. Seconds 60 and ActivityTime
            // 3600 give a 3,660,000 ms timer, whose label switches from start to end once
            // 3,600,000 ms or less remain.
            if (data.ActivityStatus == 1) {//未开始，先倒计时到开始，再倒计时到结束
                SecKillCountDownTimer countDownTimer = countDownTimers.get(viewHolder.countdownText.hashCode());
                // A timer still stored here means this view is bound to the same item again, so
                // the running countdown is kept, not restarted.
                if (countDownTimer == null) {
                    long time = data.Seconds * 1000;
                    long endTime = time + data.ActivityTime * 1000L;
                    long startTime = data.ActivityTime * 1000L;
                    countDownTimer = new SecKillCountDownTimer(endTime, 1000, viewHolder.countdownText, 1, startTime);
                    countDownTimer.start();
                    countDownTimers.put(viewHolder.countdownText.hashCode(), countDownTimer);
                }
            } else if (data.ActivityStatus == 2) {//秒杀中
                SecKillCountDownTimer countDownTimer = countDownTimers.get(viewHolder.countdownText.hashCode());
                if (countDownTimer == null) {
                    long time = data.Seconds * 1000;
                    long endTime = data.ActivityTime * 1000L;
                    countDownTimer = new SecKillCountDownTimer(time, 1000, viewHolder.countdownText, 2, endTime);
                    countDownTimer.start();
                    countDownTimers.put(viewHolder.countdownText.hashCode(), countDownTimer);
                }
            } else {
                // Any other status shows the ended text and starts no timer.
                viewHolder.countdownText.setText("闪购已结束");
            }
            //---销售信息---//
            viewHolder.saleText.setText("" + data.SaleInfo);
            //---进度条-----//
            viewHolder.progressBar.setProgress(data.Progress);
            // The icon shows cart membership at bind time; the click handler checks cartIds again
            // when tapped.
            if (AppUtils.hasId(cartIds, data.ProductsId)) {//已添加购物车
                viewHolder.addCartView.setImageResource(R.mipmap.cancel_shop);
            } else {
                viewHolder.addCartView.setImageResource(R.mipmap.add_shop);
            }
            viewHolder.addCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.hasId(cartIds, data.ProductsId)) {//移除购物车
                        updateCart(data.ProductsId, 0);
                    } else {
                        updateCart(data.ProductsId, 1);
                        // The fly-to-cart animation runs only for adds, right after the request is
                        // sent.
                        viewHolder.addCartView.flyToCart(UIUtils.getContext(), container, viewHolder.imageView, cartCountText);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(UIUtils.getContext(), CourseNewDetailActivity.class).putExtra("courseUrl", "" + data.DetailUrl));
                }
            });
        }
    }

    class SecKillViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleText, priceText, currentPriceText, countdownText, saleText;
        public ProgressBar progressBar;
        public CartImageView addCartView;

        public SecKillViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.limit_seckill_image);
            titleText = (TextView) itemView.findViewById(R.id.limit_seckill_title);
            priceText = (TextView) itemView.findViewById(R.id.limit_seckill_price);
            currentPriceText = (TextView) itemView.findViewById(R.id.limit_seckill_current_price);
            countdownText = (TextView) itemView.findViewById(R.id.limit_seckill_countdown);
            saleText = (TextView) itemView.findViewById(R.id.limit_seckill_sale);
            progressBar = (ProgressBar) itemView.findViewById(R.id.limit_seckill_progress);
            addCartView = (CartImageView) itemView.findViewById(R.id.limit_seckill_addshop);
        }
    }

    private void updateCart(String productId, int status) {
        // Snapshot taken before the edit, so handler can put it back.
        cartIdsBeforeUpdate = cartIds;
        if (status == 1) {
            cartIds += (productId + ",");
        } else {
            cartIds = AppUtils.removeId(cartIds, productId);
        }
        String loginName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean bean = new AddCartNewBean();
        bean.Action = status;

        // split turns a single ID into a one-element array.
        bean.ProductsIds = productId.split(",");
        bean.username = loginName;
        DebugLog.logInfo("提交数组啊:" + new Gson().toJson(bean));
        String serverUrl = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), handler, serverUrl, new Gson().toJson(bean), actionCode).request();
        // Rebinds at once, so the icons match the updated cartIds before the server answers.
        notifyDataSetChanged();
    }

    private String cartIdsBeforeUpdate;

    /**
     * Created without a Looper argument, so messages are handled on the thread that built the
     * adapter, and the view updates below run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case actionCode:
                    // A null or malformed reply fails during parsing or field access and goes to
                    // the catch block below.
                    final String result = (String) msg.obj;
                    DebugLog.logInfo("返回购物车信息:" + result);
                    try {
                        CartStatusBean cartStatusBean = new Gson().fromJson(result, CartStatusBean.class);
                        // ResultCode 0 updates the cart count and shows a message by Data.Status.
                        // Otherwise, or on parse errors, local cartIds is restored.
                        if (cartStatusBean.ResultCode == 0) {
                            cartCountText.setText("" + cartStatusBean.Data.Count);
                            if (cartStatusBean.Data.Status == 0) {
                                toaster.showMessage("移除商品成功");
                            } else if (cartStatusBean.Data.Status == 1) {
                                toaster.showMessage("加入购物车成功");
                            }
                        } else {
                            cartIds = cartIdsBeforeUpdate;
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cartIds = cartIdsBeforeUpdate;
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<LimitSecKillBean.LimitSecKillData> items) {
        this.items = items;
    }

    /**
     * Replaces the ID string that icons and cart taps are checked against; it triggers no refresh.
     */
    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }

    class SecKillCountDownTimer extends CountDownTimer {

        private long millisUntilEnd;
        private TextView labelView;
        private int mode;//1:未开始 2:进行中
        private long startOffset;//剩余时间不超过此值时显示距离结束

        public SecKillCountDownTimer(long millisInFuture, long countDownInterval, TextView labelView, int mode, long startOffset) {
            super(millisInFuture, countDownInterval);
            this.millisUntilEnd = millisInFuture;
            this.labelView = labelView;
            this.mode = mode;
            this.startOffset = startOffset;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Mode 1, above startOffset, counts down to the start as remaining minus startOffset:
            // 3,660,000 ms left with a 3,600,000 ms offset shows 60 s to start. At or below the
            // offset it shows the time to the end.
            String resultTxt = mode == 1 ? (millisUntilFinished <= startOffset ? "距离<font color=#FF6700>结束</font>还剩    <font color=#FF6700>" + UIUtils.format(millisUntilFinished) + "</font>" : "距离<font color=#FF6700>开始</font>还剩    <font color=#FF6700>" + UIUtils.format(millisUntilFinished - startOffset) + "</font>") : "距离<font color=#FF6700>结束</font>还剩    <font color=#FF6700>" + UIUtils.format(millisUntilFinished) + "</font>";
            labelView.setText(Html.fromHtml(resultTxt));
        }

        @Override
        public void onFinish() {
            // Only the text changes; the finished timer stays in countDownTimers, so a rebind of
            // the same item does not restart it.
            labelView.setText("闪购已结束");
        }
    }

    /**
     * Cancels each stored timer so it stops updating its view; the entries themselves stay in the
     * array.
     */
    public void cancelTimers() {
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                SecKillCountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }
}
