/*
 * Shows one RecyclerView list built from three sections, high courses, recommended courses and
 * live lessons, followed by one bottom marker row, with a title row before the second or third
 * section only when an earlier section has items. computeItemCount, viewTypeAt and getItemAt each
 * walk the sections in the same order with a running offset, so they must change together or
 * positions map to the wrong row. onCreateViewHolder picks each layout from the AppUtils channel
 * checks, and the bind methods fill holders from getItemAt. Course countdowns report expiry to a
 * callback that rewrites the bean's activity state and passes the position to the item click
 * listener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Using RecyclerView.ViewHolder as the generic type lets one adapter return four unrelated holder
 * classes, which onBindViewHolder tells apart with instanceof.
 */
public class CourseMainSHexamine1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives both course taps (view plus bean) and countdown expiry notices (null view plus
     * position).
     */
    private OnRecyclerViewItemClickListener itemClickListener;
    private Context context;
    /**
     * The seven view-type codes must stay distinct: onCreateViewHolder maps 1 and 2 to course
     * rows, 3, 6 and 7 to title rows, 4 to live rows and 5 to the bottom row.
     */
    private final int viewTypeCourseA = 1;
    private final int viewTypeCourseB = 2;
    private final int viewTypeLiveTitle = 3;
    private final int viewTypeLive = 4;
    private final int viewTypeBottom = 5;
    private final int viewTypeCourseTitleA = 6;
    private final int viewTypeCourseTitleB = 7;
    /**
     * Holds only the last result of computeItemCount, which resets and rebuilds it on every call.
     */
    private int itemCount;

    /**
     * The lists start empty and are replaced by reference in setCourseData and setLiveData; an
     * empty list contributes no rows and no title.
     */
    List<CourseHighAndRecommendBean> highCourses = new ArrayList<>();
    List<CourseHighAndRecommendBean> recommendCourses = new ArrayList<>();
    String firstSectionTitle;
    String secondSectionTitle;

    List<RcentLive.RcentLiveList> liveLessons = new ArrayList<>();
    String liveSectionTitle;


    /**
     * Only the context is taken here; with the lists still empty, a new adapter reports zero
     * items, not even the bottom row.
     */
    public CourseMainSHexamine1Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Course A and B rows share one holder class; the channel checks run in a fixed order, the
        // first one returning true picks the layout, and the chs course layout is the fallback.
        if (viewType == viewTypeCourseA || viewType == viewTypeCourseB) {
            if (AppUtils.getOppoVivoChanne()) {
                return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course_product_list2, parent, false));
            } else if (AppUtils.getOppoVivoTJChanne()) {
                return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course_product_list_tj, parent, false));
            } else if (AppUtils.getOppoVivoJZ1Channe()) {
                return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course_product_list_jz1, parent, false));
            } else if(AppUtils.getOppoVivoJiJChanne()){
                return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course_product_list_jijin, parent, false));
            }else{
                return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_course_product_list_chs, parent, false));
            }
        } else if (viewType == viewTypeLiveTitle || viewType == viewTypeCourseTitleA || viewType == viewTypeCourseTitleB) {
            // All three title view types share CourseTitleHolder; the JZ1 channel has no check of
            // its own here and reaches the jz1 title layout through the final else.
            if (AppUtils.getOppoVivoChanne()) {
                return new CourseTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab1, parent, false));
            } else if (AppUtils.getOppoVivoTJChanne() || (AppUtils.getOppoVivoJiJChanne()) || AppUtils.getOppoVivoChsChanne()) {
                return new CourseTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab_tj1, parent, false));
            } else {
                return new CourseTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_course_zhun_tab_jz1, parent, false));
            }
        } else if (viewType == viewTypeLive) {
            // The nested conditional follows the course branch's order: the suffix-free channel
            // check, then TJ, JZ1, JiJ, with the chs live layout as fallback.
            return new CourseLiveHolder(LayoutInflater.from(context).inflate(AppUtils.getOppoVivoChanne() ? R.layout.item_pplive_homepage1 : AppUtils.getOppoVivoTJChanne() ? R.layout.item_pplive_homepage_tj : AppUtils.getOppoVivoJZ1Channe() ? R.layout.item_pplive_homepage1_jz1 : AppUtils.getOppoVivoJiJChanne()? R.layout.item_pplive_homepage_jijin : R.layout.item_pplive_homepage_chs, parent, false));
        } else if (viewType == viewTypeBottom) {
            return new CourseBottonHolder(LayoutInflater.from(context).inflate(R.layout.layout_bottom_identification, parent, false));
        }
        // Reached only for a code outside the seven constants, which viewTypeAt never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by the position's view type, so one title holder
        // serves the live title and the course titles alike.
        if (holder instanceof CourseHolder) {
            bindCourse((CourseHolder) holder, position);
        } else if (holder instanceof CourseTitleHolder) {
            bindTitle((CourseTitleHolder) holder, position);
        } else if (holder instanceof CourseLiveHolder) {
            bindLive((CourseLiveHolder) holder, position);
        } else if (holder instanceof CourseBottonHolder) {
            bindBottom((CourseBottonHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is rebuilt from the lists on every call, so it follows list replacement
        // immediately; RecyclerView still redraws only after a notify call.
        return computeItemCount();
    }

    //课程、推荐、直播各分组，分组之间加标题，末尾加底部标识
    public int computeItemCount() {
        // Resetting first matters because the field is reused across calls. Example: 3 high, 2
        // recommended and 4 live items give 3 + (1 title + 2) + (1 title + 4) + 1 bottom = 12
        // rows; only 4 live items give 4 + 1 = 5, since no title precedes the first non-empty
        // section.
        itemCount = 0;
        if (highCourses != null && highCourses.size() > 0) {
            itemCount += highCourses.size();
        }
        if (recommendCourses != null && recommendCourses.size() > 0) {
            if (recommendCourses != null && recommendCourses.size() > 0) {
                // The recommended title is counted only when high courses come before it.
                if (highCourses.size() > 0) {
                    itemCount += 1;
                }
                itemCount += recommendCourses.size();
            }
        }
        if (liveLessons != null && liveLessons.size() > 0) {
            if (liveLessons != null && liveLessons.size() > 0) {
                // The live title is counted when either course section has items, matching the
                // checks in viewTypeAt and getItemAt.
                if (highCourses != null && highCourses.size() > 0) {
                    itemCount += 1;
                } else if (recommendCourses != null && recommendCourses.size() > 0) {
                    itemCount += 1;
                }
                itemCount += liveLessons.size();
            }
        }

        // The else-if chain adds exactly one bottom row when any section has items.
        if (highCourses != null && highCourses.size() > 0) {
            itemCount += 1;
        } else if (recommendCourses != null && recommendCourses.size() > 0) {
            itemCount += 1;
        } else if (liveLessons != null && liveLessons.size() > 0) {
            itemCount += 1;
        }
        // Logs on every call, and getItemCount is called repeatedly by RecyclerView, so this line
        // runs often.
        DebugLog.logInfo("课程item:" + itemCount);
        return itemCount;
    }


    @Override
    public int getItemViewType(int position) {
        return viewTypeAt(position);
    }


    /**
     * headerCount tracks the first position not yet assigned to a section. With 3 high, 2
     * recommended and 4 live items: positions 0 to 2 give course A, 3 the recommended title, 4 and
     * 5 course B, 6 the live title, 7 to 10 live, and 11 the bottom type.
     */
    public int viewTypeAt(int position) {
        int headerCount = 0;
        if (highCourses != null && highCourses.size() > 0) {
            // The first section never has a title row, so its items start at position 0.
            if (position >= 0 && position < headerCount + highCourses.size()) {
                return viewTypeCourseA;
            }
            headerCount += highCourses.size();
        }
        if (recommendCourses != null && recommendCourses.size() > 0) {
            if (recommendCourses != null && recommendCourses.size() > 0) {
                if (highCourses != null && highCourses.size() > 0) {
                    // When the title position is not hit, headerCount steps past it before the
                    // range test, keeping later offsets equal to those counted in
                    // computeItemCount.
                    if (position == headerCount) {
                        return viewTypeCourseTitleB;
                    } else {
                        headerCount += 1;
                    }
                }
                if (position >= headerCount && position < headerCount + recommendCourses.size()) {
                    return viewTypeCourseB;
                }
                headerCount += recommendCourses.size();
            }
        }
        if (liveLessons != null && liveLessons.size() > 0) {
            if (liveLessons != null && liveLessons.size() > 0) {
                if ((highCourses != null && highCourses.size() > 0) || (recommendCourses != null && recommendCourses.size() > 0)) {
                    if (position == headerCount) {
                        return viewTypeLiveTitle;
                    } else {
                        headerCount += 1;
                    }
                }
                if (position >= headerCount && position < headerCount + liveLessons.size()) {
                    return viewTypeLive;
                }
                headerCount += liveLessons.size();
            }
        }
        // Any position past the live range, including one beyond getItemCount, gets the bottom
        // type.
        if ((highCourses != null && highCourses.size() > 0)) {
            return viewTypeBottom;
        } else if (recommendCourses != null && recommendCourses.size() > 0) {
            return viewTypeBottom;
        } else if (liveLessons != null && liveLessons.size() > 0) {
            return viewTypeBottom;
        }


        return viewTypeBottom;
    }


    /**
     * Returns a CourseHighAndRecommendBean for course rows, a String for title rows, an
     * RcentLive.RcentLiveList for live rows, and null for the bottom row or any position past the
     * live range. Callers choose the row kind with instanceof on the result, so the offsets here
     * must match viewTypeAt exactly.
     */
    public Object getItemAt(int position) {
        int headerCount = 0;
        if (highCourses != null && highCourses.size() > 0) {
            if (position >= 0 && position < headerCount + highCourses.size()) {
                // The loop stops only where i equals position, so it reads index position -
                // headerCount; position 2 with headerCount 0 returns the third high course, tagged
                // with the course A code as a side effect.
                for (int i = headerCount; i < headerCount + highCourses.size(); i++) {
                    if (position == i) {
                        highCourses.get(i - headerCount).setItemType(viewTypeCourseA);
                        return highCourses.get(i - headerCount);
                    }
                }
            }
            headerCount += highCourses.size();
        }
        if (recommendCourses != null && recommendCourses.size() > 0) {
            if (highCourses != null && highCourses.size() > 0) {
                if (position == headerCount) {
                    // Looking up the recommended title tags the first recommended bean with the
                    // course B code; the empty-string concatenation turns a null
                    // secondSectionTitle into the text null.
                    recommendCourses.get(0).setItemType(viewTypeCourseB);
                    return secondSectionTitle + "";
                } else {
                    headerCount += 1;
                }
            }
            if (position >= headerCount && position < headerCount + recommendCourses.size()) {
                for (int i = headerCount; i < headerCount + recommendCourses.size(); i++) {
                    if (position == i) {
                        return recommendCourses.get(i - headerCount);
                    }
                }
            }
            headerCount += recommendCourses.size();
        }
        if (liveLessons != null && liveLessons.size() > 0) {
            if ((highCourses != null && highCourses.size() > 0) || (recommendCourses != null && recommendCourses.size() > 0)) {
                if (position == headerCount) {
                    // The live title row always shows this fixed string.
                    return "直播";
                } else {
                    headerCount += 1;
                }
            }
            if (position >= headerCount && position < headerCount + liveLessons.size()) {
                for (int i = headerCount; i < headerCount + liveLessons.size(); i++) {
                    if (position == i) {
                        return liveLessons.get(i - headerCount);
                    }
                }
            }
            headerCount += liveLessons.size();
        }

        // The bottom row has no data object; bindBottom never calls this method.
        return null;
    }

    //课程
    public void bindCourse(CourseHolder holder, int position) {
        // getItemAt runs twice per bind, once for the type test and once for the cast, each
        // walking the sections from the start.
        if (getItemAt(position) instanceof CourseHighAndRecommendBean) {
            CourseHighAndRecommendBean beanX = (CourseHighAndRecommendBean) getItemAt(position);
            //防止复用问题
            holder.item_end_time.cancelTimer();
            // The badge is hidden first and shown again only by the activity branches below, so a
            // recycled row never keeps a previous item's badge.
            holder.item_user_qian.setVisibility(View.GONE);

            List<TeacherMessageBean> teacherList = beanX.getTeacherList();
            // Up to three teachers are shown: slot 1 always, slot 2 from two entries, slot 3 from
            // three; entries beyond the third are ignored. Roots 2 and 3 are set visible or gone
            // on every bind so a recycled row shows no stale teacher.
            if (teacherList != null && teacherList.size() > 0) {
                holder.item_course_teacher_name1.setText(teacherList.get(0).getName());
                // Avatars load at 31 dp square, converted to pixels by AppUtils.dip2px.
                ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img1, teacherList.get(0).getHead(), R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));
                if (teacherList.size() > 1) {
                    holder.item_course_teacher_root2.setVisibility(View.VISIBLE);
                    holder.item_course_teacher_name2.setText(teacherList.get(1).getName());
                    ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img2, teacherList.get(1).getHead(), R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));
                    if (teacherList.size() > 2) {
                        holder.item_course_teacher_root3.setVisibility(View.VISIBLE);
                        holder.item_course_teacher_name3.setText(teacherList.get(2).getName());
                        ImageLoader.loadImageWithRoundedCorners(holder.item_course_teacher_img3, teacherList.get(2).getHead(), R.mipmap.teacher_default_icon, AppUtils.dip2px(31), AppUtils.dip2px(31));
                    } else {
                        holder.item_course_teacher_root3.setVisibility(View.GONE);
                    }

                } else {
                    holder.item_course_teacher_root2.setVisibility(View.GONE);
                    holder.item_course_teacher_root3.setVisibility(View.GONE);
                }
            } else {
                // With no teacher data the first slot shows the app's own name and icon instead.
                holder.item_course_teacher_name1.setText(AppUtils.getAppName());
                holder.item_course_teacher_img1.setImageBitmap(AppUtils.getAppBitmap());
                holder.item_course_teacher_root2.setVisibility(View.GONE);
                holder.item_course_teacher_root3.setVisibility(View.GONE);
            }

            String sku_type = beanX.getSkuType();
            String mSpaceHtml = "";
            // The suffix is used only for sku type 2 on the suffix-free channel and is appended to
            // both the current and the original price; getSkuType must not return null here since
            // equals is called on it.
            if (sku_type.equals("2") && (AppUtils.getOppoVivoChanne())) {
                mSpaceHtml = "起";
            } else {
                mSpaceHtml = "";
            }

            String strPrice = "";
            // Flag 2 shows the activity price instead of the current price.
            if ("2".equals(beanX.getActivityFlag())) {
                strPrice = beanX.getActivityPrice();
            } else {
                strPrice = beanX.getNowPrice();
            }

            //现价
            if (!TextUtils.isEmpty(strPrice)) {
                holder.item_now_price.setVisibility(View.VISIBLE);
                // The currency sign and suffix are wrapped in small tags so Html.fromHtml draws
                // them smaller than the number, e.g. a small currency sign, then 99, then the
                // suffix.
                String text = "<font><small>¥</small>" + strPrice + "<small>" + mSpaceHtml + "</small>" + "</font>";
                holder.item_now_price.setText(Html.fromHtml(text));
            } else {
                holder.item_now_price.setVisibility(View.GONE);
            }
            //原价格
            if (!TextUtils.isEmpty(beanX.getOriPrice())) {
                holder.item_origin_price.setVisibility(View.VISIBLE);
                holder.item_origin_price.setText("¥" + String.valueOf(beanX.getOriPrice()) + mSpaceHtml);
                // setFlags replaces the paint's whole flag set with anti-aliasing plus
                // strike-through, so the original price is drawn crossed out.
                holder.item_origin_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.item_origin_price.setVisibility(View.GONE);
            }

            //课程介绍
            if (beanX.getTagTitleList() != null && beanX.getTagTitleList().size() > 0 && beanX.getSkuType().equals("2")) {
                holder.item_course_introduce.setVisibility(View.VISIBLE);
                // Tags are shown only for sku type 2 and joined with a middle dot, so tags A, B, C
                // become A · B · C with no trailing separator.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < beanX.getTagTitleList().size(); i++) {
                    if (i == beanX.getTagTitleList().size() - 1) {
                        stringBuffer.append(beanX.getTagTitleList().get(i));
                    } else {
                        stringBuffer.append(beanX.getTagTitleList().get(i));
                        stringBuffer.append(" · ");
                    }
                }
                holder.item_course_introduce.setText(stringBuffer.toString());

                // The TJ and JZ1 channels also lower the tag background alpha to 30 through
                // AppUtils.
                if (AppUtils.getOppoVivoTJChanne()||AppUtils.getOppoVivoJZ1Channe()) {
                    AppUtils.setViewBackgroundAlpha(holder.item_course_introduce, 30);
                }

            } else {
                holder.item_course_introduce.setVisibility(View.GONE);
            }

            // A non-empty percentage shows the free-study label and keeps the choice label hidden,
            // though its text is still filled, rounded so 66.6 becomes 67. A value Float.valueOf
            // cannot parse throws NumberFormatException.
            if (!TextUtils.isEmpty(beanX.getPercentage())) {
                holder.item_user_choice.setVisibility(View.GONE);
                holder.item_free_study.setVisibility(View.VISIBLE);
                Float percentage = Float.valueOf(beanX.getPercentage());
                int percent = Math.round(percentage);
                holder.item_user_choice.setText(percent + "%用户选择");
            } else {
                holder.item_user_choice.setVisibility(View.GONE);
                holder.item_free_study.setVisibility(View.GONE);
            }

            String fullText = "";
            // fullText collects HTML seat text: a limit of 50 gives a sale-limit phrase with 50 in
            // red, and a left count appends either the appointment count (status 1 with flag 2) or
            // the remaining seats after a comma.
            if (!TextUtils.isEmpty(beanX.getLimitCount())) {
                fullText = "限售<font color=#FF5C4D>" + beanX.getLimitCount() + "</font>" + "席";
            }
            if (!TextUtils.isEmpty(beanX.getLeftCount())) {
                if ("1".equals(beanX.getActivityStatus()) && "2".equals(beanX.getActivityFlag())) { //预约中
                    fullText = fullText + "，<font color=#FF5C4D>" + beanX.getAppointmentCount() + "</font>人已预约";
                } else {
                    Integer.valueOf(beanX.getLeftCount()).intValue();
                    fullText = fullText + "，剩余<font color=#FF5C4D>" + beanX.getLeftCount() + "</font>" + "席";
                }
            }
            if (!TextUtils.isEmpty(fullText)) {
                if ("0".equals(beanX.getActivityFlag())||"1".equals(beanX.getActivityFlag()) || "-1".equals(beanX.getActivityFlag())) {
                    holder.item_shengyu.setVisibility(View.GONE);
                } else {
                    holder.item_shengyu.setVisibility(View.GONE);
                    holder.item_shengyu.setText(Html.fromHtml(fullText));
                }
            } else {
                holder.item_shengyu.setVisibility(View.GONE);
            }
            // Each bind starts with the countdown visible and its separator gone; branches below
            // may hide the countdown, and the separator is shown at the end only if the countdown
            // is still visible.
            holder.item_end_time.setVisibility(View.VISIBLE);
            holder.item_end_time_view.setVisibility(View.GONE);
            // The plain title comes first; the badge branches may overwrite it with a spannable
            // carrying an icon.
            holder.item_course_title.setText(beanX.getTitle());
            if (!TextUtils.isEmpty(beanX.getActivityFlag())) {
                if ("1".equals(beanX.getActivityFlag())) { //定金
                    if (AppUtils.getOppoVivoChanne()) {
                        // The CenteredImageSpan covers only the first of three leading spaces, so
                        // the icon takes that space and the other two separate it from the title.
                        SpannableString spannableString = new SpannableString("   " + beanX.getTitle());
                        spannableString.setSpan(new CenteredImageSpan(context, R.mipmap.products_dingjin_buy), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.item_course_title.setText(spannableString);
                    } else {
                        // Other channels use a separate badge label instead of an inline icon: the
                        // Chs channel shows only a background with empty text, the rest show the
                        // bean's activity label or a default word.
                        holder.item_user_qian.setVisibility(View.VISIBLE);
                        if ((AppUtils.getOppoVivoChsChanne())) {
                            holder.item_user_qian.setText("");
                            holder.item_user_qian.setBackgroundResource(R.drawable.shape_radius_ding_chs_dinj);
                        } else {
                            String act_title = "";
                            if (!TextUtils.isEmpty(beanX.getActivityLable())) {
                                act_title = beanX.getActivityLable();
                            } else {
                                act_title = "定金购";
                            }
                            holder.item_user_qian.setText(act_title);
                            // Background follows the TJ, then JZ1, otherwise JiJ drawable order.
                            holder.item_user_qian.setBackgroundResource(AppUtils.getOppoVivoTJChanne() ? R.drawable.shape_radius_ding_bg : AppUtils.getOppoVivoJZ1Channe() ? R.drawable.shape_radius_ding_jz1_bg : R.drawable.shape_radius_ding_jijin_bg);
                        }
                    }
                } else if ("2".equals(beanX.getActivityFlag())) { //秒杀
                    // A sku type 2 flash-sale item whose status is not 2 gets no badge, no
                    // countdown and no seat label; with the countdown gone, the whole countdown
                    // block below is skipped for it.
                    if ("2".equals(beanX.getSkuType()) && !"2".equals(beanX.getActivityStatus())) {
                        holder.item_course_title.setText(beanX.getTitle());
                        holder.item_end_time.setVisibility(View.GONE);
                        holder.item_shengyu.setVisibility(View.GONE);
                    } else {
                        if (AppUtils.getOppoVivoChanne()) {
                            SpannableString spannableString = new SpannableString("   " + beanX.getTitle());
                            spannableString.setSpan(new CenteredImageSpan(context, R.mipmap.products_miaosha), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            holder.item_course_title.setText(spannableString);
                        } else {
                            holder.item_user_qian.setVisibility(View.VISIBLE);
                            if ((AppUtils.getOppoVivoChsChanne())) {
                                holder.item_user_qian.setText("");
                                holder.item_user_qian.setBackgroundResource(R.drawable.shape_radius_ding_chs_miaosha);
                            } else {
                                String act_title = "";
                                if (!TextUtils.isEmpty(beanX.getActivityLable())) {
                                    act_title = beanX.getActivityLable();
                                } else {
                                    act_title = "闪购";
                                }
                                holder.item_user_qian.setText(act_title);
                                holder.item_user_qian.setBackgroundResource(AppUtils.getOppoVivoTJChanne() ? R.drawable.shape_radius_miao_bg : AppUtils.getOppoVivoJZ1Channe() ? R.drawable.shape_radius_miao_jz1_bg : R.drawable.shape_radius_ding_jijin_bg);
                            }
                        }
                    }

                }
            }

            // Times default to 0 when empty, and a non-numeric value makes Long.valueOf throw; the
            // expiry callback compares them with System.currentTimeMillis, so they are epoch
            // milliseconds.
            long start_time = 0;
            long end_time = 0;

            if (!TextUtils.isEmpty(beanX.getActivityBeginTime())) {
                start_time = Long.valueOf(beanX.getActivityBeginTime());
            }
            if (!TextUtils.isEmpty(beanX.getActivityEndTime())) {
                end_time = Long.valueOf(beanX.getActivityEndTime());
            }
            // Skips all countdown setup when an earlier branch already hid the timer.
            if (holder.item_end_time.getVisibility() == View.VISIBLE) {
                // Status 1 with flag 2 counts down to the begin time rather than the end time.
                if ("1".equals(beanX.getActivityStatus()) && "2".equals(beanX.getActivityFlag())) { //预约中
                    holder.item_end_time.setVisibility(View.VISIBLE);
                    // On the Chs channel the count and both labels use color_FE6361; other
                    // channels use separate count and label colors.
                    holder.item_end_time.setCountDownTextStyle(AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColor2, 11);
                    holder.item_end_time.setFirstText("", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    holder.item_end_time.setSecondText("后开抢", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    holder.item_end_time.startCountDown(start_time, position, countDownCallback);
                } else if ("0".equals(beanX.getActivityFlag())) {
                    // The expiry callback sets flag 0 once an activity has ended or a flag -1
                    // countdown runs out, so the next bind of that row lands here and hides the
                    // timer.
                    holder.item_end_time.setVisibility(View.GONE);
                } else if ("-1".equals(beanX.getActivityFlag())) {
                    // Flag -1 carries a remaining duration, not an end time; adding the current
                    // time turns it into a deadline, e.g. 60000 remaining at time T gives T +
                    // 60000. An empty or unparsable value leaves toEnd at 0.
                    long toEnd = 0;
                    if (!TextUtils.isEmpty(beanX.getToActivityEndLeftTime())) {//到活动结束的剩余毫秒
                        try {
                            toEnd = Long.valueOf(beanX.getToActivityEndLeftTime()) + System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (toEnd <= 0) { //无效的时间，不显示倒计时
                        holder.item_end_time.setVisibility(View.GONE);
                        // The tag and click listener are set here because this return skips the
                        // end of this method.
                        holder.itemView.setTag(beanX);
                        holder.itemView.setOnClickListener(courseClickListener);
                        return;
                    }
                    holder.item_end_time.setVisibility(View.VISIBLE);
                    holder.item_end_time.setCountDownTextStyle(AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColor2, 11);
                    holder.item_end_time.setFirstText("剩余", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    holder.item_end_time.setSecondText("恢复原价", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    // On JiJ the text is restyled after the countdown starts, overriding the
                    // colors set just above.
                    holder.item_end_time.startCountDown(toEnd, position, countDownCallback);
                    if (AppUtils.getOppoVivoJiJChanne()) {
                        holder.item_end_time.setCountDownTextStyle(R.color.color_FFC3B2, 11);
                        holder.item_end_time.setFirstText("剩余", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.color_FFC3B2, 11);
                        holder.item_end_time.setSecondText("恢复原价", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.color_FFC3B2, 11);
                    }
                } else {
                    // Any other case, such as flag 1 or flag 2 with a status other than 1, counts
                    // down to the activity end time.
                    holder.item_end_time.setVisibility(View.VISIBLE);
                    holder.item_end_time.setCountDownTextStyle(AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColor2, 11);
                    holder.item_end_time.setFirstText("剩", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    holder.item_end_time.setSecondText("后活动截止", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.textColoralpha9, 11);
                    holder.item_end_time.startCountDown(end_time, position, countDownCallback);
                    if (AppUtils.getOppoVivoJiJChanne()) {
                        holder.item_end_time.setCountDownTextStyle(R.color.color_FFC3B2, 11);
                        holder.item_end_time.setFirstText("剩余", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.color_FFC3B2, 11);
                        holder.item_end_time.setSecondText("恢复原价", AppUtils.getOppoVivoChsChanne() ? R.color.color_FE6361 : R.color.color_FFC3B2, 11);
                    }
                }
            }
            // courseClickListener reads the bean from this tag when the row is tapped.
            holder.itemView.setTag(beanX);
            holder.itemView.setOnClickListener(courseClickListener);
            // The separator follows the countdown's final visibility.
            if (holder.item_end_time.getVisibility() == View.VISIBLE)
                holder.item_end_time_view.setVisibility(View.VISIBLE);
        }
    }

    //标题
    public void bindTitle(CourseTitleHolder holder, int position) {
        // Title rows render only String items, which getItemAt returns for the recommended title
        // and the live title.
        if (getItemAt(position) instanceof String) {
            String title = (String) getItemAt(position);
            holder.courseTab.setText(title);
        }
    }

    //直播
    public void bindLive(CourseLiveHolder holder, int position) {
        if (getItemAt(position) instanceof RcentLive.RcentLiveList) {
            // The live item is final so the button's click listener created below can capture it.
            final RcentLive.RcentLiveList live = (RcentLive.RcentLiveList) getItemAt(position);
            if (live == null)
                return;
            // The live_photo_type string resource picks the picture: 1 loads the teacher portrait,
            // 2 the product image when present. The suffix-free, JZ1 and Chs channels use a
            // rounded 60 dp image; others use a 7 dp radius at 88 dp square on JiJ and 60 dp
            // elsewhere. An empty portrait falls back to the default head even if a product image
            // exists.
            if (!TextUtils.isEmpty(live.TeacherPortrait)) {
                if (AppUtils.getOppoVivoChanne() || AppUtils.getOppoVivoJZ1Channe() || (AppUtils.getOppoVivoChsChanne())) {
                    if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("1")) {
                        ImageLoader.loadImageWithRoundedCorners(holder.pplive_homepage_head, live.TeacherPortrait + "", 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
                    } else if (!TextUtils.isEmpty(live.ProductsImg)) {
                        if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                            ImageLoader.loadImageWithRoundedCorners(holder.pplive_homepage_head, live.ProductsImg + "", 0, AppUtils.dip2px(60), AppUtils.dip2px(60));
                        }
                    }
                } else {
                    if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("1")) {
                        ImageLoader.loadImageWithRadius(holder.pplive_homepage_head, live.TeacherPortrait + "", 0, AppUtils.dip2px(7), AppUtils.getOppoVivoJiJChanne() ?AppUtils.dip2px(88):AppUtils.dip2px(60),AppUtils.getOppoVivoJiJChanne() ?AppUtils.dip2px(88):AppUtils.dip2px(60));
                    } else if (!TextUtils.isEmpty(live.ProductsImg)) {
                        if (UIUtils.getContext().getResources().getString(R.string.live_photo_type).equals("2")) {
                            ImageLoader.loadImageWithRadius(holder.pplive_homepage_head, live.ProductsImg + "", 0, AppUtils.dip2px(7), AppUtils.getOppoVivoJiJChanne() ?AppUtils.dip2px(88):AppUtils.dip2px(60),AppUtils.getOppoVivoJiJChanne() ?AppUtils.dip2px(88):AppUtils.dip2px(60));
                        }
                    }
                }
            } else {
                holder.pplive_homepage_head.setImageResource(R.mipmap.user_head);
            }
            // The overlay image is hidden on each bind and shown again only for live JZ1 rows.
            holder.pplive_homepage_head_img.setVisibility(View.GONE);
            holder.pplive_homepage_title.setText(live.ActivityTitle + "");
            holder.pplive_homepage_teachername.setText(live.TeacherName + "");
            // The time text is set in sequence and the last matching channel wins: JiJ and Chs
            // replace the first text with date and time plus their own ending.
            holder.pplive_homepage_time.setText((AppUtils.getOppoVivoChanne() ? "  /  " : "直播时间：") + live.LiveDate + "  " + live.LiveTime + "");
            if ((AppUtils.getOppoVivoJiJChanne())) {
                holder.pplive_homepage_time.setText(live.LiveDate + "  " + live.LiveTime + "直播");
            }
            if ((AppUtils.getOppoVivoChsChanne())) {
                holder.pplive_homepage_time.setText(live.LiveDate + "  " + live.LiveTime );
            }
            // Both images start hidden; only a live status or IsRecommend turns one back on.
            holder.pplive_yu_yue_img.setVisibility(View.GONE);
            holder.live_recommend_img.setVisibility(View.GONE);
            // playStatus feeds the channel overrides after the switch; a status outside 2 to 6
            // leaves it empty and leaves the button and status views as the recycled row had them.
            String playStatus = "";
            if (live.IsRecommend) {
                holder.live_recommend_img.setVisibility(View.VISIBLE);
            }
            switch (live.ClassHoursStatus) {
                //播放状态（2直播中，3预约中，4已预约，5已结束，6转码中）
                case 2:
                    holder.pplive_homepage_living_btn.setText("立即进入");
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_paly_btn));
                    setHtmlText("&ensp;/&ensp;" + live.ViewCount + "人正在观看", holder.pplive_homepage_living);
                    playStatus = "直播中";
                    // Empties the occupied icon slots but keeps them, because setTextWithIcon only
                    // fills slots that already hold a drawable.
                    clearIcons(holder.pplive_yu_yue);
                    holder.pplive_yu_yue.setText("直播中");
                    holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_play));
                    // Only the live status shows this image; JiJ and Chs load their own drawable,
                    // others load a GIF through asGif.
                    holder.pplive_yu_yue_img.setVisibility(View.VISIBLE);
                    if(AppUtils.getOppoVivoJiJChanne()){
                        Glide.with(UIUtils.getContext())
                                .load(R.drawable.pplive_homepage_ing_paly_gif1)
                                .into(holder.pplive_yu_yue_img);
                    }else if((AppUtils.getOppoVivoChsChanne())){
                        Glide.with(UIUtils.getContext())
                                .load(R.drawable.pplive_homepage_ing_paly_chs)
                                .into(holder.pplive_yu_yue_img);
                    }else{
                        Glide.with(UIUtils.getContext())
                                .asGif()
                                .load(R.drawable.pplive_homepage_ing_paly_gif)
                                .into(holder.pplive_yu_yue_img);

                    }
                    break;
                case 3:
                    holder.pplive_homepage_living_btn.setText("立即预约");
                    if(AppUtils.getOppoVivoChsChanne()) {
                        holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                    }else{
                        holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yu_yue_btn));
                    }
                    setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人预约", holder.pplive_homepage_living);
                    playStatus = "预约中";
                    holder.pplive_yu_yue.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoChsChanne()?R.color.color_FFAB00:R.color.text_yuyue));
                    // Statuses 3 and 4 share the label and icon and differ only in button text and
                    // background; setTextWithIcon shows no icon if the label has no filled
                    // drawable slot.
                    setTextWithIcon(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_ing3:AppUtils.getOppoVivoChsChanne()? R.drawable.pplive_homepage_ing_chs:R.mipmap.pplive_homepage_ing1, holder.pplive_yu_yue, playStatus);
                    break;
                case 4:
                    holder.pplive_homepage_living_btn.setText("已预约");
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_yi_yu_yue_btn));
                    setHtmlText("&ensp;/&ensp;" + live.AppointmentCount + "人预约", holder.pplive_homepage_living);
                    playStatus = "预约中";
                    holder.pplive_yu_yue.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoChsChanne()?R.color.color_FFAB00:R.color.text_yuyue));
                    setTextWithIcon(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_ing3:AppUtils.getOppoVivoChsChanne()?R.drawable.pplive_homepage_ing_chs:R.mipmap.pplive_homepage_ing1, holder.pplive_yu_yue, playStatus);
                    break;
                case 5:
                    holder.pplive_homepage_living_btn.setText("查看回放");
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                    holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_huifang));
                    if (live.CanReplay == 0) {
                        setHtmlText("&ensp;/&ensp;" + live.ViewCount + "人参与", holder.pplive_homepage_living);
                    } else {
                        setHtmlText("&ensp;/&ensp;" + live.ViewCount + "人参与", holder.pplive_homepage_living);
                    }
                    playStatus = "已结束";
                    // Statuses 5 and 6 share the ended label and icon; 6 differs only in its
                    // button text.
                    setTextWithIcon(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_end2 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_end_chs : R.mipmap.pplive_homepage_end1, holder.pplive_yu_yue, playStatus);
                    break;
                case 6:
                    holder.pplive_homepage_living_btn.setText("转码中");
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.pplive_homepage_buttom_hui_btn));
                    holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.text_huifang));
                    setHtmlText("&ensp;/&ensp;" + live.ViewCount + "人参与", holder.pplive_homepage_living);
                    playStatus = "已结束";
                    setTextWithIcon(AppUtils.getOppoVivoJiJChanne() ? R.mipmap.pplive_homepage_end2 : AppUtils.getOppoVivoChsChanne() ? R.drawable.pplive_homepage_end_chs : R.mipmap.pplive_homepage_end1, holder.pplive_yu_yue, playStatus);

                    break;
            }

            boolean isFree = live.IsFree;
            int canReplay = live.CanReplay;
            // The bottom bar is hidden only for free lessons with CanReplay not 0; otherwise it
            // shows the cost label when paid and the no-replay label when CanReplay is 0.
            if (isFree == true && canReplay != 0) {
                holder.pplive_homepage_bottom_layout.setVisibility(View.GONE);
            } else {
                holder.pplive_homepage_bottom_layout.setVisibility(View.VISIBLE);
            }


            holder.pplive_homepage_cost.setVisibility(isFree ? View.GONE : View.VISIBLE);
            holder.pplive_homepage_isHaveReply.setVisibility(canReplay == 0 ? View.VISIBLE : View.GONE);

            // Both labels get background alpha 60 on every bind, whatever their visibility.
            AppUtils.setViewBackgroundAlpha(holder.pplive_homepage_cost, 60);
            AppUtils.setViewBackgroundAlpha(holder.pplive_homepage_isHaveReply, 60);
            // TJ drops the status icons and shows plain white text; with all compound drawables
            // null, later setTextWithIcon calls on this view find no slot to fill.
            if (AppUtils.getOppoVivoTJChanne()) {
                holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.label1_radius_5e));
                AppUtils.setViewBackgroundAlpha(holder.pplive_homepage_living_btn, 30);
                holder.pplive_yu_yue.setCompoundDrawables(null, null, null, null);
                holder.pplive_yu_yue.setText(Html.fromHtml(playStatus));
                holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.white));
            }
            // On JZ1 a live lesson puts the live icon and text on the button itself, replacing the
            // text set in the switch; other statuses keep the button's slots but empty them.
            if (AppUtils.getOppoVivoJZ1Channe()) {
                holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.label1_radius16));
                if (live.ClassHoursStatus == 2){
                    setTextWithIcon(R.mipmap.pplive_homepage_ing_jz1,holder.pplive_homepage_living_btn,"直播中");
                    holder.pplive_homepage_head_img.setVisibility(View.VISIBLE);
                }else {
                    clearIcons(holder.pplive_homepage_living_btn);
                }
                holder.pplive_yu_yue.setText(Html.fromHtml(playStatus));
                holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.white));
            }

            // JiJ restyles the button by status: status 4 gets a grey background and text, every
            // other status the standard background with white text.
            if(AppUtils.getOppoVivoJiJChanne()){
                if(live.ClassHoursStatus==4){
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.f8_bg_shape3));
                    holder.pplive_homepage_living_btn.setTextColor(UIUtils.getColor(R.color.color_C8C8C8));
                }else{
                    holder.pplive_homepage_living_btn.setBackground(UIUtils.getDrawable(R.drawable.label1_radius_fc));
                    holder.pplive_homepage_living_btn.setTextColor(UIUtils.getColor(R.color.white));
                }
                holder.pplive_yu_yue.setTextColor(UIUtils.getColor(R.color.white));
            }

            // The position tag is stored, but the handler reports the captured live object, i.e.
            // the item this row was bound with.
            holder.pplive_homepage_living_btn.setTag(position);
            holder.pplive_homepage_living_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires a registered listener and a true result from UIUtils.isFastClick;
                    // the trailing 1 goes to onLiveItemClick unchanged.
                    if (liveItemClickListener != null && UIUtils.isFastClick())
                        liveItemClickListener.onLiveItemClick(v, live, 1);
                }
            });
            // Only the tag is set on this container; no click listener is attached to it here.
            holder.pplive_homepage_ll.setTag(position);

        }
    }

    /**
     * Html.fromHtml renders entities such as the en-spaces around the slash instead of showing
     * them literally.
     */
    public void setHtmlText(String text, TextView textView) {
        textView.setText(Html.fromHtml(text));
    }

    //把图标放到TextView已有图标的位置上
    private void setTextWithIcon(int drawble, TextView tv, String text) {
        // Every occupied slot gets the same Drawable instance, sized to its minimum width and
        // height; a view with only a left icon ends with dr on the left and nothing elsewhere, and
        // a view with no icons gets none.
        Drawable dr = UIUtils.getDrawable(drawble);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;

        Drawable[] drawables = tv.getCompoundDrawables();
        left = (drawables[0] != null) ? dr : null;
        top = (drawables[1] != null) ? dr : null;
        right = (drawables[2] != null) ? dr : null;
        bottom = (drawables[3] != null) ? dr : null;


        tv.setCompoundDrawables(left, top, right, bottom);
        tv.setText(Html.fromHtml(text));
    }

    //清空图标但保留已有图标的位置
    private void clearIcons(TextView tv) {
        // A transparent ColorDrawable has zero bounds unless set, so it takes no space while still
        // marking the slot as occupied for setTextWithIcon.
        Drawable[] drawables = tv.getCompoundDrawables();
        Drawable empty = new ColorDrawable(Color.TRANSPARENT);
        tv.setCompoundDrawables(drawables[0] != null ? empty : null, drawables[1] != null ? empty : null,
                drawables[2] != null ? empty : null, drawables[3] != null ? empty : null);
    }


    /**
     * Receives taps on a live row's button; it stays null until setLiveItemClickListener runs, and
     * taps are then ignored.
     */
    OnLiveRecyclerViewItemClickListener liveItemClickListener;

    public void setLiveItemClickListener(OnLiveRecyclerViewItemClickListener liveItemClickListener) {
        this.liveItemClickListener = liveItemClickListener;
    }


    public void bindBottom(CourseBottonHolder holder, int position) {
        // The bottom row has no data; only its background is set.
        holder.identificationTextLl.setBackgroundColor(Color.WHITE);
    }


    /**
     * Stores the lists by reference, without copying or notifying, so callers must issue a notify
     * call and later edits to these lists change the rows. highCourses must not be null while
     * recommendCourses has items, since computeItemCount reads its size unchecked.
     */
    public void setCourseData(List<CourseHighAndRecommendBean> highCourses,
                              List<CourseHighAndRecommendBean> recommendCourses
            , String firstSectionTitle, String secondSectionTitle) {
        this.highCourses = highCourses;
        this.recommendCourses = recommendCourses;
        this.firstSectionTitle = firstSectionTitle;
        this.secondSectionTitle = secondSectionTitle;
    }

    /**
     * Replaces the live list by reference, with the same need for a notify call.
     */
    public void setLiveData(List<RcentLive.RcentLiveList> liveLessons, String liveSectionTitle) {
        this.liveLessons = liveLessons;
        this.liveSectionTitle = liveSectionTitle;
    }

    /**
     * 课程类
     */
    public class CourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_course_title)
        TextView item_course_title;
        @BindView(R.id.item_free_study)
        TextView item_free_study;
        //用户选择指【免费学】的百分比
        @BindView(R.id.item_user_choice)
        TextView item_user_choice;
        @BindView(R.id.item_course_introduce)
        TextView item_course_introduce;
        @BindView(R.id.item_course_teacher_name2)
        TextView item_course_teacher_name2;
        @BindView(R.id.item_course_teacher_name1)
        TextView item_course_teacher_name1;
        @BindView(R.id.item_course_teacher_name3)
        TextView item_course_teacher_name3;

        @BindView(R.id.item_origin_price)
        TextView item_origin_price;
        @BindView(R.id.item_now_price)
        TextView item_now_price;
        @BindView(R.id.item_shengyu)
        TextView item_shengyu;
        @BindView(R.id.item_end_time)
        CountDownTextView item_end_time; //倒计时view
        @BindView(R.id.item_end_time_view)
        View item_end_time_view;
        @BindView(R.id.item_course_teacher_img1)
        CircleImageView item_course_teacher_img1;
        @BindView(R.id.item_course_teacher_img2)
        CircleImageView item_course_teacher_img2;
        @BindView(R.id.item_course_teacher_img3)
        CircleImageView item_course_teacher_img3;
        @BindView(R.id.item_course_teacher_root1)
        RelativeLayout item_course_teacher_root1;
        @BindView(R.id.item_course_teacher_root2)
        RelativeLayout item_course_teacher_root2;
        @BindView(R.id.item_course_teacher_root3)
        RelativeLayout item_course_teacher_root3;
        @BindView(R.id.item_user_qian)
        TextView item_user_qian;  //定金购

        /**
         * ButterKnife.bind fills every annotated field, so each course layout chosen in
         * onCreateViewHolder must contain all these ids; bindCourse rewrites text, visibility and
         * styling on each reuse.
         */
        public CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 标题类
     */
    public class CourseTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_tab_view)
        View courseTabView;
        @BindView(R.id.course_tab)
        TextView courseTab;

        /**
         * Shared by the live title and the course title view types; only courseTab's text changes
         * per bind.
         */
        public CourseTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 直播类
     */
    public class CourseLiveHolder extends RecyclerView.ViewHolder {
        /**
         * Unlike the other holders these fields are public; bindLive writes to all of them except
         * item_homepage_ll.
         */
        public @BindView(R.id.pplive_homepage_head)
        ImageView pplive_homepage_head;
        public @BindView(R.id.pplive_homepage_head_img)
        ImageView pplive_homepage_head_img;
        public @BindView(R.id.pplive_homepage_title)
        TextView pplive_homepage_title;
        public @BindView(R.id.pplive_homepage_teachername)
        TextView pplive_homepage_teachername;
        public @BindView(R.id.pplive_homepage_time)
        TextView pplive_homepage_time;
        public @BindView(R.id.pplive_homepage_living)
        TextView pplive_homepage_living;
        public @BindView(R.id.item_homepage_ll)
        RelativeLayout item_homepage_ll;
        public @BindView(R.id.pplive_homepage_ll)
        LinearLayout pplive_homepage_ll;
        public @BindView(R.id.pplive_homepage_cost)
        TextView pplive_homepage_cost;
        public @BindView(R.id.pplive_homepage_isHaveReply)
        TextView pplive_homepage_isHaveReply;
        public @BindView(R.id.pplive_homepage_bottom_layout)
        LinearLayout pplive_homepage_bottom_layout;
        public @BindView(R.id.pplive_homepage_living_btn)
        TextView pplive_homepage_living_btn;
        public @BindView(R.id.pplive_yu_yue)
        TextView pplive_yu_yue;
        public @BindView(R.id.pplive_yu_yue_img)
        ImageView pplive_yu_yue_img;
        public @BindView(R.id.live_recommend_img)
        ImageView live_recommend_img;


        public CourseLiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the single bottom marker row.
     */
    public class CourseBottonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.identification_text_ll)
        LinearLayout identificationTextLl;

        public CourseBottonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This listener also receives countdown expiry notices from countDownCallback, which calls it
     * without a null check, so it must be set before a course row's countdown can finish.
     */
    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //课程点击事件
    private View.OnClickListener courseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One shared listener serves every course row; the bean comes from the tag set by
            // bindCourse, and it is forwarded only when a listener is set and AppUtils.isFastClick
            // returns true.
            CourseHighAndRecommendBean courseHighAndRecommendBean = (CourseHighAndRecommendBean) v.getTag();
            if (itemClickListener != null && AppUtils.isFastClick()) {
                itemClickListener.onItemClick(v, courseHighAndRecommendBean);
            }
        }
    };

    //倒计时结束后更新活动状态，并通知刷新该位置
    private CountDownCallback countDownCallback = new CountDownCallback() {
        @Override
        public void countDownFinishCallBack(int pos) {
            // pos was captured when the countdown started; the range and type checks skip it if
            // the rows have shifted so it is out of range or no longer a course.
            if (pos < computeItemCount() && getItemAt(pos) instanceof CourseHighAndRecommendBean) {
                CourseHighAndRecommendBean bb = (CourseHighAndRecommendBean) getItemAt(pos);
                // Flash sales compare now plus 100 ms with the window: begin 1000, end 5000 and an
                // adjusted time of 3000 set status 2; a time past 5000 sets flag 0 and status 3;
                // any other time sets status 1.
                if ("2".equals(bb.getActivityFlag())) { //秒杀
                    long start_time = TextUtils.isEmpty(bb.getActivityBeginTime()) ? 0 : Long.valueOf(bb.getActivityBeginTime());
                    long end_time = TextUtils.isEmpty(bb.getActivityEndTime()) ? 0 : Long.valueOf(bb.getActivityEndTime());
                    long miaoMs = System.currentTimeMillis() + 100;
                    if (start_time < miaoMs && end_time > miaoMs) {
                        bb.setActivityStatus("2");
                    } else {
                        if (miaoMs > end_time) {
                            bb.setActivityFlag("0");
                            bb.setActivityStatus("3");
                        } else
                            bb.setActivityStatus("1");
                    }
                } else if ("1".equals(bb.getActivityFlag())) { //定金
                    // Deposit activities use the same rule with a 1000 ms margin but parse both
                    // times without an empty check, so a missing time throws NumberFormatException
                    // here.
                    long start_time = Long.valueOf(bb.getActivityBeginTime());
                    long end_time = Long.valueOf(bb.getActivityEndTime());
                    long miaoMs = System.currentTimeMillis() + 1000;

                    if (start_time < miaoMs && end_time > miaoMs) {
                        bb.setActivityStatus("2");
                    } else {
                        if (miaoMs > end_time) {
                            bb.setActivityFlag("0");
                            bb.setActivityStatus("3");
                        } else
                            bb.setActivityStatus("1");
                    }
                } else if ("-1".equals(bb.getActivityFlag())) {
                    // A flag -1 countdown has run out, so flag 0 makes the next bind hide the
                    // countdown.
                    bb.setActivityFlag("0");
                }

                // Passes a null view and the position instead of a bean; this callback does not
                // redraw the row itself.
                itemClickListener.onItemClick(null, pos);
            }
        }
    };


}
