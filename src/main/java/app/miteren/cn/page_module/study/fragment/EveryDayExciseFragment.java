/*
 * Shows the daily practice screen: a list of practice days loaded by ExerciseTestPresenter and a
 * header card loaded by EveryDayPresenter. initView builds both presenters, remembers the saved
 * subject id and subscribes to subject-change events; onResume, the visibility hint and those
 * events trigger loading, and the presenters answer through showEveryDayInfo, showEveryDay and
 * showAllTest. Tapping a day checks login and visitor state and loads that day's questions;
 * showAllTest then opens the test paper for the day kept in selectedPosition. onDestroy ends the
 * bus subscription.
 */
package app.miteren.cn.page_module.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.EverydayAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayBean;
import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.study.everyday.DailyContract;
import app.miteren.cn.page_module.study.presenter.EveryDayPresenter;
import app.miteren.cn.page_module.study.presenter.ExerciseTestPresenter;
import app.miteren.cn.page_module.study.selfexam.EveryDayView;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <p>
 * 每日一练
 */
public class EveryDayExciseFragment extends BaseLoadFragment implements View.OnClickListener, DailyContract.DailyView, EveryDayView {
	NestedScrollView activity_everyday_nodata;
	RecyclerView activity_day_rcv;
	NestedScrollView activity_day_scroll;
	ImageView localOne;
	ImageView localOne2;
	TextView localTwo;
	ImageView ivCardPriceIncludeEveryTestTop;
	TextView tvJoinPeopleCountIncludeEveryTestTop;
	TextView tvClickCardPeopleCountIncludeEveryTestTop;

	RelativeLayout localRl;
	private EverydayAdapter adapter;
	EveryDayPresenter cardPresenter;
	RelativeLayout topRatioLayout;
	ImageView topImageView;
	/**
	 * Header data from the last successful showEveryDay; null until then, which makes the
	 * mini-program click do nothing.
	 */
	public EveryDayBean dayBean;
	private Subscription subscription;
	/**
	 * Null until a non-empty list arrives; reloadIfSubjectChanged treats null as not loaded yet
	 * and reloads.
	 */
	private List<GetEveryDayInfo.Data> dayList;
	/**
	 * Subject id the current list was loaded for, compared with UIUtils.getSubjectID() to detect a
	 * change.
	 */
	private String subjectId;
	private ExerciseTestPresenter exerciseTestPresenter;
	/**
	 * Index of the tapped day, -1 until a tap; read later by showAllTest and by the visitor
	 * prompt's close button.
	 */
	private int selectedPosition = -1;
	private DialogPrompt promptDialog;
	private ContentDialog loginDialog;

	/**
	 * 是否可见
	 */
	private boolean userVisible;

	@Override
	protected View createView() {
		return UIUtils.inflate(R.layout.fragment_everyday_excise);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a visible instance loads on resume, so an off-screen one does not request data.
		if (getUserVisibleHint()) {
			DebugLog.logInfo("///////////////可见");
			DebugLog.logInfo("/////////////科目" + UIUtils.getSubjecName());
			loadData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		DebugLog.logInfo("//////////////显示");
		// The flag is stored before the reload check because that check reads it.
		userVisible = isVisibleToUser;
		reloadIfSubjectChanged();
	}

	@Override
	protected void handleArguments(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
	}

	@Override
	public BasePresenter createPresenter() {
		// exerciseTestPresenter is assigned in initView, so this returns null if called before that.
		return exerciseTestPresenter;
	}

	@Override
	protected BasePresenter buildPresenter() {
		return null;
	}

	@Override
	protected void initView(View view) {
		// Presenters are created here rather than in createPresenter or buildPresenter; loadData
		// and loadEveryDayInfo skip their calls while they are still null.
		exerciseTestPresenter = new ExerciseTestPresenter(this);
		promptDialog = new DialogPrompt(getActivity(), 1, "每日一练");

		// The saved id is read before subscribing so the first bus event already has a value to
		// compare against.
		subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
		subscribeSubjectChange();

		// The list never scrolls vertically on its own.
		activity_day_rcv.setLayoutManager(new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		cardPresenter = new EveryDayPresenter(this);
		localRl.setOnClickListener(this);
		adapter = new EverydayAdapter();
		activity_day_rcv.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, Object data) {
				int position = (int) data;
				// Ignores taps whose index lies past the loaded list, including taps before any
				// list arrived.
				if (dayList == null || dayList.size() <= position) {
					return;
				}
				if (TextUtils.isEmpty(UIUtils.getUserName())) {
					showLoginDialog();
					return;
				}
				// Visitors see the prompt dialog first and the questions load only when its close
				// image is tapped (onClick, img_delectprompt); other users load at once.
				Boolean visitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
				selectedPosition = position;
				if (visitor) {
					promptDialog.onConfirm();
					promptDialog.getDeleteImage().setOnClickListener(EveryDayExciseFragment.this);
				} else {
					exerciseTestPresenter.loadExerciseTest(dayList.get(position).Day);
				}
			}
		});

		ImageLoader.loadResourceImageWithListener(topImageView, R.mipmap.every_day_top_img);
		view.findViewById(R.id.every_day_fragment_ratio_layout).setOnClickListener(this);
	}

	public void loadData() {
		DebugLog.logInfo("------------------列表数据");
		loadEveryDayInfo();
		if (cardPresenter != null) {
			cardPresenter.loadEveryDay();
		}
	}

	private void reloadIfSubjectChanged() {
		// getView() is checked first, so before the view exists the method returns without reading
		// subjectId. Example: saved subject A, a bus event after switching to B while visible sets
		// subjectId to B and reloads; same subject with a list already loaded does nothing.
		if (getView() != null && userVisible && (!subjectId.equals(UIUtils.getSubjectID()) || dayList == null)) {
			//更换科目
			subjectId = UIUtils.getSubjectID();
			loadEveryDayInfo();
		}
	}

	public void loadEveryDayInfo() {
		if (exerciseTestPresenter != null) {
			exerciseTestPresenter.loadEveryDayInfo();
		}
	}

	public void subscribeSubjectChange() {
		// Each string posted under this tag only triggers the change check, the posted value
		// itself is unused; observeOn makes the check run on the main thread.
		subscription = RxBus.getInstance().observe("TiKuModule1Fragment", String.class).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(final String s) {
						reloadIfSubjectChanged();
					}
				});
	}

	//显示登陆弹窗
	protected void showLoginDialog() {
		View inflate = UIUtils.inflate(R.layout.login_dialog);
		inflate.findViewById(R.id.login_submit).setOnClickListener(this);
		inflate.findViewById(R.id.login_cancel).setOnClickListener(this);
		loginDialog = new ContentDialog(getActivity(), R.style.customDialog, inflate);
		loginDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.login_cancel:
				// loginDialog is created only by showLoginDialog, which is also where these two
				// buttons get this listener.
				loginDialog.dismiss();
				break;
			case R.id.login_submit:
				startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
				break;
			case R.id.every_day_fragment_ratio_layout:
				RankingListActivity.start(getActivity(), 1);
				break;
			case R.id.img_delectprompt:
				// Reached from the visitor prompt: closes it, then loads the questions for the day
				// saved in selectedPosition.
				promptDialog.onCancel();
				exerciseTestPresenter.loadExerciseTest(dayList.get(selectedPosition).Day);
				break;
			case R.id.local_rl:
				if (dayBean != null) {
					// Opens the release build of the mini program named by dayBean's OriginalId
					// and MiniproUrl, using the app id saved under "WXAppID".
					String WXAppID = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
					IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WXAppID);
					WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
					req.userName = dayBean.OriginalId; // 填小程序原始id
					req.path = dayBean.MiniproUrl;
					req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
					api.sendReq(req);
				}
				break;
			default:
		}
	}

	@Override
	public void showEveryDayInfo(GetEveryDayInfo info) {
		// Result code 0 with at least one day stores and shows the list; 0 with no days and code 9
		// both show the empty state; any other code shows the error state and the server message.
		if (info.ResultCode == 0) {
			if (info != null && info.Data.size() > 0) {
				setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
				dayList = info.Data;
				adapter.setData(info.Data);
				adapter.notifyDataSetChanged();
			} else {
				setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
			}
		} else if (info.ResultCode == 9) {
			setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
		} else {
			setLoadStatus(LoadStatus.LOAD_ERROR);
			loadingDialog.showMessage("" + info.Message);
		}
	}

	@Override
	public void showAllTest(GetExeciseAllTest test) {

		// The questions are used only when at least one arrived and selectedPosition still indexes
		// the current list, so an index left from an older, longer list is ignored.
		if (test.Data != null && test.Data.size() > 0 && selectedPosition >= 0 && selectedPosition < dayList.size()) {
			startTestPaper(test, dayList.get(selectedPosition).Day);
		}
	}

	/**
	 * 开始练习
	 *
	 * @param test 考题
	 * @param date 日期
	 */
	public void startTestPaper(GetExeciseAllTest test, int date) {
		// The title array carries the screen label and the day value as a string.
		NewTestPaperActivity.start(getActivity(), test, null, null, 3, PracticeType.EVERYDAYPRACTICE, new String[]{"每日一练", String.valueOf(date)});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unsubscribing stops subject events from calling into this fragment after it is
		// destroyed.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	@Override
	public void showEveryDay(BaseBean<EveryDayBean> bean) {
		// Fills the header with the title image (falling back to a local drawable), title,
		// participant and check-in counts, and shows the price badge only when IsShowEveryDayAtt
		// is true.
		if (bean.ResultCode == 0) {
			dayBean = bean.Data;
			UIUtils.picassoImage(localOne2, dayBean.TitleImg, R.drawable.meiriyilian_daka_img);
			localTwo.setText(dayBean.Title);
			ivCardPriceIncludeEveryTestTop.setVisibility(dayBean.IsShowEveryDayAtt ? View.VISIBLE : View.GONE);
			tvJoinPeopleCountIncludeEveryTestTop.setText("共有 " + dayBean.ParticipateCount + "人参与");
			tvClickCardPeopleCountIncludeEveryTestTop.setText("今日 " + dayBean.AttCount + "人打卡");
			localRl.setVisibility(View.GONE);
		} else {
			localRl.setVisibility(View.GONE);
		}
	}
}
