/*
 * Binds group member tiles in a RecyclerView: each RankingListItemBean becomes a "more" tile with
 * the member count, an "add member" tile with a red dot, or a member with avatar, name and leader
 * tag. convert casts the item and hands it to bindMemberItem, which binds only MemberViewHolder
 * rows, the one type onCreateViewHolder builds. Night icons and colors apply only when
 * setNightMode(true) was called and the stored changemode preference is not "day". Tapping a tile
 * goes to the add listener, the group's inner ranking or the member's personal page.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.RankingListItemBean;
import app.miteren.cn.page_module.ranking.activity.GroupInnerRankingActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

public class GroupMemberAdapter extends BaseRecyclerAdapter {
    /**
     * Only half of the night check; the other half is the changemode preference read on every
     * bind.
     */
    private boolean nightMode = false;
    /**
     * Optional; while null, tapping the add tile does nothing.
     */
    private OnAddClickListener addListener;

    public GroupMemberAdapter(Context context) {
        super(context);
    }

    public void setNightMode(boolean mode) {
        this.nightMode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be RankingListItemBean; any other type throws ClassCastException here.
        RankingListItemBean bean = (RankingListItemBean) item;
        bindMemberItem(holder, bean, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    public void bindMemberItem(BaseViewHolder holder, RankingListItemBean bean, int position) {
        // A null item leaves the recycled row showing what it was last bound to.
        if (bean == null) return;
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            bindMemberRow(viewHolder, bean, position);
        }
    }

    private void bindMemberRow(MemberViewHolder holder, final RankingListItemBean bean, int position) {
        // Read on each bind and defaulting to "day" when unset, so a change shows the next time
        // rows rebind.
        String mode = (String) SpUtils.get(UIUtils.getContext(),"changemode","day");
        // Rows are recycled, so the leader tag and red dot are reset here and only re-shown by the
        // branch that needs them.
        holder.leaderText.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        // isMore is tested before isAdd here and in the click handler, so a bean flagged both acts
        // as the more tile.
        if (bean.isMore()) {
            if (nightMode&&!"day".equals(mode)){
                holder.photoImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_group_header_more_icon_night));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.textColor4e));
            }else{
                holder.photoImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_group_header_more_icon));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.textColorB5));
            }

            holder.nameText.setText("共" + bean.getPeopleCount() + "位");
        } else if (bean.isAdd()) {
            if (nightMode&&!"day".equals(mode)){
                holder.photoImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_group_header_add_icon_night));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.textColor4e));
            }else{
                holder.photoImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ranking_group_header_add_icon));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.textColorB5));
            }

            holder.nameText.setText("添加组员");
            holder.nameText.setTextColor(Color.parseColor("#FF5000"));
            holder.redPoint.setVisibility(View.VISIBLE);
        } else {
            if (nightMode&&!"day".equals(mode)){
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_b0));
            }else{
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.textColor4e));
            }

            ImageLoader.loadImageResized(holder.photoImg, bean.getHeadPic(), R.mipmap.icon_boy, AppUtils.dip2px(45.0F), AppUtils.dip2px(45.0F));
            // The nickname is preferred; an empty one falls back to the user name.
            String name = "";
            if (!TextUtils.isEmpty(bean.getNickName())) {
                name = bean.getNickName();
            } else {
                name = bean.getUserName();
            }
            holder.nameText.setText(name + "");

            // Only an isLeader value of exactly 1 shows the tag.
            holder.leaderText.setVisibility(bean.getIsLeader() == 1 ? View.VISIBLE : View.GONE);
        }
        // A new listener is set on every bind and captures this row's bean, so a recycled row acts
        // on its current item.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isAdd()) {
                    if (addListener != null) addListener.onAddClick();
                } else if (bean.isMore()) {
                    // The adapter's context is cast to Activity here and below, so the adapter
                    // must be built with an Activity.
                    GroupInnerRankingActivity.start((Activity) context, bean.getStudyGroupId());
                } else if (!TextUtils.isEmpty(bean.getUserName())) {
                    if (UIUtils.needLogin((Activity) context)) return;
                    PersonalPageActivity.start(context, bean.getUserName(), false);
                }
            }
        });
    }

    public BaseViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches it.
        return new MemberViewHolder(inflater.inflate(R.layout.ranking_group_header_item_layout, parent, false));
    }

    class MemberViewHolder extends BaseViewHolder {
        private LinearLayout parentLayout;
        private CircleImageView photoImg;
        private TextView leaderText;
        private TextView nameText;
        private View redPoint;

        public MemberViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.rghil_parent_layout);
            photoImg = (CircleImageView) itemView.findViewById(R.id.rghil_photo_img);
            leaderText = (TextView) itemView.findViewById(R.id.rghil_leader_text);
            nameText = (TextView) itemView.findViewById(R.id.rghil_name_text);
            redPoint = itemView.findViewById(R.id.rghil_red_point);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
