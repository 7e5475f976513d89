/*
 * Turns up to four data groups into one flat scrolling list and binds each row to one of four
 * holder types. The groups are fast-track entries, a live section (a header row plus the live
 * items), course packages, and course groups; in mode 1 each course group also gets its own header
 * row. getItem, resolveViewType and computeItemCount walk these groups in the same order with a
 * running offset, so all three must change together if a group is added or reordered. Course rows
 * toggle cart membership and send appointment requests through ApiRequests, keeping the shared
 * cartProductIds string and cart count view up to date. Flash-sale rows run countdown timers
 * stored per position in a static SparseArray, which cancelTimers clears.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CartImageView;
import app.miteren.cn.view.CourseCircleProgressBar;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;

/**
 * 在线购课  列表适配器
 */

public class CourseListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by resolveViewType and compared in onCreateViewHolder,
     * onBindViewHolder and the span lookup. viewTypeDefault is returned for a position outside
     * every group, and onCreateViewHolder gives it, like viewTypeCourse, a CourseViewHolder.
     */
    private final int viewTypeDefault = 0;
    private final int viewTypeTitle = 1;
    private final int viewTypeLive = 2;   //直播课程
    private final int viewTypeCourse = 3;
    private final int viewTypePackage = 4;   //课程套餐
    private final int viewTypeFastTrack = 5;   //快速通道


    private ArrayList<CourseAllBean.CourseAllData.LiveTaocan> liveList;             //直播数据列表
    private ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> courseTypeList; //课程类别
    /**
     * Display mode values checked in this class: 1 adds per-group header rows and sends course row
     * clicks to the item listener, 3 shows count and total price in cartCountView, 4 removes price
     * drawables and row padding, and 0 forces the default flash-sale badge image.
     */
    private int mode;       //商品列表显示模式
    private CustomToast toast;    //吐司
    private Context context;      //上下文
    public List<CourseAllBean.CourseAllData.SysClassTaocan> packageList; //课程套餐数据列表
    public List<CourseAllBean.CourseAllData.SysClassFastTrack> fastTrackList;  //路径数据列表
    private OnRecyclerViewItemClickListener itemClickListener;
    private RelativeLayout cartAnimLayout;    //购物车动画容器
    private TextView cartBadgeView; //购物车数量
    private TextView cartCountView; //显示 已选x个课程， 总价￥  ，、已添加x门课程至课程表
    /**
     * Comma-separated product id list; an add appends "id," and a removal goes through
     * AppUtils.removeId, while AppUtils.hasId decides which cart icon a row shows.
     */
    private String cartProductIds; //购物车已列入购物车的商品ids
    /**
     * Recomputed from scratch on every computeItemCount call, so it only reflects the data at the
     * moment of the last count.
     */
    private int itemCount;         //获取数据总数

    /**
     * Holds only the latest cart or appointment request; each new request overwrites it, and
     * cancelTimers unsubscribes whichever one is stored.
     */
    private Subscription subscription;

    /**
     * countdownTimers is static, so cancelTimers runs before the new array is created to stop
     * timers that a previous adapter instance may still have running.
     */
    public CourseListAdapter3(Context context, RelativeLayout cartAnimLayout, TextView cartBadgeView, int model) {
        this.mode = model; //商品列表显示模式
        this.context = context;
        this.cartAnimLayout = cartAnimLayout;
        cancelTimers();
        countdownTimers = new SparseArray<>();
        this.cartBadgeView = cartBadgeView;
    }

    /**
     * Fast-track rows reuse the live layout and LiveViewHolder; onBindViewHolder tells the two
     * apart again by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == viewTypeTitle) {
            return new TitleViewHolder(UIUtils.inflate(R.layout.item_course_title));
        } else if (viewType == viewTypeLive) {
            return new LiveViewHolder(UIUtils.inflate(R.layout.item_course_live));
        } else if (viewType == viewTypePackage) {
            return new PackageViewHolder(UIUtils.inflate(R.layout.item_course_package));
        } else if (viewType == viewTypeFastTrack) {
            return new LiveViewHolder(UIUtils.inflate(R.layout.item_course_live));
        } else {
            return new CourseViewHolder(UIUtils.inflate(R.layout.item_course_other));
        }

    }

    /**
     * Dispatches on holder class; because LiveViewHolder serves both live and fast-track rows,
     * that branch checks the view type of the position a second time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        } else if (holder instanceof LiveViewHolder) {
            if (getItemViewType(position) == viewTypeFastTrack)
                bindFastTrack((LiveViewHolder) holder, position);
            else
                bindLive((LiveViewHolder) holder, position);
        } else if (holder instanceof CourseViewHolder) {
            bindCourse((CourseViewHolder) holder, position);
        } else if (holder instanceof PackageViewHolder) {
            bindPackage((PackageViewHolder) holder, position);
        }
    }

    /**
     * 绑定 快速通道  数据
     *
     * @param holder
     * @param position
     */
    private void bindFastTrack(LiveViewHolder holder, int position) {

        // Positions in the first group resolve to fast-track objects in getItem; the image request
        // is skipped when Img is empty.
        CourseAllBean.CourseAllData.SysClassFastTrack item = (CourseAllBean.CourseAllData.SysClassFastTrack) getItem(position);
        if (!TextUtils.isEmpty(item.Img))
            Glide.with(UIUtils.getContext())
                    .load(item.Img + "")
                    .into(holder.pictureView);

        // The update-count badge is hidden for fast-track rows; the intro line shows the price
        // range in orange and the time line shows the enrollment count, highlighted through an
        // HTML font tag.
        holder.updateCountView.setVisibility(View.GONE);
        holder.titleView.setText(item.Title + "");
        holder.introView.setText(item.PriceRange + "");
        holder.introView.setTextColor(UIUtils.getColor(R.color.orange));
        holder.timeView.setTextColor(Color.parseColor("#444444"));
        holder.timeView.setText(Html.fromHtml("<font color=#FF6700>" + item.EnrollmentCount + "</font>人报名"));

        // The row's tag carries the bound item so the shared onClick(View) can pass it to
        // itemClickListener.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);

    }

    /**
     * 绑定 课程套餐 数据
     *
     * @param holder
     * @param position
     */
    private void bindPackage(PackageViewHolder holder, final int position) {
        // The circular progress bar is given the percentage and also a reference to itself, and
        // the text beside it repeats the same percentage as a label.
        AppUtils.setViewBackgroundAlpha(holder.checkoutLayout, 20);
        final CourseAllBean.CourseAllData.SysClassTaocan item = (CourseAllBean.CourseAllData.SysClassTaocan) getItem(position);
        holder.introView.setText(item.Discription + "");
        holder.progressBar.setProgress(item.Percentage, holder.progressBar);
        holder.percentText.setText(item.Percentage + "%用户选择");
        holder.titleView.setText(item.Title + "");
        holder.minPriceView.setText(item.MinPrice + "");
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * 绑定 3级标题 数据
     *
     * @param holder
     * @param position
     */
    private void bindTitle(TitleViewHolder holder, int position) {
        // The title string comes from getItem: either the fixed live header text or, in cart mode,
        // a course group's TaocanTypeName. The greeting is hidden for visitors and otherwise uses
        // the nickname, falling back to the user name when the nickname is empty.
        String item = (String) getItem(position);
        if (UIUtils.getIsVisitor()) {
            holder.userNameView.setVisibility(View.GONE);
        } else {
            holder.userNameView.setVisibility(View.VISIBLE);
        }
        holder.titleNameView.setText(item);
        holder.userNameView.setText("Hi~ " + (TextUtils.isEmpty(UIUtils.getNickName()) ? UIUtils.getUserName() : UIUtils.getNickName()));
    }

    /**
     * Image loading goes through UIUtils.picassoImage with a default placeholder; IsFreeLive
     * chooses between showing the price in orange and the free-viewing text in green.
     */
    private void bindLive(LiveViewHolder holder, int position) {
        CourseAllBean.CourseAllData.LiveTaocan item = (CourseAllBean.CourseAllData.LiveTaocan) getItem(position);
        UIUtils.picassoImage(holder.pictureView, item.Img, R.mipmap.u_default);

        holder.updateCountView.setText(item.ClassHoursCount + "");
        holder.titleView.setText(item.Title + "");
        holder.timeView.setText(item.Airtime + "");
        if (!item.IsFreeLive) {      //没报名
            holder.introView.setText("¥" + item.Price);
            holder.introView.setTextColor(UIUtils.getColor(R.color.orange));
        } else {    //已报名  免费看直播
            holder.introView.setText("免费看直播");
            holder.introView.setTextColor(UIUtils.getColor(R.color.liveTextGreen));
        }
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Binds one course card; the view is recycled, so every branch resets the visibility, text and
     * listeners it relies on.
     */
    private void bindCourse(final CourseViewHolder holder, final int position) {
        // 设置倒计时
        final CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList item = (CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) getItem(position);
        // Detaches the recycled holder's countdown view from whatever timer was writing into it
        // for its previous position; the timer for the current position reattaches below, if there
        // is one.
        detachTimers(holder.canSaleCountView);

        holder.pictureView.setRoundPx(UIUtils.dip2px(5));
        Glide.with(UIUtils.getContext())
                .load(item.Img)
                .into(holder.pictureView);

        holder.titleView.setText(item.Title + "");
        // Strike-through marks totalPriceView as the original price next to the current price.
        holder.totalPriceView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // ActivityStatus 0 takes the ordinary branch; any other value is a flash sale, where 1 is
        // upcoming, 2 is running, and everything else is treated as ended.
        if (item.ActivityStatus == 0) {    //普通 显示
            holder.progressBar.setVisibility(View.GONE);

            holder.canSaleCountView.setVisibility(View.GONE);
            holder.stopSaleDateView.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.VISIBLE);   //普通商品显示课程标签

            holder.limitSaleCountView.setText(item.SaleInfo + "");
            holder.currentPriceView.setText(item.CurrentPrice + "");
            holder.totalPriceView.setText("¥" + item.Price);

            // 当前价格不大于0的时候，隐藏购物车区域
            if (item.CurrentPrice <= 0) {
                // INVISIBLE instead of GONE keeps the cart area's space, so free items stay
                // aligned with paid ones.
                holder.itemLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.itemLayout.setVisibility(View.VISIBLE);
                if (AppUtils.hasId(cartProductIds, item.ProductsId)) {
                    holder.addCartButton.setImageResource(R.mipmap.cancel_shop1);
                } else {
                    holder.addCartButton.setImageResource(R.mipmap.add_shop1);
                }
            }

            // The value is parsed with a date-only pattern; SimpleDateFormat.parse(String) stops
            // after the date fields and ignores any trailing time part, and the result is shown as
            // a date alone. A parse error is only logged, which leaves the text from the view's
            // previous binding in place.
            if (!TextUtils.isEmpty(item.StopSaleDate)) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(item.StopSaleDate + "");
                    holder.stopSaleDateView.setText(simpleDateFormat.format(date.getTime()) + "停售");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.stopSaleDateView.setText("");
            }
            List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList.Tags> tagsList = item.Tags;
            // Ordinary rows reset the badge, because a recycled view may still hold a flash-sale
            // image.
            holder.limitPictureView.setImageResource(R.mipmap.limit_seckill_defaultbg);

            try {
                // Clearing first stops tags from piling up on recycled rows. Each tag's Color
                // string sets the fill, a 0.5dp stroke and the text colour, and the background
                // alpha is then lowered. Any exception, such as an unparseable colour or a null
                // list, ends the loop, and the tags added so far remain.
                holder.tagLayout.removeAllViews();
                for (int i = 0; i < tagsList.size(); i++) {
                    View currView = UIUtils.inflate(R.layout.item_course_other_tags);
                    TextView tagView = (TextView) currView.findViewById(R.id.item_course_other_tags_tv);
                    tagView.setText(tagsList.get(i).Title + "");

                    GradientDrawable myGrad = (GradientDrawable) tagView.getBackground();
                    myGrad.setColor(Color.parseColor(tagsList.get(i).Color + ""));
                    myGrad.setStroke(UIUtils.dip2px(0.5), Color.parseColor(tagsList.get(i).Color + ""));
                    tagView.setTextColor(Color.parseColor(tagsList.get(i).Color + ""));
                    AppUtils.setViewBackgroundAlpha(tagView, 30);
                    holder.tagLayout.addView(currView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mode 4 strips the price drawables and padding for a compact layout.
            if (mode == 4) {
                holder.totalPriceView.setCompoundDrawables(null, null, null, null);
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            // The click handler first removes the item if it is already in the cart. Otherwise it
            // adds only when there is no limit (LimitSaleCount <= 0) or stock remains; for
            // example, LimitSaleCount 10 with CanSaleCount 0 shows the sold-out message.
            final String productId = item.ProductsId;
            holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog.logInfo("点击购物车啦");
                    if (AppUtils.hasId(cartProductIds, productId)) {
                        //从购物车列表中移除
                        updateCartItem(productId, 0, position);
                    } else if (item.LimitSaleCount <= 0 || (item.LimitSaleCount > 0 && item.CanSaleCount > 0)) {
                        // With no stop date the item is added right away. Otherwise the stop date
                        // is parsed with a full date-time pattern and the add happens only while
                        // the current time is earlier; a string without time fields makes parse
                        // throw, and the click then only logs the exception.
                        if (TextUtils.isEmpty(item.StopSaleDate)) {
                            //添加至购物车列表中
                            updateCartItem(productId, 1, position);
                            holder.addCartButton.flyToCart(context, cartAnimLayout, holder.pictureView, cartBadgeView);
                        } else {
                            try {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = simpleDateFormat.parse(item.StopSaleDate);
                                long time = date.getTime();
                                long time2 = System.currentTimeMillis();
                                DebugLog.logInfo("time:" + time + ";time2:" + time2);
                                if (time2 < time) {
                                    //添加至购物车列表中
                                    updateCartItem(productId, 1, position);
                                    holder.addCartButton.flyToCart(context, cartAnimLayout, holder.pictureView, cartBadgeView);
                                } else {
                                    toast.showMessage("商品已停售");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        toast.showMessage("商品已售罄");
                    }

                }
            });

        } else {

            // Flash-sale rows always show the cart area, the remaining-count text and the progress
            // bar. The tag area is hidden, but it is still cleared and given one freshly inflated
            // tag view.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.canSaleCountView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tagLayout.setVisibility(View.INVISIBLE); //限时购不显示课程标签
            try {
                holder.tagLayout.removeAllViews();
                View currView = UIUtils.inflate(R.layout.item_course_other_tags);
                holder.tagLayout.addView(currView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            holder.stopSaleDateView.setVisibility(View.GONE);
            holder.currentPriceView.setText(item.ActivityPrice + "");
            holder.totalPriceView.setText("¥" + item.Price);
            // In mode 0 the badge is always the default image; in other modes the server's
            // ActivitySuperscript image is used when it is present.
            if (mode == 0) {
                holder.limitPictureView.setImageResource(R.mipmap.limit_seckill_defaultbg);
            } else if (!TextUtils.isEmpty(item.ActivitySuperscript)) {
                Glide.with(UIUtils.getContext())
                        .load(item.ActivitySuperscript)
                        .into(holder.limitPictureView);
                DebugLog.logInfo("闪购图片：" + item.ActivitySuperscript);
            } else {
                holder.limitPictureView.setImageResource(R.mipmap.limit_seckill_defaultbg);
            }

            // For an upcoming sale the timer runs to the sale's end: millisInFuture adds
            // ActivityTime to Seconds and finishOffset is ActivityTime. With Seconds 60 and
            // ActivityTime 3600 it counts 3,660,000 ms, shows time-to-start for the first 60 s,
            // then shows time-to-end. The position is passed so the timer can switch the item to
            // status 2 when the sale opens.
            if (item.ActivityStatus == 1) { //未发布--提示页
                holder.progressBar.setVisibility(View.GONE);
                holder.limitSaleCountView.setText(item.ActivityNoStartSaleInfo + ""); //即将开拍  已预约数量
                holder.progressBar.setProgress(item.ActivityNoStartProgress); //绑定进度
                SeckillCountdownTimer timer = countdownTimers.get(position);
                if (timer == null) {    //根据位置timer为空
                    long millisInFuture = item.Seconds * 1000 + item.ActivityTime * 1000L;    //以活动开始时倒计时
                    long countDownInterval = 1000;
                    SeckillCountdownTimer seckillCountdownTimer = new SeckillCountdownTimer(millisInFuture, countDownInterval, holder.canSaleCountView, 1, item.ActivityTime * 1000L, position);
                    seckillCountdownTimer.start();
                    countdownTimers.put(position, seckillCountdownTimer);   //把timer以位置为key存入集合
                } else {    //存在倒计时的情况下
                    // An existing timer for this position keeps its own schedule and is only
                    // pointed at this holder's view, so rebinding does not restart the countdown.
                    timer.setTextView(holder.canSaleCountView);
                }
            } else if (item.ActivityStatus == 2) { //活动进行中--提示页
                holder.limitSaleCountView.setText(item.SaleInfo + "");
                holder.progressBar.setProgress(item.Progress);
                SeckillCountdownTimer timer = countdownTimers.get(position);
                if (timer == null) {    //根据位置timer为空
                    // A running sale counts Seconds down to its end. No position is passed, so
                    // this timer never changes ActivityStatus.
                    long millisInFuture = item.Seconds * 1000;    //以活动结束倒计时
                    long countDownInterval = 1000;
                    SeckillCountdownTimer seckillCountdownTimer = new SeckillCountdownTimer(millisInFuture, countDownInterval, holder.canSaleCountView, 2, item.ActivityTime * 1000L);
                    seckillCountdownTimer.start();
                    countdownTimers.put(position, seckillCountdownTimer);   //把timer以位置为key存入集合
                } else {    //存在倒计时的情况下
                    timer.setTextView(holder.canSaleCountView);
                }
            } else {    //活动停售--提示页
                // Ended sales get static text and no timer.
                holder.canSaleCountView.setText("闪购已结束");
            }


            //设置购物车按钮或者预约按钮
            if (item.ActivityStatus == 1) { //提示页
                if (item.AppointmentStatus == 1) { //已预
                    holder.addCartButton.setImageResource(R.mipmap.seckill_unappoint1);
                } else { //未预约
                    holder.addCartButton.setImageResource(R.mipmap.seckill_appoint1);
                }
            } else { //活动页面
                if (AppUtils.hasId(cartProductIds, item.ProductsId)) { //已列入购物车
                    holder.addCartButton.setImageResource(R.mipmap.cancel_shop1);
                } else { //未列入
                    holder.addCartButton.setImageResource(R.mipmap.add_shop1);
                }
            }

            // For an upcoming sale the click records the row position before the request, because
            // the response handler uses that field to find the item; a second tap before the
            // response overwrites it. Otherwise it toggles the cart, and only adding plays the
            // fly-to-cart animation.
            holder.addCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.ActivityStatus == 1) {    //活动预告状态时  操作为预约
                        //点击预约
                        pendingAppointPosition = position;
                        applyAppointment(item.AppointmentStatus, item.ProductsId);
                    } else {
                        //点击加入购物车
                        if (AppUtils.hasId(cartProductIds, item.ProductsId)) {
                            //从购物车列表中移除
                            updateCartItem(item.ProductsId, 0, position);
                        } else {
                            //添加至购物车列表中
                            updateCartItem(item.ProductsId, 1, position);
                            holder.addCartButton.flyToCart(context, cartAnimLayout, holder.pictureView, cartBadgeView);
                        }
                    }
                }
            });

        }


        // In cart mode the click goes to the item listener with the item as tag; in every other
        // mode it opens the order page directly with the product id.
        if (mode == 1) {    //购物车模式
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugLog.logInfo("点击item");
                    //跳转到订单结算页
                    ProductPlaceOrderActivity.startIntent(context, item.ProductsId);
                }
            });
        }
    }


    /**
     * holder类  课程
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;    //右边item体
        private XCRoundRectImageView pictureView;   //图片
        private TextView titleView; //名称
        private LinearLayout tagLayout; //标签
        private TextView currentPriceView;  //当前优惠价格
        private TextView totalPriceView;    //总价
        private TextView canSaleCountView;    //可售数量
        private TextView limitSaleCountView;    //限售数量
        private TextView stopSaleDateView; //停售日期
        private CartImageView addCartButton;  //加入购物车按钮
        private ImageView limitPictureView; //限时购图片
        private ProgressBar progressBar;    //可售数量进度条


        /**
         * Looks each child view up once per holder; the casts expect item_course_other to contain
         * widgets of exactly these types under these ids.
         */
        public CourseViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.course_show_item_ll);
            pictureView = (XCRoundRectImageView) itemView.findViewById(R.id.course_other_picture);
            titleView = (TextView) itemView.findViewById(R.id.course_other_title);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.course_other_tag);
            currentPriceView = (TextView) itemView.findViewById(R.id.course_other_current_price);
            totalPriceView = (TextView) itemView.findViewById(R.id.course_other_total_price);
            canSaleCountView = (TextView) itemView.findViewById(R.id.item_cansalecount);
            limitSaleCountView = (TextView) itemView.findViewById(R.id.item_limitsalecount);
            stopSaleDateView = (TextView) itemView.findViewById(R.id.item_stopsaledate);
            addCartButton = (CartImageView) itemView.findViewById(R.id.course_add_cart);

            //限时购
            limitPictureView = (ImageView) itemView.findViewById(R.id.course_limit_picture);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_coursekill_progress);


        }

    }

    /**
     * Holder类  直播课
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureView;  //图片
        private TextView updateCountView; //更新数量
        private TextView titleView; //名称
        private TextView introView; //介绍
        private TextView timeView; //时间

        /**
         * Used for both live and fast-track rows, so item_course_live must contain every view
         * either binder touches.
         */
        public LiveViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.item_live_course_iv);
            updateCountView = (TextView) itemView.findViewById(R.id.item_live_update_course);
            titleView = (TextView) itemView.findViewById(R.id.item_live_course_title);
            introView = (TextView) itemView.findViewById(R.id.item_live_course_intro);
            timeView = (TextView) itemView.findViewById(R.id.item_live_course_time);
        }


    }

    /**
     * Holder类   3级标题
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleNameView;
        public TextView userNameView;

        /**
         * Serves both the live section header and the course group headers in cart mode.
         */
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleNameView = (TextView) itemView.findViewById(R.id.item_course_titlename);
            userNameView = (TextView) itemView.findViewById(R.id.item_course_user_name);

        }
    }

    /**
     * Holder类   课程套餐
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        private CourseCircleProgressBar progressBar;
        private TextView titleView;
        private TextView introView;
        public TextView minPriceView;
        public LinearLayout checkoutLayout;
        public TextView percentText;

        /**
         * Binds the package layout's views, including the custom circular progress bar and the
         * checkout area whose background alpha bindPackage changes.
         */
        public PackageViewHolder(View itemView) {
            super(itemView);
            progressBar = (CourseCircleProgressBar) itemView.findViewById(R.id.item_package_pb);
            titleView = (TextView) itemView.findViewById(R.id.item_package_title);
            introView = (TextView) itemView.findViewById(R.id.item_package_intro);
            minPriceView = (TextView) itemView.findViewById(R.id.systaocan_pricerange);
            checkoutLayout = (LinearLayout) itemView.findViewById(R.id.systaocan_ck_ll);
            percentText = (TextView) itemView.findViewById(R.id.item_package_pb_tv);
        }
    }


    /**
     * Delegates to resolveViewType, which must agree with getItem on the group walk for casts in
     * the binders to succeed.
     */
    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * Recounts all groups on every call rather than using a stored total.
     */
    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    /**
     * Changes cartProductIds before the request and calls notifyItemChanged right after
     * subscribing, so the row redraws with the new icon without waiting for the server. On success
     * the response string is parsed into CartStatusBean; ResultCode 0 updates the count view (mode
     * 3 with count and total, otherwise just the count, made invisible at 0) and shows a message
     * for Data.Status 0 or 1.
     */
    private void updateCartItem(String productId, final int status, final int position) {
        if (status == 1) {
            cartProductIds += productId + ",";
        } else {
            cartProductIds = AppUtils.removeId(cartProductIds, productId);
        }
        // 网络请求加入购物车接口
        subscription = ApiRequests.addToCartNew(productId, status).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                CartStatusBean cartStatusBean = new Gson().fromJson((String) data, CartStatusBean.class);
                if (cartStatusBean.ResultCode == 0) {
                    if (mode == 3) {
                        cartCountView.setText(Html.fromHtml("已选<font color='#FF6700'>" + cartStatusBean.Data.Count + "</font>个课程,共<font color='#FF6700'>¥" + cartStatusBean.Data.TotalPrice + "</font>"));
                    } else {
                        int count = cartStatusBean.Data.Count;
                        cartCountView.setText(count + "");
                        cartCountView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (cartStatusBean.Data.Status == 0) {
                        toast.showMessage("移除商品成功");
                    } else if (cartStatusBean.Data.Status == 1) {
                        toast.showMessage("加入购物车成功");
                    }
                }
            }
        });
        this.notifyItemChanged(position);
    }

    /**
     * 预约  与   取消预约
     */
    private int pendingAppointPosition = -1;

    /**
     * Sends the item's current appointment status; the server's reply carries the new status in
     * Data.Status, which is written back into the bean.
     */
    public void applyAppointment(int appointmentStatus, String productsId) {
        // 网络请求预约/取消预约接口
        subscription = ApiRequests.updateProductStatus(appointmentStatus, productsId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleAppointment((CartStatusBean) data);
            }

            // The instanceof check makes sure the pending position still holds a course item
            // before it is cast and updated in place. notifyItemChanged passes the bean as a
            // payload, and the message is shown whatever the ResultCode was.
            public void handleAppointment(CartStatusBean cartStatusBean) {
                if (cartStatusBean.ResultCode == 0) {
                    if (pendingAppointPosition != -1) {
                        Object item = getItem(pendingAppointPosition);
                        if (item instanceof CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) {
                            CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList bean =
                                    (CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) getItem(pendingAppointPosition);
                            bean.AppointmentStatus = cartStatusBean.Data.Status;
                            bean.ActivityNoStartSaleInfo = cartStatusBean.Data.ActivityNoStartSaleInfo;
                            notifyItemChanged(pendingAppointPosition, bean);
                        }
                    }
                }
                toast.showMessage(cartStatusBean.Message + "");
                pendingAppointPosition = -1;
            }
        });
    }


    /**
     * 设置绑定数据
     *
     * @param mLBeanList
     * @param mTaocanTypeList
     * @param mPackageList
     * @param mFastTrackList
     */
    public void setData(ArrayList<CourseAllBean.CourseAllData.LiveTaocan> mLBeanList, ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> mTaocanTypeList, List<CourseAllBean.CourseAllData.SysClassTaocan> mPackageList, List<CourseAllBean.CourseAllData.SysClassFastTrack> mFastTrackList, CustomToast toast, TextView cartCountView) {
        cancelTimers();
        this.liveList = mLBeanList;
        this.courseTypeList = mTaocanTypeList;
        this.packageList = mPackageList;
        this.fastTrackList = mFastTrackList;
        this.toast = toast;
        this.cartCountView = cartCountView;
    }

    /**
     * 根据布局类型返回相应数据
     *
     * @param position
     * @return
     */
    public Object getItem(int position) { //含有直播Item 时 获取数据依次叠加返回

        // Running offset of the first position in the current group. For example, with 2
        // fast-track, 3 live, 1 package and course groups of sizes 4, 0 and 2 in cart mode,
        // positions 0-1 are fast track, 2 is the live header, 3-5 live, 6 package, 7 a header,
        // 8-11 courses, 12 a header, 13-14 courses, and any other position returns null.
        int tag = 0;  //计位
        if (fastTrackList != null && fastTrackList.size() > 0) {  //快速通道
            if (position >= tag && position < tag + fastTrackList.size()) {
                // The loop only finds the index; its result equals fastTrackList.get(position -
                // tag).
                for (int i = tag; i < tag + fastTrackList.size(); i++) {
                    if (position == i) {
                        return fastTrackList.get(i - tag);
                    }
                }
            }
            tag += fastTrackList.size();     //本组的数量完毕后  标记下一组数量
        }

        // The live group adds one header position before its items, so tag moves forward by one
        // extra.
        if (liveList != null && liveList.size() > 0) {//如果有直播数据
            if (position == tag) {   //直播2级标题
                return "直播";
            }
            tag++;
            if (position >= tag && position < tag + liveList.size()) {
                for (int i = tag; i < tag + liveList.size(); i++) {
                    if (position == i) {
                        return liveList.get(i - tag);
                    }
                }
            }
            tag += liveList.size();     //本组的数量完毕后  标记下一组数量
        }

        if (packageList != null && packageList.size() > 0) {    //课程套餐
            if (position >= tag && position < tag + packageList.size()) {
                for (int i = tag; i < tag + packageList.size(); i++) {
                    if (position == i) {
                        return packageList.get(i - tag);
                    }
                }
            }
            tag += packageList.size();     //本组的数量完毕后  标记下一组数量
        }

        // Course groups with a null or empty list are skipped completely, header included, and the
        // same rule is repeated in computeItemCount and resolveViewType.
        if (courseTypeList != null && courseTypeList.size() > 0) {    //如果有课程数据
            for (int j = 0; j < courseTypeList.size(); j++) {
                if (courseTypeList.get(j).CourseTaocanList != null && courseTypeList.get(j).CourseTaocanList.size() > 0) {

                    // Only cart mode puts a header row, carrying the group's type name, before
                    // each non-empty group.
                    if (isCartMode()) {
                        if (position == tag) {
                            return courseTypeList.get(j).TaocanTypeName + "";
                        }
                        tag++;
                    }
                    if (position >= tag && position < tag + courseTypeList.get(j).CourseTaocanList.size()) {
                        for (int i = tag; i < tag + courseTypeList.get(j).CourseTaocanList.size(); i++) {
                            if (position == i) {
                                return courseTypeList.get(j).CourseTaocanList.get(i - tag);
                            }
                        }
                    }
                    tag += courseTypeList.get(j).CourseTaocanList.size();     //本组的数量完毕后  标记下一组数量
                }
            }
        }

        return null;

    }

    /**
     * 计位 判断数据数量
     *
     * @return
     */
    public int computeItemCount() {
        // Uses the same group rules as getItem: empty groups add nothing, the live group adds one
        // header, and in cart mode each non-empty course group adds one header. The example data
        // in getItem gives 15.
        itemCount = 0;

        if (fastTrackList != null && fastTrackList.size() > 0) {
            itemCount += fastTrackList.size();
        }

        if (liveList != null && liveList.size() > 0) {
            itemCount++;
            itemCount += liveList.size();
        }


        if (packageList != null && packageList.size() > 0) {
            itemCount += packageList.size();
        }

        if (courseTypeList != null && courseTypeList.size() > 0) {    //如果有课程数据
            for (int j = 0; j < courseTypeList.size(); j++) {
                if (courseTypeList.get(j).CourseTaocanList != null && courseTypeList.get(j).CourseTaocanList.size() > 0) {

                    if (isCartMode()) {
                        itemCount++;
                    }
                    itemCount += courseTypeList.get(j).CourseTaocanList.size();
                }
            }
        }

        return itemCount;
    }


    /**
     * 判断是否购物车模式
     *
     * @return
     */
    public boolean isCartMode() {
        // Mode 1 is the only value treated as cart mode; it controls the group headers and how
        // course row clicks are routed.
        if (mode == 1) {    //购物车模式
            return true;
        }
        return false;
    }

    /**
     * 返回item类型
     *
     * @param position
     * @return
     */
    public int resolveViewType(int position) {


        // Repeats the offset walk in getItem, returning the type for each group's range, and
        // viewTypeDefault once the position is past all groups.
        int tag = 0;  //计位
        if (fastTrackList != null && fastTrackList.size() > 0) {  //快速通道
            if (position >= tag && position < tag + fastTrackList.size()) {
                return viewTypeFastTrack;
            }
            tag += fastTrackList.size();     //本组的数量完毕后  标记下一组数量
        }

        if (liveList != null && liveList.size() > 0) {//如果有直播数据
            if (position == tag) {   //直播2级标题
                return viewTypeTitle;
            }
            tag++;
            if (position >= tag && position < tag + liveList.size()) {
                return viewTypeLive;
            }
            tag += liveList.size();     //本组的数量完毕后  标记下一组数量
        }

        if (packageList != null && packageList.size() > 0) {//课程套餐
            if (position >= tag && position < tag + packageList.size()) {
                return viewTypePackage;
            }
            tag += packageList.size();     //本组的数量完毕后  标记下一组数量
        }

        if (courseTypeList != null && courseTypeList.size() > 0) {    //如果有课程数据
            for (int j = 0; j < courseTypeList.size(); j++) {
                if (courseTypeList.get(j).CourseTaocanList != null && courseTypeList.get(j).CourseTaocanList.size() > 0) {
                    if (isCartMode()) {
                        if (position == tag) {
                            return viewTypeTitle;
                        }
                        tag++;
                    }
                    if (position >= tag && position < tag + courseTypeList.get(j).CourseTaocanList.size()) {
                        return viewTypeCourse;
                    }
                    tag += courseTypeList.get(j).CourseTaocanList.size();     //本组的数量完毕后  标记下一组数量
                }
            }
        }


        return viewTypeDefault;
    }


    /**
     * Static, so it is shared by every instance of this adapter. Keys are adapter positions, not
     * product ids, which is why any data change has to clear it.
     */
    private static SparseArray<SeckillCountdownTimer> countdownTimers;   //倒计时表存页面  每个列表项都能独立倒计时

    /**
     * Cancels each stored timer, empties the array, and also unsubscribes the latest network
     * request.
     */
    public void cancelTimers() {
        if (subscription != null)
            subscription.unsubscribe();
        if (countdownTimers != null) {
            for (int i = 0; i < countdownTimers.size(); i++) {
                SeckillCountdownTimer timer = countdownTimers.get(countdownTimers.keyAt(i));
                if (timer != null) timer.cancel();
                countdownTimers.setValueAt(i, null);
            }
            countdownTimers.clear();
        }
    }

    // recyclerView通过GridLayoutManager分页占居宽带
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Course rows take 3 spans and every other type takes the full span count; with a span
        // count of 6 this puts two course cards side by side. Layout managers that are not grids
        // are left unchanged.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == viewTypeTitle || type == viewTypeLive || type == viewTypeFastTrack) {
                        return gridManager.getSpanCount();
                    } else if (type == viewTypeCourse) {
                        return 3;
                    } else if (type == viewTypePackage) {
                        return gridManager.getSpanCount();
                    } else {
                        return gridManager.getSpanCount();
                    }
                }
            });
        }
    }

    /**
     * Receives clicks from fast-track, package, live and cart-mode course rows through
     * onClick(View).
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mListener) {
        this.itemClickListener = mListener;
    }

    /**
     * Forwards the row's tag, which is the bound data item; clicks are dropped while no listener
     * is set.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            Object objTag = view.getTag();
            itemClickListener.onItemClick(view, objTag);
        }
    }

    /**
     * Replaces the id string used by hasId; rows keep the icons they already show until they are
     * bound again.
     */
    public void setCartProductIds(String cartProductIds) {
        this.cartProductIds = cartProductIds;
    }

    /**
     * Matches by reference and only stops the matching timers from drawing; they keep running and
     * can be given a view again through setTextView.
     */
    private void detachTimers(TextView view) {
        for (int i = 0; i < countdownTimers.size(); i++) {
            SeckillCountdownTimer t = countdownTimers.valueAt(i);
            if (t != null && t.textView == view) t.setTextView(null);
        }
    }

    /**
     * 秒杀倒计时器
     */
    class SeckillCountdownTimer extends CountDownTimer {

        /**
         * Chooses the display: 1 counts toward the start and then the end, 2 counts only toward
         * the end.
         */
        private int type; //确定倒计时是 开抢倒计时   还是  活动结束倒计时   1未开始（可预约状态）   2活动进行中
        /**
         * Milliseconds between the sale's start and its end; in type 1 the remaining time minus
         * this value is the time left until the start.
         */
        private long finishOffset;  //开抢时间 与 结束时间 之间的偏差
        private TextView textView;
        /**
         * Position whose item is switched to status 2 when the sale opens; -1 means no switch. It
         * is set only by the six-argument constructor and reset after the first switch, so the
         * switch happens once.
         */
        private int pendingIndex = -1;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SeckillCountdownTimer(long millisInFuture, long countDownInterval, TextView textView, int type, long finishOffset) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.type = type;
            this.finishOffset = finishOffset;
        }

        /**
         * The constructor for upcoming sales; the extra position lets onTick update that row's
         * item when the start time passes.
         */
        public SeckillCountdownTimer(long millisInFuture, long countDownInterval, TextView textView, int type, long finishOffset, int position) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.type = type;
            this.finishOffset = finishOffset;
            pendingIndex = position;
        }

        /**
         * On each tick the type and remaining time decide which label is shown. When a type 1
         * timer falls to finishOffset or below, it sets the item's ActivityStatus to 2 on the main
         * thread and refreshes the row. The rebind then finds this same timer under the position,
         * so the countdown to the end goes on without a restart.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            String str;
            if (type == 1) {
                if (millisUntilFinished <= finishOffset) {  //进行中
                    str = "<font color=#FF4200>" + UIUtils.format(millisUntilFinished) + "</font><font color=#AAAAAA>" + "  " + "后结束" + "</font>";
                    if (pendingIndex != -1) {
                        Object item = getItem(pendingIndex);
                        if (item instanceof CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) {
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList bean = (CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) getItem(pendingIndex);
                                    bean.ActivityStatus = 2;
                                    notifyItemChanged(pendingIndex, bean);
                                }
                            });
                            pendingIndex = -1;
                        }
                    }
                } else {    //距开抢的剩余时间
                    str = "<font color=#FF4200>" + UIUtils.format(millisUntilFinished - finishOffset) + "</font><font color=#AAAAAA>" + "  " + "后开抢" + "</font>";
                }
            } else {
                str = "<font color=#FF4200>" + UIUtils.format(millisUntilFinished) + "</font><font color=#AAAAAA>" + "  " + "后结束" + "</font>";
            }
            // A detached timer (textView null) keeps counting without drawing, so a later
            // setTextView picks up the current time.
            if (textView != null) textView.setText(Html.fromHtml(str));
        }

        /**
         * Only updates the text; the item's ActivityStatus stays as it was, so a later rebind
         * chooses its branch from the old status.
         */
        @Override
        public void onFinish() {
            if (textView != null) textView.setText("闪购已结束");
        }

        /**
         * Called on rebind to retarget an existing timer, and by detachTimers with null to stop it
         * writing into a recycled view.
         */
        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
