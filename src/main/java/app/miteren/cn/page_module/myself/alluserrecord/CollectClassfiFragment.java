/*
 * Shows one subject's saved questions in an expandable list grouped by chapter, with the mode
 * picked by the status argument: collected questions, wrong questions or notes. The chapter list
 * is fetched on every resume, and on first show once the view exists. Expanding a chapter fetches
 * its sections once, using the same request builder with the chapter id. Tapping a chapter or
 * section either requests its questions and opens NewTestPaperActivity, or opens
 * UserNoteListActivity for the note statuses. One subscription field holds the current request,
 * and status 5 also loads an ad carousel and ties the host activity's shadow to scroll position.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.UserNoteListActivity;
import app.miteren.cn.activity.WrongNewClassfiActivity;
import app.miteren.cn.adapter.CollectClassifyAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.CollectChapterAndSectionBean;
import app.miteren.cn.bean.GetCategoryGroupInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.UserErrorGetPageQuestion;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnCollectClassfiClick;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ExpandListViewOnMeasure;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fragment:
 * 收藏分类
 */
public class CollectClassfiFragment extends BaseFragment implements AdView, QuestionViews.NoteQuestionView {
    /**
     * These views are assigned from the layout by CollectClassfiFragment_ViewBinding and set back
     * to null by its unbind, so they can be used only while the binding is in place.
     */
    ExpandListViewOnMeasure expandableListView;
    TextView classfi_collect_nodata;
    AdLunBoPictureView wrongLunBo;
    RelativeLayout wrongLunBoRl;
    NestedScrollView nestedScrollview;

    /**
     * 科目id
     */
    private String subjectId;

    /**
     * Built in initView with the status, so the adapter knows which mode it is showing before any
     * data arrives.
     */
    private CollectClassifyAdapter classfiAdapter;

    /**
     * 当前页面传过来的状态 1-收藏 2、5-错题 3、4-笔记
     */
    private int status;

    /**
     * Replaced by each chapter-list response, even a failed one; onHiddenChanged treats null as
     * "no chapter list has arrived yet".
     */
    private CollectChapterAndSectionBean collectBean;
    /**
     * 章节列表数据源
     */
    private List<CollectChapterAndSectionBean.CollectChapterAndSectionData> groupDataList;
    /**
     * 该章节下练习试卷请求json
     */
    private String requestJson;
    /**
     * Holds only the latest request; each load cancels the one before and replaces it, and
     * onDestroy cancels whichever one is current.
     */
    private Subscription subscription;
    /**
     * 二级列表展开的position
     */
    private int expandedGroupIndex;
    /** 该章节下练习试卷请求url*/
    private String requestUrl;

    /**
     * @param status   【1-我的收藏 2、5-错题 3、4-笔记】
     * @param subjectId 科目id
     */
    public static CollectClassfiFragment newInstance(int status, String subjectId) {
        CollectClassfiFragment fragment = new CollectClassfiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads only on the first show after the view exists; later shows rely on onResume, which
     * reloads every time. Status 5 asks for the chapter list of UIUtils.getSubjectID() rather than
     * the subjectId argument.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null && collectBean == null) {
            loadCollectList(status == 5 ? UIUtils.getSubjectID() : subjectId);
            if (status == 5) {
                presenter.loadAds("20190711105004830");
            }
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_classfi_collect);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        status = bundle.getInt("status");
        subjectId = bundle.getString("subjectId");
    }

    @Override
    protected void initView(View rootView) {
        // The adapter and click listener must be set up before onResume triggers the first load,
        // because the response callbacks call setGroups and notifyDataSetChanged on this adapter.
        classfiAdapter = new CollectClassifyAdapter(status);
        expandableListView.setAdapter(classfiAdapter);
        //监听一级列表展开，加载二级列表（章节下二级列表：小节）
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Cleared on every expand, so a pending section response sees -1 and is dropped if
                // the user expands a chapter whose sections are already loaded.
                expandedGroupIndex = -1;
                if (groupDataList != null && groupDataList.size() > groupPosition) {
                    CollectChapterAndSectionBean.CollectChapterAndSectionData collectData = groupDataList.get(groupPosition);
                    // Chapters already marked isGetSectionData are not requested again;
                    // loadSectionList sets the flag whether or not the request returned any
                    // sections.
                    if (!collectData.isGetSectionData) {
                        expandedGroupIndex = groupPosition;
                        // Cancels the current request, such as a chapter-list load or a question
                        // load, so only the section request delivers a result.
                        subscription.unsubscribe();
                        loadSectionList(collectData.Id);
                    }
                }
            }
        });
        classfiAdapter.setClickListener(new OnCollectClassfiClick() {
            @Override
            public void collectClassfiClick(boolean isChapter, String chapterID, String sectionID, int pos) {

                switch (status) {
                    case 1: //收藏-习题
                    case 2: //错题-习题
                        loadPracticeTest(isChapter, chapterID, sectionID, pos);

                        break;
                    case 3: //笔记
                    case 4:
                        //非小节下笔记列表ID的处理
                        String noteCategoryID = chapterID;
                        // When the chapter id equals this fixed all-zero id, the note list is
                        // opened with the subject id as its category instead of the chapter id.
                        if (chapterID.equals("00000000-0000-0000-0000-000000000000")) {
                            noteCategoryID = subjectId;
                        }
                        // status / 2 turns note status 3 into 1 and status 4 into 2, the same 1/2
                        // split that buildCategoryJson sends as the query flag.
                        UserNoteListActivity.start(getActivity(), status / 2, isChapter ?
                                chapterID : sectionID, subjectId, noteCategoryID);
                        break;
                    case 5:
                        loadPracticeTest(isChapter, chapterID, sectionID, pos);
                        break;
                }
            }
        });

        // Status 1 reads from the collect endpoint; every other status, including the note
        // statuses, uses the error endpoint. The URL is passed on to NewTestPaperActivity together
        // with requestJson.
        if (status == 1) {
            requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetPageQuestion";
        } else {
            requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetPageQuestion";
        }
        // The ad area starts hidden and is only made visible by showAd when an ad list arrives.
        wrongLunBoRl.setVisibility(View.GONE);
        wrongLunBo.setVisibility(View.GONE);
        presenter = new AdPresenter(this);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no shadow
        // change. Scrolling down sets the host activity's shadow VISIBLE, and reaching the top
        // sets it INVISIBLE.
        if (android.os.Build.VERSION.SDK_INT >= 23 && status == 5 ) {
            nestedScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY){
                        if (getActivity() instanceof WrongNewClassfiActivity) {
                            ((WrongNewClassfiActivity) getActivity()).applyViewShadow(View.VISIBLE);
                        }
                    }
                    if (scrollY == 0) {
                        if (getActivity() instanceof WrongNewClassfiActivity) {
                            ((WrongNewClassfiActivity) getActivity()).applyViewShadow(View.INVISIBLE);
                        }
                    }

                }
            });
        }
    }
    /**
     * Created in initView, and used to load ads only when the status is 5.
     */
    AdPresenter presenter;

    /**
     * A null bean or a null list leaves the ad area hidden, as initView set it.
     */
    @Override
    public void showAd(AdByTypeBean adBean) {
        if (adBean != null && adBean.List != null) {
            wrongLunBo.setVisibility(View.VISIBLE);
            wrongLunBoRl.setVisibility(View.VISIBLE);
            wrongLunBo.loadData(null, adBean.List, "", "");

        }
    }


    /**
     * Reloads on every resume, so the chapter list is refreshed after returning from a test paper
     * or note list, and sections fetched earlier are discarded.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCollectList(status == 5 ? UIUtils.getSubjectID() : subjectId);
        if (status == 5) {
            presenter.loadAds("20190711105004830");
        }
    }

    //获取收藏列表
    protected void loadCollectList(String categoryID) {
        // Any earlier request is cancelled before the new one is stored, so two chapter-list
        // responses cannot overwrite each other.
        progressHelper.show();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ApiRequests.submitCollectCategory(buildCategoryJson(categoryID), status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(progressHelper);
                        String stringResultResponseBody = stringResult.response().body();
                        DebugLog.logInfo("收藏分类出错:" + stringResultResponseBody);

                        // The parsed bean is stored even on failure, so after any response
                        // onHiddenChanged no longer triggers a load.
                        collectBean = new Gson().fromJson(stringResultResponseBody, CollectChapterAndSectionBean.class);
                        // A zero ResultCode with at least one chapter replaces the groups.
                        // Otherwise only the no-data label is shown, and the list keeps whatever
                        // groups it already had.
                        if (collectBean.ResultCode == 0 && collectBean.Data != null && collectBean.Data.size() > 0) {
                            classfi_collect_nodata.setVisibility(View.GONE);
                            groupDataList = collectBean.Data;
                            classfiAdapter.setGroups(groupDataList);
                            classfiAdapter.notifyDataSetChanged();
                        } else {
                            classfi_collect_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(progressHelper);
                        // The label is hidden and then shown again, so after an error it ends up
                        // visible, next to the network-check message.
                        classfi_collect_nodata.setVisibility(View.GONE);
                        loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
                        classfi_collect_nodata.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Uses the same request as the chapter list, but with the chapter id as the category, so the
     * response lists that chapter's sections. Its result is applied to the group at
     * expandedGroupIndex.
     */
    private void loadSectionList(String categoryID) {
        progressHelper.show();
        subscription = ApiRequests.
                submitCollectCategory(buildCategoryJson(categoryID), status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(progressHelper);
                        String stringResultResponseBody = stringResult.response().body();
                        CollectChapterAndSectionBean tempCollectBean = new Gson().fromJson(stringResultResponseBody, CollectChapterAndSectionBean.class);
                        // -1 means another expand happened after this request started, so the
                        // response is not applied to any chapter and the list is only refreshed.
                        if (expandedGroupIndex == -1) {
                            classfiAdapter.notifyDataSetChanged();
                            return;
                        }
                        CollectChapterAndSectionBean.CollectChapterAndSectionData collectData = groupDataList.get(expandedGroupIndex);
                        //防止该章节没请求成功时，每次重复点击请求
                        collectData.isGetSectionData = true;
                        // Only a zero ResultCode with at least one section fills the chapter's
                        // children. The else branch only refreshes the list, which leaves the
                        // chapter marked as loaded but with no sections.
                        if (expandedGroupIndex != -1 && tempCollectBean.ResultCode == 0 && tempCollectBean.Data != null && tempCollectBean.Data.size() > 0) {
                            collectData.Data = tempCollectBean.Data;
                            classfiAdapter.notifyDataSetChanged();
                        } else {
                            classfiAdapter.notifyDataSetChanged();
                        }
                    }
                }, errorAction);

    }

    /**
     * Shared by the section load and the question load. Unlike the chapter-list error handler, it
     * leaves the no-data label unchanged.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            UIUtils.isDismissDialog(progressHelper);
            loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
        }
    };

    /**
     * Builds the category request from the given category id and the current user name. For
     * example, status 3 sends query flag 1, status 4 sends flag 2, and the other statuses send no
     * flag.
     */
    private String buildCategoryJson(String categoryID) {
        GetCategoryGroupInfo getCategoryGroupInfo = new GetCategoryGroupInfo();
        GetCategoryGroupInfo.GetCategoryGroupData getCateGroupData = new GetCategoryGroupInfo.GetCategoryGroupData();
        getCateGroupData.setCategoryID(categoryID);
        getCateGroupData.setUsername(UIUtils.getUserName());
        if (status == 3 || status == 4) {
            getCateGroupData.setQueryFlag(status == 3 ? 1 : 2);
        }
        getCategoryGroupInfo.setData(getCateGroupData);
        return getCategoryGroupInfo.ToJSONSerialize();
    }

    //list请求该章节或者该小节的试题列表
    private void loadPracticeTest(boolean isChapter, String chapterID, String sectionID, final int childPostion) {

        // Cancels the current request before starting a new one, so taps in quick succession open
        // at most one test paper.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ApiRequests.updateCollectGroup(buildErrorQuestionJson(isChapter, chapterID, sectionID), status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // A zero ResultCode opens the questions, passing requestJson and
                        // requestUrl, 4 for status 1 or 2 otherwise, the tapped child position,
                        // and a title of "我的收藏" for status 1 or "错题练习" for any other status.
                        GetExeciseAllTest getExeciseTest = new Gson().fromJson(stringResult.response().body(), GetExeciseAllTest.class);
                        if (getExeciseTest.ResultCode == 0) {

                            NewTestPaperActivity.start(getActivity(), getExeciseTest, requestJson, requestUrl, status == 1 ?4 : 2, PracticeType.ERRORPRACTICE,  0, childPostion, new String[]{status == 1 ? "我的收藏" : "错题练习"});

                        } else {
                            // Any nonzero ResultCode shows the same message, saying that the
                            // chapter's questions have expired.
                            loadingDialog.showMessage("该章节下的题目已过期，无需再练习哟");
                        }

                    }
                }, errorAction);


    }
    /**
     * 构建： 错题请求JSON
     */
    private String buildErrorQuestionJson(boolean isChapter, String chapterID, String sectionID) {
        UserErrorGetPageQuestion getQuestion = new UserErrorGetPageQuestion();
        UserErrorGetPageQuestion.UserErrorGetPageData getErrorData = new UserErrorGetPageQuestion.UserErrorGetPageData();
        UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo pageInfo = new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo();
        UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery query = new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery();

        // Always requests the first page of 30 questions.
        pageInfo.setCurrentPage(1);
        pageInfo.setPageSize(30);

        // A chapter tap queries by chapter and adds the subject id only when the chapter id is
        // empty. A section tap queries by section and adds the chapter id only when the section id
        // is empty. For example, a section tap with section "" and chapter "c1" sends SectionID ""
        // and ChapterID "c1".
        if (isChapter) {
            query.setChapterID(chapterID);
            if (TextUtils.isEmpty(chapterID)) {
                query.setSubjectID(subjectId);
            }
        } else {
            query.setSectionID(sectionID);
            if (TextUtils.isEmpty(sectionID)) {
                query.setChapterID(chapterID);
            }
        }
        query.setUsername(UIUtils.getUserName());

        getErrorData.setPageInfo(pageInfo);
        getErrorData.setQuery(query);
        getQuestion.setData(getErrorData);
        // Also stored in requestJson, which loadPracticeTest reads when it opens the test paper,
        // so this method must run before that response arrives.
        requestJson = getQuestion.ToJSONSerialize();
        DebugLog.logInfo("WrongExeAdapter json:" + requestJson);

        return requestJson;
    }


    /**
     * These callbacks route the question view's loading and message requests to the fragment's own
     * progress helper and dialog.
     */
    @Override
    public void showLoading() {
        progressHelper.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String message) {
        loadingDialog.showMessage(message);
    }

    /**
     * Left empty, so calls from the question view have no effect here.
     */
    @Override
    public void finishThisActivity(int position) {

    }

    /**
     * Only the request currently held is cancelled; a request replaced without being cancelled is
     * not reached from here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
