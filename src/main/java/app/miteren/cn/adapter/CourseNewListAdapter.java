/*
 * Binds course product cards in a RecyclerView, one card per CourseHighAndRecommendBean. Each card
 * shows up to three teachers, the price and a struck-through original price, a tag line,
 * user-choice labels for positions inside a configured range, seat or reservation text, an
 * activity badge on the title, and a countdown. What is shown is chosen from string codes on the
 * bean: activityFlag ("1", "2", "-1", "0" or empty) and activityStatus. When a countdown ends,
 * countDownCallback recomputes those codes from the clock and reports the position through
 * onItemClickListener with a null view. Taps go through one shared listener that reads the bean
 * back from the item view's tag.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.interf.CountDownCallback;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.CountDownTextView;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class CourseNewListAdapter extends RecyclerView.Adapter<CourseNewListAdapter.CourseViewHolder> {

    private String tag = "CourseNewListAdapter";
    private OnRecyclerViewItemClickListener onItemClickListener;

    private Context context;
    private List<CourseHighAndRecommendBean> courses;
    /**
     * Half-open range [rangeStart, rangeEnd) of positions allowed to show the percentage labels;
     * both start at 0, so no row shows them until setPercentageRange is called.
     */
    private int rangeStart;
    private int rangeEnd;


    public CourseNewListAdapter(Context context, List<CourseHighAndRecommendBean> courses) {

        this.context = context;
        this.courses = courses;
        rangeStart = 0;
        rangeEnd = 0;

    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the view its layout params from
        // the RecyclerView, which then attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_product_list, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        bindCourse(holder, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * For example (0, 3) lets positions 0, 1 and 2 show the labels when their bean has a
     * percentage; no refresh is triggered here.
     */
    public void setPercentageRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }


    /**
     * Looks up each card view once per holder, so bindCourse only sets content and visibility.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        TextView freeStudyLabel;

        TextView userChoiceLabel;

        TextView introduce;

        TextView teacherName2;

        RelativeLayout teacherRoot1;
        TextView teacherName1;
        RelativeLayout teacherRoot2;
        RelativeLayout teacherRoot3;
        TextView teacherName3;
        TextView originPrice;

        TextView nowPrice;

        TextView remainingCount;

        CountDownTextView endTimeCountDown;

        CircleImageView teacherImage1;

        CircleImageView teacherImage2;
        CircleImageView teacherImage3;

        public CourseViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.item_course_title);
            freeStudyLabel = (TextView) itemView.findViewById(R.id.item_free_study);
            userChoiceLabel = (TextView) itemView.findViewById(R.id.item_user_choice);
            introduce = (TextView) itemView.findViewById(R.id.item_course_introduce);
            teacherName2 = (TextView) itemView.findViewById(R.id.item_course_teacher_name2);
            teacherName1 = (TextView) itemView.findViewById(R.id.item_course_teacher_name1);
            teacherName3 = (TextView) itemView.findViewById(R.id.item_course_teacher_name3);
            originPrice = (TextView) itemView.findViewById(R.id.item_origin_price);
            nowPrice = (TextView) itemView.findViewById(R.id.item_now_price);
            remainingCount = (TextView) itemView.findViewById(R.id.item_shengyu);
            endTimeCountDown = (CountDownTextView) itemView.findViewById(R.id.item_end_time);
            teacherImage1 = (CircleImageView) itemView.findViewById(R.id.item_course_teacher_img1);
            teacherImage2 = (CircleImageView) itemView.findViewById(R.id.item_course_teacher_img2);
            teacherImage3 = (CircleImageView) itemView.findViewById(R.id.item_course_teacher_img3);

            teacherRoot1 = (RelativeLayout) itemView.findViewById(R.id.item_course_teacher_root1);
            teacherRoot2 = (RelativeLayout) itemView.findViewById(R.id.item_course_teacher_root2);
            teacherRoot3 = (RelativeLayout) itemView.findViewById(R.id.item_course_teacher_root3);
        }


    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * One listener instance serves every row; the row's bean travels in the item view's tag, which
     * bindCourse sets on both of its exit paths.
     */
    private View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CourseHighAndRecommendBean course = (CourseHighAndRecommendBean) v.getTag();
            // The callback runs only when a listener is set and AppUtils.isFastClick() returns
            // true.
            if (onItemClickListener != null && AppUtils.isFastClick()) {
                onItemClickListener.onItemClick(v, course);
            }
        }
    };


    /**
     * Fills the card in a fixed order: teachers, prices, tags, percentage labels, seat text, title
     * badge, countdown, then tag and click listener. The order matters. The countdown is made
     * visible before the title block, and the title block can hide it again. The countdown block
     * then runs only while the countdown is still visible.
     */
    public void bindCourse(final CourseViewHolder holder, int position) {

        final CourseHighAndRecommendBean bean = courses.get(position);

        // A recycled holder may still be running a timer for its previous row, so that timer is
        // cancelled before any new countdown starts on the same view.
        holder.endTimeCountDown.cancelTimer();

        List<TeacherMessageBean> mesList = bean.getTeacherList();
        // The first teacher slot is never hidden; with no teachers it shows the app name and the
        // app icon instead.
        if (mesList != null && mesList.size() > 0) {
            holder.teacherName1.setText(mesList.get(0).getName() );
            ImageLoader.loadImageWithRoundedCorners(holder.teacherImage1,mesList.get(0).getHead(),R.mipmap.teacher_default_icon, AppUtils.dip2px(31.0F),AppUtils.dip2px(31.0F));

            // The second and third slots are shown or hidden on every path so a recycled card does
            // not keep extra teachers from an earlier row. For example, two teachers give a
            // visible second slot and a hidden third one.
            if(mesList.size()>1 ){
                holder.teacherRoot2.setVisibility(View.VISIBLE);

                holder.teacherName2.setText(mesList.get(1).getName() );
                ImageLoader.loadImageWithRoundedCorners(holder.teacherImage2,mesList.get(1).getHead(),R.mipmap.teacher_default_icon, AppUtils.dip2px(31.0F),AppUtils.dip2px(31.0F));

                if(mesList.size()>2){
                    holder.teacherRoot3.setVisibility(View.VISIBLE);

                    holder.teacherName3.setText(mesList.get(2).getName());
                    ImageLoader.loadImageWithRoundedCorners(holder.teacherImage3,mesList.get(2).getHead(),R.mipmap.teacher_default_icon, AppUtils.dip2px(31.0F),AppUtils.dip2px(31.0F));
                }else{
                    holder.teacherRoot3.setVisibility(View.GONE);
                }

            }else{
                holder.teacherRoot2.setVisibility(View.GONE);
                holder.teacherRoot3.setVisibility(View.GONE);
            }
        }else{
            holder.teacherName1.setText(AppUtils.getAppName());
            holder.teacherImage1.setImageBitmap(AppUtils.getAppBitmap());
            holder.teacherRoot2.setVisibility(View.GONE);
            holder.teacherRoot3.setVisibility(View.GONE);
        }

        // skuType "2" appends "起" after both prices; getSkuType must not return null, since equals
        // is called on it.
        String isFree = bean.getSkuType().equals("2") ? "起" : "";
        String priceString = "";

        // activityFlag "2" shows the activity price and any other flag shows the current price; an
        // empty result hides the price view.
        if ("2".equals(bean.getActivityFlag())) {
            priceString = bean.getActivityPrice();
        } else {
            priceString = bean.getNowPrice();
        }
        if (!TextUtils.isEmpty(priceString)) {
            holder.nowPrice.setVisibility(View.VISIBLE);

            // The currency sign and suffix are rendered in small text. For example price "99" with
            // skuType "2" displays as ¥99起.
            String priceText = "<font><small>¥</small>" + priceString + "<small>" + isFree + "</small></font>";
            holder.nowPrice.setText(Html.fromHtml(priceText));
        } else {
            holder.nowPrice.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(bean.getOriPrice())) {
            holder.originPrice.setVisibility(View.VISIBLE);
            holder.originPrice.setText("¥" + bean.getOriPrice() + isFree);
            // setFlags replaces the paint's existing flags with strike-through plus anti-alias.
            holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.originPrice.setVisibility(View.GONE);
        }


        // The tag line appears only for skuType "2". For example ["A","B","C"] becomes "A · B ·
        // C", with no separator after the last tag.
        if (bean.getTagTitleList() != null && bean.getTagTitleList().size() > 0 && bean.getSkuType().equals("2")) {
            holder.introduce.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bean.getTagTitleList().size(); i++) {
                if (i == bean.getTagTitleList().size() - 1) {
                    buffer.append(bean.getTagTitleList().get(i));
                } else {
                    buffer.append(bean.getTagTitleList().get(i));
                    buffer.append(" · ");
                }
            }
            holder.introduce.setText(buffer.toString());
        } else {
            holder.introduce.setVisibility(View.GONE);
        }

        // Both labels appear only when the percentage is non-empty and the position is inside the
        // range. A value of "66.6" rounds to "67%用户选择". Text that is not a number makes
        // Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(bean.getPercentage()) && position >= rangeStart && position < rangeEnd) {
            holder.userChoiceLabel.setVisibility(View.VISIBLE);
            holder.freeStudyLabel.setVisibility(View.VISIBLE);
            float percent = Float.valueOf(bean.getPercentage()).floatValue();
            holder.userChoiceLabel.setText(Math.round(percent) + "%用户选择");
        }else{
            holder.userChoiceLabel.setVisibility(View.GONE);
            holder.freeStudyLabel.setVisibility(View.GONE);
        }


        // Builds HTML with the counts in red. A limit of "50" and a left count of "10" outside a
        // reservation give "限售50席，剩余10席". With no limit but a left count, the text begins with
        // "，".
        String remaining = "";
        if (!TextUtils.isEmpty(bean.getLimitCount())) {
            remaining = "限售<font color=#FF5C4D>" + bean.getLimitCount() + "</font>席";
        }


        if (!TextUtils.isEmpty(bean.getLeftCount())) {
            if ("1".equals(bean.getActivityStatus()) && "2".equals(bean.getActivityFlag())) {
                // Status "1" with flag "2" shows the appointment count instead of the seats left.
                remaining = remaining + "，<font color=#FF5C4D>" + bean.getAppointmentCount() + "</font>人已预约";
            } else {
                int left = Integer.valueOf(bean.getLeftCount()).intValue();
                remaining = remaining + "，剩余<font color=#FF5C4D>" + bean.getLeftCount() + "</font>席";
            }


        }

        //remaining 不为空   活动类型不为0  1   -1
        if (TextUtils.isEmpty(remaining) || "0".equals(bean.getActivityFlag()) || "1".equals(bean.getActivityFlag()) || "-1".equals(bean.getActivityFlag())) {
            // The seat text is hidden when it is empty or the flag is "0", "1" or "-1", so only
            // flag "2" or other values can show it.
            holder.remainingCount.setVisibility(View.GONE);
        } else {
            holder.remainingCount.setVisibility(View.VISIBLE);
            holder.remainingCount.setText(Html.fromHtml(remaining));
        }


        // Reset to visible on every bind; the title block and the countdown block below may hide
        // it again.
        holder.endTimeCountDown.setVisibility(View.VISIBLE);
        // With an empty flag the plain title is shown.
        if (!TextUtils.isEmpty(bean.getActivityFlag())) {
            if ("1".equals(bean.getActivityFlag())) {
                // The span covers index 0 only, so the first of the three leading spaces is
                // replaced by the badge image and the other two separate it from the title.
                SpannableString spannableString = new SpannableString("   " + bean.getTitle());
                spannableString.setSpan(new CenteredImageSpan(context, R.mipmap.products_dingjin_buy), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.title.setText(spannableString);
            } else if ("2".equals(bean.getActivityFlag())) {
                // A skuType "2" item under flag "2" whose status is not "2" gets a plain title and
                // hides both the countdown and the seat text. Because the countdown is now GONE,
                // the countdown block below is skipped.
                if ("2".equals(bean.getSkuType()) && !"2".equals(bean.getActivityStatus())) {
                    holder.title.setText(bean.getTitle());
                    holder.endTimeCountDown.setVisibility(View.GONE);
                    holder.remainingCount.setVisibility(View.GONE);
                } else {
                    SpannableString spannableString = new SpannableString("   " + bean.getTitle());
                    spannableString.setSpan(new CenteredImageSpan(context, R.mipmap.products_miaosha), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(spannableString);
                }
            } else {
                holder.title.setText(bean.getTitle());
            }
        } else {
            holder.title.setText(bean.getTitle());
        }

        // Begin and end times stay 0 when empty and are compared with System.currentTimeMillis()
        // in the callback; text that is not a number makes Long.valueOf throw.
        long startTime = 0;
        long endTime = 0;
        if (!TextUtils.isEmpty(bean.getActivityBeginTime())) {
            startTime = Long.valueOf(bean.getActivityBeginTime());
        }
        if (!TextUtils.isEmpty(bean.getActivityEndTime())) {
            endTime = Long.valueOf(bean.getActivityEndTime());
        }

        if (holder.endTimeCountDown.getVisibility() == View.VISIBLE) {
            // Flag "2" with status "1" counts down to the start time, showing "后开抢" after the
            // timer.
            if ("1".equals(bean.getActivityStatus()) && "2".equals(bean.getActivityFlag())) {
                holder.endTimeCountDown.setVisibility(View.VISIBLE);
                holder.endTimeCountDown.setCountDownTextStyle(R.color.textColor2, 11);
                holder.endTimeCountDown.setFirstText("", R.color.textColoralpha9, 11);
                holder.endTimeCountDown.setSecondText("后开抢", R.color.textColoralpha9, 11);
                holder.endTimeCountDown.startCountDown(startTime, position, countDownCallback);
            } else {
                // Flag "0" shows no countdown.
                if ("0".equals(bean.getActivityFlag())) {
                    holder.endTimeCountDown.setVisibility(View.GONE);
                } else if ("-1".equals(bean.getActivityFlag())) {
                    // For flag "-1" the bean gives a remaining duration, which is turned into a
                    // deadline by adding the current time; for example "60000" gives now plus 60
                    // s. A parse failure is caught and leaves 0, which hides the countdown.
                    long endTime2 = 0;
                    try {
                        if (!TextUtils.isEmpty(bean.getToActivityEndLeftTime())) {
                            endTime2 = Long.valueOf(bean.getToActivityEndLeftTime());
                            endTime2 = System.currentTimeMillis() + endTime2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This return skips the code below, so the tag and listener are set here
                    // first.
                    if (endTime2 <= 0) {
                        holder.endTimeCountDown.setVisibility(View.GONE);
                        holder.itemView.setTag(bean);
                        holder.itemView.setOnClickListener(viewClickListener);
                        return;
                    }
                    holder.endTimeCountDown.setVisibility(View.VISIBLE);
                    holder.endTimeCountDown.setCountDownTextStyle(R.color.textColor2, 11);
                    holder.endTimeCountDown.setFirstText("剩余", R.color.textColoralpha9, 11);
                    holder.endTimeCountDown.setSecondText("恢复原价", R.color.textColoralpha9, 11);
                    holder.endTimeCountDown.startCountDown(endTime2, position, countDownCallback);
                } else {
                    // Any other flag, such as "1" or an in-progress "2", counts down to the end
                    // time with "剩" before it and "后活动截止" after it.
                    holder.endTimeCountDown.setVisibility(View.VISIBLE);
                    holder.endTimeCountDown.setCountDownTextStyle(R.color.textColor2, 11);
                    holder.endTimeCountDown.setFirstText("剩", R.color.textColoralpha9, 11);
                    holder.endTimeCountDown.setSecondText("后活动截止", R.color.textColoralpha9, 11);
                    holder.endTimeCountDown.startCountDown(endTime, position, countDownCallback);
                }
            }
        }


        // The tag must be the bean, because viewClickListener casts it back to
        // CourseHighAndRecommendBean.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(viewClickListener);


    }

    /**
     * Receives the position the countdown was started with; the size check skips positions beyond
     * a list that has shrunk since the timer started.
     */
    private CountDownCallback countDownCallback = new CountDownCallback() {
        @Override
        public void countDownFinishCallBack(int position) {
            if (position < courses.size()) {
                CourseHighAndRecommendBean bean = courses.get(position);
                if ("2".equals(bean.getActivityFlag())) {
                    long startTime = TextUtils.isEmpty(bean.getActivityBeginTime()) ? 0 : Long.valueOf(bean.getActivityBeginTime());
                    long endTime = TextUtils.isEmpty(bean.getActivityEndTime()) ? 0 : Long.valueOf(bean.getActivityEndTime());
                    // Flag "2" adds 100 ms to the clock so a timer ending exactly on a boundary
                    // counts as past it. Once the start has passed and the end has not, status
                    // becomes "2". Once the end has passed, the flag becomes "0" and the status
                    // "3". Otherwise the status is "1".
                    long time = System.currentTimeMillis() + 100;//时差


                    if (startTime < time && endTime > time) {//活动还在进行期间
                        bean.setActivityStatus("2");
                    } else if (time > endTime) {//活动结束了
                        bean.setActivityFlag("0");
                        bean.setActivityStatus("3");
                    } else {//活动没有开始。
                        bean.setActivityStatus("1");
                    }

                } else if ("1".equals(bean.getActivityFlag())) {
                    // Same state rules as the flag "2" branch, but with 1000 ms added to the clock
                    // and no empty checks before parsing.
                    long startTime = Long.valueOf(bean.getActivityBeginTime());
                    long endTime = Long.valueOf(bean.getActivityEndTime());
                    long time = System.currentTimeMillis() + 1000;//时差


                    if (startTime < time && endTime > time) {//活动还在进行期间
                        bean.setActivityStatus("2");
                    } else if (time > endTime) {//活动结束了
                        bean.setActivityFlag("0");
                        bean.setActivityStatus("3");
                    } else {//活动没有开始。
                        bean.setActivityStatus("1");
                    }

                } else if ("-1".equals(bean.getActivityFlag())) {// 限时抢购 的结束时间倒计时，倒计时完成，设置时间为原价
                    // Once the deadline passes, the flag becomes "0", so the next bind hides the
                    // countdown and the seat text.
                    bean.setActivityFlag("0");
                }
                // Reports the finished position with a null view so the listener can refresh the
                // row; onItemClickListener is not null-checked here, so it must be set before any
                // countdown ends.
                onItemClickListener.onItemClick(null, position);
            }
        }
    };

}
