/*
 * Shows the notices of one group, each with a time, a title, content, an unread dot and a tappable
 * select label, or a single placeholder row when the list is empty. Tapping the label hands the
 * notice's id, fkId and jumpPosition to OnDetailClickListener. It then marks the notice read in
 * place, so its row redraws without the dot.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.NoticeDetailListBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 消息列表RecyclerView adapter
 */
public class NoticeDetailAdapter extends BaseRecyclerAdapter {

    private OnDetailClickListener listener;

    public NoticeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int realPosition) {
        // Items must be NoticeDetailListBean.NoticeDetailBean; any other type throws
        // ClassCastException.
        bind(holder, (NoticeDetailListBean.NoticeDetailBean) item, realPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bind(BaseViewHolder holder, NoticeDetailListBean.NoticeDetailBean bean, int realPosition) {
        // Only detail rows are bound, and the placeholder holder gets no data.
        if (holder instanceof DetailViewHolder) {
            bindDetail((DetailViewHolder) holder, bean, realPosition);
        }
    }

    private void bindDetail(DetailViewHolder holder, final NoticeDetailListBean.NoticeDetailBean bean, int realPosition) {
        // A send time of 0 hides the time label.
        if (bean.getSendTime() != 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(AppUtils.getDistanceLocalTime(bean.getSendTime(), "", ""));
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        holder.titleText.setText(bean.getTitle() + "");
        holder.contentText.setText(bean.getContent() + "");
        // A readFlag of 0 means unread and shows the dot; any other value hides it.
        holder.pointView.setVisibility(bean.getReadFlag() != 0 ? View.GONE : View.VISIBLE);

        holder.selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback runs first, then readFlag is set to 1 and the row is rebound,
                    // so the dot disappears. With no listener set, the tap neither calls back nor
                    // marks the row read.
                    listener.onDetailClick(bean.getId(), bean.getFkId(), bean.getJumpPosition());
                    // 已读
                    bean.setReadFlag(1);
                    notifyItemChanged(realPosition);
                }
            }
        });
    }

    class DetailViewHolder extends BaseViewHolder {
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private TextView selectText;
        private View pointView;

        public DetailViewHolder(View view) {
            super(view);
            this.timeText = (TextView) view.findViewById(R.id.mndil_time_text);
            this.titleText = (TextView) view.findViewById(R.id.mndil_title_text);
            this.contentText = (TextView) view.findViewById(R.id.mndil_content_text);
            this.selectText = (TextView) view.findViewById(R.id.mndil_select_text);
            this.pointView = view.findViewById(R.id.mndil_point_view);
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the notice row, and any other type gets the empty-list layout.
        if (viewType == 1) {
            return new DetailViewHolder(inflater.inflate(R.layout.my_notice_detail_item_layout, parent, false));
        }
        return new EmptyViewHolder(inflater.inflate(R.layout.recycler_view_empty_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        // With no data the count is 1 instead of 0, so the placeholder row can be shown: 0 notices
        // give 1 row, and 3 notices give 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    /**
     * 点击回调
     */
    public interface OnDetailClickListener {
        /**
         * @param id 消息id
         */
        void onDetailClick(String id, String fkId, int jumpPosition);
    }

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }
}
