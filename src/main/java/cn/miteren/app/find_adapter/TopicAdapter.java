/*
 * Shows topic cards in a list capped at three entries, each with a cover image, a title and
 * content text. Tapping a card passes its topic id to the TopicClickListener. setTopics replaces
 * the owned list and redraws, and onBindViewHolder reads that list by position.
 */
package cn.miteren.app.find_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.RoundImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter
{

    /**
     * Owned copy refilled by setTopics; a null argument leaves it empty.
     */
    private List<FindModuleTopicItemBean> topics = new ArrayList<>();
    private TopicClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Uses the alternate card layout when AppUtils.getOppoVivoChanne() passes, and the default
        // card layout otherwise.
        TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate((AppUtils.getOppoVivoChanne()) ? AppResources.LayoutRes.module_find_viewholder_huati_3 : AppResources.LayoutRes.module_find_viewholder_huati_2, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {

        TopicViewHolder holder = (TopicViewHolder) viewHolder;
        FindModuleTopicItemBean item = topics.get(i);

        // 图片
        String specialImage = item.getCover();
        // Captured as final so the click listener sends the id of the topic bound at this moment.
        final String topicId = item.getTopicId();

        // 是否官方
        item.getIsOfficial();

        // Loads the cover at a fixed 81dp by 144dp size through ImageLoader.
        ImageLoader.loadImageResized(holder.coverView, specialImage, 0, AppUtils.dip2px(81), AppUtils.dip2px(144));

        // 标题
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getTopicContent());

        holder.parentLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click reaches the listener only when one is set and AppUtils.isFastClick()
                // returns true.
                if (listener != null && AppUtils.isFastClick())
                {
                    listener.onTopicClick(topicId);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Shows at most three topics even if more are stored; for example, five topics display
        // only the first three.
        return Math.min(topics.size(), 3);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder
    {
        private RoundImageView coverView;
        private TextView titleView;
        private LinearLayout parentLayout;
        private TextView contentView;

        TopicViewHolder(View itemView)
        {
            super(itemView);
            coverView = itemView.findViewById(AppResources.IdRes.ivBg_huaTiFindModuleViewHolder);
            titleView = itemView.findViewById(AppResources.IdRes.tvTitle_huaTiFindModuleViewHolder);
            parentLayout = itemView.findViewById(AppResources.IdRes.relativeParent_huaTiFindModuleViewHolder);
            contentView = itemView.findViewById(AppResources.IdRes.tvContent_huaTiFindModuleViewHolder);
        }
    }

    /**
     * Clears the list before copying, so stale topics never mix with new ones.
     */
    public void setTopics(List<FindModuleTopicItemBean> topics)
    {
        this.topics.clear();
        if(topics != null){
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    public void setListener(TopicClickListener listener)
    {
        this.listener = listener;
    }

    public interface TopicClickListener
    {
        void onTopicClick(String id);
    }

}
