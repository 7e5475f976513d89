/*
 * Shows the replies under one post comment as styled lines, built with the same HTML layout as the
 * comment-detail reply list but from its own copied list of reply beans. setReplies refills that
 * list. setPostInfo stores the post id and type that every tap reports, along with the replier's
 * user name, nickname and official flag.
 */
package cn.miteren.app.find_adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources.DrawableRes;
import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModulePostInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter {

	/**
	 * The adapter's own copy, refilled by setReplies; a null argument clears it.
	 */
	private List<FindModulePostInfoBean.CommentListBean.ReplyListBean> replies = new ArrayList<>();

	/**
	 * The post id and type are only read on click, so setPostInfo must run before any tap for them
	 * to carry real values; until then they are null and 0.
	 */
	private String postId;
	private int postType;

	private ReplyItemClickListener listener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(LayoutRes.module_find_viewholder_reply, parent, false);
		return new ReplyListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		ReplyListViewHolder replyViewHolder = (ReplyListViewHolder) holder;

		final FindModulePostInfoBean.CommentListBean.ReplyListBean replyBean = replies.get(position);

		String replyContent = replyBean.getReplyContent();
		final FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean replyUser = replyBean.getReplyUser();
		FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean toUser = replyBean.getToUser();

		final String nickname = replyUser.getNickname();
		String toNickName = toUser.getNickname();

		// The badge's resource id travels as the img src and is parsed back in getDrawable below;
		// only an official flag of exactly 1 shows it.
		String identifyIcon = " <img src='" + DrawableRes.find_icon_official + "'/> ";
		String icon = replyUser.getIsOfficial() == 1 ? identifyIcon : "";
		String icon1 = toUser.getIsOfficial() == 1 ? identifyIcon : "";

		// htmlEncode keeps <, > and & in names or text from acting as tags; a null nickname or
		// null content shows as the text null.
		String nicknameText = TextUtils.htmlEncode(String.valueOf(nickname));
		String contentText = TextUtils.htmlEncode(String.valueOf(replyContent));

		String source;
		// An empty target nickname gives "name : content"; otherwise the line is "name 回复 target :
		// content", and each name is followed by its badge when that user is official.
		if (TextUtils.isEmpty(toNickName)) {
			source = "<font color=\"#333333\">" +
					nicknameText + icon +
					"</font>" +
					"<font color=\"#999999\"> : " + contentText + "</font>";
		} else {
			source = "<font color=\"#333333\">" +
					nicknameText + icon +
					"</font>" + "<font color=\"#999999\"> 回复 </font>" +
					"<font color=\"#333333\">" +
					TextUtils.htmlEncode(toNickName) +
					"</font>" + icon1 +
					"<font color=\"#999999\"> : " + contentText +
					"</font>";
		}

		Spanned spanned = Html.fromHtml(source, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				int id = Integer.parseInt(source);

				//getDrawable(int, Theme)是Android5.0才出现的方法
				Drawable drawable = AppUtils.getContext().getResources().getDrawable(id, null);
				// Bounds from the intrinsic size are needed for the image span to take up space.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		}, null);

		replyViewHolder.contentView.setText(spanned);
		replyViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// postType and postId come from the adapter fields at click time, not from the
					// bean.
					listener.onReplyClick(postType, postId, replyBean.getReplyUser().getUserName(), nickname, replyBean.getReplyUser().getIsOfficial());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return replies == null ? 0 : replies.size();
	}

	public void setReplies(List<FindModulePostInfoBean.CommentListBean.ReplyListBean> replies) {
		this.replies.clear();
		if (null != replies) {
			this.replies.addAll(replies);
		}
		notifyDataSetChanged();
	}

	public void setReplyListener(ReplyItemClickListener listener) {
		this.listener = listener;
	}

	public void setPostInfo(String postId, int postType) {
		this.postId = postId;
		this.postType = postType;
	}

	class ReplyListViewHolder extends RecyclerView.ViewHolder {

		private TextView contentView;

		public ReplyListViewHolder(View itemView) {
			super(itemView);
			contentView = itemView.findViewById(IdRes.tvReplyContent_moduleFindReplyViewHolder);
		}
	}

	/**
	 * 子项回复点击事件
	 */
	public interface ReplyItemClickListener {
		void onReplyClick(int postType, String postId, String userName, String nickname, int isOfficial);
	}
}
