/*
 * Feeds one RecyclerView with up to three sections laid end to end: high-end courses, recommended
 * courses and live sessions, followed by a single footer row. Positions are not stored.
 * countItems, resolveViewType and getItemAt each walk the three lists with a running offset, and
 * they add a title row before the recommended and live sections only when some earlier section is
 * non-empty, so these three must keep identical layout rules. onCreateViewHolder picks a holder by
 * view type and onBindViewHolder dispatches by holder class. The course binder starts countdowns
 * whose callback rewrites a course's activity state and reports its position to the course click
 * listener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.interf.CountDownCallback;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.CountDownTextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CourseMain1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Types 1 to 7 are the values onCreateViewHolder matches; the three title types share one
     * layout and one holder class.
     */
    private final int typeHighItem = 1;//高端班
    private final int typeRecommendItem = 2;//推荐
    private final int typeLiveTitle = 3;//直播
    private final int typeLiveItem = 4;//直播条目
    private final int typeBottom = 5;//底部提示条
    private final int typeCourseTitle = 6;//高端班标题
    private final int typeRecommendTitle = 7;//推荐标题

    /**
     * Overwritten by every countItems call; it only holds the last computed size.
     */
    private int itemCount;//集合大小
    //课程数据
    List<CourseHighAndRecommendBean> highList = new ArrayList<>();
    List<CourseHighAndRecommendBean> recommendList = new ArrayList<>();
    /**
     * Live entries. Each of the three lists may be replaced by null through the setters, and every
     * read checks for null and treats it as an empty section.
     */
    List<RcentLive.RcentLiveList> list = new ArrayList<>();
    String highTitle, recommendTitle, liveTitle;

    //课程的点击事件
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * One listener instance serves every course row, because it reads the row's bean back from the
     * view tag set in bindCourseHolder. A tap is forwarded only when a listener is set and
     * AppUtils.isFastClick() returns true.
     */
    private View.OnClickListener itemClickListenerView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CourseHighAndRecommendBean item = (CourseHighAndRecommendBean) view.getTag();
            if (itemClickListener != null && AppUtils.isFastClick()) {
                itemClickListener.onItemClick(view, item);
            }
        }
    };

    //设置课程的点击事件
    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        // This listener gets both course row taps and the countdown callback's report, which
        // arrives with a null view.
        this.itemClickListener = itemClickListener;
    }

    /**
     * Handed to each course row's CountDownTextView along with that row's position. When called,
     * it re-reads the course at that position and moves its activity flag and status forward by
     * comparing the stored begin and end times with the clock. It then reports the position to the
     * course click listener.
     */
    private CountDownCallback countDownCallback = new CountDownCallback() {
        @Override
        public void countDownFinishCallBack(int position) {
            // Skips positions past the current total, since the lists may have changed since the
            // timer started. The instanceof check skips titles, live rows and the footer.
            if (position < countItems()) {
                if (getItemAt(position) instanceof CourseHighAndRecommendBean) {
                    CourseHighAndRecommendBean item = (CourseHighAndRecommendBean) getItemAt(position);
                    // Seckill. An empty time string counts as 0; a non-numeric one makes
                    // Long.valueOf throw NumberFormatException.
                    if ("2".equals(item.getActivityFlag())) {
                        long beginTime = TextUtils.isEmpty(item.getActivityBeginTime()) ? 0 : Long.valueOf(item.getActivityBeginTime());
                        long endTime = TextUtils.isEmpty(item.getActivityEndTime()) ? 0 : Long.valueOf(item.getActivityEndTime());
                        // Adds 100 ms to the clock, so a begin time up to 100 ms ahead already
                        // counts as passed. Example: begin 5000 and end 9000 with clock 4950 give
                        // now 5050, so status becomes 2 (running). With clock 9000, now is 9100,
                        // which is past 9000, so the flag drops to 0 and status to 3.
                        long now = System.currentTimeMillis() + 100;
                        if (beginTime < now && endTime > now) {
                            //活动正在进行中
                            item.setActivityStatus("2");
                        } else if (now > endTime) {
                            //活动结束了
                            item.setActivityFlag("0");
                            item.setActivityStatus("3");
                        } else {
                            //活动还没开始
                            item.setActivityStatus("1");
                        }
                    } else if ("1".equals(item.getActivityFlag())) {
                        // Presale times are parsed directly, so an empty or non-numeric string
                        // throws NumberFormatException. The clock is padded by 1000 ms here, so a
                        // begin time up to a second ahead counts as reached.
                        long beginTime = Long.valueOf(item.getActivityBeginTime());
                        long endTime = Long.valueOf(item.getActivityEndTime());
                        long now = System.currentTimeMillis() + 1000;
                        if (beginTime < now && endTime > now) {
                            //活动正在进行中
                            item.setActivityStatus("2");
                        } else if (now > endTime) {
                            //活动结束了
                            item.setActivityFlag("0");
                            item.setActivityStatus("3");
                        } else {
                            //活动还没开始
                            item.setActivityStatus("1");
                        }
                    } else if ("-1".equals(item.getActivityFlag())) {
                        //活动结束时间 到 恢复原价时间
                        item.setActivityFlag("0");
                    }

                    // Passes a null view and the position, boxed as an Integer, in place of a
                    // course bean. The flag and status were changed on the bean inside the list,
                    // so a later bind of that position reads the new state.
                    itemClickListener.onItemClick(null, position);
                }
            }
        }
    };


    //直播的点击事件
    OnLiveRecyclerViewItemClickListener liveItemClickListener;

    /**
     * The context is kept for inflating layouts and building image spans; all data arrives later
     * through the setters.
     */
    public CourseMain1Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;
        // High-end and recommended rows share CourseHolder. The AppUtils channel check picks
        // between two product layouts, and both must carry every id the holder binds.
        if (viewType == typeHighItem || viewType == typeRecommendItem) {
            if (AppUtils.getOppoVivoChanne()) {
                inflate = LayoutInflater.from(context).inflate(R.layout.item_course_product_list2, parent, false);
            } else {
                inflate = LayoutInflater.from(context).inflate(R.layout.item_course_product_list1, parent, false);
            }
            return new CourseHolder(inflate);
        } else if (viewType == typeLiveTitle) {
            // Live, high-end and recommended titles all inflate the same tab layout into
            // CourseTitleHolder; the text comes from getItemAt at bind time.
            inflate = LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab1, parent, false);
            return new CourseTitleHolder(inflate);
        } else if (viewType == typeLiveItem) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_pplive_homepage1, parent, false);
            return new CourseLiveHolder(inflate);
        } else if (viewType == typeCourseTitle) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab1, parent, false);
            return new CourseTitleHolder(inflate);

        } else if (viewType == typeRecommendTitle) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab1, parent, false);
            return new CourseTitleHolder(inflate);

        } else if (viewType == typeBottom) {
            inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_identification, parent, false);
            return new CourseBottonHolder(inflate);
        }
        // Reached only for a view type none of the branches handle; resolveViewType returns only
        // values covered above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, so the three title types need only
        // one branch.
        if (holder instanceof CourseHolder) {
            bindCourseHolder((CourseHolder) holder, position);
        } else if (holder instanceof CourseTitleHolder) {
            bindTitleHolder((CourseTitleHolder) holder, position);
        } else if (holder instanceof CourseLiveHolder) {
            bindLiveHolder((CourseLiveHolder) holder, position);
        } else if (holder instanceof CourseBottonHolder) {
            bindBottomHolder((CourseBottonHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // The total is recomputed on every call rather than taken from the itemCount field.
        return countItems();
    }

    /**
     * Follows resolveViewType's layout. First come all high-end rows. Next come a recommended
     * title (only if high-end rows exist) and the recommended rows, then a live title (only if
     * either course list is non-empty) and the live rows. One footer follows when any list is
     * non-empty. Example: 3 high, 2 recommended and 2 live give 3 + 1 + 2 + 1 + 2 + 1 = 10. 0
     * high, 2 recommended and 0 live give 2 + 1 = 3. All empty gives 0.
     */
    public int countItems() {
        itemCount = 0;
        if (highList != null && highList.size() > 0) {
            itemCount += highList.size();
        }
        if (recommendList != null && recommendList.size() > 0) {
            if (recommendList != null && recommendList.size() > 0) {
                if (highList != null && highList.size() > 0) {
                    itemCount++;
                }
                itemCount += recommendList.size();
            }
        }
        if (list != null && list.size() > 0) {
            if (list != null && list.size() > 0) {
                if (highList != null && highList.size() > 0) {
                    itemCount++;
                } else {
                    if (recommendList != null && recommendList.size() > 0) {
                        itemCount++;
                    }
                }
                itemCount += list.size();
            }
        }

        // The footer row is counted once, as soon as any of the three lists has items.
        if (highList != null && highList.size() > 0) {
            itemCount++;
        } else {
            if (recommendList != null && recommendList.size() > 0) {
                itemCount++;
            } else {
                if (list != null && list.size() > 0) {
                    itemCount++;
                }
            }
        }

        // Logs on every call, which includes each getItemCount and each countdown callback.
        DebugLog.logInfo("课程item:" + itemCount);
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * Walks the sections with tempsize as the index where the next one starts, returning as soon
     * as position falls inside one. Tracing 3 high, 2 recommended and 2 live: 0-2 high items, 3
     * recommended title, 4-5 recommended items, 6 live title, 7-8 live items, 9 footer.
     */
    public int resolveViewType(int position) {
        int tempsize = 0;
        //高端班
        if (highList != null && highList.size() > 0) {
            if (position >= tempsize && position < highList.size() + tempsize) {
                return typeHighItem;
            }
            tempsize = tempsize + highList.size();
        }

        //推荐
        if (recommendList != null && recommendList.size() > 0) {
            if (highList != null && highList.size() > 0) {
                if (position == tempsize) {
                    return typeRecommendTitle;
                }
                tempsize++;
            }

            if (position >= tempsize && position < recommendList.size() + tempsize) {
                return typeRecommendItem;
            }
            tempsize = tempsize + recommendList.size();
        }
        if (list != null && list.size() > 0) {
            if ((highList != null && highList.size() > 0) || (recommendList != null && recommendList.size() > 0)) {
                if (position == tempsize) {
                    return typeLiveTitle;
                }
                tempsize++;
            }

            if (position >= tempsize && position < list.size() + tempsize) {
                return typeLiveItem;
            }
            tempsize = tempsize + list.size();
        }

        // Any position past the live section is the footer. The trailing return also gives
        // typeBottom when every list is empty, but then getItemCount is 0, so no position is asked
        // for.
        if (highList != null && highList.size() > 0) {
            return typeBottom;
        } else {
            if (recommendList != null && recommendList.size() > 0) {
                return typeBottom;
            } else {
                if (list != null && list.size() > 0) {
                    return typeBottom;
                }
            }
        }
        return typeBottom;
    }

    /**
     * 获取 某个位置的数据信息
     *
     * @param position
     * @return
     */
    public Object getItemAt(int position) {
        int tempsize = 0;
        if (highList != null && highList.size() > 0) {
            if (position >= tempsize && position < highList.size() + tempsize) {
                // The loop only re-finds index position - tempsize; the range check above already
                // guarantees a match.
                for (int m = tempsize; m < tempsize + highList.size(); m++) {
                    if (position == m) {
                        CourseHighAndRecommendBean item = highList.get(m - tempsize);
                        // Every high-end bean fetched here is marked with item type 1.
                        item.setItemType(1);
                        return highList.get(m - tempsize);
                    }
                }
            }
            tempsize = tempsize + highList.size();
        }
        if (recommendList != null && recommendList.size() > 0) {
            if (highList != null && highList.size() > 0) {
                if (position == tempsize) {
                    // Fetching the recommended title marks the first recommended bean with type 2.
                    // Recommended beans fetched at their own positions are not marked.
                    recommendList.get(0).setItemType(2);
                    // String concatenation turns a null recommendTitle into the text "null".
                    return "" + recommendTitle;
                }
                tempsize++;
            }

            if (position >= tempsize && position < recommendList.size() + tempsize) {
                for (int m = tempsize; m < tempsize + recommendList.size(); m++) {
                    if (position == m) {
                        return recommendList.get(m - tempsize);
                    }
                }
            }
            tempsize = tempsize + recommendList.size();
        }

        if (list != null && list.size() > 0) {
            if ((highList != null && highList.size() > 0) || (recommendList != null && recommendList.size() > 0)) {
                if (position == tempsize) {
                    // The live heading is always this fixed text.
                    return "直播";
                }
                tempsize++;
            }

            if (position >= tempsize && position < list.size() + tempsize) {
                for (int m = tempsize; m < tempsize + list.size(); m++) {
                    if (position == m) {
                        return list.get(m - tempsize);
                    }
                }
            }
            tempsize = tempsize + list.size();
        }
        // Footer and out-of-range positions fall through to null, which the binders' instanceof
        // checks reject.
        return null;
    }

    //绑定数据
    public void bindCourseHolder(CourseHolder holder, int position) {
        // getItemAt runs twice, for the type test and for the cast, and both return the same bean
        // while the lists stay unchanged. The holder may be recycled from another row, so its old
        // countdown is cancelled before anything else.
        if (getItemAt(position) instanceof CourseHighAndRecommendBean) {
            CourseHighAndRecommendBean item = (CourseHighAndRecommendBean) getItemAt(position);

            //移除倒计时
            holder.item_end_time.cancelTimer();

            //老师信息
            List<TeacherMessageBean> teacherMessages = item.getTeacherList();
            // Shows up to three teachers; entries past the third are ignored, and the first slot's
            // root is never hidden. Example: two teachers fill slots 1 and 2 and hide slot 3.
            if (teacherMessages != null && teacherMessages.size() > 0) {//有老师信息
                holder.item_course_teacher_name1.setText(teacherMessages.get(0).getName());
                ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img1, teacherMessages.get(0).getHead(),
                        R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));
                if (teacherMessages.size() > 1) {//两个老师
                    holder.item_course_teacher_root2.setVisibility(View.VISIBLE);
                    holder.item_course_teacher_name2.setText(teacherMessages.get(1).getName());
                    ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img2, teacherMessages.get(1).getHead(),
                            R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));

                    if (teacherMessages.size() > 2) {//三个老师
                        holder.item_course_teacher_root3.setVisibility(View.VISIBLE);
                        holder.item_course_teacher_name3.setText(teacherMessages.get(2).getName());
                        ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img3, teacherMessages.get(2).getHead(),
                                R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));
                    } else {
                        holder.item_course_teacher_root3.setVisibility(View.GONE);
                    }
                } else {
                    holder.item_course_teacher_root2.setVisibility(View.GONE);
                    holder.item_course_teacher_root3.setVisibility(View.GONE);
                }
            } else {
                // With no teacher list, the first slot shows the app's own name and icon instead.
                holder.item_course_teacher_name1.setText(AppUtils.getAppName());
                holder.item_course_teacher_img1.setImageBitmap(AppUtils.getAppBitmap());
                holder.item_course_teacher_root2.setVisibility(View.GONE);
                holder.item_course_teacher_root3.setVisibility(View.GONE);
            }

            //价格
            String nowPrice = "";
            String priceSuffix = "";//后缀
            // Package SKUs (skuType "2") append "起" to both prices. getSkuType() must be non-null,
            // because equals is called on it.
            if (item.getSkuType().equals("2")) {//套餐价
                priceSuffix = "起";
            }

            // During a running seckill (flag "2") the activity price replaces the regular current
            // price.
            if ("2".equals(item.getActivityFlag())) {//正在进行秒杀
                nowPrice = item.getActivityPrice();
            } else {
                nowPrice = item.getNowPrice();
            }

            if (!TextUtils.isEmpty(nowPrice)) {
                holder.item_now_price.setVisibility(View.VISIBLE);
                // Example: nowPrice "99" with suffix "起" renders as a small ¥, then 99 at full
                // size, then a small 起. An empty price hides the view.
                String peicenewtext = "<font>" + "<small>" + "¥" + "</small>" + nowPrice + "<small>" + priceSuffix + "</small>" + "</font>";
                holder.item_now_price.setText(Html.fromHtml(peicenewtext));
            } else {
                holder.item_now_price.setVisibility(View.GONE);
            }

            //原价
            if (!TextUtils.isEmpty(item.getOriPrice())) {
                holder.item_origin_price.setVisibility(View.VISIBLE);
                holder.item_origin_price.setText("¥" + item.getOriPrice() + priceSuffix);
                // setFlags replaces all paint flags with anti-alias plus strike-through, so the
                // original price shows struck out.
                holder.item_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.item_origin_price.setVisibility(View.GONE);
            }

            //课程介绍
            if (item.getTagTitleList() != null && item.getTagTitleList().size() > 0 && item.getSkuType().equals("2")) {//套餐
                // Tags are joined with " · " and no trailing separator: ["A", "B", "C"] gives "A ·
                // B · C". Only package SKUs with at least one tag show this line.
                holder.item_course_introduce.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < item.getTagTitleList().size(); i++) {
                    if (i == item.getTagTitleList().size() - 1) {
                        sb.append(item.getTagTitleList().get(i));
                    } else {
                        sb.append(item.getTagTitleList().get(i));
                        sb.append(" · ");
                    }
                }
                holder.item_course_introduce.setText(sb.toString());
            } else {
                holder.item_course_introduce.setVisibility(View.GONE);
            }

            //用户选择和免费学习
            if (!TextUtils.isEmpty(item.getPercentage())) {
                holder.item_user_choice.setVisibility(View.GONE);
                holder.item_free_study.setVisibility(View.VISIBLE);
                // Float.valueOf throws NumberFormatException on a non-numeric percentage.
                // Math.round gives the nearest whole number, so "66.6" becomes "67%用户选择".
                float cha = Float.valueOf(item.getPercentage());
                holder.item_user_choice.setText(Math.round(cha) + "%用户选择");
            } else {
                holder.item_user_choice.setVisibility(View.GONE);
                holder.item_free_study.setVisibility(View.GONE);
            }

            //限售和剩余
            String tipsText = "";
            // Builds the stock text as HTML so the counts show in red. Example: limit "50" and
            // left "3" give 限售50席，剩余3席. With no limit, the text starts with the "，" separator.
            if (!TextUtils.isEmpty(item.getLimitCount())) {
                tipsText = "限售<font color=#FF5C4D>" + item.getLimitCount() + "</font>席";
            }
            if (!TextUtils.isEmpty(item.getLeftCount())) {
                // Before a seckill starts (status "1" with flag "2"), the appointment count
                // replaces the remaining seats.
                if ("1".equals(item.getActivityStatus()) && "2".equals(item.getActivityFlag())) {
                    tipsText = tipsText + "，<font color=#FF5C4D>" + item.getAppointmentCount() + "</font>人已预约";
                } else {
                    // The parsed value is discarded; a leftCount that is not an integer throws
                    // NumberFormatException here.
                    Integer.valueOf(item.getLeftCount());
                    tipsText = tipsText + "，剩余<font color=#FF5C4D>" + item.getLeftCount() + "</font>席";
                }

            }
            //秒杀和折扣
            if (!TextUtils.isEmpty(tipsText) && !"0".equals(item.getActivityFlag()) && !"1".equals(item.getActivityFlag()) && !"-1".equals(item.getActivityFlag())) {
                holder.item_shengyu.setVisibility(View.GONE);
                holder.item_shengyu.setText(Html.fromHtml(tipsText));
            } else {
                holder.item_shengyu.setVisibility(View.GONE);
            }

            // These are the defaults for every bind: the countdown is visible and the extra
            // end-time view is hidden. The code below hides the countdown where no timer applies,
            // and the visibility test before the timer block depends on these defaults.
            holder.item_end_time.setVisibility(View.VISIBLE);
            holder.item_end_time_view.setVisibility(View.GONE);

            //开始倒计时
            //活动标签，
            if (!TextUtils.isEmpty(item.getActivityFlag())) {
                //活动预售 - 定金预售
                if ("1".equals(item.getActivityFlag())) {
                    // Three leading spaces make room for the badge; the image span covers index 0
                    // to 1, replacing the first space with the presale icon.
                    SpannableString ss = new SpannableString("   " + item.getTitle());
                    ss.setSpan(new CenteredImageSpan(context, R.mipmap.products_dingjin_buy), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.item_course_title.setText(ss);
                }
                //活动秒杀
                else if ("2".equals(item.getActivityFlag())) {
                    // A package SKU in a seckill that is not yet running (status other than "2")
                    // gets a plain title, and both the countdown and the stock text are hidden, so
                    // the timer block below is skipped.
                    if ("2".equals(item.getSkuType()) && !"2".equals(item.getActivityStatus())) {
                        //活动标签，1：预售活动；2：秒杀活动；0无活动；-1非秒杀活动期间；
                        holder.item_course_title.setText(item.getTitle());
                        holder.item_end_time.setVisibility(View.GONE);
                        holder.item_shengyu.setVisibility(View.GONE);
                    } else {
                        SpannableString ss = new SpannableString("   " + item.getTitle());
                        ss.setSpan(new CenteredImageSpan(context, R.mipmap.products_miaosha), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.item_course_title.setText(ss);
                    }
                } else {
                    holder.item_course_title.setText(item.getTitle());
                }
            } else {
                holder.item_course_title.setText(item.getTitle());
            }
            // Activity times are millisecond timestamps compared against System.currentTimeMillis.
            // An empty string leaves 0, and a non-numeric one throws.
            long activityBeginTime = 0;
            long activityEndTime = 0;
            long leftTime = 0;
            if (!TextUtils.isEmpty(item.getActivityBeginTime())) {
                activityBeginTime = Long.valueOf(item.getActivityBeginTime());
            }
            if (!TextUtils.isEmpty(item.getActivityEndTime())) {
                activityEndTime = Long.valueOf(item.getActivityEndTime());
            }

            // Runs only when the countdown was not hidden above. The branches are tested in order,
            // so flag "1" and flag "2" with any status but "1" fall to the last branch and count
            // down to the end time.
            if (holder.item_end_time.getVisibility() == View.VISIBLE) {
                if ("1".equals(item.getActivityStatus()) && "2".equals(item.getActivityFlag())) {
                    // 活动尚未开始，倒计时到开抢
                    holder.item_end_time.setVisibility(View.VISIBLE);
                    holder.item_end_time.setCountDownTextStyle(R.color.textColor2, 11);
                    holder.item_end_time.setFirstText("", R.color.textColoralpha9, 11);
                    holder.item_end_time.setSecondText("后开抢", R.color.textColoralpha9, 11);
                    // startCountDown gets an absolute target time, this row's position and the
                    // shared callback, which later updates this course and reports the position.
                    holder.item_end_time.startCountDown(activityBeginTime, position, countDownCallback);
                } else if ("0".equals(item.getActivityFlag())) {
                    // 没有活动
                    holder.item_end_time.setVisibility(View.GONE);
                } else if ("-1".equals(item.getActivityFlag())) {
                    //  非秒杀活动期间的原价
                    if (!TextUtils.isEmpty(item.getToActivityEndLeftTime())) {
                        try {
                            // The value is an offset from now, turned into an absolute target by
                            // adding the clock: "60000" ends one minute after this bind. A
                            // non-numeric value is logged and leaves leftTime at 0, which hides
                            // the countdown.
                            long fff = Long.valueOf(item.getToActivityEndLeftTime());
                            leftTime = System.currentTimeMillis() + fff;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (leftTime <= 0) {
                        holder.item_end_time.setVisibility(View.GONE);
                    } else {
                        holder.item_end_time.setVisibility(View.VISIBLE);
                        holder.item_end_time.setCountDownTextStyle(R.color.textColor2, 11);
                        holder.item_end_time.setFirstText("剩余", R.color.textColoralpha9, 11);
                        holder.item_end_time.setSecondText("恢复原价", R.color.textColoralpha9, 11);
                        holder.item_end_time.startCountDown(leftTime, position, countDownCallback);
                    }
                } else {
                    // 活动进行中，倒计时到截止
                    holder.item_end_time.setVisibility(View.VISIBLE);
                    holder.item_end_time.setCountDownTextStyle(R.color.textColor2, 11);
                    holder.item_end_time.setFirstText("剩", R.color.textColoralpha9, 11);
                    holder.item_end_time.setSecondText("后活动截止", R.color.textColoralpha9, 11);
                    holder.item_end_time.startCountDown(activityEndTime, position, countDownCallback);
                }
            }

            // The bean stored in the tag is what itemClickListenerView reads back on a tap.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListenerView);

            // On the alternate channel layout, the extra end-time view is shown whenever the
            // countdown is.
            if (AppUtils.getOppoVivoChanne()) {
                if (holder.item_end_time.getVisibility() == View.VISIBLE) {
                    holder.item_end_time_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //绑定课程标题
    public void bindTitleHolder(CourseTitleHolder holder, int position) {
        // Sets the heading only when the position resolves to a String, which is either the
        // recommended title or the fixed live heading.
        if (getItemAt(position) instanceof String) {
            String item = (String) getItemAt(position);
            holder.courseTab.setText(item);
        }
    }

    //绑定直播
    public void bindLiveHolder(CourseLiveHolder myHolder, int position) {
        // Skips positions that don't resolve to a live entry. The item is final because the
        // button's click listener below captures it.
        if (getItemAt(position) instanceof RcentLive.RcentLiveList) {
            final RcentLive.RcentLiveList item = (RcentLive.RcentLiveList) getItemAt(position);
            if (item == null) return;
            //直播头像
            if (!TextUtils.isEmpty(item.TeacherPortrait)) {
                // The live_photo_type string resource picks the picture: "1" loads the teacher
                // portrait, and "2" loads the product image if there is one. Any other value, or
                // "2" without a product image, leaves the image view unchanged.
                if ((UIUtils.getContext().getResources().getString(R.string.live_photo_type)).equals("1")) {
                    ImageLoader.loadImageWithRoundedCorners(myHolder.pplive_homepage_head, "" + item.TeacherPortrait, 0,
                            AppUtils.dip2px(60), AppUtils.dip2px(60));

                } else if (!TextUtils.isEmpty(item.ProductsImg) && (UIUtils.getContext().getResources().getString(R.string.live_photo_type)).equals("2")) {
                    ImageLoader.loadImageWithRoundedCorners(myHolder.pplive_homepage_head, "" + item.ProductsImg, 0,
                            AppUtils.dip2px(60), AppUtils.dip2px(60));
                }
            } else {
                myHolder.pplive_homepage_head.setImageResource(R.mipmap.user_head);
            }
            // Concatenating with "" turns a null field into the text "null".
            myHolder.pplive_homepage_title.setText("" + item.ActivityTitle);
            //老师信息
            myHolder.pplive_homepage_teachername.setText("" + item.TeacherName);
            //直播时间
            myHolder.pplive_homepage_time.setText("  /  " + item.LiveDate + "  " + item.LiveTime);

            // Both badges are hidden on every bind so a reused holder doesn't keep them; they come
            // back only where the recommend flag or the live case turns them on.
            myHolder.pplive_yu_yue_img.setVisibility(View.GONE);
            myHolder.live_recommend_img.setVisibility(View.GONE);

            if (item.IsRecommend) {
                myHolder.live_recommend_img.setVisibility(View.VISIBLE);
            }

            //#region 直播状态处理
            switch (item.ClassHoursStatus) {
                //预定完毕，且进入直播前30分钟“立即进入”
                case 2:
                    // Each case sets the button text and background, the count line and the status
                    // label. A ClassHoursStatus outside 2 to 6 matches no case and leaves these
                    // views as they were.
                    myHolder.pplive_homepage_living_btn.setText("立即进入");
                    myHolder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_paly_btn));
                    setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人正在观看", myHolder.pplive_homepage_living);
                    // Clears all compound drawables. setIconText fills the sides that held one in
                    // the layout.
                    myHolder.pplive_yu_yue.setCompoundDrawables(null, null, null, null);
                    myHolder.pplive_yu_yue.setText("直播中");
                    myHolder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_play));
                    myHolder.pplive_yu_yue_img.setVisibility(View.VISIBLE);
                    // Plays the animated live indicator from a drawable resource using Glide's GIF
                    // loading.
                    Glide.with(UIUtils.getContext()).asGif().load(Integer.valueOf(R.drawable.pplive_homepage_ing_paly_gif)).into(myHolder.pplive_yu_yue_img);
                    break;
                //预约状态
                case 3:
                    myHolder.pplive_homepage_living_btn.setText("立即预约");
                    myHolder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yu_yue_btn));
                    setHtmlText("&ensp;/&ensp;" + item.AppointmentCount + "人预约", myHolder.pplive_homepage_living);
                    myHolder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                    // Restores the icon that the live case may have cleared. setIconText places it
                    // on the sides recorded in the tag when the holder was created, not on the
                    // current, possibly empty, drawables.
                    setIconText(R.mipmap.pplive_homepage_ing1, myHolder.pplive_yu_yue, "预约中");
                    break;
                //预约完毕未进入直播间
                case 4:
                    myHolder.pplive_homepage_living_btn.setText("已预约");
                    myHolder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                    setHtmlText("&ensp;/&ensp;" + item.AppointmentCount + "人预约", myHolder.pplive_homepage_living);

                    myHolder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_yuyue));
                    setIconText(R.mipmap.pplive_homepage_ing1, myHolder.pplive_yu_yue, "预约中");
                    break;
                //直播结束
                case 5:
                    myHolder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                    myHolder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_huifang));
                    myHolder.pplive_homepage_living_btn.setText("查看回放");

                    //不能观看
                    if (item.CanReplay == 0) {
                        setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", myHolder.pplive_homepage_living);
                        setIconText(R.mipmap.pplive_homepage_end1, myHolder.pplive_yu_yue, "已结束");
                    } else {
                        setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", myHolder.pplive_homepage_living);
                        setIconText(R.mipmap.pplive_homepage_end1, myHolder.pplive_yu_yue, "已结束");
                    }

                    break;
                //已结束，转码中
                case 6:
                    myHolder.pplive_homepage_living_btn.setText("转码中");
                    myHolder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                    setHtmlText("&ensp;/&ensp;" + item.ViewCount + "人参与", myHolder.pplive_homepage_living);
                    setIconText(R.mipmap.pplive_homepage_end1, myHolder.pplive_yu_yue, "已结束");
                    myHolder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_huifang));
                    break;
            }
            //#endregion
            //#region 是否免费,是否能观看回放
            boolean isFree = item.IsFree;
            int isHaveReply = item.CanReplay;

            //是否免费
            if (isFree && isHaveReply != 0) {
                // The bottom strip is hidden only for free sessions that allow replay. Otherwise
                // it stays, showing the cost label when the session is not free and the no-replay
                // label when CanReplay is 0.
                myHolder.pplive_homepage_bottom_layout.setVisibility(View.GONE);
            } else {
                myHolder.pplive_homepage_bottom_layout.setVisibility(View.VISIBLE);
            }

            myHolder.pplive_homepage_cost.setVisibility(isFree ? View.GONE : View.VISIBLE);
            AppUtils.setViewBackgroundAlpha(myHolder.pplive_homepage_cost, 60);

            //是否有回放
            myHolder.pplive_homepage_isHaveReply.setVisibility(isHaveReply == 0 ? View.VISIBLE : View.GONE);
            AppUtils.setViewBackgroundAlpha(myHolder.pplive_homepage_isHaveReply, 60);
            //#endregion
            myHolder.pplive_homepage_living_btn.setTag(Integer.valueOf(position));
            myHolder.pplive_homepage_living_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (liveItemClickListener != null && UIUtils.isFastClick())
                        liveItemClickListener.onLiveItemClick(v, item, 1);
                }
            });
            myHolder.pplive_homepage_ll.setTag(Integer.valueOf(position));
        }
    }


    /**
     * 直播部分
     *
     * @param textview
     * @param tv
     */
    public void setHtmlText(String textview, TextView tv) {
        // Html.fromHtml turns entities into characters: "&ensp;/&ensp;12人参与" shows as " / 12人参与"
        // with en spaces.
        tv.setText(Html.fromHtml(textview));
    }

    /**
     * 设置icon
     *
     * @param id
     * @param tv
     * @param text
     */
    private void setIconText(int id, TextView tv, String text) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        Drawable drawable = UIUtils.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes only to sides that had a drawable in the layout, as saved in the view's
        // tag, so it keeps the layout's icon position. A view with none stays without an icon.
        Drawable[] drawables = tv.getTag() instanceof Drawable[] ? (Drawable[]) tv.getTag() : tv.getCompoundDrawables();
        tv.setCompoundDrawables(drawables[0] != null ? drawable : null,
                drawables[1] != null ? drawable : null,
                drawables[2] != null ? drawable : null,
                drawables[3] != null ? drawable : null);
        // The label goes through Html.fromHtml, so entities or tags in the text are rendered
        // rather than shown literally.
        tv.setText(Html.fromHtml(text));
    }

    //设置直播的点击事件
    public void setLiveItemClickListener(OnLiveRecyclerViewItemClickListener itemClickListener) {
        // Stored without a check; with a null listener, live button taps do nothing.
        this.liveItemClickListener = itemClickListener;
    }

    //绑定底部信息
    public void bindBottomHolder(CourseBottonHolder holder, int position) {
        // The footer gets only a white background; position is not used.
        holder.identificationTextLl.setBackgroundColor(Color.WHITE);
    }


    //设置课程数据
    public void setCourseData(List<CourseHighAndRecommendBean> highList, List<CourseHighAndRecommendBean> recommendList
            , String highTitle, String recommendTitle) {
        // Keeps the caller's list references as they are; a null list is allowed and read as an
        // empty section. Nothing here notifies the RecyclerView, so the caller must refresh it
        // after changing data.
        this.highList = highList;
        this.recommendList = recommendList;
        this.highTitle = highTitle;
        this.recommendTitle = recommendTitle;
    }

    //设置直播数据
    public void setLiveData(List<RcentLive.RcentLiveList> live, String liveTitle) {
        // Works like setCourseData for the live section: the reference is kept, null is read as
        // empty and nothing is notified.
        this.list = live;
        this.liveTitle = liveTitle;
    }


    //课程的holder
    public class CourseHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-private and filled by the matching _ViewBinding class in this
         * package.
         */
        TextView item_course_title;
        TextView item_free_study;//免费学习
        TextView item_user_choice;//用户选择
        TextView item_course_introduce;//套餐介绍
        TextView item_course_teacher_name2;//老师名字
        TextView item_course_teacher_name1;//老师名字
        TextView item_course_teacher_name3;//老师名字
        TextView item_origin_price;//原价
        TextView item_now_price;//现价
        TextView item_shengyu;//剩余
        CountDownTextView item_end_time;//结束时间
        View item_end_time_view;//结束时间
        CircleImageView item_course_teacher_img1;//老师头像
        CircleImageView item_course_teacher_img2;//老师头像
        CircleImageView item_course_teacher_img3;//老师头像
        RelativeLayout item_course_teacher_root1;
        RelativeLayout item_course_teacher_root2;
        RelativeLayout item_course_teacher_root3;
        public CourseHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before onBindViewHolder first
            // uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }


    //课程的tab
    public class CourseTitleHolder extends RecyclerView.ViewHolder {
        View courseTabView;//左侧view
        TextView courseTab;//标题
        public CourseTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //直播holder
    public class CourseLiveHolder extends RecyclerView.ViewHolder {
        public ImageView pplive_homepage_head;
        public TextView pplive_homepage_title;
        public TextView pplive_homepage_teachername;
        public TextView pplive_homepage_time;
        public TextView pplive_homepage_living;
        public RelativeLayout item_homepage_ll;
        public LinearLayout pplive_homepage_ll;
        public TextView pplive_homepage_cost;
        public TextView pplive_homepage_isHaveReply;
        public LinearLayout pplive_homepage_bottom_layout;
        public TextView pplive_homepage_living_btn;
        public TextView pplive_yu_yue;
        public ImageView pplive_yu_yue_img;
        public ImageView live_recommend_img;

        public CourseLiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saves the layout's original compound drawables in the tag, and setIconText uses them
            // to know which sides take an icon after the live case clears them. This must follow
            // ButterKnife.bind, which is what sets pplive_yu_yue.
            pplive_yu_yue.setTag(pplive_yu_yue.getCompoundDrawables());
        }
    }

    //底部提示条
    public class CourseBottonHolder extends RecyclerView.ViewHolder {
        LinearLayout identificationTextLl;
        public CourseBottonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
