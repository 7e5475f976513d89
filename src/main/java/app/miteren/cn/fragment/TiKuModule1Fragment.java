/*
 * Hosts the question-bank home screen: a title bar with a subject picker, five practice tabs, and
 * a panel of the user's estimated score, accuracy, correct count and total count for the chosen
 * subject. Setup is staged with timers: tabs and the title bar are built after 200 ms, and
 * subjects are fetched after 250 ms, so titleTextView and subjectPopup exist before the subject
 * response uses them. refreshAbilityData runs when the fragment becomes visible, resumes, finishes
 * loading subjects or gets a subject choice. It reloads subjects if the stored exam id changed,
 * and otherwise fetches new stats only when the stored subject id differs from the one shown.
 * Buttons on the screen open the collect, wrong-answer, history, notes, rank and share screens for
 * the current subject.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.activity.HistoryExeciseActivity;
import app.miteren.cn.activity.MyAnalysisActivity;
import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.activity.WrongExeciseActivity;
import app.miteren.cn.adapter.FragmentTabsAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.NlPGCP_Bean;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.study.fragment.EveryDayExciseFragment;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.SharePopupWindow;
import app.miteren.cn.view.PagerSlidingTabStrip;
import app.miteren.cn.view.SubjectSelectPopup;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 题库的Fragment
 */
public class TiKuModule1Fragment extends BaseFragment implements PopupWindow.OnDismissListener, SubjectSelectInterface {

    private TextView titleTextView;
    private SubjectSelectPopup subjectPopup;
    /**
     * Holds only the most recent network call; onDestroy cancels that one.
     */
    private Subscription subscription;

    ImageView moreButton;
    /**
     * Subject whose stats are on screen; empty until the first load, which refreshAbilityData
     * treats as a reason to fetch.
     */
    private String subjectId;
    /**
     * Exam id seen at the last load; refreshAbilityData compares it with UIUtils.getExamID() to
     * detect an exam switch.
     */
    private String examId;

    TextView ability_fehshu;  //预估分数
    TextView ability_zhenqu;  //正确率

    TextView ability_duiti;
    TextView ability_zongshu;



    PagerSlidingTabStrip tiku_module_tablayout;
    ViewPager tiku_module_viewpager;
    TextView ability_name;


    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_tiku_module1);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        refreshAbilityData();

    }

    @Override
    protected void initView(final View view) {

        // The 200 ms delay, observed on the main thread, runs initTabs after initView returns;
        // until then titleTextView is null and refreshAbilityData does nothing.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        initTabs(view);
                    }
                });
    }

    private void initTabs(View view) {

        TitleBar titleBar = new TitleBar(view);
        titleTextView = titleBar.getTitleText();
        titleBar.setTitle(" 点击获取数据");

        titleTextView.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
        moreButton = titleBar.showRightImage();
        moreButton.setImageResource(R.mipmap.title_more);
        subjectPopup = new SubjectSelectPopup(getActivity(), true);
        subjectPopup.setOnSubjectSelectListener(this);
        subjectPopup.setOnDismissListener(this);


        // Tab order must match the title array below: index 0 is daily practice through index 4
        // high-frequency data.
        List<Fragment> list = new ArrayList<>();
        list.add(new EveryDayExciseFragment());
        list.add(new TestPointFrament());
        list.add(new ZhentiFragment());
        list.add(new ZhentiFragment2());
        list.add(new GaoPinFragment());

        String title[] = new String[]{"每日一练", "考点练习", "历年真题", "模拟试题", "高频数据"};

        tiku_module_tablayout.setTabTitles(title, getActivity(), tiku_module_tablayout);
        FragmentTabsAdapter adapter = new FragmentTabsAdapter(getChildFragmentManager(), list);
        tiku_module_viewpager.setAdapter(adapter);
        // Limit 5 with five pages keeps every tab alive while switching.
        tiku_module_viewpager.setOffscreenPageLimit(5);
        tiku_module_tablayout.setViewPager(tiku_module_viewpager);

        ability_name.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        examId = UIUtils.getExamID();

        // Runs after the 200 ms tab setup, so loadSubjects can safely call applySubjects, which
        // needs titleTextView and subjectPopup.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadSubjects();
                    }
                });
    }

    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imageView_title_right:
                SharePopupWindow window = new SharePopupWindow(getActivity(), AppConstants.statusOne);
                // Shares the public base URL with the current sign as a query parameter.
                window.toggle(moreButton, ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign());
                break;
            case R.id.imageview_title_back:
                startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                break;
            case R.id.main_module1_collect:
                intent = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
                intent.putExtra("mode", "collect");
                intent.putExtra("subjectID", subjectId);
                intent.putExtra("title", titleTextView.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.main_module1_note:
                intent = new Intent(UIUtils.getContext(), MyAnalysisActivity.class);
                startActivity(intent);
                break;
            // Opening the wrong-answer list also stores "0" under "ErrordiologPrompt" in SpUtils.
            case R.id.main_module1_error:
                intent = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
                intent.putExtra("subjectID", subjectId);
                intent.putExtra("title", titleTextView.getText().toString().trim());
                startActivity(intent);
                SpUtils.put(UIUtils.getContext(), "ErrordiologPrompt", "0");
                break;
            case R.id.main_module1_history:
                intent = new Intent(UIUtils.getContext(), HistoryExeciseActivity.class);
                intent.putExtra("subjectID", subjectId);
                intent.putExtra("title", titleTextView.getText().toString().trim());

                startActivity(intent);
                break;
            case R.id.main_module1_rank:
                intent = new Intent(UIUtils.getContext(), RankOfAllActivity.class);
                startActivity(intent);
                break;
            case R.id.textview_title_bar:
                // With no subject loaded yet, tapping the title fetches subjects instead of
                // opening an empty picker.
                if (TextUtils.isEmpty(subjectId)) {
                    loadSubjects();
                } else {
                    // The arrow icon flips with the popup: down when it is closed, up while it is
                    // open.
                    if (subjectPopup.isShowing()) {
                        titleTextView.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
                        subjectPopup.dismiss();
                    } else {
                        titleTextView.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.main_arrow_up), R.attr.colorData), null);
                        subjectPopup.showAt(titleTextView);
                    }
                }
                break;
        }
    }

    public void loadSubjects() {
        progressHelper.show();
        subscription = ApiRequests.getSubjects()

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        // The progress dialog is dismissed only on a response; errors go to
                        // errorHandler.
                        UIUtils.isDismissDialog(progressHelper);
                        String jsonString = result.response().body();
                        Gson gson = new Gson();
                        final NewSubjectGetBean dataBean = gson.fromJson(jsonString, NewSubjectGetBean.class);
                        // Success needs ResultCode 0 and a non-empty Data list; otherwise the
                        // server Message is shown, for example "null" if it is missing.
                        if (dataBean.ResultCode == 0 && dataBean.Data != null &&
                                dataBean.Data.size() > 0) {

                            // Stats refresh first and may set subjectId from
                            // UIUtils.getSubjectID(); applySubjects then overwrites subjectId and
                            // the title with the popup's saved choice.
                            refreshAbilityData();
                            applySubjects(dataBean);

                        } else {
                            loadingDialog.showMessage("" + dataBean.Message);
                        }
                    }
                }, errorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAbilityData();
    }

    private void refreshAbilityData() {
        // Returns until initTabs has run, so calls from onResume or onUserVisible in the first 200
        // ms are dropped.
        if (titleTextView == null)
            return;
        // After an exam switch the subjects are reloaded and this method returns; the load calls
        // it again, and since the exam id now matches, it continues to the stats fetch.
        if (!examId.equals(UIUtils.getExamID())) {
            examId = UIUtils.getExamID();
            loadSubjects();
            return;
        }
        String temp = UIUtils.getSubjectID();
        // Fetches when no subject is shown or the stored one differs; for example "12" shown and
        // "15" stored refetches, while "15" and "15" does nothing.
        if ((!TextUtils.isEmpty(subjectId) && !subjectId.equals(temp)) || TextUtils.isEmpty(subjectId)) {
            progressHelper.show();
            subjectId = temp;
            // Notifies listeners under the "TiKuModule1Fragment" key that the subject changed.
            RxBus.getInstance().post("TiKuModule1Fragment");
            String titText = (String) SpUtils.get(UIUtils.getContext(), "subjectName", "");
            String subjectGroupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
            titleTextView.setText(titText);
            subjectPopup.restoreSelection(subjectGroupId, UIUtils.getSubjectID());
            // The request body is the subject id and user name wrapped in Data and sent as Gson
            // JSON.
            NlPGCP_Bean nlPGCP_bean = new NlPGCP_Bean();
            NlPGCP_Bean.NLPGCP_Detail nlpgcp_detail = new NlPGCP_Bean.NLPGCP_Detail();
            nlpgcp_detail.SubjectID = subjectId;
            nlpgcp_detail.Username = UIUtils.getUserName();
            nlPGCP_bean.Data =nlpgcp_detail;

            subscription = ApiRequests.getTopicList(new Gson().toJson(nlPGCP_bean))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> result) {
                            UIUtils.isDismissDialog(progressHelper);
                            String jsonString = result.response().body();
                            Gson gson = new Gson();
                            final AbilityGetDataBean dataBean = gson.fromJson(jsonString, AbilityGetDataBean.class);
                            // Code 0 fills the panel, for example RightRate 85 shows "85%"; code 9
                            // resets it to zeros; any other code leaves the previous values.
                            if (dataBean.ResultCode == 0) {

                                setAbilityStats(dataBean.Data.EstimateScore + "", dataBean.Data.RightRate + "%",
                                        dataBean.Data.RightCount + "", dataBean.Data.TestCount + "");

                            } else if (dataBean.ResultCode == 9) {
                                setAbilityStats("0", "0%", "0", "0");
                            }
                        }
                    }, errorHandler);
        }
    }

    /**
     * Sets the four stat labels in order: estimated score, accuracy text, correct count, total
     * count.
     */
    public void setAbilityStats(String feishu, String zhenqu, String duiti, String zongshu) {

        ability_fehshu.setText(feishu);  //预估分数
        ability_zhenqu.setText(zhenqu);            //正确率

        ability_duiti.setText(duiti);

        ability_zongshu.setText(zongshu);
    }

    // 保存科目数据
    public void applySubjects(NewSubjectGetBean subjects) {
        // The popup keeps the saved selection, and the title and subjectId follow it, so both show
        // the same subject.
        subjectPopup.setData(subjects);
        titleTextView.setText(subjectPopup.getSavedSubjectName());
        subjectId = subjectPopup.getSavedSubjectId();
    }

    @Override
    public void onDismiss() {
        // Resets the arrow to point down however the popup was closed, matching the closed state
        // in onClick.
        titleTextView.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
    }

    @Override
    public void onItemSelectClick(String id, String name, int subjectType, String parentId, String parentName, int parentType) {

        // Puts the chosen id in the title, then refreshAbilityData re-reads the stored subject id
        // and name and fetches stats if the subject differs.
        titleTextView.setText(id);
        refreshAbilityData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the last request held in subscription; the timer subscriptions are not
        // held.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    /**
     * Shared failure path for both requests; it only prints the stack trace, so nothing changes on
     * screen.
     */
    private Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };
}
