/*
 * Binds rows of a ranking list for several list types chosen by listType, and shows one
 * empty-state row when there is no data. createHolder picks a day row layout, a night row layout
 * or the empty layout. Both row holders expose the same view fields through BaseItemHolder, so
 * fillItem fills either one with a single code path. fillItem first hides the optional views, then
 * turns parts back on from the bean, listType and scoreType, and wires a click that opens a
 * group's inner ranking or a user's personal page. The three setters should be called before rows
 * are created and bound, because createHolder and fillItem read the fields each time.
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.page_module.ranking.activity.GroupInnerRankingActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.RoundTextView;
import app.miteren.cn.view.avatar.AvatarGridBuilder;
import app.miteren.cn.view.avatar.style.AvatarStyle;

import cn.miteren.jlyoutiku.R;

public class GroupRankingAdapter2 extends BaseRecyclerAdapter<GroupRangkingListBean> {

    /**
     * Besides the three values in the note, fillItem also branches on listType 3 and has a
     * fallback for any other value.
     */
    private int listType; // 列表类型：0：班级、1：公司、2：好友
    private int scoreType = 0; // 0：本周积分列表，1：今日积分列表

    /**
     * Decides on its own which row layout createHolder inflates, but night colors also require the
     * saved "changemode" preference to be something other than "day".
     */
    private boolean nightMode = false;

    public GroupRankingAdapter2(Context context) {
        super(context);
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setNightMode(boolean b) {
        nightMode = b;
    }

    @Override
    public void convert(BaseViewHolder baseHolder, GroupRangkingListBean groupRangkingListBean, int i) {

        this.bindGroup(baseHolder, groupRangkingListBean, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Null beans leave the row as it was. Any holder that is not a NightItemHolder is cast to
     * ItemHolder, so only the two row holders may reach this method.
     */
    public void bindGroup(BaseViewHolder baseHolder, GroupRangkingListBean groupRangkingListBean, int position) {
        if (groupRangkingListBean == null) return;
        if (baseHolder instanceof NightItemHolder) {
            fillItem((NightItemHolder) baseHolder, groupRangkingListBean, position);
        } else {
            fillItem((ItemHolder) baseHolder, groupRangkingListBean, position);
        }
    }

    private void fillItem(BaseItemHolder holder, final GroupRangkingListBean bean, final int position) {

        // Holders are recycled, so every optional view is hidden first and each branch below shows
        // only what this bean needs. Dropping a reset here would let a previous row's badges or
        // hints leak into this one.
        holder.rankingIcon.setVisibility(View.GONE);
        holder.rankingNum.setVisibility(View.GONE);
        holder.peopleNumberText.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        holder.bottomText.setVisibility(View.GONE);
        holder.bottomUnitText.setVisibility(View.GONE);
        holder.titleRightLayout.setVisibility(View.GONE);
        holder.goUpHint.setVisibility(View.GONE);

        // The plain photo is the default; only the company branch may swap it for the letter
        // badge.
        holder.photoImg.setVisibility(View.VISIBLE);
        holder.companyPhoto.setVisibility(View.GONE);

        // With listType 3 the first row gets a shaped background and later rows get white; other
        // list types reset the outer background to a plain color.
        if (listType == 3 && position == 0) {
            holder.outerParentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_list_item_parent_back_shape));
        } else if (listType == 3) {
            holder.outerParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.outerParentLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // The stored mode defaults to "day". Night colors apply only when nightMode is set and the
        // stored mode differs from "day".
        String mode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (nightMode && !"day".equals(mode)) {
            holder.rankingNum.setTextColor(ContextCompat.getColor(context, R.color.color_b0));
        } else {
            holder.rankingNum.setTextColor(ContextCompat.getColor(context, R.color.text_color_2e));
        }

        //设置我的数据
        if (bean.isMineRanking()) {
            // The current user's row gets a highlighted background and an orange rank number,
            // which overrides the color chosen just above.
            if (nightMode && !"day".equals(mode)) {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_list_item_back_theme_shape));
            } else {
                holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_list_item_back_shape));
            }
            holder.rankingNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff5a00));

            // The day-over-day change is shown only on the daily list and only when a previous
            // rank exists. value = ranking - preDayRanking, so a smaller rank number means moving
            // up. Ranking 5 against 8 gives -3, shown as 3 with the up icon; 8 against 5 gives 3
            // with the down icon; equal ranks hide the hint.
            if (scoreType == 1 && bean.getPreDayRanking() > 0) {
                int value = bean.getRanking() - bean.getPreDayRanking();
                if (value < 0) {
                    holder.goUpHint.setVisibility(View.VISIBLE);
                    holder.goUpHint.setText("较昨日" + Math.abs(value));
                    holder.goUpHint.setCompoundDrawables(null, null, AppUtils.getDrawable(R.mipmap.ranking_up_icon), null);
                } else if (value > 0) {
                    holder.goUpHint.setVisibility(View.VISIBLE);
                    holder.goUpHint.setText("较昨日" + Math.abs(value));
                    holder.goUpHint.setCompoundDrawables(null, null, AppUtils.getDrawable(R.mipmap.ranking_down_icon), null);
                } else {
                    holder.goUpHint.setVisibility(View.GONE);
                }
            } else {
                holder.goUpHint.setVisibility(View.GONE);
            }

        } else {
            // Other rows reset the highlight, because this holder may have shown the user's own
            // row before.
            holder.parentLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        //设置排名相关
        if (bean.getRanking() == 1) {
            // Ranks 1 to 3 show medal icons in place of the number text.
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_one));
        } else if (bean.getRanking() == 2) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_second));
        } else if (bean.getRanking() == 3) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_third));
        } else {
            holder.rankingNum.setVisibility(View.VISIBLE);
            int rank = bean.getRanking();
            if (bean.isMineRanking()) {
                // On the user's own row the rank becomes "--" when it is 0, when the score for the
                // current scoreType is zero or less, or when it is past 50. For example, rank 60
                // with score 12 shows "--", and rank 12 with score 12 shows "12". Other rows show
                // "--" only for rank 0.
                int sc = scoreType == 0 ? bean.getNowWeekScore() : bean.getToDayScore();
                holder.rankingNum.setText(rank == 0 || sc <= 0 || rank > 50 ? "--" : "" + rank);
            } else {
                holder.rankingNum.setText(rank == 0 ? "--" : rank + "");
            }
        }

        // Both strings are comma-joined lists built in member order, so part i of each refers to
        // the same member.
        String photoArr = "";
        String userNames = "";
        //设置头像(只有班级需要设置多头像)
        if (listType == 0) {//班级
            if (bean.getMemberList() != null && bean.getMemberList().size() > 0) {
                for (int i = 0; i < bean.getMemberList().size(); i++) {
                    // Empty pictures and names get placeholder text, so every member adds exactly
                    // one part to each list and the two lists stay aligned.
                    String str = "noPicUrl"; //防止头像为空
                    if (TextUtils.isEmpty(bean.getMemberList().get(i).getHeadPic())) {
                        str = "noPicUrl";
                    } else {
                        str = bean.getMemberList().get(i).getHeadPic();
                    }
                    if (!TextUtils.isEmpty(photoArr)) photoArr += ",";
                    photoArr += str;

                    String name = "noUserName"; //防止用户名为空
                    if (!TextUtils.isEmpty(bean.getMemberList().get(i).getUserName())) {
                        name = bean.getMemberList().get(i).getUserName();
                    }
                    if (!TextUtils.isEmpty(userNames)) userNames += ",";
                    // Commas inside a name become full-width commas, so splitting userNames on ","
                    // yields one part per member.
                    userNames += name.replace(",", "，");
                }
            }

            //判断是否有多头像显示
            if (!TextUtils.isEmpty(photoArr)) {
                // photoArr is non-empty whenever at least one member exists, since each member
                // adds a URL or a placeholder. Only a null or empty member list falls through to
                // the single-image branch.
                String[] headPicArr = null;
                String[] userNameArr = null;
                // Only the first four members feed the avatar grid. Six members give arrays of
                // four; three members are used as split.
                if (photoArr.split(",").length > 4) {
                    headPicArr = copyFirst(4, photoArr.split(","));
                } else {
                    headPicArr = photoArr.split(",");
                }
                if (userNames.split(",").length > 4) {
                    userNameArr = copyFirst(4, userNames.split(","));
                } else {
                    userNameArr = userNames.split(",");
                }
                // Draws a grid avatar of size 50 with gap 2 into photoImg from the aligned URL and
                // name arrays, using the default boy icon as placeholder.
                AvatarGridBuilder.with(context)
                        .setStyle(new AvatarStyle())
                        .setSize(50)
                        .setGap(2)
                        .setBackgroundColor(Color.parseColor("#F3F3F3"))
                        .setPlaceholder(R.mipmap.base_default_boy_icon)
                        .setUrls(headPicArr)
                        .setNames(userNameArr)
                        .setImageView(holder.photoImg).build();
            } else { //没有头像
                ImageLoader.loadImageWithRoundedCorners(holder.photoImg, bean.getHeadPic(), R.mipmap.ranking_multi_photo_default_img, AppUtils.dip2px(50), AppUtils.dip2px(50));
            }
        } else if (listType == 1) {//公司
            // A company row keeps the picture when a head picture URL exists. Otherwise photoImg
            // is hidden and companyPhoto, a round text badge showing the title's first character,
            // takes its place.
            ImageLoader.loadImageWithRoundedCorners(holder.photoImg, bean.getHeadPic(), R.mipmap.company_default_icon, AppUtils.dip2px(50), AppUtils.dip2px(50));
            holder.photoImg.setVisibility(TextUtils.isEmpty(bean.getHeadPic()) ? View.GONE : View.VISIBLE);
            holder.companyPhoto.setVisibility(TextUtils.isEmpty(bean.getHeadPic()) ? View.VISIBLE : View.GONE);
        } else {//其他列表
            ImageLoader.loadImageWithRoundedCorners(holder.photoImg, bean.getHeadPic(), R.mipmap.icon_boy, AppUtils.dip2px(50), AppUtils.dip2px(50));
        }


        if (listType == 3) {
            // The leader tag appears only on listType 3 rows whose isLeader is 1.
            holder.leaderText.setVisibility(bean.getIsLeader() == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.leaderText.setVisibility(View.GONE);
        }

        //设置勋章
        int count = bean.getMedalCompleteCount();
        // With any completed medals, a "+N" tag is shown and the title is limited to 180dp instead
        // of 200dp to leave room for it.
        if (count > 0) {
            holder.titleRightLayout.setVisibility(View.VISIBLE);
            holder.titleTagText.setText("+" + count);
            holder.titleText.setMaxWidth(AppUtils.dip2px(180));
        } else {
            holder.titleText.setMaxWidth(AppUtils.dip2px(200));
        }

        //设置当前奖品
        if (scoreType != 1 && !bean.isMineRanking() && !TextUtils.isEmpty(bean.getRewardName())) {
            // The reward shows only on the weekly list and never on the user's own row; listType 3
            // hides it again below.
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setText("" + bean.getRewardName());
        }

        String title = "";
        //0：班级、1：公司、2：好友
        if (listType == 0) {
            holder.peopleNumberText.setVisibility(View.VISIBLE);
            holder.peopleNumberText.setText("" + bean.getMemberNum() + "人");
            holder.lineView.setVisibility(View.VISIBLE);
            title = bean.getGroupName();
            holder.answerLeftHint.setText("每日一练答题");
            // A title containing "的小组" keeps only the text before its first occurrence. That text
            // is cut to 9 characters plus "…" when longer, then "的小组" is re-appended, and anything
            // after it is dropped. For example, a 12-character prefix becomes 9 characters, "…",
            // then "的小组".
            if (!TextUtils.isEmpty(title) && title.contains("的小组")) {
                String groupName = title.substring(0, title.indexOf("的小组"));
                if (groupName.length() > 9) {
                    groupName = groupName.substring(0, 9) + "…";
                }
                title = groupName + "的小组";
            }
        } else if (listType == 1) {
            title = bean.getCompanyName();
            holder.answerLeftHint.setText("答对");
        } else if (listType == 2) {
            // Friend rows and all later types use the nickname, falling back to the user name when
            // it is empty.
            title = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : bean.getUserName();
            holder.answerLeftHint.setText("答对");
        } else if (listType == 3) {
            title = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : bean.getUserName();
            holder.answerLeftHint.setText("每日一练答题");
            // listType 3 shows the company name under the title in place of the reward, except on
            // the user's own row.
            holder.bottomText.setVisibility(View.GONE);
            if (!bean.isMineRanking() && !TextUtils.isEmpty(bean.getCompanyName())) {
                holder.bottomUnitText.setVisibility(View.VISIBLE);
                holder.bottomUnitText.setText(bean.getCompanyName());
            }
        } else {
            title = !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : bean.getUserName();
            holder.answerLeftHint.setText("每日一练答题");
        }
        holder.titleText.setText("" + title);
        // The badge letter comes from the final title and is empty when the title is empty.
        holder.companyPhoto.setText(TextUtils.isEmpty(title) ? "" : title.substring(0, 1));
        if (!TextUtils.isEmpty(bean.getDefaultColor())) {
            // A defaultColor that Color.parseColor rejects is caught and logged, so the badge
            // keeps whatever color it had before.
            try {
                int color = Color.parseColor(bean.getDefaultColor());
                holder.companyPhoto.setBackColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //设置数据
        if (scoreType == 1) {
            // The shown score follows scoreType: today's score for 1, this week's score for any
            // other value.
            holder.answerCountText.setText("" + bean.getToDayScore());
        } else {
            holder.answerCountText.setText("" + bean.getNowWeekScore());
        }

        //设置点击事件
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A group row with an id opens the group's inner ranking. Every other list type
                // opens the user's personal page, but returns first when UIUtils.needLogin asks
                // for login. Both paths cast context to Activity, so the adapter must be built
                // with an Activity context.
                if (!TextUtils.isEmpty(bean.getId()) && listType == 0) {
                    GroupInnerRankingActivity.start((Activity) context, bean.getId());
                } else if (!TextUtils.isEmpty(bean.getUserName()) && listType != 0) {
                    if (UIUtils.needLogin((Activity) context))
                        return;
                    PersonalPageActivity.start(context, bean.getUserName(), false);
                }
            }
        });
    }

    /**
     * Returns a new array with the first length entries of content. Callers use it only when
     * content is longer than length, because arraycopy throws when the source has fewer entries.
     */
    private String[] copyFirst(int length, String[] content) {
        String[] data = new String[length];
        System.arraycopy(content, 0, data, 0, data.length);
        return data;
    }

    /**
     * viewType 1 builds a ranking row, and every other type builds the empty-state row. The night
     * layout depends only on nightMode at creation time and ignores the stored mode. Because each
     * holder keeps its layout, changing nightMode later affects only holders created afterwards.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            if (nightMode) {
                return new NightItemHolder(inflater.inflate(R.layout.ranking_list_night_item, parent, false));
            }
            return new ItemHolder(inflater.inflate(R.layout.ranking_list_item, parent, false));
        } else {
            EmptyViewHolder holder = new EmptyViewHolder(inflater.inflate(R.layout.recycler_view_empty_layout, parent, false));

            // The friend list (listType 2) gets its own empty message; every other type shares
            // one.
            if (listType == 2) {
                holder.emptyText.setText("您还没有关注的人呢~");
            } else {
                holder.emptyText.setText("榜单暂无数据，快去答题霸榜吧~");
            }

            String mode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
            // The empty image follows the same night rule as the row colors.
            if (nightMode && !"day".equals(mode)) {
                holder.emptyImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.rangking_no_data_night_img));
            } else {
                holder.emptyImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.rangking_no_data_day_img));
            }
            return holder;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the empty-state row can be shown.
        return dataList.size() > 0 ? dataList.size() : 1;
    }


    /**
     * Holds the view fields that fillItem reads. Each subclass looks them up in its own layout, so
     * both layouts must contain every view listed here.
     */
    class BaseItemHolder extends BaseViewHolder {
        protected LinearLayout outerParentLayout;
        protected LinearLayout parentLayout;
        protected ImageView rankingIcon;
        protected TextView rankingNum;
        protected ImageView photoImg;
        protected TextView leaderText;
        protected RoundTextView companyPhoto;
        protected TextView titleText;
        protected RelativeLayout titleRightLayout;
        protected TextView titleTagText;
        protected TextView peopleNumberText;
        protected View lineView;
        protected TextView answerLeftHint;
        protected TextView answerCountText;
        protected TextView answerRightHint;
        protected TextView bottomText;
        protected TextView bottomUnitText;
        protected TextView goUpHint;

        public BaseItemHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemHolder extends BaseItemHolder {

        public ItemHolder(View itemView) {
            super(itemView);
            // Day layout views all use the rli_ id prefix.
            super.outerParentLayout = (LinearLayout) itemView.findViewById(R.id.rli_outer_parent_layout);
            super.parentLayout = (LinearLayout) itemView.findViewById(R.id.rli_parent_layout);
            super.rankingIcon = (ImageView) itemView.findViewById(R.id.rli_ranking_icon);
            super.rankingNum = (TextView) itemView.findViewById(R.id.rli_ranking_num);
            super.photoImg = (ImageView) itemView.findViewById(R.id.rli_photo_img);
            super.leaderText = (TextView) itemView.findViewById(R.id.rli_leader_text);
            super.companyPhoto = (RoundTextView) itemView.findViewById(R.id.rli_company_photo);
            super.titleText = (TextView) itemView.findViewById(R.id.rli_title_text);
            super.titleRightLayout = (RelativeLayout) itemView.findViewById(R.id.rli_title_right_layout);
            super.titleTagText = (TextView) itemView.findViewById(R.id.rli_title_tag_text);
            super.peopleNumberText = (TextView) itemView.findViewById(R.id.rli_people_number_text);
            super.lineView = itemView.findViewById(R.id.rli_line_view);
            super.answerLeftHint = (TextView) itemView.findViewById(R.id.rli_answer_left_hint);
            super.answerCountText = (TextView) itemView.findViewById(R.id.rli_answer_count_text);
            super.answerRightHint = (TextView) itemView.findViewById(R.id.rli_answer_right_hint);
            super.bottomText = (TextView) itemView.findViewById(R.id.rli_bottom_text);
            super.bottomUnitText = (TextView) itemView.findViewById(R.id.rli_bottom_unit_text);
            super.goUpHint = (TextView) itemView.findViewById(R.id.rli_go_up_hint);
        }
    }

    class NightItemHolder extends BaseItemHolder {

        public NightItemHolder(View itemView) {
            super(itemView);
            // Night layout views use the rlni_ prefix and map to the same fields as the day
            // layout.
            super.outerParentLayout = (LinearLayout) itemView.findViewById(R.id.rlni_outer_parent_layout);
            super.parentLayout = (LinearLayout) itemView.findViewById(R.id.rlni_parent_layout);
            super.rankingIcon = (ImageView) itemView.findViewById(R.id.rlni_ranking_icon);
            super.rankingNum = (TextView) itemView.findViewById(R.id.rlni_ranking_num);
            super.photoImg = (ImageView) itemView.findViewById(R.id.rlni_photo_img);
            super.leaderText = (TextView) itemView.findViewById(R.id.rlni_leader_text);
            super.companyPhoto = (RoundTextView) itemView.findViewById(R.id.rlni_company_photo);
            super.titleText = (TextView) itemView.findViewById(R.id.rlni_title_text);
            super.titleRightLayout = (RelativeLayout) itemView.findViewById(R.id.rlni_title_right_layout);
            super.titleTagText = (TextView) itemView.findViewById(R.id.rlni_title_tag_text);
            super.peopleNumberText = (TextView) itemView.findViewById(R.id.rlni_people_number_text);
            super.lineView = itemView.findViewById(R.id.rlni_line_view);
            super.answerLeftHint = (TextView) itemView.findViewById(R.id.rlni_answer_left_hint);
            super.answerCountText = (TextView) itemView.findViewById(R.id.rlni_answer_count_text);
            super.answerRightHint = (TextView) itemView.findViewById(R.id.rlni_answer_right_hint);
            super.bottomText = (TextView) itemView.findViewById(R.id.rlni_bottom_text);
            super.bottomUnitText = (TextView) itemView.findViewById(R.id.rlni_bottom_unit_text);
            super.goUpHint = (TextView) itemView.findViewById(R.id.rlni_go_up_hint);
        }
    }
}
