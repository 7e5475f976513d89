/*
 * Binds ranking rows for groups, companies or people, chosen by the mode field: 0 shows groups
 * with a grid of up to four member avatars, 1 shows companies with a colored initial when there is
 * no picture, and other values show persons. convert casts each item to GroupRangkingListBean, and
 * bindAwardItem resets the recycled row, then sets the rank badge or number, the picture, the
 * name, the answered-question hint and the reward text. Ranks 1 to 3 get a medal icon and their
 * own background; other ranks show their number, and 0 shows "--".
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.RoundTextView;
import app.miteren.cn.view.avatar.AvatarGridBuilder;
import app.miteren.cn.view.avatar.style.AvatarStyle;

import cn.miteren.jlyoutiku.R;

public class GroupRankingAdapter extends BaseRecyclerAdapter {
    /**
     * 0 by default; rows already shown keep their old look until they are bound again after
     * setMode.
     */
    private int mode;

    public GroupRankingAdapter(Context context) {
        super(context);
        mode = 0;
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        GroupRangkingListBean bean = (GroupRangkingListBean) item;
        bindGroupItem(holder, bean, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAwardViewHolder(parent, viewType);
    }

    public void bindGroupItem(BaseViewHolder holder, GroupRangkingListBean bean, int position) {
        if (bean == null) return;
        if (holder instanceof AwardViewHolder) {
            AwardViewHolder viewHolder = (AwardViewHolder) holder;
            bindAwardItem(viewHolder, bean, position);
        }
    }

    private void bindAwardItem(AwardViewHolder holder, GroupRangkingListBean bean, final int position) {
        // Every view a branch below may change is reset first, because rows are recycled and a
        // previous rank or mode may have altered them.
        holder.rankingIcon.setVisibility(View.GONE);
        holder.rankingNum.setVisibility(View.GONE);
        // Plain white stays for ranks beyond 3; ranks 1 to 3 replace it with their shaped
        // drawable.
        holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        holder.photoImg.setVisibility(View.VISIBLE);
        holder.companyPhoto.setVisibility(View.GONE);
        holder.peopleNumberText.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        if (bean.getRanking() == 1) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_one));
            holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_award_item_back_shape_first));

        } else if (bean.getRanking() == 2) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_second));
            holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_award_item_back_shape_second));

        } else if (bean.getRanking() == 3) {
            holder.rankingIcon.setVisibility(View.VISIBLE);
            holder.rankingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_top_third));
            holder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ranking_award_item_back_shape_third));
        } else {
            holder.rankingNum.setVisibility(View.VISIBLE);
            // Example: rank 7 shows "7"; rank 0 shows "--".
            holder.rankingNum.setText(bean.getRanking() == 0 ? "--" : "" + bean.getRanking());
        }
        if (mode == 0){
            // 设置头像
            String picArray = "";
            String userArray = "";
            // Builds two parallel comma-joined lists, one entry per member: the picture URL or the
            // token noPicUrl, and the user name or noUserName, with ASCII commas in names turned
            // into full-width ones so splitting keeps the two lists aligned.
            if (bean.getMemberList() != null && bean.getMemberList().size() > 0) {
                for (int i = 0; i < bean.getMemberList().size(); i++) {
                    String picUrl = !TextUtils.isEmpty(bean.getMemberList().get(i).getHeadPic()) ? bean.getMemberList().get(i).getHeadPic() : "noPicUrl";
                    if (!TextUtils.isEmpty(picArray))picArray += ",";
                    picArray += picUrl;
                    String name = !TextUtils.isEmpty(bean.getMemberList().get(i).getUserName()) ? bean.getMemberList().get(i).getUserName() : "noUserName";
                    if (!TextUtils.isEmpty(userArray))userArray += ",";
                    userArray += name.replace(",", "，");
                }
            }
            // Example: six members give six entries in each list; both are cut to their first four
            // and drawn as one size-50 grid image into photoImg.
            if (!TextUtils.isEmpty(picArray)){
                int limit = 4;
                String[] pics = picArray.split(",").length > limit ? copyFirstItems(limit,picArray.split(",")): picArray.split(",");
                String[] users = userArray.split(",").length > limit ? copyFirstItems(limit,userArray.split(",")): userArray.split(",");
                AvatarGridBuilder.with(context)
                        .setStyle(new AvatarStyle())
                        .setSize(50)
                        .setGap(2)
                        .setGapColor(Color.parseColor("#F8F8F8"))
                        .setPlaceholder(R.mipmap.base_default_boy_icon)
                        .setUrls(pics)
                        .setNames(users)
                        .setImageView(holder.photoImg)
                        .build();
            }else{
                // With no members, the group's own head picture is loaded, with the multi-photo
                // default as placeholder.
                ImageLoader.loadImageResized(holder.photoImg, bean.getHeadPic(), R.mipmap.ranking_multi_photo_default_img, AppUtils.dip2px(50.0F), AppUtils.dip2px(50.0F));
            }
        }else{
            int icon = R.mipmap.icon_boy;
            // In company mode an empty head picture hides the image and shows the round initial
            // badge instead; other non-zero modes use the boy icon as placeholder.
            if (mode == 1) {
                icon = R.mipmap.company_default_icon;
                holder.photoImg.setVisibility(TextUtils.isEmpty(bean.getHeadPic()) ? View.GONE : View.VISIBLE);
                holder.companyPhoto.setVisibility(TextUtils.isEmpty(bean.getHeadPic()) ? View.VISIBLE : View.GONE);
            }

            ImageLoader.loadImageResized(holder.photoImg, bean.getHeadPic(), icon, AppUtils.dip2px(50.0F), AppUtils.dip2px(50.0F));
        }

        // 设置名字
        String name = "";
        // Kept for every mode except 1 and 2, which switch to the answered-correctly wording.
        String desc = "每日一练答题";
        if (mode == 0){
            name = bean.getGroupName();

            // Only the part before the group suffix is shortened: a 12-character owner name keeps
            // its first 9 characters plus an ellipsis, then the suffix is added back; names
            // without the suffix are shown whole.
            if (!TextUtils.isEmpty(name) && name.contains("的小组")){
                String title = name.substring(0,name.indexOf("的小组"));
                if (title.length() > 9){
                    title = title.substring(0,9) + "…";
                }
                name = title +"的小组" ;
            }
        }else if (mode == 1){
            name = bean.getCompanyName();

            desc = "答对";
        }else if (mode == 2){
            // The nickname is preferred; an empty one falls back to the user name.
            if (!TextUtils.isEmpty(bean.getNickName())) {
                name = bean.getNickName();
            } else {
                name = bean.getUserName();
            }
            desc = "答对";
        }else{
            if (!TextUtils.isEmpty(bean.getNickName())) {
                name = bean.getNickName();
            } else {
                name = bean.getUserName();
            }
        }
        holder.titleText.setText(name + "");
        if (!TextUtils.isEmpty(name)){
            // The first character feeds the round initial badge, which is visible only in company
            // mode without a picture; an empty name leaves the badge's previous text.
            holder.companyPhoto.setText(name.substring(0,1));
        }
        // A color string that cannot be parsed is caught and logged, and the badge keeps its
        // previous color.
        if (!TextUtils.isEmpty(bean.getDefaultColor())){
            try {
                int c = Color.parseColor(bean.getDefaultColor());
                holder.companyPhoto.setBackColor(c);
            }catch (Exception e){
               e.printStackTrace();
            }
        }

        // 题数描述
        holder.answerHint.setText(desc + bean.getNowWeekScore() + "道");
        holder.pointText.setText(bean.getRewardName() + "");
    }
// 截取String[]的前i项，放入新的String[]数组中
    private String[] copyFirstItems(int i, String[] subic) {
        // Callers pass only arrays longer than i, because System.arraycopy throws when the source
        // holds fewer than i items.
        String[] newSubic = new String[i];
        System.arraycopy(subic, 0, newSubic, 0, i);
        return newSubic;
    }
    public BaseViewHolder createAwardViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches it.
        return new AwardViewHolder(inflater.inflate(R.layout.ranking_award_adapter_item_layout, parent, false));
    }

    /**
     * peopleNumberText and lineView are only ever hidden by this adapter.
     */
    class AwardViewHolder extends BaseViewHolder {
        private LinearLayout parentLayout;
        private ImageView rankingIcon;
        private TextView rankingNum;
        private ImageView photoImg;
        private RoundTextView companyPhoto;
        private TextView titleText;
        private TextView answerHint;
        private TextView pointText;
        private TextView peopleNumberText;
        private View lineView;

        public AwardViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.raail_parent_layout);
            rankingIcon = (ImageView) itemView.findViewById(R.id.raail_ranking_icon);
            rankingNum = (TextView) itemView.findViewById(R.id.raail_ranking_num);
            photoImg = (ImageView) itemView.findViewById(R.id.raail_photo_img);
            companyPhoto = (RoundTextView) itemView.findViewById(R.id.raail_company_photo);
            titleText = (TextView) itemView.findViewById(R.id.raail_title_text);
            answerHint = (TextView) itemView.findViewById(R.id.raail_answer_hint);
            pointText = (TextView) itemView.findViewById(R.id.raail_point);
            peopleNumberText = (TextView) itemView.findViewById(R.id.raail_people_number_text);
            lineView = itemView.findViewById(R.id.raail_line_view);
        }
    }
}
