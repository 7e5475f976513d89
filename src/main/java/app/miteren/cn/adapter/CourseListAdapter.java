/*
 * Binds course items in a recycler list. Each row shows a title with an optional promotion icon,
 * the current price and a struck-through original price, a seat hint, a countdown and a buy
 * button. The activity flag chooses the row's mode: "1" shows the deposit icon, "2" is a flash
 * sale, "0" has no promotion and "-1" counts down to a return to the original price. The activity
 * status separates waiting ("1"), running ("2") and ended ("3"). When a row's countdown ends, the
 * shared callback recomputes that list item's status from its begin and end times and changes the
 * bean in place, and the next bind reads the new values. A buy click passes the course ID to a
 * listener unless an optional guard reports that buying is blocked.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.interf.CountDownCallback;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CountDownTextView;

import cn.miteren.jlyoutiku.R;

public class CourseListAdapter extends BaseRecyclerAdapter
{

    /**
     * Optional; a buy click with no listener set does nothing.
     */
    private CourseClickListener courseClickListener;
    /**
     * Optional; when set and blocked, buy clicks are ignored.
     */
    private CourseBuyGuard buyGuard;

    /**
     * Shared by every row's countdown. Positions at or past the current list size are ignored, so
     * a timer that outlives a shrunk list does not index out of range.
     */
    private CountDownCallback countDownCallback=new CountDownCallback() {

        @Override
        public void countDownFinishCallBack(int position)
        {
            if(position<dataList.size()){

                    CourseHighAndRecommendBean courseBean=(CourseHighAndRecommendBean) dataList.get(position);
                    if("2".equals(courseBean.getActivityFlag())){
                        // Begin and end times are epoch milliseconds stored as strings. An empty
                        // value counts as 0; a non-numeric one throws NumberFormatException.
                        long beginTime= TextUtils.isEmpty(courseBean.getActivityBeginTime()) ? 0 : Long.valueOf(courseBean.getActivityBeginTime());
                        long endTime= TextUtils.isEmpty(courseBean.getActivityEndTime()) ? 0 : Long.valueOf(courseBean.getActivityEndTime());
                        // The extra 100 ms treats a timer that fires just short of the boundary as
                        // past it. For example, with end 10000 and a clock of 9950, currentTime is
                        // 10050, which is greater than endTime, so the sale counts as ended.
                        long currentTime=System.currentTimeMillis()+100L;
                        //活动进行中
                        if(beginTime< currentTime && endTime> currentTime){
                            courseBean.setActivityStatus("2");
                        }
                        //活动已结束
                        else if(currentTime >endTime){
                            // Resetting the flag to "0" makes the next bind show the row as having
                            // no promotion.
                            courseBean.setActivityFlag("0");
                            courseBean.setActivityStatus("3");
                        }
                        //活动等待中
                        else{
                            courseBean.setActivityStatus("1");
                        }
                    }else if("1".equals(courseBean.getActivityFlag())){
                        // Unlike the flash-sale branch, an empty or null time is not mapped to 0
                        // here, and parsing it throws. This branch uses a 1000 ms margin instead
                        // of 100.
                        long beginTime= Long.valueOf(courseBean.getActivityBeginTime());
                        long endTime=Long.valueOf(courseBean.getActivityEndTime());
                        long currentTime=System.currentTimeMillis()+1000L;
                        //活动进行中
                        if(beginTime< currentTime && endTime> currentTime){
                            courseBean.setActivityStatus("2");
                        }
                        //活动已结束
                        else if(currentTime >endTime){
                            courseBean.setActivityFlag("0");
                            courseBean.setActivityStatus("3");
                        }
                        //活动等待中
                        else{
                            courseBean.setActivityStatus("1");
                        }
                    }else if("-1".equals(courseBean.getActivityFlag())){
                        // The lowest-price countdown has run out, so the row drops back to no
                        // promotion.
                        courseBean.setActivityFlag("0");
                    }
            }
        }
    };


    @Override
    public void convert(BaseViewHolder holder, Object item, int position)
    {
        // Every item in dataList must be a CourseHighAndRecommendBean, or this cast throws.
        bindCourse(holder,(CourseHighAndRecommendBean) item,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return    createCourseViewHolder(parent, viewType);
    }

    public CourseListAdapter(Context context) {
        super(context);
    }

    public void setCourseClickListener(CourseClickListener listener)
    {
        courseClickListener = listener;
    }

    public void bindCourse(BaseViewHolder holder, final CourseHighAndRecommendBean course, int position)
    {

        // A null item leaves the row as it was last bound, and a holder of any other type is left
        // untouched.
        if (course == null) {
            return;
        }

        if (holder instanceof CourseViewHolder) {
            bindCourseItem((CourseViewHolder) holder, course, position);
        }
    }

    private void bindCourseItem(final CourseViewHolder holder, final CourseHighAndRecommendBean course, int position)
    {
        //先停止计时
        holder.countDownView.cancelTimer();
        // The title section below may hide the countdown. The countdown block further down runs
        // only if it is still visible after that.
        holder.countDownView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(course.getActivityFlag()))
        {
            if ("1".equals(course.getActivityFlag()))
            {
                // The first of the three leading spaces is replaced by the icon span, and the
                // other two leave a gap before the title.
                SpannableString editText = new SpannableString("   " + course.getTitle());
                CenteredImageSpan span = new CenteredImageSpan(context, R.mipmap.products_dingjin_buy);
                editText.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.titleView.setText(editText);
                holder.bottomLayout.setVisibility(View.VISIBLE);

            }
            else if ("2".equals(course.getActivityFlag()))
            {   //秒杀
                holder.bottomLayout.setVisibility(View.VISIBLE);
                // A flash sale with sku type "2" that is not running gets a plain title, with no
                // bottom bar and no countdown.
                if("2".equals(course.getSkuType())  && !"2".equals(course.getActivityStatus())  ){
                    holder.titleView.setText(course.getTitle());
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.countDownView.setVisibility(View.GONE);
                }
                else{
                    SpannableString editText = new SpannableString("   " + course.getTitle());
                    CenteredImageSpan span = new CenteredImageSpan(context, R.mipmap.products_miaosha);
                    editText.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.titleView.setText(editText);
                }

            }
            else
            {   //普通
                holder.bottomLayout.setVisibility(View.GONE);
                holder.titleView.setText(course.getTitle());
            }
        }
        else
        {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.titleView.setText(course.getTitle());
        }

        String pricetag="";
        // Throws if the sku type is null. For sku type "2", "起" is appended to both the current
        // and the original price.
        if(course.getSkuType().equals("2")){
            pricetag="起";
        }

        String price="";
        // A flash sale shows its activity price, and every other mode shows the current price.
        if("2".equals(course.getActivityFlag()))price=course.getActivityPrice();
        else price=course.getNowPrice();

        if (!TextUtils.isEmpty(price))
        {
            holder.priceView.setVisibility(View.VISIBLE);
            // For example, price "9.9" with sku type "2" gives "¥9.9起"; the bare number and 1.5f
            // are passed to changTextSize.
            String priceStr = "\u00a5" + price+pricetag;
            holder.priceView.setText(UIUtils.changTextSize(priceStr, price,  1.5f));
        } else {
            holder.priceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(course.getOriPrice()))
        {
            holder.originPriceView.setVisibility(View.VISIBLE);
            holder.originPriceView.setText("\u00a5"+course.getOriPrice()+pricetag);
            // setFlags replaces every existing paint flag with just strike-through and
            // anti-aliasing.
            holder.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                    Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.originPriceView.setVisibility(View.GONE);
        }

        String hintText = "";
        // The hint is HTML with the counts in red. A limit of "50" and a remaining count of "3"
        // give "限售50席，剩余3席". With no limit, the text starts with the "，" separator.
        if (!TextUtils.isEmpty(course.getLimitCount()))  hintText = "限售<font color=#FF5C4D>" + course.getLimitCount() + "</font>席";
        if (!TextUtils.isEmpty(course.getLeftCount()))
        {
            // A flash sale that is still waiting shows the appointment count instead of the
            // remaining seats.
            if("1".equals(course.getActivityStatus()) && "2".equals(course.getActivityFlag())){
                hintText += "，<font color=#FF5C4D>" + course.getAppointmentCount() + "</font>人已预约";
            }
            else{
                int canChoose=Integer.valueOf(course.getLeftCount());
                hintText = hintText + "，剩余<font color=#FF5C4D>" + course.getLeftCount() + "</font>席";
            }


        }


        // The hint appears only when the flag is not "0", "1" or "-1", which means a flash sale or
        // an empty or unknown flag.
        if (!TextUtils.isEmpty(hintText)&& !("0".equals(course.getActivityFlag()))
                && !("1".equals(course.getActivityFlag()))
                && !("-1".equals(course.getActivityFlag())) ) {
            holder.hintView.setVisibility(View.VISIBLE);
            holder.hintView.setText(Html.fromHtml(hintText));
        } else {
            holder.hintView.setVisibility(View.GONE);
        }


        // Empty times count as 0, and a non-numeric value throws NumberFormatException.
        long activityBeginTime=0L;
        if(!TextUtils.isEmpty(course.getActivityBeginTime()))activityBeginTime= Long.valueOf(course.getActivityBeginTime());
        long activityEndTime=0L;
        if(!TextUtils.isEmpty(course.getActivityEndTime()))activityEndTime= Long.valueOf(course.getActivityEndTime());

        if (holder.countDownView.getVisibility() == View.VISIBLE) {

            //预售
            if ("1".equals(course.getActivityStatus()) && "2".equals(course.getActivityFlag())) {
                holder.countDownView.setVisibility(View.VISIBLE);
                holder.countDownView.setCountDownTextStyle(R.color.color_fe5548, 11);
                holder.countDownView.setFirstText("", R.color.textColoralpha9, 11);
                holder.countDownView.setSecondText("后开抢", R.color.textColoralpha9, 11);
                holder.countDownView.startCountDown(activityBeginTime, position, countDownCallback);
            }
            //无促销
            else if ("0".equals(course.getActivityFlag())) {
                holder.countDownView.setVisibility(View.GONE);

            }
            //到最低价
            else if ("-1".equals(course.getActivityFlag())) {
                //到最低价倒计时
                long toMinPriceCountdownTime = 0L;
                // The server sends a relative time in milliseconds, and adding the device clock
                // makes it absolute. For example, "60000" becomes now plus one minute. A parse
                // failure is logged and leaves 0, which hides the countdown.
                if (!TextUtils.isEmpty(course.getToActivityEndLeftTime())) {
                    //剩余时间＋终端时间
                    try {
                        toMinPriceCountdownTime = Long.valueOf(course.getToActivityEndLeftTime()) + (System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (toMinPriceCountdownTime <= 0L) {
                    holder.countDownView.setVisibility(View.GONE);
                } else {
                    holder.countDownView.setVisibility(View.VISIBLE);
                    holder.countDownView.setCountDownTextStyle(R.color.color_fe5548, 11);
                    holder.countDownView.setFirstText("剩余", R.color.textColoralpha9, 11);
                    holder.countDownView.setSecondText("恢复原价", R.color.textColoralpha9, 11);
                    holder.countDownView.startCountDown(toMinPriceCountdownTime, position, countDownCallback);
                }

            }
            //正式价
            else {
                holder.countDownView.setVisibility(View.VISIBLE);
                holder.countDownView.setCountDownTextStyle(R.color.color_fe5548, 11);
                holder.countDownView.setFirstText("剩", R.color.textColoralpha9, 11);
                holder.countDownView.setSecondText("后活动截止", R.color.textColoralpha9, 11);
                holder.countDownView.startCountDown(activityEndTime, position, countDownCallback);
            }
        }

        // Re-attached on every bind so that the click uses this row's current course. The guard
        // and the listener are read at click time, so they can be set after binding.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    if (buyGuard != null && buyGuard.isBlocked())
                    {
                        return;
                    }

                    if (courseClickListener != null)
                    {
                        courseClickListener.onCourseClick(course.getId());
                    }
                }
            });
    }


    public BaseViewHolder createCourseViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches it itself.
        View itemView = inflater.inflate(R.layout.living_shopping_car_dialog_course_list_item_layout, parent, false);
        return new CourseViewHolder(itemView);
    }

    public void setBuyGuard(CourseBuyGuard guard) {
        buyGuard = guard;
    }

    /**
     * Caches the row's views, looked up once at creation.
     */
    class CourseViewHolder extends BaseViewHolder
    {
        private TextView titleView;
        private TextView priceView;
        private TextView originPriceView;
        private TextView buyButton;
        private LinearLayout bottomLayout;
        private CountDownTextView countDownView;
        private TextView hintView;


        public CourseViewHolder(View itemView)
        {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.lscdclil_title_text);
            priceView = (TextView) itemView.findViewById(R.id.lscdclil_price_text);
            originPriceView = (TextView) itemView.findViewById(R.id.lscdclil_origin_price_text);
            buyButton = (TextView) itemView.findViewById(R.id.lscdclil_btn);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.lscdclil_bottom_layout);
            countDownView = (CountDownTextView) itemView.findViewById(R.id.lscdclil_countdown_text);
            hintView = (TextView) itemView.findViewById(R.id.lscdclil_hint_text);


        }
    }

    /**
     * Receives the ID of the course whose buy button was clicked.
     */
    public interface CourseClickListener
    {
        void onCourseClick(String courseId);
    }

    /**
     * Lets the host veto buy clicks; returning true drops the click.
     */
    public interface CourseBuyGuard
    {
        boolean isBlocked();
    }
}
