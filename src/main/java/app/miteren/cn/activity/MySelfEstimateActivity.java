/*
 * Lets the user score a list of named criteria with star bars, write a comment of up to 100
 * characters, and send both as one JSON request. The intent supplies comma-separated criterion
 * names and score item ids. initUiAndListener splits the names, sizes scores to match and gives
 * each name one list row. Each row's rating bar writes into scores at its own position. The
 * confirm click pairs scores[i] with the i-th id, serializes the request with Gson and posts it
 * through HttpTask. The reply comes back to handler under successCode, and a zero ResultCode
 * closes the screen with result 1.
 */
package app.miteren.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.InsertEstimateBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Info：自己的评价
 */
public class MySelfEstimateActivity extends BaseAbstractActivity implements View.OnClickListener {
	private ListView listView;
	private EditText commentInput;
	private TextView confirmView;
	private String starName;
	private String[] starNames;
	/**
	 * Indexed like starNames; an entry stays null until the rating bar of the matching row
	 * changes.
	 */
	private Double[] scores;
	private String classHourId;
	private final int successCode = 1;
	private String subjectId;
	private int commentType;
	private String scoreItemIds;
	/**
	 * Receives the HttpTask reply as a String in msg.obj; only successCode is handled, and a parse
	 * failure is printed with the dialog already dismissed and the screen left open.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case successCode://成功
					UIUtils.isDismissDialog(dialogLoad);
					String data = (String) msg.obj;
					LogUtil.logInfo("插入评论数据返回的信息：" + data);
					try {
						CartMessBean mess = new Gson().fromJson(data, CartMessBean.class);
						if (mess.ResultCode == 0) {
							myToast.showMessage("评价成功");
							// Result code 1 tells the caller that the comment was stored.
							MySelfEstimateActivity.this.setResult(1);
							MySelfEstimateActivity.this.finish();
						} else {
							myToast.showMessage("" + mess.Message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public int initContentView() {
		return R.layout.activity_my_self_estimate;
	}

	@Override
	protected void initBundle() {
		starName = getIntent().getStringExtra("starName");
		classHourId = getIntent().getStringExtra("classHourID");
		scoreItemIds = getIntent().getStringExtra("scoreItemID");
	}

	@Override
	protected void initNetData() {

	}

	@Override
	public void initUiAndListener() {
		// starName must be non-null; "A,B,C" yields three rows and a scores array of length 3.
		starNames = starName.split(",");
		scores = new Double[starNames.length];
		// Read from shared preferences with "" as the default, and sent as CategoryID.
		subjectId = (String) SpUtils.getParam(UIUtils.getContext(), "subjectId", "");
		initViews();
	}

	private void initViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("撰写评论");
		titleBar.showBackButton().setOnClickListener(this);
		listView = (ListView) findViewById(R.id.myself_estimate_lv);
		listView.setAdapter(new EstimateAdapter(starNames));
		commentInput = (EditText) findViewById(R.id.myself_estimate_input);
		commentInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Pasting 130 characters deletes the range 100..130 and keeps the first 100; the
				// delete re-enters afterTextChanged with length 100, so the toast fires only once.
				int editEnd = s.length();
				if (editEnd > 100) {
					s.delete(100, editEnd);
					showToast("评论过长，请少于100字");
				}
			}
		});
		confirmView = (TextView) findViewById(R.id.myself_estimate_confirm);
		confirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview_title_back:
				finish();
				break;
			case R.id.myself_estimate_confirm:
				try {
					// Visitors get a prompt dialog and nothing is sent.
					if ((Boolean) SpUtils.getParam(UIUtils.getContext(), "IsVisitor", false)) {
						new DialogPrompt(this, 1).show();
						return;
					}
					// Blank or whitespace-only text is rejected; the trimmed text is also what is
					// submitted.
					if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
						myToast.showMessage("请填写评价内容");
						return;
					}
					dialogLoad.showWithMessageRes(R.string.msg_load_ing);
					InsertEstimateBean insertEstimateBean = new InsertEstimateBean();
					InsertEstimateBean.InsertEstimateData data = new InsertEstimateBean.InsertEstimateData();
					InsertEstimateBean.InsertEstimateData.CommentDetail commentDetail = new InsertEstimateBean.InsertEstimateData.CommentDetail();
					commentDetail.FKID = classHourId;
					commentDetail.CategoryID = subjectId;
					commentDetail.UserName = UIUtils.getUserName();
					commentDetail.CommentContent = commentInput.getText().toString().trim();
					// Read at click time; 0 or a missing extra leaves ModuleId at its default
					// value.
					commentType = getIntent().getIntExtra("type", 0);
					if (commentType != 0) {
						commentDetail.ModuleId = commentType;
					}
					commentDetail.RemarkSource = 1;
					InsertEstimateBean.InsertEstimateData.CommentItemDetails commentItemDetails;
					List<InsertEstimateBean.InsertEstimateData.CommentItemDetails> d = new ArrayList<>();
					// Ids are matched to scores by position; an id that is missing or not a number
					// is caught by the inner catch, leaving ScoreItemID at its default while the
					// score is still added.
					String[] scoreItemId = scoreItemIds.split(",");
					for (int i = 0; i < scores.length; i++) {
						commentItemDetails = new InsertEstimateBean.InsertEstimateData.CommentItemDetails();
						try {
							commentItemDetails.ScoreItemID = Integer.parseInt(scoreItemId[i]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						commentItemDetails.Score = scores[i];
						d.add(commentItemDetails);
					}
					data.CommentDetail = commentDetail;
					data.CommentItemDetails = d;
					insertEstimateBean.Data = data;
					String url = ApiUrls.TIKU_API_PREFIX_BASE + "Comment/InserteChapterSectionComments";
					LogUtil.logInfo("插入一条评论信息:data:" + new Gson().toJson(insertEstimateBean));
					// The loading dialog shown above is dismissed only when handler receives
					// successCode.
					new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(insertEstimateBean), successCode).request();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	private class EstimateViewHolder {
		public TextView name;
		public RatingBar ratingBar;
		public TextView scoreText;
		public TextView commentText;
	}

	/**
	 * One row per criterion name; getItem returns null and getItemId returns 0, so rows are told
	 * apart only by position.
	 */
	class EstimateAdapter extends BaseAdapter {
		private String[] starNames;

		public EstimateAdapter(String[] name) {
			starNames = name;
		}

		@Override
		public int getCount() {
			return starNames.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final EstimateViewHolder viewHolder;
			// Recycled rows reuse the holder stored in the view's tag instead of looking up the
			// child views again.
			if (convertView == null) {
				convertView = UIUtils.inflate(R.layout.item_myself_estimate);
				viewHolder = new EstimateViewHolder();
				viewHolder.name = (TextView) convertView.findViewById(R.id.myself_estimate_comName);
				viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.myself_estimate_rb);
				viewHolder.scoreText = (TextView) convertView.findViewById(R.id.myself_estimate_score);
				viewHolder.commentText = (TextView) convertView.findViewById(R.id.myself_estimate_comment);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (EstimateViewHolder) convertView.getTag();
			}
			viewHolder.name.setText(starNames[position] + "");
			// The listener is replaced on every bind, so a recycled row always writes to its
			// current position.
			viewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
					LogUtil.logInfo("星星改变了");
					UIUtils.runInMainThread(new Runnable() {
						@Override
						public void run() {
							// For example, 1.5 or 2 stars shows 较差, 2.5 or 3 shows 还行, and 3.5 or
							// more shows 力荐.
							if (rating <= 2) {
								viewHolder.commentText.setText("较差");
							} else if (rating <= 3) {
								viewHolder.commentText.setText("还行");
							} else {
								viewHolder.commentText.setText("力荐");
							}
							viewHolder.scoreText.setText(rating + "分 ");
							scores[position] = (double) rating;
							// Rebinds the rows after the score is stored.
							notifyDataSetChanged();
						}
					});
				}
			});
			return convertView;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SysApplication.getInstance2().removeActivity(this);
	}


}
