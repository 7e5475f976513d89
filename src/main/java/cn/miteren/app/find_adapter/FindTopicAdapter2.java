/*
 * Shows up to three topic cards in the Find page. Each card has a cover image, a title and a
 * description. Its layout and cover style are chosen from channel flags in AppUtils. Data is
 * replaced as a whole through setTopics. A card tap passes only the topic id to the listener.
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

/**
 * Find 页面 话题 列表Adapter
 */
public class FindTopicAdapter2 extends RecyclerView.Adapter {
    // 数据集合
    private List<FindModuleTopicItemBean> topics = new ArrayList<>();
    private OnTopicClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The channel checks run in order, and the first true one wins: the getOppoVivoChanne
        // layout, then TJ, then JZ1, then JiJ, and otherwise the default topic layout.
        return new TopicViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(AppUtils.getOppoVivoChanne()?
                                AppResources.LayoutRes.module_find_viewholder_huati_3 :
                                AppUtils.getOppoVivoTJChanne()?
                                        AppResources.LayoutRes.module_find_viewholder_huati_tj1:
                                        AppUtils.getOppoVivoJZ1Channe()?
                                                AppResources.LayoutRes.module_find_viewholder_huati_jz1:
                                                AppUtils.getOppoVivoJiJChanne()?
                                                        AppResources.LayoutRes.module_find_viewholder_huati_jijin:
                                                        AppResources.LayoutRes.module_find_viewholder_huati_chs,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        //Bean
        FindModuleTopicItemBean bean = topics.get(position);
        String coverUrl = bean.getCover();
        final String topicId = bean.getTopicId();
        bean.getIsOfficial();

        // The JZ1 channel gets a cover rounded by 5dp, with the four booleans choosing which
        // corners; every other channel loads the image resized to 81dp by 144dp with no
        // placeholder resource.
        if(AppUtils.getOppoVivoJZ1Channe()){
            ImageLoader.loadRoundedImageWithOptions(viewHolder.cover,coverUrl,AppUtils.dip2px(5),true,true,false,false);
        }else {
            ImageLoader.loadImageResized(viewHolder.cover,coverUrl,0, AppUtils.dip2px(81), AppUtils.dip2px(144));
        }
        viewHolder.title.setText(bean.getTitle());
        viewHolder.content.setText(bean.getTopicContent());
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only when a listener is set and AppUtils.isFastClick() returns true. The
                // topic id comes from the bean at bind time.
                if(listener!=null&&AppUtils.isFastClick()) listener.onTopicClick(topicId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the visible cards at three even when more topics are stored; for five topics only
        // positions 0 to 2 are ever bound.
        return Math.min(topics.size(), 3);
    }

    /**
     * Outer set data
     *
     * @param items Bean data
     */
    public void setTopics(List<FindModuleTopicItemBean> items) {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not shown. Null clears the list to zero cards.
        topics.clear();
        if (items != null) topics.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the card's views. Each of the four layouts above must provide all four ids with
     * matching widget types.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        //Cover
        private RoundImageView cover;
        //Title
        private TextView title;
        //容器
        private LinearLayout container;
        //话题描述
        private TextView content;

        public TopicViewHolder(View itemView) {
            super(itemView);

            cover = (RoundImageView) itemView.findViewById(AppResources.IdRes.ivBg_huaTiFindModuleViewHolder);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tvTitle_huaTiFindModuleViewHolder);
            container = (LinearLayout) itemView.findViewById(AppResources.IdRes.relativeParent_huaTiFindModuleViewHolder);
            content = (TextView)itemView.findViewById(AppResources.IdRes.tvContent_huaTiFindModuleViewHolder);
        }
    }


    /**
     * 话题点击监听者
     */
    public interface OnTopicClickListener {
        /**
         * 话题点击监听
         * @param topicId 话题Id
         */
        void onTopicClick(String topicId);
    }
}
