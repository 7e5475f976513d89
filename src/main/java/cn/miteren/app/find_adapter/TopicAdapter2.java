/*
 * Shows topic titles as clickable labels in one fixed layout, and reports the topic id through
 * onTopicClick on the optional listener set by setTopicListener. setTopics copies the given list
 * into the adapter's own list and redraws every row.
 */
package cn.miteren.app.find_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于topic的列表布局
 */
public class TopicAdapter2 extends RecyclerView.Adapter {

	private List<FindModuleTopicItemBean> topics = new ArrayList<>();
	private FindPostAdapter.PostActionListener topicListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(LayoutRes.module_find_viewholder_item_topic, parent, false);
		return new TopicViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		TopicViewHolder topicHolder = (TopicViewHolder) holder;

		FindModuleTopicItemBean topicBean = topics.get(position);

		// An alpha of 10 out of 255 is about 4% opacity, and it is set again on every bind.
		topicHolder.titleView.getBackground().setAlpha(10);
		topicHolder.titleView.setText(topicBean.getTitle());

		// Copied to a final local so that the click closure keeps this row's id.
		final String topicId = topicBean.getTopicId();

		topicHolder.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (topicListener!=null){
					topicListener.onTopicClick(topicId);
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		return topics.size();
	}

	public void setTopics(List<FindModuleTopicItemBean> topics) {
		this.topics.clear();
		// A null argument clears the list rather than failing.
		if (null!=topics) {
			this.topics.addAll(topics);
		}
		notifyDataSetChanged();
	}

	public void setTopicListener(FindPostAdapter.PostActionListener listener) {
		this.topicListener = listener;
	}

	class TopicViewHolder extends RecyclerView.ViewHolder {

		private TextView titleView;

		public TopicViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(IdRes.tvTopic_itemTopicViewHolder);
		}
	}
}
