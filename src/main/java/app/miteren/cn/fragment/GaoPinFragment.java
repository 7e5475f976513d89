/*
 * Shows the high-frequency question bank: a list of question groups filled by an ExercisePresenter
 * and an ad carousel filled by an AdPresenter. initView builds both presenters and the adapter and
 * wires the click and dialog listeners. loadData then asks for the groups and ads using the host
 * intent's dindaType and SysClassId extras, and the answers come back through showDifficult and
 * showAd. A content click saves its arguments in fields so the prompt dialog can replay the same
 * request later. showExerciseAll opens the test paper screen with the paper ids from that click.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.adapter.FrequencyAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.main.presenter.ExercisePresenter;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.common.view.DifficultView;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GaoPinFragment extends BaseLoadFragment implements AdView,DifficultView {

  /**
   * These three view fields are assigned by GaoPinFragment_ViewBinding and set back to null when
   * it unbinds.
   */
  RecyclerView recyclerGao;
  AdLunBoPictureView gaoLunBo;
  NestedScrollView nestedScrollview;
  FrequencyAdapter adapter;
  ExercisePresenter difficultPresenter;
  AdPresenter frequencyPresenter;
  private DialogPrompt promptDialog;
  /**
   * clickedType, clickedIndex, clickedCount and clickedOffset hold the arguments of the last
   * content click, which setDeletePrompt passes again to loadExerciseAll.
   */
  private int clickedType;
  private int clickedIndex;
  private int clickedCount;
  private int clickedOffset;
  private String testPaperIds;
  /**
   * Starts false and is overwritten on every content click, so setDeletePrompt sees the permission
   * of the most recently clicked row.
   */
  private Boolean canPractice = false;
  Observable busObservable;
  private Subscription busSubscription;
  /**
   * Mirrors the latest setUserVisibleHint value so RxBus refresh events are ignored while the page
   * is hidden.
   */
  private boolean isUserVisible;
  private int scrollOffset;

  public static GaoPinFragment newInstance() {
    Bundle args = new Bundle();
    GaoPinFragment fragment = new GaoPinFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void handleArguments(Bundle args) {
  }

  @Override
  public void showDifficult(GetDifficultReturnBean bean) {
    // dindaType falls back to 1 when the host intent lacks it, the same default loadData and the
    // click handlers use.
    adapter.setData(bean.Data, getActivity().getIntent().getIntExtra("dindaType",1));
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showExerciseAll(GetExeciseAllTest data) {
    // testPaperIds comes from the latest content click and is wrapped as a one-element array.
    NewTestPaperActivity.start(getActivity(), data, null, null, 5, PracticeType.HIGHFREQUENTDATA, new String[]{testPaperIds});
  }

  @Override
  protected void initData() {

  }

  @Override
  public BasePresenter createPresenter() {
    // This is null until initView creates the presenter.
    return difficultPresenter;
  }

  @Override
  protected BasePresenter buildPresenter() {
    return null;
  }

  @Override
  protected View createView() {
    return UIUtils.inflate(R.layout.frament_gao_view);
  }

  @Override
  protected void initView(View rootView) {
    difficultPresenter = new ExercisePresenter(this);
    adapter = new FrequencyAdapter();
    subscribeRefresh();
    recyclerGao.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerGao.setAdapter(adapter);
    promptDialog = new DialogPrompt(getActivity(), 1,"高频题库");
    // The carousel stays hidden until showAd receives a non-null list.
    gaoLunBo.setVisibility(View.GONE);
    frequencyPresenter = new AdPresenter(this);
    adapter.setListener(new FrequencyAdapter.FrequencyClickListener() {
      @Override
      public void onTitleClick(int type, String buyid, String title, String buyTitle) {
        // Visitors get the prompt dialog instead of the purchase screen.
        if (AppUtils.getIsVisitor()) {
          promptDialog.onConfirm();
        } else {
          Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
          intent.putExtra("enterTitle","高频题库");
          intent.putExtra("type", "2");
          DebugLog.logInfo("购买type::"+type);
          intent.putExtra("DifficultType", type);
          // If the row has no buy id or title, the host's SysClassId and title extras are used
          // instead, so an empty buyid sends SysClassId as "id".
          if (TextUtils.isEmpty(buyid) || TextUtils.isEmpty(title)){
            DebugLog.logInfo("点击购买SysClassId::"+getActivity().getIntent().getStringExtra("SysClassId"));
            intent.putExtra("id", getActivity().getIntent().getStringExtra("SysClassId"));
            title = getActivity().getIntent().getStringExtra("title");
          }else {
            intent.putExtra("id", buyid);
          }
          // For example, title "A" and buyTitle "B" give "A  B", joined by two spaces.
          intent.putExtra("title", title + "  " +buyTitle);
          startActivity(intent);
          Map<String, Object> map = new HashMap<>();
          map.put("ModuleType", "高频题库");
          map.put("BuyService", buyTitle);
          TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);
        }
      }

      @Override
      public void onContentClick(int type, int toatlcount, int wordcount, int exerciseall, boolean canPractice, String testPaperids) {
        // Visitor status here is read from the "IsVisitor" preference (default false), not from
        // AppUtils.getIsVisitor as in onTitleClick.
        Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        // The values are stored before the visitor check so the dialog's setDeletePrompt can
        // repeat this request.
        clickedType = type;
        clickedIndex = toatlcount;
        GaoPinFragment.this.canPractice = canPractice;
        clickedCount = wordcount;
        clickedOffset = exerciseall;
        testPaperIds = testPaperids;
        if (isVisitor) {
          promptDialog.onConfirm();
        } else {
          if (canPractice) {
            testPaperIds = testPaperids;
            // A word count of zero sends no request, so nothing opens.
            if (wordcount > 0) {
              difficultPresenter.loadExerciseAll(getActivity().getIntent().getStringExtra("SysClassId"), getActivity().getIntent().getIntExtra("dindaType",1), type, toatlcount, wordcount, exerciseall);
            }
          } else {
            loadingDialog.showMessage("购买后再来练习吧~");
          }
        }
      }

      @Override
      public void onFreeHintClick() {
        // The VIP screen opens only when UIUtils.isFastClick returns true.
        if (UIUtils.isFastClick())
          MyVipActivity.start(getActivity(), UIUtils.getExamID(), 63,"高频题库");
      }
    });

    promptDialog.setOnPromptListener(new DialogPrompt.OnPrompt() {
      @Override
      public void setPerfect() {

      }

      @Override
      public void setMeans() {
        showToast("我是资料");
      }

      @Override
      public void setDeletePrompt() {
        // This uses the canPractice flag and clicked values saved by the last content click.
        if (canPractice) {
          difficultPresenter.loadExerciseAll(getActivity().getIntent().getStringExtra("SysClassId"), getActivity().getIntent().getIntExtra("dindaType",1), clickedType, clickedIndex, clickedCount, clickedOffset);
        } else {
          showToast("购买后再来练习吧~");
        }
      }

      @Override
      public void setLogin() {
        Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
        startActivity(intent);
      }
    });

    // View.setOnScrollChangeListener needs API 23, so on older devices the host shadow is never
    // changed from here.
    if (Build.VERSION.SDK_INT >= 23) {
      nestedScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          // show the activity's shadow while scrolling down, hide it again at the top
          if (scrollY > oldScrollY && GaoPinFragment.this.getActivity() instanceof GaoPinActivity) {
            ((GaoPinActivity)getActivity()).setShadow(View.VISIBLE);
          }
          // The shadow is only changed when the host is a GaoPinActivity. Scrolling down sets it
          // to VISIBLE and reaching the top sets it to INVISIBLE.
          if (scrollY == 0 && GaoPinFragment.this.getActivity() instanceof GaoPinActivity) {
            ((GaoPinActivity)getActivity()).setShadow(View.INVISIBLE);
          }
        }
      });
    }
  }

  @Override
  protected void onLoadRetry() {
    loadData();
  }

  /**
   * Each call sends both the question-group request and the ad request. Refreshes come from
   * resume, visibility, retry and the RxBus event.
   */
  protected void loadData() {
    difficultPresenter.loadDifficult(getActivity().getIntent().getIntExtra("dindaType",1), getActivity().getIntent().getStringExtra("SysClassId"));
    frequencyPresenter.loadAds("20190711112307890");
  }

  @Override
  public void onResume() {
    super.onResume();
    // Both branches reload, so every resume refreshes the data.
    if(AppConstants.counterC == 4 ) {
      loadData();
    }else {
      loadData();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isUserVisible = isVisibleToUser;
    // getView is null before the view is created, so a visibility change that early loads nothing.
    if (getView() != null && isVisibleToUser) {
      loadData();
    }
  }

  public void subscribeRefresh(){
    // Listens for String events under the "TiKuModule1Fragment" key. onDestroy unregisters the
    // same key and observable.
    busObservable = RxBus.getInstance().observe("TiKuModule1Fragment", String.class);
    busSubscription = busObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1() {
          @Override
          public void call(Object o) {
            // Events that arrive while the view is gone or the page is hidden are dropped, and
            // setUserVisibleHint reloads when the page is shown.
            if (getView() == null || !isUserVisible) {
              return;
            }
            loadData();
          }});
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (frequencyPresenter != null) {
      // The ad presenter is detached only if initView created it.
      frequencyPresenter.detachView();
    }
    RxBus.getInstance().unregister("TiKuModule1Fragment", busObservable);
  }

  @Override
  public void showAd(AdByTypeBean bean) {
    // A null bean or list returns early and leaves the carousel as it was.
    if (bean == null || bean.List == null) {
      return;
    }
    gaoLunBo.setVisibility(View.VISIBLE);
    // The module name and position labels are passed on with the ad list.
    gaoLunBo.loadData(null, bean.List, "高频题库","顶部");
  }

}
