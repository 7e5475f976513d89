/*
 * Lists notice groups, each with a rounded icon, a title, a content preview, a relative send time
 * and an unread marker, and reports taps by group type. convert casts each item to MyNoticeBean
 * and binds it through bind and bindNotice. Rows are inflated with the base adapter's inflater.
 * The only outward call is OnNoticeClickListener.onGroupClick, which is set with setListener.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MyNoticeBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

/**
 * 我的消息RecyclerView adapter
 */
public class MyNoticeAdapter extends BaseRecyclerAdapter {

    private OnNoticeClickListener listener;

    public MyNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int realPosition) {
        // Every item must be a MyNoticeBean, or the cast throws ClassCastException.
        bind(holder, (MyNoticeBean) item, realPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bind(BaseViewHolder holder, MyNoticeBean bean, int realPosition) {
        if (holder instanceof NoticeViewHolder) {
            bindNotice((NoticeViewHolder) holder, bean, realPosition);
        }
    }

    private void bindNotice(NoticeViewHolder holder, final MyNoticeBean bean, int realPosition) {
        // Both unread markers start hidden because holders are reused; the branch below then shows
        // at most one of them.
        holder.redPoint.setVisibility(View.GONE);
        holder.unreadTips.setVisibility(View.GONE);
        // The icon loads at 45 by 45 dp, converted to pixels by AppUtils.dip2px, with the default
        // mipmap image passed along.
        ImageLoader.loadImageWithRoundedCorners(holder.imageView, bean.getIcon(), R.mipmap.ranking_multi_photo_default_img, AppUtils.dip2px(45.0F), AppUtils.dip2px(45.0F));
        // Group type 8 shows only the plain red dot, and every other type shows the count badge.
        // Either marker appears only when unreadNum is above 0.
        if (bean.getGroupType() == 8) {
            holder.redPoint.setVisibility(bean.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.unreadTips.setVisibility(bean.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
            // Counts below 99 are shown as numbers and counts of 99 and above as an ellipsis: 5
            // gives "5", 98 gives "98", and both 99 and 150 give "···".
            holder.unreadTips.setText(bean.getUnreadNum() < 99 ? bean.getUnreadNum() + "" : "···");
        }
        // A null or empty title or content shows as empty text.
        holder.titleText.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() + "" : "");
        holder.descText.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() + "" : "");
        // A send time of 0 hides the time label instead of formatting it.
        if (bean.getSendTime() != 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(AppUtils.getDistanceLocalTime(bean.getSendTime(), "", "", false));
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the group type is passed back, not the bean.
                    listener.onGroupClick(bean.getGroupType());
                }
            }
        });
    }

    class NoticeViewHolder extends BaseViewHolder {
        private RelativeLayout rootLayout;
        private ImageView imageView;
        private TextView unreadTips;
        private View redPoint;
        private TextView titleText;
        private TextView descText;
        private TextView timeText;

        public NoticeViewHolder(View view) {
            super(view);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.mnil_parent_layout);
            this.imageView = (ImageView) view.findViewById(R.id.mnil_image_view);
            this.unreadTips = (TextView) view.findViewById(R.id.mnil_tips);
            this.redPoint = view.findViewById(R.id.mnil_red_point);
            this.titleText = (TextView) view.findViewById(R.id.mnil_title_text);
            this.timeText = (TextView) view.findViewById(R.id.mnil_time_text);
            this.descText = (TextView) view.findViewById(R.id.mnil_desc_text);
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(inflater.inflate(R.layout.my_notice_item_layout, parent, false));
    }

    public interface OnNoticeClickListener {
        /**
         * 分类点击事件回调
         * @param groupType 分类类型
         */
        void onGroupClick(int groupType);
    }

    public void setListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }
}
