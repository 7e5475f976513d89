/*
 * Feeds a ListView of notification titles. Each row shows a title rendered from HTML and a dot
 * that is visible only while the notice is unread. The list starts empty and is replaced as a
 * whole by setNotices, and getCount and getView both read that one field. Rows are recycled
 * through a view holder stored in each row's tag.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.NoticeMessageBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知中心
 */
public class NoticeAdapter extends BaseAdapter {
    private List<NoticeMessageBean.NoticeMessageData> notices;
    private Context context;

    public NoticeAdapter(Context context) {
        this.context = context;
        notices = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list passed to setNotices counts as zero rows, so no row is requested.
        return notices != null && notices.size() > 0 ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NoticeViewHolder noticeViewHolder = null;
        // A new row is inflated and its two child views are looked up once. A recycled row reuses
        // the holder kept in its tag and skips findViewById.
        if (view == null) {
            noticeViewHolder = new NoticeViewHolder();
            view = UIUtils.inflate(R.layout.tongzhi_detail_item);
            noticeViewHolder.nameView = (TextView) view.findViewById(R.id.item_notice_name);
            noticeViewHolder.unreadDot = (ImageView) view.findViewById(R.id.item_notice_image);


            view.setTag(noticeViewHolder);
        } else {
            noticeViewHolder = (NoticeViewHolder) view.getTag();
        }
        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        noticeViewHolder.nameView.setText(Html.fromHtml(notices.get(position).Title));
        // IsRead equal to 1 hides the dot with INVISIBLE, so it still takes space and titles stay
        // aligned. Any other value shows the dot.
        if (notices.get(position).IsRead == 1) {//1-已读
            noticeViewHolder.unreadDot.setVisibility(View.INVISIBLE);
        } else {
            noticeViewHolder.unreadDot.setVisibility(View.VISIBLE);

            // The dot image is fetched and tinted with the colorPagerText theme attribute each
            // time an unread row is bound.
            Drawable drawable = UIUtils.getDrawable(R.mipmap.kaodianlianxi_center);
            Drawable newDrawable = UIUtils.tintDrawable(drawable, R.attr.colorPagerText);
            noticeViewHolder.unreadDot.setBackgroundDrawable(newDrawable);
        }
        return view;
    }

    /**
     * Only swaps the reference and does not notify the list, so the caller must trigger a refresh.
     */
    public void setNotices(List<NoticeMessageBean.NoticeMessageData> notices) {
        this.notices = notices;
    }

    public class NoticeViewHolder {
        public ImageView unreadDot;
        public TextView nameView;
    }
}
