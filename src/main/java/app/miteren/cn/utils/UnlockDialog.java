/*
 * Shows a prompt that asks the user to unlock content by sharing, by rating the app in the store
 * or by adding a Weixin friend. dialogType chooses the action and sourceType chooses the content
 * kind and wording. Outcomes go back to the caller as Messages on the supplied Handler, or to
 * CourseActionHelper for knowledge-point shares. Constructors reset static state and store
 * parameters; onCreate inflates the layout, applies the alternate skin when mode is 1, sets the
 * texts and wires the buttons. The static shareContent, shareMode and lastActionTime are shared by
 * every instance: the rating and Weixin paths set them, and resetState or resetShareState clear
 * them. Call setFriendName before showDialog so the friend text is built from it.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;

import cn.miteren.jlyoutiku.R;

import java.util.Date;

public class UnlockDialog extends Dialog {
	public Button typeButton;
	private Context context;
	public Button unlockButton;
	private TextView promptTitle, contentOne, contentTwo;
	private LinearLayout typeLayout;
	private ImageView starIcon;
	private RelativeLayout promptLayout;
	private View promptView;// 提示共用的View 用来控制不同情况下显示出来还是不显示
	int dialogType;// 1为解锁，2为评分，4为复制微信
	private int sourceType;// 1为章节课，2为试卷，3为考点练习，4为知识点
	public static String shareContent;//课程分享
	private String ownShareContent = "";
	/**
	 * -1 marks that no rating or Weixin action has been taken; otherwise it holds the epoch
	 * milliseconds set when the unlock button is pressed.
	 */
	public static long lastActionTime = -1;//上次操作的时间
	private Handler handler;
	/**
	 * Passed to UIUtils.setViewBackgroundAlpha for the unlock button in the exercise variant.
	 */
	public static final int DEFAULT_ALPHA = 20;
	private TreeNode chapterData;
	private String friendName;
	private LinearLayout imgDeleteLayout;
	/**
	 * Chooses the what code in sendMessageForType: 0 sends 3, 1 sends 4 and 2 sends 2; any other
	 * value sends nothing.
	 */
	private int messageType = 0;//接收mHandler类型
	public static int shareMode = 0;//0默认 1微信

	/**
	 * Only 1 makes onCreate and setupExerciseUnlock read the changemode preference and restyle the
	 * views.
	 */
	int mode = 0;//换肤标识符   0是默认模式  1更换

	/**
	 * Filled in onCreate only when sourceType is 3, and used as the obj of the what-31 message.
	 */
	GetChapterCountNew.GetChapterCountChildren chapter;

	/**
	 * Unlike resetShareState, this keeps shareContent, so a value stored by an earlier dialog
	 * survives constructors that do not take share content.
	 */
	private void resetState() {
		shareMode = 0;
		lastActionTime = -1;
	}

	public UnlockDialog(Context context, int dialogType, int sourceType, Handler mHandler) {
		super(context, R.style.customDialog);
		resetState();
		this.dialogType = dialogType;
		this.context = context;
		this.sourceType = sourceType;
		this.handler = mHandler;
	}

	public UnlockDialog(Context context, int dialogType, int sourceType, Handler mHandler, int mode) {
		super(context, R.style.customDialog);
		resetState();
		this.dialogType = dialogType;
		this.context = context;
		this.sourceType = sourceType;
		this.handler = mHandler;
		this.mode = mode;
	}

	public UnlockDialog(Context context, int dialogType, int sourceType, Handler mHandler, TreeNode data) {
		super(context, R.style.customDialog);
		resetState();
		this.dialogType = dialogType;
		this.context = context;
		this.sourceType = sourceType;
		this.handler = mHandler;
		this.chapterData = data;
	}

	public UnlockDialog(Context context, int dialogType, int sourceType, Handler mHandler, TreeNode data, int messageType) {
		super(context, R.style.customDialog);
		resetState();
		this.dialogType = dialogType;
		this.context = context;
		this.sourceType = sourceType;
		this.handler = mHandler;
		this.chapterData = data;
		this.messageType = messageType;
	}

	public UnlockDialog(Context context, int dialogType, int sourceType, Handler mHandler, String shareContent) {
		super(context, R.style.customDialog);
		resetState();
		this.dialogType = dialogType;
		this.context = context;
		this.sourceType = sourceType;
		this.handler = mHandler;
		// This writes the static field, so the value is shared by all instances. resetShareState,
		// called from the close button, sets it back to an empty string; showDialog restores it.
		this.shareContent = shareContent;
		// The per-instance copy lets showDialog restore the static field after it has been reset.
		// Constructors without share content leave this as an empty string, so their showDialog
		// sets the static field to an empty string.
		this.ownShareContent = shareContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogunlock);
		
		if (sourceType == 3) {
			// Requires chapterData's extra to be a GetChapterCountChildren, or the cast throws;
			// with no chapterData, chapter stays null.
			if (chapterData != null) chapter= (GetChapterCountNew.GetChapterCountChildren) chapterData.getExtra();
		}

		unlockButton = (Button) findViewById(R.id.btn_unlock);
		promptView = findViewById(R.id.prompt_view);
		promptTitle = (TextView) findViewById(R.id.prompt_title);
		contentOne = (TextView) findViewById(R.id.contentone);
		contentTwo = (TextView) findViewById(R.id.contenttwe);
		starIcon = (ImageView) findViewById(R.id.iv_unlockxing);
		imgDeleteLayout = (LinearLayout) findViewById(R.id.img_delectunlock);
		promptLayout = (RelativeLayout) findViewById(R.id.prompt_ll);

		typeLayout = (LinearLayout) findViewById(R.id.btn_unlock_kaoDianType_ll);
		typeButton = (Button) findViewById(R.id.btn_unlock_kaoDianType);
		// Both start hidden; only the non-member variants of the unlock branch reveal typeLayout.
		typeLayout.setVisibility(View.GONE);
		promptView.setVisibility(View.GONE);

		// Defaults to "day" when the preference is missing; any other stored value selects the
		// night styling.
		String nightModel = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
		if (mode == 1) {
			if (nightModel.equals("day")) {
				promptLayout.setBackground(UIUtils.getDrawable(R.drawable.corner));
				promptTitle.setTextColor(UIUtils.getColor(R.color.color_5b));
				contentOne.setTextColor(UIUtils.getColor(R.color.color_a7));
				contentTwo.setTextColor(UIUtils.getColor(R.color.color_a7));
				unlockButton.setTextColor(UIUtils.getColor(R.color.white));

				contentOne.setTextColor(UIUtils.getColor(R.color.color_a7));
				contentOne.setTextColor(UIUtils.getColor(R.color.color_a7));
				promptView.setBackground(UIUtils.getDrawable(R.drawable.phantom));
				unlockButton.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));

			} else {
				promptLayout.setBackground(UIUtils.getDrawable(R.drawable.corner_night));
				promptTitle.setTextColor(UIUtils.getColor(R.color.color_b0));
				contentOne.setTextColor(UIUtils.getColor(R.color.textColor6));
				contentTwo.setTextColor(UIUtils.getColor(R.color.textColor6));
				unlockButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_nignt20));
				unlockButton.setTextColor(UIUtils.getColor(R.color.color_b0));
				promptView.setBackground(UIUtils.getDrawable(R.drawable.phantom_night));
			}

		}

		// Opens the VIP page only for dialogType 1 with sourceType 1 or 3; sourceType 1 needs
		// context to be an Activity because it starts for a result. Every case then dismisses.
		typeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialogType == 1) {
					if (sourceType == 1) {
						MyVipActivity.startForResult((Activity) context, "", "", 63, "免扰畅学");
					} else if (sourceType == 3) {
						MyVipActivity.start(context, "", 24, "免扰畅学");
					}
				}
				dismissSafely();
			}
		});

		if (dialogType == 1) {
			promptTitle.setText("提示");
			starIcon.setVisibility(View.GONE);
			imgDeleteLayout.setVisibility(View.VISIBLE);
			if (sourceType == 1) {
				// When the member service is on and the user is not a member, the prompt gains the
				// second button that leads to the VIP page.
				if (AppUtils.isOpenMemberService() && !AppUtils.isMember()) {
					promptTitle.setText("解锁章节课");
					promptTitle.setTextColor(Color.parseColor("#344049"));
					contentOne.setText("该章节课需要分享才能继续观看~");
					promptView.setVisibility(View.GONE);
					contentTwo.setText("");
					unlockButton.setBackground(UIUtils.getDrawable(R.drawable.custom_tab_zjk_type_shape));
					unlockButton.setText("分享解锁");
					typeLayout.setVisibility(View.VISIBLE);
					typeLayout.setBackground(UIUtils.getDrawable(R.drawable.test_zjk_type_unlock));
					typeButton.setTextColor(Color.parseColor("#ffffff"));
					typeButton.setCompoundDrawables(UIUtils.getDrawable(R.drawable.myself_zjk_icon), null, null, null);
					typeButton.setText("免扰畅学");
				} else {
					contentOne.setText("该章节课需要分享后才能继续观看");
					contentTwo.setText("立即分享，解锁章节课！");
				}

			}
			if (sourceType == 2) {

				contentOne.setText("该试卷需要分享后才能开始考试");
				contentTwo.setText("立即分享，解锁试卷！");
			}

			if (sourceType == 3) {
				if (AppUtils.isOpenMemberService() && !AppUtils.isMember()) {
					setupExerciseUnlock();
				} else {
					contentOne.setText("该练习需要分享后才能开始练习");
					contentTwo.setText("立即分享，解锁练习！");
				}
			}
			if (sourceType == 4) {
				contentOne.setText("需要分享才能继续学习!");
				contentTwo.setText("立即分享，解锁知识点！");
			}

		} else if (dialogType == 2) {
			promptTitle.setText("给个好评呗~");
			promptView.setVisibility(View.GONE);
			starIcon.setVisibility(View.VISIBLE);
			contentOne.setText("五星好评送好礼！现在前往应用商");
			if (sourceType == 1) {
				contentTwo.setText("城给好评，立即解锁章节课！");
			}
			if (sourceType == 2) {
				contentTwo.setText("城给好评，立即解锁试卷！");
			}
			if (sourceType == 3) {
				contentTwo.setText("城给好评，立即解锁考点练习！");
				// Hides the close control, leaving no close button for this case.
				imgDeleteLayout.setVisibility(View.GONE);
			}
			if (sourceType == 4) {
				contentTwo.setText("城给好评，立即解锁知识点！");
			}
			if (sourceType == 5) {
				contentOne.setText("五星好评送好礼！现在前往应用商城");
				contentTwo.setText("写15字以上好评，获取更多答题权限");

			}
		} else {
			promptTitle.setText("提示");
			starIcon.setVisibility(View.GONE);
			unlockButton.setText("复制并添加");
			contentOne.setText("该课程距离播放只差一步，请添加" + friendName + "为好友，开启免费学习机会！");
			contentTwo.setVisibility(View.GONE);
		}

		// The dialog is dismissed first; the action chosen by dialogType and sourceType follows.
		unlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissSafely();
				if (dialogType == 1) {
					// Handler codes for share unlocks: sourceType 1 goes through
					// sendMessageForType, 2 sends 7, 3 sends 31 with chapter, and 4 shares
					// directly with mode 6.
					if (sourceType == 1) {
						sendMessageForType();
					}
					if (sourceType == 2) {
						// 试卷
						Message message = Message.obtain();
						message.what = 7;
						handler.sendMessage(message);
					}
					if (sourceType == 3) {
						// 考点练习
						Message message = Message.obtain();
						message.what = 31;
						message.obj = chapter;
						handler.sendMessage(message);
					}
					if (sourceType == 4) {
						// 知识点
						shareToFriend(6);
					}
				}

				// Records the time with shareMode 0 and then opens the store page for this
				// package. A failed launch is only printed, and the handler messages below are
				// sent whether or not the store opened.
				if (dialogType == 2) {
					shareMode = 0;
					lastActionTime = new Date().getTime();//记录当前时间
					Uri uri = null;
					try {
						String url = "market://details?id=" + UIUtils.getContext().getPackageName();
						uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (sourceType == 1) {
						sendMessageForType();
					}

					if (sourceType == 2) {
						Message message = Message.obtain();
						message.what = 6;
						handler.sendMessage(message);
					}
				}

				// Sets shareMode to 1 and records the time. The handler messages are sent right
				// away, while Weixin opens about two seconds later.
				if (dialogType == 4) {
					shareMode = 1;
					lastActionTime = new Date().getTime();//记录当前时间
					UIUtils.copyWeiXinNumber(friendName);
					// Needs context to be an Activity because of the cast.
					final LoadingDialog loadingDialog = new LoadingDialog((Activity) context);
					// CountDownTimer ticks once at start, so the loading message appears
					// immediately, and onFinish fires after about 2000 ms to close it and open
					// Weixin.
					new CountDownTimer(2000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							loadingDialog.showWithMessage("微信号复制成功，正在为您打开微信...");
						}

						@Override
						public void onFinish() {
							UIUtils.isDismissDialog(loadingDialog);
							UIUtils.openWeiXin(context);
						}
					}.start();

					// The local copy holds the same value as the field, so both checks below test
					// the same sourceType.
					int sourceType = UnlockDialog.this.sourceType;

					if (sourceType == 1) {
						sendMessageForType();
					}

					if (UnlockDialog.this.sourceType == 2) {
						Message message = Message.obtain();
						message.what = 6;
						handler.sendMessage(message);
					}

				}
			}
		});

		// Clears the shared static share state before closing, so a later reader sees no pending
		// action.
		imgDeleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resetShareState();
				dismissSafely();
			}
		});
	}

	/**
	 * The parameter hides the static shareMode. The static shareContent and this dialog's
	 * dialogType and handler are passed to CourseActionHelper.shareCourse.
	 */
	private void shareToFriend(int shareMode) {
		CourseActionHelper.shareCourse(context, shareContent, shareMode, dialogType, handler, "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器,刷题听课双结合", "http://www.studyapp.example/" + UIUtils.getCurrentZTKSign(), AppConstants.statusTwentyTwo);
	}

	/**
	 * Uses the views looked up in onCreate, so it must only run after onCreate. Night colours
	 * apply only when mode is 1 and the stored preference is not "day".
	 */
	public void setupExerciseUnlock() {
		String nightModel = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
		promptTitle.setText("解锁考点练习");
		promptTitle.setTextColor(Color.parseColor("#344049"));
		contentOne.setText("该试题需要分享才能继续作答~");
		promptView.setVisibility(View.GONE);
		contentTwo.setText("");
		unlockButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn));
		unlockButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
		UIUtils.setViewBackgroundAlpha(unlockButton, DEFAULT_ALPHA);
		typeLayout.setVisibility(View.VISIBLE);
		typeLayout.setBackground(UIUtils.getDrawable(R.drawable.test_kao_dian_type_unlock));
		typeButton.setTextColor(Color.parseColor("#AD7144"));
		typeButton.setText("畅快答题");
		typeButton.setCompoundDrawables(UIUtils.getDrawable(R.mipmap.myself_vip_icon), null, null, null);
		if (mode == 1 && !nightModel.equals("day")) {
			unlockButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
			promptTitle.setTextColor(Color.parseColor("#B0B0B0"));
			typeButton.setTextColor(Color.parseColor("#3F2B23"));
			typeLayout.setBackground(UIUtils.getDrawable(R.drawable.test_kao_dian_type_unlock_night));
			typeButton.setCompoundDrawables(UIUtils.getDrawable(R.mipmap.myself_vip_icon_night), null, null, null);
		}
	}

	/**
	 * For messageType 0 the obj is set only when chapterData exists; for 1 and 2 chapterData is
	 * dereferenced unchecked, so those callers must supply it.
	 */
	private void sendMessageForType() {
		if (messageType == 0) {
			Message message = Message.obtain();
			message.what = 3;
			if (chapterData != null) {
				message.obj = chapterData.getValue();
			}
			handler.sendMessage(message);
		}
		if (messageType == 1) {
			Message message = Message.obtain();
			message.what = 4;
			message.obj = chapterData.getValue();
			handler.sendMessage(message);
		}
		if (messageType == 2) {
			Message message = Message.obtain();
			message.what = 2;
			message.obj = chapterData.getValue();
			handler.sendMessage(message);
		}
	}

	/**
	 * Clears the shared static share state before showing, keeping this dialog's own share
	 * content. Outside-touch cancel is enabled only after show.
	 */
	public void showDialog() {
		resetShareState();
		shareContent = ownShareContent;
		show();
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Any exception thrown by dismiss is swallowed, so click handlers continue after this call.
	 */
	public void dismissSafely() {
		try {
			dismiss();
		} catch (Exception ignore) {

		}

	}

	/**
	 * Before onCreate only the name is stored for the text built there. Afterwards, a dialogType 4
	 * dialog rewrites contentOne with a slightly different sentence.
	 */
	public void setFriendName(String name) {
		this.friendName = name;
		if (dialogType == 4) {
			if (contentOne != null)
				contentOne.setText("该课程距离播放只需一步，请添加 " + name + " 为好友");
		}
	}

	/**
	 * Static, so it clears the state of every instance; showDialog and the close button call it.
	 */
	public static void resetShareState() {
		lastActionTime = -1;
		shareContent = "";
		shareMode = 0;
	}

}
