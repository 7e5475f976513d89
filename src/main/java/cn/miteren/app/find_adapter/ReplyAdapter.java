/*
 * Renders each reply to a comment as one styled line of text. The line is built as HTML from the
 * replier's nickname, an optional target nickname, official badges and the reply text. convert
 * casts each data item to a reply bean, and bindReply fills the single holder type. Tapping the
 * line reports the reply id and the replier's user name, nickname and official flag to the
 * optional listener.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources.DrawableRes;
import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleIssueCommentDetailBean;

public class ReplyAdapter extends BaseRecyclerAdapter {

	private ReplyClickListener replyListener;

	@Override
	public void convert(BaseViewHolder holder, Object data, int position) {
		FindModuleIssueCommentDetailBean.ReplyListBean replyBean = (FindModuleIssueCommentDetailBean.ReplyListBean) data;
		bindReply(holder, replyBean, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public ReplyAdapter(Context context) {
		super(context);
	}

	public void setReplyListener(ReplyClickListener replyListener) {
		this.replyListener = replyListener;
	}

	/**
	 * 绑定评论回复的Viewholder
	 *
	 * @param holder
	 * @param replyBean
	 */
	public void bindReply(BaseViewHolder holder, final FindModuleIssueCommentDetailBean.ReplyListBean replyBean, int position) {
		if (replyBean == null) {
			return;
		}

		// createItemHolder only builds ReplyViewHolder, so this check passes for every holder it
		// makes.
		if (holder instanceof ReplyViewHolder) {
			bindReplyView((ReplyViewHolder) holder, replyBean, position);
		}

	}

	private void bindReplyView(ReplyViewHolder holder, final FindModuleIssueCommentDetailBean.ReplyListBean replyBean, int position) {

		String replyContent = replyBean.getReplyContent();
		final FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean replyUser = replyBean.getReplyUser();
		FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean toUser = replyBean.getToUser();

		final String nickname = replyUser.getNickname();
		String toNickName = toUser.getNickname();

		// The resource id is put into the img src so that the ImageGetter below can parse it back;
		// an official flag of exactly 1 adds this badge after that user's name.
		String identifyIcon = " <img src='" + DrawableRes.find_icon_official + "'/> ";
		String icon = replyUser.getIsOfficial() == 1 ? identifyIcon : "";
		String icon1 = toUser.getIsOfficial() == 1 ? identifyIcon : "";

		// Encoding stops a name or reply that contains <, > or & from being read as markup;
		// String.valueOf turns a null value into the text null.
		String nicknameText = TextUtils.htmlEncode(String.valueOf(nickname));
		String contentText = TextUtils.htmlEncode(String.valueOf(replyContent));

		String source;
		// Example: replier Ann, no target and content hi give "Ann : hi", with the name in dark
		// grey and " : hi" in light grey; with target Bo the result is "Ann 回复 Bo : hi".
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
				// Without bounds the drawable has zero size and the badge would not show.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		}, null);

		holder.contentView.setText(spanned);
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (replyListener != null) {
					// The values are read at tap time from the bean captured at bind time.
					replyListener.onReplyClick(replyBean.getReplyId(),
							replyBean.getReplyUser().getUserName(),
							nickname,
							replyBean.getReplyUser().getIsOfficial());
				}
			}
		});
	}

	public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// viewType is ignored; every row uses the same reply layout.
		return new ReplyViewHolder(inflater.inflate(LayoutRes.module_find_viewholder_reply, parent, false));
	}

	class ReplyViewHolder extends BaseViewHolder {

		private TextView contentView;

		public ReplyViewHolder(View itemView) {
			super(itemView);
			contentView = itemView.findViewById(IdRes.tvReplyContent_moduleFindReplyViewHolder);
		}
	}

	public interface ReplyClickListener {
		/**
		 * 点击回复的监听
		 *
		 * @param replyId
		 * @param userName
		 * @param nickname
		 * @param isOfficial
		 */
		void onReplyClick(String replyId, String userName, String nickname, int isOfficial);
	}
}
