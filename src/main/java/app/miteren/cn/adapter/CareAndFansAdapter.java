/*
 * Shows a list of follow/fan entries as rows with a round-cornered avatar, nickname, an optional
 * content line and a follow button. The adapter owns one list: setItems replaces its contents,
 * addItems appends to it, and both redraw every row. During binding, each entry's own status and
 * the other side's status are merged into one display status, and applyFollowStatus turns that
 * status into button text, color and background. The adapter changes no data itself. Button taps
 * go to an OnFollowClickListener, and avatar taps open the person's page.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;

import cn.miteren.haha.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝 adapter
 */

public class CareAndFansAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor and never reassigned, so setItems and addItems copy elements
     * into it instead of keeping the caller's list.
     */
    private List<CareAndFansBean> items;
    private OnFollowClickListener listener;
    /**
     * Picks between two looks for the not-followed button. Followed and mutual buttons look the
     * same either way. Changing it does not redraw rows already bound.
     */
    private boolean useAltStyle = false;

    public void setUseAltStyle(boolean useAltStyle) {
        this.useAltStyle = useAltStyle;
    }

    public CareAndFansAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.layout_adapter_person, parent, false);
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns early, so a recycled holder keeps showing whatever it was last
        // bound to.
        if (items == null || items.get(position) == null) {
            return;
        }
        PersonHolder personHolder = (PersonHolder) holder;
        final CareAndFansBean bean = items.get(position);
        ImageLoader.loadImageWithRoundedCorners(personHolder.headView, bean.getHeadPic(), ResourceIds.mipmap.default_head, AppUtils.dip2px(40), AppUtils.dip2px(40));
        personHolder.nameView.setText(bean.getNickName());
        // A null or empty content hides the line with GONE, so the row collapses instead of
        // leaving a blank gap.
        if (!TextUtils.isEmpty(bean.getContent())) {
            personHolder.companyView.setVisibility(View.VISIBLE);
            personHolder.companyView.setText(bean.getContent());
        } else {
            personHolder.companyView.setVisibility(View.GONE);
        }
        // 0 未关注，1 已关注，双方都已关注时为 2 互相关注

        int status = bean.getStatus();
        // Status 1 with othersStatus 1 becomes 2 (mutual). Status 0 with othersStatus 1 stays 0.
        // Any other status passes through unchanged and is shown as mutual by the else branch of
        // applyFollowStatus.
        if (status == 1 && bean.getOthersStatus() == 1) {
            status = 2;
        }
        applyFollowStatus(status, personHolder.careButton);
        // The listener is reattached on every bind so it captures this row's bean and bind-time
        // position. It calls back only when AppUtils.isFastClick() returns true.
        personHolder.careButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && AppUtils.isFastClick()) {
                    listener.onFollowClick(position, bean);
                }
            }
        });
        personHolder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), bean.getUserName(), true);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Clears and then copies, so later changes to the caller's list are not seen. A null list
     * makes ArrayList.addAll throw after the old items are already cleared.
     */
    public void setItems(List<CareAndFansBean> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Appends, then redraws all rows rather than only the inserted range.
     */
    public void addItems(List<CareAndFansBean> beans) {
        items.addAll(beans);
        notifyDataSetChanged();
    }

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }


    /**
     * Text maps 0 to "+ 关注", 1 to "已关注" and any other value to "互相关注". Only status 0 gets its own
     * color and background, which differ between the two styles. Every other status shares one
     * color and the gray-border shape.
     */
    private void applyFollowStatus(int status, TextView followText) {
        String statusContent;
        int statusColor;
        int statusBg;
        if (status == 0) {
            statusContent = "+ 关注";
        } else if (status == 1) {
            statusContent = "已关注";
        } else {
            statusContent = "互相关注";
        }
        followText.setText(statusContent);

        if (useAltStyle) {
            if (status == 0) {
                statusColor = Color.parseColor("#FF5000");
                statusBg = ResourceIds.drawable.shape_radius_15_ranking_item;
            } else {
                statusColor = Color.parseColor("#AFB0B5");
                statusBg = ResourceIds.drawable.shape_radius_border_gray_15;
            }
        } else {
            if (status == 0) {
                statusColor = Color.parseColor("#E51600");
                statusBg = ResourceIds.drawable.shape_radius_15;
            } else {
                statusColor = Color.parseColor("#AFB0B5");
                statusBg = ResourceIds.drawable.shape_radius_border_gray_15;
            }
        }

        followText.setTextColor(statusColor);
        followText.setBackgroundResource(statusBg);
    }

    /**
     * Receives the position captured at bind time together with that row's bean.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, CareAndFansBean bean);
    }

    /**
     * Looks up the four row views once per inflated layout so binding does no view searches.
     */
    class PersonHolder extends RecyclerView.ViewHolder {

        private ImageView headView;
        private TextView nameView;
        private TextView companyView;
        private TextView careButton;

        public PersonHolder(View itemView) {
            super(itemView);
            headView = (ImageView) itemView.findViewById(ResourceIds.id.ivHead_personAdapter);
            nameView = (TextView) itemView.findViewById(ResourceIds.id.tvName_personAdapter);
            companyView = (TextView) itemView.findViewById(ResourceIds.id.tvCompany_personAdapter);
            careButton = (TextView) itemView.findViewById(ResourceIds.id.tvCareBtn_personAdapter);
        }
    }
}
