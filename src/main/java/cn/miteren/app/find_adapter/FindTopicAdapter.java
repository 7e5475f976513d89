/*
 * Binds topic items into rows that show a rounded cover, an official tag, a letter tag and a title
 * with the current keyword highlighted. Row clicks go to an optional listener. The constructor
 * flag decides whether unaudited topics get a gray title, and update swaps the keyword and rebinds
 * every row. Binding runs convert, then dispatchBind, then bindTopicItem, while createHolder
 * inflates one fixed layout.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.helper.TextHighlighter;
import cn.miteren.app.helper.TopicTitleUtils;

public class FindTopicAdapter extends BaseRecyclerAdapter {
    private boolean tintUnaudited = false;
    private String keyword;
    private OnTopicClickListener listener;
    /**
     * This topic id is treated specially when binding: its row hides the letter tag and shows the
     * formatted title without highlighting.
     */
    private final String allTopicId = "11111111-1111-1111-1111-111111111111";

    public FindTopicAdapter(Context context, boolean tintUnaudited) {
        super(context);
        this.tintUnaudited = tintUnaudited;
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    public void update(String keyword) {
        this.keyword = keyword;
        // notifyDataSetChanged makes every visible row bind again, so the new keyword shows at
        // once.
        notifyDataSetChanged();
    }

    /**
     * 绑定话题
     */
    public void dispatchBind(BaseViewHolder holder, final FindModuleTopicItemBean bean, final int position) {
        if (bean == null) return;
        if (holder instanceof TopicViewHolder) {
            bindTopicItem((TopicViewHolder) holder, bean, position);
        }
    }


    private void bindTopicItem(TopicViewHolder holder, final FindModuleTopicItemBean bean, final int position) {
        ImageLoader.loadImageWithRadius(
                holder.image,
                bean.getCover(),
                0,
                AppUtils.dip2px(5.0F),
                AppUtils.dip2px(60.0F),
                AppUtils.dip2px(105.0F));
        // The title colour is reset on every bind, so a recycled row does not keep the gray tint
        // of an unaudited topic it showed before.
        holder.title.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.textColor0));

        holder.tagImage.setVisibility(bean.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
        holder.hintText.setText(bean.getExplain());

        // The letter tag shows only for non-official topics other than the special id. For
        // example, isOfficial 1 hides it whatever the id is.
        if (bean.getIsOfficial() != 1 && !bean.getTopicId().equals(allTopicId)) {
            holder.titleTag.setVisibility(View.VISIBLE);
        } else {
            holder.titleTag.setVisibility(View.GONE);
        }

        holder.titleTag.setText(TopicTitleUtils.getIndexLetter(bean.getTitle()));
        String title = TopicTitleUtils.formatHashtag(bean.getTitle());
        // The highlighted text is built for every row, although the special-id row uses the plain
        // title instead.
        SpannableString str = TextHighlighter.buildHighlight(context, AppResources.ColorRes.colorAccount, title, keyword);

        if (bean.getTopicId().equals(allTopicId)) {
            holder.title.setText(title);
        } else {
            holder.title.setText(str);
        }

        // Gray is applied only when auditStatus is 0 and the adapter was built with the flag set;
        // otherwise the colour set at the start of this method stays.
        if (bean.getAuditStatus() == 0) {
            if (tintUnaudited) {
                holder.title.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.textColor9a));
            }
        }
        // A new click listener is set on every bind and captures this bean and position. The
        // adapter's listener is read at click time, so one set later still applies, and a null one
        // makes clicks do nothing.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicClick(bean, position);
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        dispatchBind(holder, (FindModuleTopicItemBean) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(AppResources.LayoutRes.module_find_all_topic_item, parent, false));
    }

    class TopicViewHolder extends BaseViewHolder {
        LinearLayout layout;
        ImageView image;
        ImageView tagImage;
        TextView title;
        TextView hintText;
        TextView titleTag;

        public TopicViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(AppResources.IdRes.module_find_adapter_alltopic_item_layout);
            image = (ImageView) view.findViewById(AppResources.IdRes.all_topic_item_image);
            tagImage = (ImageView) view.findViewById(AppResources.IdRes.all_topic_item_tag_img);
            title = (TextView) view.findViewById(AppResources.IdRes.all_topic_item_title);
            hintText = (TextView) view.findViewById(AppResources.IdRes.all_topic_item_hint_text);
            titleTag = (TextView) view.findViewById(AppResources.IdRes.module_find_adapter_alltopic_item_title_tag);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(FindModuleTopicItemBean bean, int pos);
    }
}
