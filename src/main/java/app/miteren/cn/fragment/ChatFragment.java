/*
 * Runs the chat panel of a live room on top of the Tencent IM SDK. It first gets an IM signature
 * from the backend, either for the stored username or as a guest. It then fetches the live course
 * detail to learn the chat room id, logs in, joins that group and posts a one-time welcome line.
 * Incoming text elements are JSON UserContentBean objects: level-1 ones with an extendStatus drive
 * the lottery, the contact dialog and notice rows, and the rest are appended unless they echo the
 * local user. Outgoing text is added to the shared messages list first and then sent to the group,
 * with uiHandler doing HTTP replies and list refreshes on the main thread. animationHandler runs a
 * 9-second praise upload loop and a 5-second heart-burst loop fed by server like counts.
 */
package app.miteren.cn.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.OnlineVideoPlayActivity;
import app.miteren.cn.adapter.EmojiAdapter;
import app.miteren.cn.adapter.MessageAdapter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.LoginBean;
import app.miteren.cn.bean.PPLiveChatRoomBean;
import app.miteren.cn.bean.TecentAlreadLoginBean;
import app.miteren.cn.bean.TecentShowOptBean;
import app.miteren.cn.bean.TecentWxBean;
import app.miteren.cn.bean.UserContentBean;
import app.miteren.cn.bean.WinnerPrizeBean;
import app.miteren.cn.presenter.PraisePresenter;
import app.miteren.cn.interf.IExtend;
import app.miteren.cn.interf.ITecentChatFragment;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UserContentParser;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ImSdkHelper;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.view.ImageViewEditText;
import app.miteren.cn.view.NoScrollGridView;
import app.miteren.cn.view.WrapContentLinearLayoutManager;
import app.miteren.cn.view.dialog.LotteryDrawDialog;
import app.miteren.cn.view.dialog.LotteryResultDialog;
import app.miteren.cn.view.like.PeriscopeLayout;

import cn.miteren.app.helper.KeyboardHeightObserver;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 *
 */
public class ChatFragment extends Fragment implements View.OnClickListener,IExtend, ITecentChatFragment {
	private ImageView flower;
	private RelativeLayout shopping_layout;

	/**
	 * Emoji grid below the input row. Its visibility decides whether a hidden keyboard collapses
	 * the input and whether sending collapses it.
	 */
	public NoScrollGridView frgament_gv;
	private EmojiAdapter emojiAdapter;

	private RecyclerView sms_list;
	private MessageAdapter messageAdapter;
	private CustomToast toast;
	/**
	 * Backing list shared with MessageAdapter. Every path that appends to it then posts
	 * refreshMessage so the adapter and scroll position follow.
	 */
	private ArrayList<UserContentBean> messages;
	private ImageViewEditText sms_message;
	private TextView tvSendMessageHit;

	private String userName;

	private String liveTitle;

	private boolean isShowShoppingCar = false;

	private View rootView;
	private TextView send_msg;

	/**
	 * An empty token, or a null imUserId, makes onCreateView request a new signature before
	 * joining the room.
	 */
	private String token = "";

	/**
	 * onCreate reads both keys through getArguments(), which is null when no arguments were set,
	 * so the fragment must be built here or given the same bundle.
	 */
	public static ChatFragment newInstance(String liveTitle, boolean isShowShoppingCar) {
		ChatFragment fragment = new ChatFragment();
		Bundle b = new Bundle();
		b.putString("liveTitle", liveTitle);
		b.putBoolean("isShowShoppingCar", isShowShoppingCar);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new PraisePresenter(this);
		// Clears stale ticks and starts both loops at once: what 0 uploads pending praise clicks
		// and what 2 schedules heart bursts; each then reschedules itself.
		animationHandler.removeCallbacksAndMessages(null);
		animationHandler.sendEmptyMessageDelayed(0, 0);
		animationHandler.sendEmptyMessageDelayed(2,0);
		// The full-screen image preview is built once and reused. Its background layout and save
		// label both route taps to onClick.
		popupView = UIUtils.inflate(R.layout.tecent_chat_image);
		popupImage = (ImageView) popupView.findViewById(R.id.tecent_chat_image);
		saveImage = (TextView) popupView.findViewById(R.id.tencent_chat_tv);
		tecentChatRll = (RelativeLayout) popupView.findViewById(R.id.tecent_chat_rll);
		tecentChatRll.setOnClickListener(this);
		saveImage.setOnClickListener(this);
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Cached login data; an empty username later selects the guest signature request.
		userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
		token = (String) SpUtils.get(UIUtils.getContext(), "token", "");
		messages = new ArrayList<UserContentBean>();
		liveTitle = getArguments().getString("liveTitle");
		isShowShoppingCar = getArguments().getBoolean("isShowShoppingCar", isShowShoppingCar);
		toast = new CustomToast(getActivity());
		// Registered before login so nothing pushed after the group join is missed. The same
		// instance is removed in onDestroy.
		TIMManager.getInstance().addMessageListener(messageListener);
		// promptDialog.onConfirm is what postMessage shows to visitors instead of sending.
		promptDialog = new DialogPrompt(getActivity(), 1);
		// Both lottery dialogs are created once and reused for every draw and result event.
		lotteryDrawDialog = new LotteryDrawDialog(getActivity()).create();
		lotteryResultDialog = new LotteryResultDialog.LotteryResultDialogBuilder(getActivity()).create();
		//监听键盘打开关闭后调整gridview显示状态
		KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
			@Override
			public void onKeyboardShown(int keyboardHeight) {

			}

			@Override
			public void onKeyboardHidden(int keyboardHeight) {
				// A hidden keyboard collapses the input row back to the edit button only when the
				// emoji grid is not shown. When the grid is visible the keyboard was dismissed to
				// make room for it, so the row stays open.
				if (frgament_gv.getVisibility()==View.GONE){
					editParentLayout.setVisibility(View.GONE);
					editClickLayout.setVisibility(View.VISIBLE);
					editClickLayout.requestFocus();
				}
			}
		});
	}

	/**
	 * Handles every element of every incoming message. Text is decoded as JSON, and images are
	 * downloaded and turned into one list row.
	 */
	TIMMessageListener messageListener = new TIMMessageListener() {
		@Override
		public boolean onNewMessages(List<TIMMessage> list) {
			for (final TIMMessage currentMsg : list) {
			for (int i = 0; i < currentMsg.getElementCount(); i++) {
				TIMElem elem = currentMsg.getElement(i);
				TIMElemType type = elem.getType();
				if (type == TIMElemType.Text) {
					TIMTextElem textElem = (TIMTextElem) elem;
					LogUtil.logInfo("收到消息:" + textElem.getText());
					try {
						// Text that is not valid UserContentBean JSON throws here and is only
						// logged, so that element is dropped.
						final UserContentBean userContentBean = new Gson().fromJson(textElem.getText(), UserContentBean.class);
						// Level-1 messages with a positive extendStatus are control messages
						// handled by handleExtendStatus. Only status 3 also shows as a chat row.
						// Other rows are skipped when the sender name equals the local username or
						// nickname, because postMessage already added the local copy.
						if (userContentBean.level == 1 && userContentBean.extendStatus > 0) {
							handleExtendStatus(userContentBean.extendStatus, textElem.getText());
							if (userContentBean.extendStatus == 3) {
								String nickName = (String) SpUtils.get(UIUtils.getContext(), "NickName", "");
								if (!userName.equals(userContentBean.name) && !nickName.equals(userContentBean.name)){
									addMessage(userContentBean);
								}
							}
						} else {
							String nickName = (String) SpUtils.get(UIUtils.getContext(), "NickName", "");
							if (!userName.equals(userContentBean.name) && !nickName.equals(userContentBean.name)){
								addMessage(userContentBean);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (type == TIMElemType.Image) {
					final TIMImageElem e = (TIMImageElem) elem;
					// One bean collects both the thumbnail and the original of this image element.
					// The counter sits in a one-slot array so the download callbacks can change
					// it.
					final UserContentBean pendingImageBean = new UserContentBean<>();
					final int[] imageLoadCount = {0};
					for (final TIMImage img : e.getImageList()) {
						LogUtil.logInfo("image type: " + img.getType()  //获取图像类型
								+ " image size " + img.getSize()        //获取图像数据大小
								+ " image height " + img.getHeight()    //获取图像高度
								+ " image width " + img.getWidth()      //获取图像宽度
								+ " imge UUid " + img.getUuid()         //获取图像UUID
								+ "image url " + img.getUrl()           //获取图像下载链接
								+ " sender:" + currentMsg.getSender());

						final TIMImageType imageType = img.getType();
						if (imageType == TIMImageType.Original) {
							// Only the original entry sets path, from its UUID. The file name
							// below joins the image type with whatever path holds when each entry
							// is reached, so each type downloads to its own file.
							pendingImageBean.path = img.getUuid();
							LogUtil.logInfo("图片的保存路径:" + pendingImageBean.path);
						}
						final String imagePath = ImSdkHelper.CACHE_PATH + File.separator + "chatImg" + imageType + pendingImageBean.path + ".png";

						img.getImage(imagePath, null, new TIMCallBack() {
							@Override
							public void onError(int i, String s) {
								LogUtil.logInfo("getImage failed. code: " + i + " errmsg: " + s);
							}

							@Override
							public void onSuccess() {
								try {
									Bitmap b = BitmapFactory.decodeFile(imagePath);
									if (imageType == TIMImageType.Thumb) {
										imageLoadCount[0]++;
										pendingImageBean.thumbBitmap = b;
										pendingImageBean.name = currentMsg.getSender();
									} else if (imageType == TIMImageType.Original) {
										imageLoadCount[0]++;
										pendingImageBean.originalBitmap = b;
									}
									// The counter reaches 2 only after both the Thumb and the
									// Original have been decoded. Setting it to -100 keeps any
									// later callback from reaching 2 again, so the row is added
									// once.
									if (imageLoadCount[0] == 2) {
										LogUtil.logInfo("设置图片信息");
										imageLoadCount[0] = -100;
										addMessage(pendingImageBean);
									}
								} catch (Exception ec) {
									ec.printStackTrace();
								}
							}
						});
					}
				}
			}
			}
			return true;
		}
	};
	private PopupWindow popupWindow;
	private View popupView;
	private ImageView popupImage;

	private UserContentBean selectedImageBean;

	private TextView saveImage;
	private RelativeLayout tecentChatRll;
	private Dialog lotteryDrawDialog;
	private LotteryResultDialog lotteryResultDialog;

	/**
	 * Dispatches a control message by code. 1 opens the draw dialog, 2 shows the winners list, 3
	 * opens the contact dialog and 4 appends a notice row. Any other code is ignored.
	 */
	private void handleExtendStatus(int extendStatus, String userContent) {
		switch (extendStatus) {
			case 1:
				beginLotteryDraw();
				break;
			case 2:
				UserContentBean<List<WinnerPrizeBean>> lotteryBean = UserContentParser.parseUserContentList(userContent, WinnerPrizeBean.class);
				showLotteryResult(lotteryBean.extendContent);
				break;
			case 3:
				UserContentBean<TecentWxBean> wxBean = UserContentParser.parseUserContent(userContent, TecentWxBean.class);
				TecentWxBean extendContent = wxBean.extendContent;
				// Repacks the pushed TecentWxBean into the AddWeiXinBean shape that showWechat
				// expects, with a success ResultCode of 0 filled in locally.
				AddWeiXinBean weiXinBean = new AddWeiXinBean();
				weiXinBean.Message = "成功";
				weiXinBean.ResultCode = 0;
				AddWeiXinBean.Data data = new AddWeiXinBean.Data();
				data.WchatInfo = new AddWeiXinBean.Data.WchatInfo();
				data.WchatInfo.Title = extendContent.getDialogTitle();
				data.WchatInfo.QrCodeUrl = extendContent.getQRCode();
				data.WchatInfo.WeixinInfo = "微信：" + extendContent.getWeiXin();
				data.WchatInfo.Weixin = extendContent.getWeiXin();
				data.WchatInfo.SubTitle = extendContent.getPassCount();
				data.Timeout = extendContent.getTimeout();
				weiXinBean.Data = data;
				showWechat(weiXinBean);
				break;
			case 4:
				UserContentBean<TecentShowOptBean> showOptionBean = UserContentParser.parseUserContent(userContent, TecentShowOptBean.class);
				// Status-4 rows are appended here directly, so the listener's own-name filter does
				// not apply to them.
				messages.add(showOptionBean);
				uiHandler.sendEmptyMessage(refreshMessage);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = UIUtils.inflate(R.layout.fragment_chat);
		rootView.setVisibility(View.VISIBLE);
		initViews();
		// Signature replies end in fetchLiveDetail, so both branches reach the room-detail
		// request. A view rebuilt after a finished login skips straight to it.
		if (token.equals("") || imUserId == null){
			fetchSignature();//获取签名
		}else{
			fetchLiveDetail();
		}
		return rootView;
	}

	private void fetchSignature() {
		// A logged-in user requests a signature for the URL-encoded username and exam id, answered
		// with tencentLoginMessage. A guest uses the guest endpoint, answered with
		// guestTokenMessage, and that reply also supplies the guest name.
		if (!TextUtils.isEmpty(userName)) {      //已经登陆
			String url = ApiUrls.COREAPI_BASE + "TencentIM/GetUserIDSignature?username=" + Uri.encode(userName) + "&examID=" + UIUtils.getExamID();
			new HttpTask(UIUtils.getContext(), uiHandler, url, tencentLoginMessage).request();
		} else {                                    //游客登陆
			String url = ApiUrls.COREAPI_BASE + "TencentIM/GetGuestSignature";
			new HttpTask(UIUtils.getContext(), uiHandler, url, guestTokenMessage).request();
		}

	}

	// 连续登录失败的次数，登录成功后清零
	private int loginFailures;

	/**
	 * imUserId and token must already be set by the uiHandler signature replies.
	 */
	private void loginTencent() {
		TIMManager.getInstance().login(imUserId, token, loginCallback);
	}

	private TIMCallBack loginCallback = new TIMCallBack() {
		@Override
		public void onError(int code, String desc) {
			Log.i("ytt", "login failed. code: " + code + " errmsg: " + desc);
			// Retries at once while the view is alive. The counter goes 1 and 2 with retries, then
			// 3 with none, so three failures in a row stop the retries until a success resets it.
			if (messageAdapter != null && ++loginFailures < 3) {
				loginTencent();
			}
		}

		@Override
		public void onSuccess() {
			Log.i("ytt", "login succ");
			loginFailures = 0;
			// The group conversation exists only from here on. Before that, sendTencentMessage
			// reports failure instead of sending.
			groupConversation = TIMManager.getInstance().getConversation(
					TIMConversationType.Group,    //会话类型：群聊
					chatRoomId);
			joinChatGroup();
		}
	};

	protected void joinChatGroup() {
		TIMGroupManager.getInstance().applyJoinGroup(chatRoomId, "some reason", joinGroupCallback);
	}

	TIMCallBack joinGroupCallback = new TIMCallBack() {

		@Override
		public void onError(int code, String arg1) {
			Log.i("ytt", "加入聊天室失败disconnected code:" + code + ";desc:" + arg1);
		}

		@Override
		public void onSuccess() {
			Log.i("ytt", "成功加入聊天室join group");
			// pendingWelcome limits the welcome line to the first successful join, even if a
			// reconnect joins the group again.
			if (pendingWelcome) {
				pendingWelcome = false;
				// Level 3 equals chatRoomMessage, which makes postMessage build its own welcome
				// text and skip the visitor check.
				postMessage(userName, "欢迎" + userName + "进入直播间", 3);
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		if (promptDialog != null) {
			promptDialog.onCancel();
		}
	}

	public NoScrollGridView getEmojiGrid() {
		return frgament_gv;
	}

	public void onOrientationChanged(boolean isLandscape) {
	}

	private void doNothing() {
	}

	private DialogPrompt promptDialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tear-down order is: stop receiving, leave the group, then log out. Nulling
		// messageAdapter later turns pending refresh runnables and login retries into no-ops.
		messages.clear();
		sms_list.removeAllViews();
		if (presenter != null) {
			presenter.detachView();
		}
		if (animationHandler!=null){
			animationHandler.removeCallbacksAndMessages(null);
		}
		TIMManager.getInstance().removeMessageListener(messageListener);
		TIMGroupManager.getInstance().quitGroup(chatRoomId, null);
		TIMManager.getInstance().logout(null);
		if (messageAdapter != null) {
			messageAdapter.clearHeaders();
		}
		loginCallback = null;
		joinGroupCallback = null;

		// Drops queued HTTP replies and refreshes so none is handled after the views are released.
		uiHandler.removeCallbacksAndMessages(null);
		promptDialog.onCancel();

		frgament_gv = null;
		emojiAdapter = null;
		messageAdapter = null;
		promptDialog = null;
		sms_list = null;
	}

	/**
	 * The live id comes from whichever of the two host activities is attached. An empty id sends
	 * no request, so no room id is learned and no login follows.
	 */
	protected void fetchLiveDetail() {
		String liveId = "";
		if (getActivity() instanceof LivingActivity) {
			liveId = ((LivingActivity) getActivity()).getLiveId();
		} else if (getActivity() instanceof OnlineVideoPlayActivity) {
			liveId = ((OnlineVideoPlayActivity) getActivity()).getLiveId();
		}
		LogUtil.logInfo("ChatFragment liveID:" + liveId);
		if (!TextUtils.isEmpty(liveId)) {
			String url = ApiUrls.LIVE_BASE + "livecourse.ashx?t=detail&id=" + liveId;
			new HttpTask(getActivity(), uiHandler, url, chatRoomMessage).request();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		userName = (String) SpUtils.get(getActivity(), "username", "");
	}

	private PraisePresenter presenter;
	private int pendingLikeBursts;// 待播放的点赞爆发次数
	private TIMConversation groupConversation;
	private String chatRoomId = "";
	private String imUserId;
	private List<String> emojiList;
	private PeriscopeLayout likeLayout;
	private ImageView wechatConsultButton;
	private RelativeLayout zanLayout;
	private TextView zanCountText;
	private LinearLayout editClickLayout;
	private LinearLayout editParentLayout;

	/**
	 * uiHandler message codes. chatRoomMessage also serves as the welcome level in postMessage.
	 * animationHandler uses its own codes 0, 1 and 2.
	 */
	private final int refreshMessage = 5;
	private final int tencentLoginMessage = 2;
	private final int chatRoomMessage = 3;
	private final int guestTokenMessage = 4;
	private void initViews() {
		// Grid positions index into emojiList, so the emoji adapter must list entries in the same
		// order.
		emojiList = UIUtils.initEmoj(emojiList);
		sms_list = (RecyclerView) rootView.findViewById(R.id.sms_list);
		sms_list.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
		likeLayout = (PeriscopeLayout) rootView.findViewById(R.id.likeLayout_chatFragment);
		wechatConsultButton = (ImageView) rootView.findViewById(R.id.ivWXZiXun_chatFragment);
		zanLayout = (RelativeLayout) rootView.findViewById(R.id.relativeZan_chatFragment);
		zanCountText = (TextView) rootView.findViewById(R.id.tvZanCount_chatFragment);
		editClickLayout = (LinearLayout) rootView.findViewById(R.id.linearEditClick_chatFragment);
		editParentLayout = (LinearLayout) rootView.findViewById(R.id.linearEditParent_chatFragment);

		rootView.findViewById(R.id.tvEditClick_chatFragment).setOnClickListener(this);
		wechatConsultButton.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		flower = (ImageView) rootView.findViewById(R.id.user_send_flower);
		flower.setOnClickListener(this);
		shopping_layout = (RelativeLayout) rootView.findViewById(R.id.fragment_chat_shopping_layout);
		shopping_layout.setOnClickListener(this);
		shopping_layout.setVisibility(isShowShoppingCar ? View.VISIBLE : View.GONE);
		tvShoppingMsg = (TextView) rootView.findViewById(R.id.fragment_chat_shopping_tips);

		messageAdapter = new MessageAdapter(messages);
		messageAdapter.setUsername(userName);
		rootView.findViewById(R.id.input_emjo).setOnClickListener(this);
		frgament_gv = (NoScrollGridView) rootView.findViewById(R.id.frgament_gv);
		emojiAdapter = new EmojiAdapter();
		frgament_gv.setAdapter(emojiAdapter);
		frgament_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
				int cursor = sms_message.getSelectionStart();
				Editable editable = sms_message.getEditableText();
				// Inserts at the cursor only when it lies inside the text. With text "ab" and the
				// cursor at 1 the emoji goes between a and b, while a cursor at the end or -1
				// appends.
				if (cursor >= 0 && cursor < editable.length()) {
					editable.insert(cursor, emojiList.get(position));
				} else {
					editable.append(emojiList.get(position));
				}
			}
		});
		sms_list.setAdapter(messageAdapter);
		// The rules banner header is added only for a live stream hosted by LivingActivity.
		if (getActivity() instanceof LivingActivity && ((LivingActivity) getActivity()).isLiveStream()) {
			TextView header = new TextView(UIUtils.getContext());
			header.setText("童鞋，欢迎来到" + UIUtils.getString(R.string.app_name) + "直播间！为营造良好的学习氛围和健康的网络环境，请您在发言时文明用语。\n\n主讲:" + liveTitle);
			header.setTextColor(Color.parseColor("#ff0000"));
			header.setPadding(UIUtils.dip2px(8.0F), UIUtils.dip2px(8.0F), UIUtils.dip2px(8.0F), UIUtils.dip2px(8.0F));
			messageAdapter.addHeader(header);
		}
		messageAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View v, Object position) {
				LogUtil.logInfo("聊天点击的条目：" + position);
				try {
					// The click position is used as an index into messages. An image row opens the
					// preview, and a status-4 row with show type 1 copies the contact through
					// LivingActivity. Any exception, such as a bad index, is only logged.
					UserContentBean userContentBean = messages.get((Integer) position);
					if (userContentBean.originalBitmap != null) {
						selectedImageBean = userContentBean;
						LogUtil.logInfo("点击的是图片");
						popupImage.setImageBitmap(null);
						popupImage.setImageBitmap(userContentBean.originalBitmap);
						popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
						popupWindow.showAtLocation(v, Gravity.FILL, 0, 0);
						popupWindow.setFocusable(true);
						popupWindow.setOutsideTouchable(true);
						popupWindow.update();
					} else if (userContentBean.extendStatus == 4) {
						Object data = userContentBean.extendContent;
						if (data != null && data instanceof TecentShowOptBean
								&& ((TecentShowOptBean) data).getShowType() == 1) {
							((LivingActivity) getActivity()).copyWeixin();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		sms_message = (ImageViewEditText) rootView.findViewById(R.id.sms_message);
		tvSendMessageHit = (TextView) rootView.findViewById(R.id.send_msg_hit_text);
		sms_message.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send button is shown only while the input holds text.
				if (s.length() <= 0) {
					setSendButtonVisible(false);
				} else {
					setSendButtonVisible(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				int mEditNum = s.length();
				// Truncates to 50 characters. Deleting re-enters this watcher, which then finds a
				// length of at most 50 and stops. Pasting 60 characters leaves 50 and shows
				// "50/50"; the counter uses the trimmed length, so "  hi " shows "2/50".
				if (mEditNum > maxMessageLength) {
					s.delete(maxMessageLength, mEditNum);
				}
				tvSendMessageHit.setText(s.toString().trim().length() + "/" + maxMessageLength);
			}
		});
		sms_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					LogUtil.logInfo("editTest获取焦点");
					// Opening the keyboard hides the emoji grid. Losing focus hides the keyboard.
					if (frgament_gv.getVisibility() == View.VISIBLE || frgament_gv.getVisibility() == View.INVISIBLE) {
						frgament_gv.setVisibility(View.GONE);
					}
				} else {
					LogUtil.logInfo("editTest失去焦点");
					UIUtils.hiddenInput(getActivity(), rootView);
				}
			}
		});
		sms_message.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				LogUtil.logInfo("获取到点击事件");
				// Enter fires on both key down and key up. The text is cleared on the first event,
				// so the second finds it empty and nothing is sent twice. Returning false lets the
				// event keep propagating.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					String say = sms_message.getText().toString().trim();
					Log.i("ytt", "编辑的消息:" + say);
					if (!TextUtils.isEmpty(say)) {
						sms_message.setText("");
						postMessage(userName, say, 0);
					}
				}
				return false;
			}
		});
		send_msg = (TextView) rootView.findViewById(R.id.sendMessage);
		send_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String say = sms_message.getText().toString().trim();
				Log.i("ytt", "编辑的消息:" + say);
				// Unlike the Enter key, the button tells the user when the message is empty.
				if (!TextUtils.isEmpty(say)) {
					sms_message.setText("");
					postMessage(userName, say, 0);
				} else {
					toast.showMessage("消息不能为空");
				}
			}
		});
	}

	public void postMessage(String username, String message, int level) {
		// Any level except 3 is blocked for visitors, who get the prompt dialog instead. The shown
		// name is the nickname when set, otherwise the passed username. The list gets a Gson
		// round-trip copy, so the row is a separate object from the bean serialized for sending.
		if (level != chatRoomMessage) {
			boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
			if (isVisitor) {
				promptDialog.onConfirm();
				return;
			}
			UserContentBean userContentBean = new UserContentBean<>();
			String nickName = (String) SpUtils.get(UIUtils.getContext(), "NickName", "");
			userContentBean.name = TextUtils.isEmpty(nickName) ? username : nickName;
			userContentBean.content = message;
			userContentBean.level = level;
			UserContentBean localCopy = new Gson().fromJson(new Gson().toJson(userContentBean), UserContentBean.class);
			messages.add(localCopy);
			uiHandler.sendEmptyMessage(refreshMessage);
			sendTencentMessage(new Gson().toJson(userContentBean));
		} else {
			UserContentBean userContentBean = new UserContentBean<>();
			String nickName = (String) SpUtils.get(UIUtils.getContext(), "NickName", "");
			// The welcome path ignores the message argument and builds the text from the chosen
			// display name.
			username = TextUtils.isEmpty(nickName) ? username : nickName;
			userContentBean.name = username;
			userContentBean.content = "欢迎" + username + "进入直播间";
			userContentBean.level = level;
			UserContentBean localCopy = new Gson().fromJson(new Gson().toJson(userContentBean), UserContentBean.class);
			messages.add(localCopy);
			uiHandler.sendEmptyMessage(refreshMessage);
			sendTencentMessage(new Gson().toJson(userContentBean));
		}
	}

	/**
	 * Sends as level 1 with an extendStatus, so receivers route it through handleExtendStatus
	 * instead of showing it as plain chat. The local row is the same bean object that gets
	 * serialized.
	 */
	public void addExtendMessage(String msg, int extendStatus, TecentShowOptBean data) {
		UserContentBean userContentBean = new UserContentBean<>();
		userContentBean.name = "主讲";
		userContentBean.content = msg;
		userContentBean.level = 1;
		userContentBean.extendStatus = extendStatus;
		userContentBean.extendContent = data;
		messages.add(userContentBean);
		uiHandler.sendEmptyMessage(refreshMessage);
		sendTencentMessage(new Gson().toJson(userContentBean));
	}

	/**
	 * 添加购买提示
	 *
	 * @param contentType 为2时提示购买了课程商品，其余提示支付了商品定金
	 */
	public void addPurchaseNotice(int contentType) {
		// The name prefers the trimmed nickname and falls back to the stored username before
		// shortening. contentType becomes the show type of the notice row.
		String nickName = UIUtils.getNickName().trim();
		String un = UIUtils.getShengLueName((TextUtils.isEmpty(nickName) ? (String) SpUtils.get(UIUtils.getContext(), "username", "") : nickName).trim());
		String msg = contentType == 2 ? (un + "   购买了   课程商品") : (un + "   支付了   商品定金");
		addExtendMessage(msg, 4, new TecentShowOptBean(un, contentType, null));
	}

	public void addMessage(UserContentBean userContentBean) {
		messages.add(userContentBean);
		uiHandler.sendEmptyMessage(refreshMessage);
	}

	public void reconnect() {
		// Logs in only once the SDK reports it is initialized; otherwise the call does nothing.
		if (TIMManager.getInstance().isInited()) {
			loginTencent();
		}
	}

	// 消息的最大长度
	private final int maxMessageLength = 50;
	private TextView tvShoppingMsg;
	private int emojiToggleState = 0;

	/**
	 * Collapses the input UI before sending: it hides the keyboard and, when the emoji grid is
	 * visible or invisible, restores the edit button and hides the send button.
	 */
	private void sendTencentMessage(String message) {
		Log.i("ytt", "sendMessage");
		try {
			UIUtils.hiddenInput(getActivity(), rootView);
			if (frgament_gv.getVisibility() == View.VISIBLE || frgament_gv.getVisibility() == View.INVISIBLE) {
				frgament_gv.setVisibility(View.GONE);
				editParentLayout.setVisibility(View.GONE);
				editClickLayout.setVisibility(View.VISIBLE);
				editClickLayout.requestFocus();
				send_msg.setVisibility(View.GONE);
			}
			TIMMessage msg = new TIMMessage();
			TIMTextElem elem = new TIMTextElem();
			elem.setText(message);
			int addText = msg.addElement(elem);
			// A non-zero result from addElement makes the send stop without any message to the
			// user.
			if (addText != 0) {
				return;
			}
			// Null until login succeeds, so messages written before the group join are only shown
			// locally.
			if (groupConversation == null) {
				toast.showMessage("发送失败");
				return;
			}
			// The result is only logged. The local row was added before sending and stays either
			// way.
			groupConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
				@Override
				public void onError(int i, String s) {
					Log.i("ytt", "发送失败 s:" + s);
				}

				@Override
				public void onSuccess(TIMMessage timMessage) {
					Log.i("ytt", "发送成功");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static, with a weak reference, so delayed ticks queued in the loops do not hold the fragment
	 * strongly.
	 */
	private static class MessageHandler extends Handler {
		private WeakReference<ChatFragment> fragmentReference;

		public MessageHandler(ChatFragment chatFragment) {
			fragmentReference = new WeakReference<ChatFragment>(chatFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (fragmentReference != null) {
				fragmentReference.get().handleAnimationMessage(msg);
			}
		}
	}

	private MessageHandler animationHandler = new MessageHandler(this);

	/**
	 * what 0 uploads pendingZanClicks every 9 seconds and resets it. what 1 floats one heart every
	 * 200 ms while pendingLikeBursts is above zero. what 2 refills pendingLikeBursts every 5
	 * seconds, capped at 5*1000/200 = 25 per burst.
	 */
	public void handleAnimationMessage(Message msg) {
		if (msg.what == 0) {
			// The host must be LivingActivity or OnlineVideoPlayActivity, because any other
			// activity fails the cast.
			presenter.praise(pendingZanClicks, getActivity() instanceof LivingActivity ? ((LivingActivity) getActivity()).getLiveId() : ((OnlineVideoPlayActivity) getActivity()).getLiveId());// 向服务器发送点赞请求
			pendingZanClicks = 0;
			animationHandler.sendEmptyMessageDelayed(0, 9000);

		} else if (msg.what == 1) {
			if (pendingLikeBursts > 0) {
				likeLayout.addHeart();
				// Removing pending what 1 ticks before reposting keeps a single heart chain
				// running.
				animationHandler.removeMessages(1);
				animationHandler.sendEmptyMessageDelayed(1, likeIntervalMs);// 设置点赞之间的间隔
				pendingLikeBursts--;

			} else {
				animationHandler.removeMessages(1);
			}

		} else if (msg.what == 2) {
			if (carriedLikes > 0) {
				// Carried likes fill the burst up to 25. With 40 carried, 25 play now and 15 wait;
				// with 10 carried, all 10 play. With nothing carried, burstPhase alternates 1 and
				// 2 hearts, starting with 1 because it begins odd.
				if (carriedLikes <= (burstSeconds * 1000 / likeIntervalMs)) {
					pendingLikeBursts = carriedLikes;
					carriedLikes = 0;
				} else {
					pendingLikeBursts = burstSeconds * 1000 / likeIntervalMs;
					carriedLikes = carriedLikes - burstSeconds * 1000 / likeIntervalMs;
				}
			} else {
				if (burstPhase % 2 == 0) {
					pendingLikeBursts = 2;
				} else {
					pendingLikeBursts = 1;
				}
			}
			burstPhase++;
			// Both chains restart: hearts play at once and the next refill comes in 5 seconds.
			animationHandler.removeMessages(1);
			animationHandler.removeMessages(2);
			animationHandler.sendEmptyMessageDelayed(1, 0);
			animationHandler.sendEmptyMessageDelayed(2, burstSeconds * 1000);
		}
	}

	private int pendingZanClicks = 0;// 待上传到服务器的点赞次数
	private int totalZan = 0;// 点赞总次数=服务器的最新点赞总次数+pendingZanClicks
	private int carriedLikes = 0;// 进行播放但由于限制而被遗留下来的点赞
	private int burstPhase = 1;// 轮次（无遗留点赞时，偶数轮播放2次，奇数轮播放1次）
	private int likeIntervalMs = 200;// 设置点赞之间的间隔 毫秒
	private int burstSeconds = 5;// 设置动画播放时长 秒

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.input_emjo:
				emojiToggleState++;
				// Closing the grid restores the edit button and the host's ad image. Opening it
				// hides the keyboard and the ad.
				if (frgament_gv.getVisibility() == View.VISIBLE) {
					editParentLayout.setVisibility(View.GONE);
					editClickLayout.setVisibility(View.VISIBLE);
					editClickLayout.requestFocus();
					frgament_gv.setVisibility(View.GONE);
					if(getActivity() instanceof LivingActivity) {
						((LivingActivity) getActivity()).setAdImageVisible(true);
					}
				} else {
					frgament_gv.setVisibility(View.VISIBLE);
					// Clearing focusable drops the input's focus, which fires the focus listener.
					// Touch-mode focusable then makes it focusable again for the next tap.
					sms_message.setFocusable(false);
					sms_message.setFocusableInTouchMode(true);
					UIUtils.hiddenInput(getActivity(), rootView);
					if(getActivity() instanceof LivingActivity) {
						((LivingActivity) getActivity()).setAdImageVisible(false);
					}
				}
				emojiToggleState %= 2;
				break;
			case R.id.user_send_flower:
				// The flower is sent as an ordinary level-0 chat message.
				postMessage(userName, "[鲜花]", 0);
				break;
			case R.id.tecent_chat_rll:
				LogUtil.logInfo("点击布局");
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			case R.id.tencent_chat_tv:
				LogUtil.logInfo("点击保存图片");
				if (selectedImageBean != null) {
					try {
						// Writes the previewed original bitmap to the media store. If that throws,
						// the preview stays open.
						MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), selectedImageBean.originalBitmap, "title", "description");
						LogUtil.logInfo("图片已经保存");
						Toast.makeText(UIUtils.getContext(), "图片已保存", Toast.LENGTH_SHORT).show();
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.fragment_chat_shopping_layout:
				// Returns without opening the cart when needLogin reports that a login is
				// required.
				if (UIUtils.needLogin(getActivity())) {
					return;
				}
				((LivingActivity) getActivity()).showShoppingCar();
				break;
			case R.id.ivWXZiXun_chatFragment:  //私教微信
				((LivingActivity) getActivity()).copyWeixin();
				// After copying the contact, a status-4 notice with show type 1 is broadcast, and
				// receivers can tap that row to copy the contact themselves.
				String nickName = UIUtils.getNickName().trim();
				String un = UIUtils.getShengLueName(TextUtils.isEmpty(nickName) ? UIUtils.getUserName().trim() : nickName);
				addExtendMessage(un + "   获取了   教师微信", 4, new TecentShowOptBean(un, 1, null));
				break;
			case R.id.relativeZan_chatFragment: //点赞
				// The heart and count update locally at once. The click reaches the server only
				// with the next what 0 upload.
				likeLayout.addHeart();// 在对应的坐标处飘出爱心
				pendingZanClicks++;// 累积点赞数量
				++totalZan;// 累积点赞数量
				updateZanCount();
				break;
			case R.id.tvEditClick_chatFragment:
				editParentLayout.setVisibility(View.VISIBLE);
				editClickLayout.setVisibility(View.GONE);
				UIUtils.showInput(sms_message);
				break;
			default:
				break;
		}
	}

	/**
	 * Below 1000 the exact count is shown. From 1000 to 9999 it shows one decimal of thousands
	 * with "k", so 2345 becomes "2.3k". From 10000 to 99999 it shows one decimal of ten-thousands
	 * with "w", so 23456 becomes "2.3w". Anything else shows "10w+".
	 */
	private void updateZanCount() {
		if (totalZan == 0) {
			zanCountText.setVisibility(View.GONE);
		} else {
			zanCountText.setVisibility(View.VISIBLE);
			if (totalZan > 0 && totalZan < 1000) {
				zanCountText.setText("" + totalZan);
			} else {
				if (totalZan >= 1000 && totalZan < 10000) {
					String text = (totalZan / 1000) + "." + (totalZan % 1000 / 100);
					text = text.substring(0, 3) + "k";
					zanCountText.setText(text);
				} else {
					if (totalZan >= 10000 && totalZan < 100000) {
						String text = (totalZan / 10000) + "." + (totalZan % 10000 / 1000);
						text = text.substring(0, 3) + "w";
						zanCountText.setText(text);
					} else {
						zanCountText.setText("10w+");
					}
				}
			}
		}
	}

	/**
	 * Changes visibility only when it differs from the requested state.
	 */
	public void setSendButtonVisible(boolean isSetVisible) {
		if (isSetVisible) {               //触发为显示
			if (send_msg.getVisibility() != View.VISIBLE) {
				send_msg.setVisibility(View.VISIBLE);
			}
		} else {
			if (!isSetVisible) {
				if (send_msg.getVisibility() != View.GONE) {
					send_msg.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void beginLotteryDraw() {
		// 抽奖时切换为竖屏
		((LivingActivity) getActivity()).rotatePortrait();
		lotteryDrawDialog.show();
	}

	@Override
	public void showLotteryResult(List<WinnerPrizeBean> data) {
		// 抽奖时切换为竖屏
		((LivingActivity) getActivity()).rotatePortrait();
		lotteryDrawDialog.dismiss();
		lotteryResultDialog.setWinners(data);
		lotteryResultDialog.getDialog().show();
	}

	@Override
	public void showWechat(AddWeiXinBean bean) {
		AddWeixinDialog addDialog = new AddWeixinDialog(getActivity(), bean);
		addDialog.showDialog();
	}

	@Override
	public void praiseSuccess(int totalClickCount) {
		// The first reply only syncs the total, so likes that existed before joining are not
		// animated. Later, new likes from others are server total plus local pending minus the
		// shown total: 120 + 3 - 118 gives 5. They are carried, capped at 25 * 5 = 125.
		if (!firstPraise) {
			int zanAddCount = totalClickCount + pendingZanClicks - totalZan;// 服务器端返回的点击数量减去本地记录的点击数量即为要增加的点击数量
			int needStartPlayAnimation = 0;
			if (carriedLikes <= 0 && zanAddCount > 0) {
				needStartPlayAnimation = 1;// 表明此时动画处于停滞状态
			}
			if (zanAddCount > 0) {
				carriedLikes = carriedLikes + zanAddCount;
				if (carriedLikes > (burstSeconds * 1000 / likeIntervalMs) * burstSeconds) {
					carriedLikes = (burstSeconds * 1000 / likeIntervalMs) * burstSeconds;
				}
			}

			// When nothing was carried, what 1 is posted after 50 ms. It plays only while
			// pendingLikeBursts is positive, and carried likes move into it at the next what 2
			// refill.
			if (needStartPlayAnimation != 0) {
				animationHandler.removeMessages(1);
				animationHandler.sendEmptyMessageDelayed(1, 50);
			}
		}
		firstPraise = false;
		// The shown total keeps local clicks that are not uploaded yet on top of the server count.
		totalZan = totalClickCount + pendingZanClicks;
		updateZanCount();
	}

	private boolean firstPraise = true;

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void finishThisActivity(int requestCode) {

	}

	/**
	 * A count of zero or below hides the badge.
	 */
	public void setShoppingBadge(int count) {
		if (count > 0) {
			tvShoppingMsg.setVisibility(View.VISIBLE);
			tvShoppingMsg.setText(count + "");
		} else {
			tvShoppingMsg.setVisibility(View.GONE);
		}
	}

	private boolean pendingWelcome = true;

	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A ResultCode of 0 stores the signature and the numeric user id as text, then asks
			// for the room detail. Any other code only shows a toast.
			if (msg.what == tencentLoginMessage) {
				String content = (String) msg.obj;
				// 响应中包含签名，不输出内容
				LogUtil.logInfo("TencentChat: response received");
				try {
					final TecentAlreadLoginBean alreadLoginBean = new Gson().fromJson(content, TecentAlreadLoginBean.class);
					if (alreadLoginBean.ResultCode == 0) {   //成功
						token = alreadLoginBean.Data.Signature;
						imUserId = "" + alreadLoginBean.Data.UserID;
						fetchLiveDetail();
					} else {
						toast.showMessage("加入聊天失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == chatRoomMessage) {
				String content = (String) msg.obj;
				LogUtil.logInfo("ChatFragment chatroom:" + content);
				try {
					final PPLiveChatRoomBean pPLiveChatRoomBean = new Gson().fromJson(content, PPLiveChatRoomBean.class);

					// Only State 1 yields a room id and triggers login. Other states leave the
					// chat unjoined.
					if (pPLiveChatRoomBean.State == 1) {
						chatRoomId = pPLiveChatRoomBean.Data.ChatRoomId;
						reconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == guestTokenMessage) {    //游客登入
				String content = (String) msg.obj;
				// 响应中包含签名，不输出内容
				LogUtil.logInfo("ChatFragment tokenGesuest: response received");
				try {
					final LoginBean loginBean = new Gson().fromJson(content, LoginBean.class);
					if (loginBean.ResultCode == 0) {//成功
						// A guest's generated name becomes the display name, the adapter's
						// own-name marker and the IM user id.
						userName = loginBean.Data.GuestName;
						messageAdapter.setUsername(userName);
						imUserId = userName;
						token = loginBean.Data.Signature;
						fetchLiveDetail();
					} else {
						toast.showMessage("加入聊天失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (msg.what == refreshMessage) {
				// After a 500 ms delay it scrolls to the last item, by which time the adapter has
				// laid out the new rows. The null check covers a fragment destroyed in the
				// meantime.
				if (messageAdapter != null) {
					messageAdapter.updateMessages(messages);
					sms_list.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (messageAdapter != null) {
								sms_list.scrollToPosition(messageAdapter.getItemCount() > 0 ? messageAdapter.getItemCount() - 1 : 0);
							}
						}
					}, 500);
				}
			}
		}
	};

	/**
	 * A connection logs in again at once. A disconnect calls reconnect, which logs in only when
	 * the SDK is initialized.
	 */
	TIMConnListener connListener = new TIMConnListener() {
		@Override
		public void onConnected() {
			Log.i("ytt", "连接了服务器");
			loginTencent();
		}

		@Override
		public void onDisconnected(int i, String s) {
			Log.i("ytt", "连接失败");
			reconnect();
		}

		@Override
		public void onWifiNeedAuth(String s) {
			Log.i("ytt", "onWifiNeedAuth");
		}
	};
}
