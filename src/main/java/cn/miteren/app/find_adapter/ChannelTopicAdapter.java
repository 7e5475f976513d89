/*
 * Shows a list of topic titles as clickable labels. The row layout, the background alpha and the
 * text color are all chosen from three AppUtils channel flags. setTopics copies a new list into
 * the adapter's own list and redraws it. onBindViewHolder reads from that list and wires each
 * title to the shared listener, which receives the topic id through onUserClick.
 */
package cn.miteren.app.find_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources.ColorRes;
import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于topic的列表布局
 */
public class ChannelTopicAdapter extends RecyclerView.Adapter {

	/**
	 * The adapter's own copy of the topics; it is never null, because setTopics only clears and
	 * refills it.
	 */
	private List<FindModuleTopicItemBean> topics = new ArrayList<>();
	private FindPostAdapter2.PostActionListener topicListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// If any of the three channel flags is true, the _tj row layout is used; only when all
		// three are false is the default topic layout used.
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(AppUtils.getOppoVivoTJChanne()
						? LayoutRes.module_find_viewholder_item_topic_tj
						:AppUtils.getOppoVivoJZ1Channe()
						? LayoutRes.module_find_viewholder_item_topic_tj
						:AppUtils.getOppoVivoJiJChanne()
						? LayoutRes.module_find_viewholder_item_topic_tj
						:LayoutRes.module_find_viewholder_item_topic, parent, false);
		return new ChannelTopicViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		ChannelTopicViewHolder topicHolder = (ChannelTopicViewHolder) holder;

		FindModuleTopicItemBean topicBean = topics.get(position);

		// This is the same condition that picks the default layout in onCreateViewHolder, so the
		// faint background only applies to that layout; an alpha of 10 out of 255 is about 4%
		// opacity.
		if (!AppUtils.getOppoVivoTJChanne() && !AppUtils.getOppoVivoJZ1Channe()&& !AppUtils.getOppoVivoJiJChanne()){
			topicHolder.titleView.getBackground().setAlpha(10);
		}
		topicHolder.titleView.setText(topicBean.getTitle());

		// Copied to a final local so that the click closure keeps this row's id.
		final String topicId = topicBean.getTopicId();

		if (AppUtils.getOppoVivoJiJChanne()){
			topicHolder.titleView.setTextColor(AppUtils.getColor(ColorRes.colorAccount));
		}else {
			topicHolder.titleView.setTextColor(AppUtils.getColor(ColorRes.text_color_2e));
		}
		topicHolder.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks made before setTopicListener is called are ignored.
				if (topicListener!=null){
					topicListener.onUserClick(topicId);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return topics.size();
	}

	public void setTopics(List<FindModuleTopicItemBean> topics) {
		// A null argument leaves the list empty instead of failing.
		this.topics.clear();
		if (null!=topics) {
			this.topics.addAll(topics);
		}
		notifyDataSetChanged();
	}

	public void setTopicListener(FindPostAdapter2.PostActionListener listener) {
		this.topicListener = listener;
	}

	class ChannelTopicViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;

		public ChannelTopicViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(IdRes.tvTopic_itemTopicViewHolder);
		}
	}
}
