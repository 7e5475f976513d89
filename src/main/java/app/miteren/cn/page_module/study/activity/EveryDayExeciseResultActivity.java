/*
 * Shows the result of one day's practice. It counts right, wrong and unanswered answers from the
 * shared map NewTestPaperActivity.userBeans, submits the totals through ExercisePresenter, and
 * fills in the score, rank and answer card when showRank answers. A per-subject, per-user,
 * per-date share status read from LoginRecordDao picks one of two modes. Status "0" offers to
 * continue after sharing, subscribing or upgrading. Any other status offers wrong-answer analysis
 * and the score share dialog. Day and week group rankings are paged through RankingListPresenter,
 * and the user's own group is cached per tab to drive the member header and the remind button. The
 * wrong-answer view overwrites the shared answer map, so a full copy is kept in savedAnswers and
 * put back before the map is used again.
 */
package app.miteren.cn.page_module.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.EveryDayExeciseRankBean;
import app.miteren.cn.bean.GetCopyWritingBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.PageInfoBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.RankingListBean;
import app.miteren.cn.bean.RankingListItemBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.callback2.TabSelectListener;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.main.presenter.CopyWritingPresenter;
import app.miteren.cn.page_module.main.presenter.FlagPresenter;
import app.miteren.cn.page_module.common.view.BooleanView;
import app.miteren.cn.page_module.common.view.CopyWritingView;
import app.miteren.cn.page_module.dialog.EveryDayPracticeDialog;
import app.miteren.cn.page_module.ranking.adapter.GroupMemberAdapter;
import app.miteren.cn.page_module.ranking.adapter.GroupRankingAdapter2;
import app.miteren.cn.page_module.ranking.listener.RankingInviteView;
import app.miteren.cn.page_module.ranking.listener.RankingListView;
import app.miteren.cn.page_module.ranking.presenter.RankingDetailPresenter;
import app.miteren.cn.page_module.ranking.presenter.RankingListPresenter;
import app.miteren.cn.page_module.study.everyday.RankContract;
import app.miteren.cn.page_module.study.presenter.ExercisePresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.RoundProgressBarUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EveryDayShareDialog;
import app.miteren.cn.view.ScoreShareDialog;
import app.miteren.cn.view.dialog.PublicNumberDialog;

import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.presenter.UserSubscribePresenter;
import cn.miteren.app.view.FindSubscribeView;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日一练结果页
 */
public class EveryDayExeciseResultActivity extends BaseAbstractActivity implements View.OnClickListener,
        CopyWritingView, BooleanView, RankingListView, RankingInviteView, RankContract, WXXiaoCXView,
        FindSubscribeView {

    /**
     * Set by the "practice again" button when the stored share status is not "0"; the activity
     * finishes right after.
     */
    public static final int RESULT_ALREADY_JOINED = 10;

    /**
     * Request code that start() passes to startActivityForResult, so every result code below
     * reaches the caller together with this code.
     */
    public static final int REQUEST_CODE_EXERCISE = 100;
    /**
     * Set by showWrongQuestions after it opens the wrong-only paper; unlike the other results,
     * this activity is not finished at that point.
     */
    public static final int RESULT_WRONG_ANALYSIS = 20;
    /**
     * Set only after markShared has stored the day as shared (continue in the dialog, a successful
     * invite, or a confirmed subscription), just before finishing.
     */
    public static final int RESULT_REFRESH = 666;


    TextView tv_answer_sheet;

    TextView question_num_accuracy;

    LinearLayout result2_average_ll;

    RelativeLayout result2NumAccuracy;

    TextView tv_result2_average;

    LinearLayout result2_num_ll;

    TextView tv_result2_num;

    LinearLayout paper_bg_ll;

    ImageView new_answer_sheet_select;

    ImageView new_answer_sheet_error;

    ImageView new_answer_sheet_true;

    ImageView new_answer_sheet_no;

    LinearLayout paperBgZongLl;

    //我的小组
    TextView headerTitle;
    RelativeLayout remindLayout;
    TextView remindBtn;
    TextView tvRemind;
    RecyclerView headerRecyclerView;
    /**
     * Kept as a field because refreshGroupHeader changes its span count to match the number of
     * header items.
     */
    private GridLayoutManager headerLayoutManager;
    private GroupMemberAdapter headerAdapter;
    /**
     * The current user's entry in the shown group's member list, matched by user name in
     * updateRemindState. Its isTodayRemind value decides both the remind button text and what
     * tapping that button does.
     */
    private RankingListItemBean myRankingItem;
    //榜单
    TextView dayRankingText;
    View dayRankingView;
    RelativeLayout dayRankingLayout;
    RelativeLayout weekRankingLayout;
    TextView weekRankingText;
    View weekRankingView;
    RecyclerView dayRecyclerView;
    RecyclerView weekRecyclerView;
    private GroupRankingAdapter2 dayAdapter, weekAdapter;

    SmartRefreshLayout refreshLayout;

    /**
     * The same list object is handed to headerAdapter once; refreshGroupHeader clears and refills
     * it in place and then calls notifyDataSetChanged.
     */
    private List<RankingListItemBean> headerMembers = new ArrayList<>();

    //关注提醒
    private Dialog subscribeDialog;
    private PublicNumberDialog qrCodeDialog;
    private UserSubscribePresenter subscribePresenter;
    private WXXiaoCXPresenter reportPresenter;
    private boolean needResubscribe;//是否需要重新检查公众号关注情况

    public CopyWritingPresenter shareImagePresenter;
    public FlagPresenter shareCopyPresenter;
    private ScoreShareDialog shareResultDialog;
    /**
     * Holds the per-date share status. It is closed in onDestroy, and the callbacks that call
     * markShared recreate it first if it is null.
     */
    private LoginRecordDao everyDayHelper;

    //答题卡
    AnswerSheetAdapter answerCardAdapter;
    /**
     * Whether the answer card is expanded. It is toggled by the show-more layout and read by
     * updateExpandLayout.
     */
    private boolean spread = false;

    LinearLayout rankingParentLayout;
    LinearLayout moreBtnLayout;
    NestedScrollView nestedScrollView;

    RelativeLayout pointHintLayout;
    TextView tvPointHint;
    TextView tvPointClick;

    private EveryDayExeciseRankBean rankBean;  //排名
    public String imagePath, copywriting;
    /**
     * Share status read once in initUiAndListener. The value "0" selects continue mode for the
     * buttons, load-more, event reloads, initNetData and the share button. The "practice again"
     * click reads the DAO again instead of using this field.
     */
    private String exerciseStatus;
    /**
     * Decoded from the score card image file in the share callbacks, reused by the fallback in
     * showData, and recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    /**
     * Both come from the rank bean in showRank.
     */
    private String imgUrl, rankText;
    String themeMode;
    /**
     * Starts empty until showRank copies it from the rank bean. showData substitutes it into the
     * mini program path.
     */
    private String headImg = "";
    /**
     * The full paper passed in through the intent. showWrongQuestions filters a JSON copy of it,
     * so this object keeps every question.
     */
    GetExeciseAllTest exerciseData;

    /**
     * Wrong-only answers keyed from 0 upward, filled by showWrongQuestions and then copied into
     * the shared map.
     */
    public Map<Integer, NewTestPaperUserBean> reindexedAnswers = new HashMap<>();
    /**
     * Snapshot of the full answer map, taken first thing in initUiAndListener before anything can
     * replace the shared map.
     */
    public Map<Integer, NewTestPaperUserBean> savedAnswers = new HashMap<>();

    List<Questions> wrongQuestions;
    /**
     * IDs of the questions judged wrong. The list is cleared and rebuilt on each
     * showWrongQuestions call and used to filter both the answers and the paper.
     */
    public List<String> wrongQuestionIds = new ArrayList<>();
    NewTestPaperUserBean currentAnswer;

    /**
     * Subscription to the exit-ranking-group event from subscribeToEvents; onDestroy unsubscribes
     * it.
     */
    protected Subscription subscription;
    LinearLayout answerSheetLayout;
    RecyclerView cardResult;

    /**
     * Builds the intent for this screen and opens it for a result. "size" stores psgroupctgOrder,
     * which initBundle reads back as the question count.
     */
    public static void start(Activity activity, int position, GetPaperRuleQuestionsInfo questionInfo, Integer psgroupctgOrder, PracticeType practiceType, String everyExciseDate, GetExeciseAllTest getExeciseAllTest) {
        Intent intent = new Intent(UIUtils.getContext(), EveryDayExeciseResultActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("questionStatus", practiceType);
        intent.putExtra("everyExciseDate", everyExciseDate);
        intent.putExtra("questionInfo", questionInfo);
        intent.putExtra("getExeciseAllTest", getExeciseAllTest);
        intent.putExtra("size", psgroupctgOrder);
        activity.startActivityForResult(intent, REQUEST_CODE_EXERCISE);
        // Zero for both animation resources, so the switch to this screen has no transition.
        activity.overridePendingTransition(0, 0);
    }

    RoundProgressBarUtils test_result_progress_every_day;
    ImageView eve_day_exe_result_imgtype, spreadImg;
    TextView tvNone, tvRight, tvError, tvRanking, tvEnterNext, replyWrongAnalysis, tvRightRate, tvQuestionNum;
    TextView tvSpread, tvRightBtn;

    private RankingListPresenter groupRankingPresenter;
    private RankingDetailPresenter rankingActionPresenter;
    /**
     * Own-group info cached per tab by showRankingPage. When a tab is switched back, a cached
     * value lets the header be rebuilt without a new request.
     */
    private GroupRangkingListBean myDayGroup, myWeekGroup;

    @Override
    public BasePresenter getPresenter() {
        // Returns statsPresenter, which is only assigned inside initUiAndListener.
        return statsPresenter;
    }

    @Override
    public boolean useBaseStatusbar() {
        // The status bar color is set by hand in initUiAndListener according to themeMode, so the
        // base class is told not to style it.
        return false;
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "position" becomes 0 and a missing "size" becomes -1; questionInfo,
            // questionStatus, the date and the paper stay null if absent.
            matchPosition = intent.getIntExtra("position", 0);
            questionInfo = (GetPaperRuleQuestionsInfo) intent.getSerializableExtra("questionInfo");
            questionSize = intent.getIntExtra("size", -1);
            questionStatus = (PracticeType) intent.getSerializableExtra("questionStatus");
            everyExciseDate = intent.getStringExtra("everyExciseDate");
            exerciseData = (GetExeciseAllTest) intent.getSerializableExtra("getExeciseAllTest");
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_every_day_execise_result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needResubscribe is set when showSubscribeCheck shows the QR code dialog. On return, the
        // subscription is checked again with status 2, and the flag is cleared so the check runs
        // once per QR prompt.
        if (needResubscribe) {
            subscribePresenter.checkSubscribe(2);
            needResubscribe = false;
        }
        // When the snapshot is empty, the shared map is left as it is.
        if (savedAnswers != null && savedAnswers.size() > 0) {
            NewTestPaperActivity.userBeans.clear();
            NewTestPaperActivity.userBeans.putAll(savedAnswers);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the DAO here means every later use would need a fresh LoginRecordDao.
        if (everyDayHelper != null)
            everyDayHelper.close();
        if (reportPresenter != null) {
            reportPresenter.detachView();
        }
        if (subscribePresenter != null) {
            subscribePresenter.detachView();
        }
        // Recycling frees the bitmap's pixel memory; the field is nulled so no later share call
        // touches a recycled bitmap.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (shareImagePresenter != null) {
            shareImagePresenter.detachView();
        }
        if (shareCopyPresenter != null) {
            shareCopyPresenter.detachView();
        }
        // Unregisters with the same observable that subscribeToEvents obtained, then stops the
        // subscription if it is still live.
        RxBus.getInstance().unregister(EventKeys.exitRankingGroupEvent, eventObservable);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The four tallies and the rate are filled by initUiAndListener and stay 0 when there are no
     * answers or no date. correctRate is a whole percentage from 0 to 100.
     */
    private int correctCount, wrongCount, noneCount, correctRate, totalCount, matchPosition;
    private Integer questionSize;
    private PracticeType questionStatus;
    private GetPaperRuleQuestionsInfo questionInfo;
    private String everyExciseDate;
    private ExercisePresenter statsPresenter;

    /**
     * Also serves as the threshold in showRankingPage: a load-more page returning fewer than this
     * many groups ends paging.
     */
    private int pageSize = 10;  //一次只加载十个数据
    /**
     * Separate page counters for the day and week tabs, so each tab continues its own paging after
     * a switch.
     */
    private int dayPage = 1;
    private int weekPage = 1;
    /**
     * True for a first-page request from loadRankingData, false for a load-more request.
     * showRankingPage and onPageError read it to choose between replacing and appending. Only the
     * most recent request's kind is held.
     */
    private boolean isRefreshing = true;
    /**
     * Copied from the header group by refreshGroupHeader; the value 1 selects the group name as
     * the header title.
     */
    private int joinGroupStatus = 0;
    /**
     * 1 is the day tab, 2 the week tab. requestedRankingType records the tab at send time, so a
     * response is filed under the tab it was asked for.
     */
    private int rankingType = 1;
    private int requestedRankingType = 1;

    @Override
    public void initUiAndListener() {
        // Must run before the counting loop and before any wrong-answer view replaces the shared
        // map, or the full answer set would be lost.
        savedAnswers.putAll(NewTestPaperActivity.userBeans);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("每日一练");
        qrCodeDialog = new PublicNumberDialog(this);
        subscribePresenter = new UserSubscribePresenter(this);
        everyDayHelper = new LoginRecordDao(this);
        String subjectID = AppUtils.getSubjectID();
        String userName = AppUtils.getUserName();
        // The status is keyed by subject, user name and practice date, so each day of each subject
        // has its own value.
        exerciseStatus = everyDayHelper.getIsShare(subjectID, userName, everyExciseDate);
        // Status "0" shows only "continue" and hides wrong-answer analysis; otherwise the
        // enter-next button is hidden and wrong-answer analysis is shown.
        if ("0".equals(exerciseStatus)) {
            tvEnterNext.setText("继续答题");
            replyWrongAnalysis.setVisibility(View.GONE);
            tvEnterNext.setVisibility(View.VISIBLE);
        } else {
            tvEnterNext.setText("重新答题");
            tvEnterNext.setVisibility(View.GONE);
            replyWrongAnalysis.setVisibility(View.VISIBLE);
        }
        // The answer card is a vertical grid of five cells per row.
        cardResult.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        answerCardAdapter = new AnswerSheetAdapter();
        // questionSize, which is -1 when the intent had no "size", sets the number of cells;
        // matchPosition and questionStatus are passed through as well.
        answerCardAdapter.setData(matchPosition, null, questionSize.intValue(), questionStatus);
        cardResult.setAdapter(answerCardAdapter);
        answerCardAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The full answer map is put back before returning, so the test paper sees every
                // answer again. The tapped position is returned with result code 1.
                NewTestPaperActivity.userBeans.clear();
                NewTestPaperActivity.userBeans.putAll(savedAnswers);
                Intent intent = new Intent();
                intent.putExtra("position", (int) object);
                setResult(1, intent);
                EveryDayExeciseResultActivity.this.finish();
            }
        });
        statsPresenter = new ExercisePresenter(this);
        reportPresenter = new WXXiaoCXPresenter(this);
        shareImagePresenter = new CopyWritingPresenter(this);
        shareCopyPresenter = new FlagPresenter(this);
        groupRankingPresenter = new RankingListPresenter(this);
        rankingActionPresenter = new RankingDetailPresenter(this);

        // Counting, submitting and creating the share dialog only happen when there are answers
        // and a practice date; otherwise every tally stays 0 and shareResultDialog stays null.
        if (NewTestPaperActivity.userBeans != null && NewTestPaperActivity.userBeans.size() > 0 && !TextUtils.isEmpty(everyExciseDate)) {
            totalCount = NewTestPaperActivity.userBeans.size();
            // Null entries and isRight values outside 0 to 2 still count toward totalCount but not
            // toward any tally, so the three tallies can sum to less than the total.
            for (NewTestPaperUserBean userChoiceResult : NewTestPaperActivity.userBeans.values()) {
                if (userChoiceResult != null) {
                    // 0 未作答，1 答对，2 答错
                    switch (userChoiceResult.getIsRight()) {
                        case 1:
                            correctCount++;
                            break;
                        case 2:
                            wrongCount++;
                            break;
                        case 0:
                            noneCount++;
                            break;
                    }
                }
            }
            // The percentage is truncated, not rounded. For example, 3 right of 4 gives 0.75 × 100
            // = 75, and 2 right of 3 gives 66.67, which becomes 66.
            correctRate = (int) (correctCount * 1.0F / (totalCount * 1.0F) * 100.0F);
            // Sends the day's date and tallies; showRank later shows the same local values next to
            // the rank from the response.
            statsPresenter.submitDailyRecord(everyExciseDate, noneCount, correctCount, totalCount, wrongCount, correctRate);
            shareResultDialog = new ScoreShareDialog(this);
            shareResultDialog.setShareClickListener(new ScoreShareDialog.ShareClickListener() {
                @Override
                public void onShareLeft(View view, String shareCardImagePath, boolean isHasCopy) {
                    if (!TextUtils.isEmpty(shareCardImagePath)) {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // The card file is decoded at full ARGB_8888 quality into shareBitmap,
                        // replacing any bitmap from an earlier tap.
                        shareBitmap = BitmapFactory.decodeFile(shareCardImagePath, bitmapOptions);
                        imagePath = shareCardImagePath;
                        // The flag is requested from shareCopyPresenter only when the card does
                        // not already carry copy text.
                        if (!isHasCopy) {
                            shareCopyPresenter.loadFlag();
                        }
                    }
                    // If the path was empty, a bitmap decoded by an earlier tap is shared again;
                    // if there never was one, nothing is shared.
                    if (shareBitmap != null) {
                        try {
                            ShareUtils.shareBitmapToWeixin(EveryDayExeciseResultActivity.this, shareBitmap, new TabSelectListener() {
                                @Override
                                public void onTabSelected(int position) {
                                    // The cached card is destroyed for every returned tab position
                                    // except 1.
                                    if (position != 1) {
                                        shareResultDialog.destroyCardCache();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onShareRight(View view, String shareCardImagePath, boolean isHasCopy) {
                    if (!TextUtils.isEmpty(shareCardImagePath)) {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        shareBitmap = BitmapFactory.decodeFile(shareCardImagePath, bitmapOptions);
                        imagePath = shareCardImagePath;
                        if (!isHasCopy) {
                            shareCopyPresenter.loadFlag();
                        }

                    }
                    if (shareBitmap != null) {
                        try {
                            ShareUtils.shareBitmapToWeixinCircle(EveryDayExeciseResultActivity.this, shareBitmap, new TabSelectListener() {
                                @Override
                                public void onTabSelected(int position) {
                                    if (position != 1) {
                                        shareResultDialog.destroyCardCache();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }


        // The "selected" legend row of the answer sheet is hidden on this screen in both themes.
        new_answer_sheet_select_ll = findViewById(R.id.new_answer_sheet_select_ll);
        new_answer_sheet_select_ll.setVisibility(View.GONE);
        titleBar.setLineVisibility(View.GONE);
        // Uses the same preference key and default as setActivityTheme, so the night theme and
        // these night colors are applied together.
        themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (themeMode.equals("day")) {
            //设置状态栏跟标题一致（白天的时候）
            StatusBarUtils.setColor(EveryDayExeciseResultActivity.this, AppUtils.getZTKApp() ? Color.parseColor("#2DA7FD") : UIUtils.getColor(R.color.colorAccount));
            // The decorative result image is shown only in the ZTK build and only in day mode;
            // night mode always hides it.
            eve_day_exe_result_imgtype.setVisibility(AppUtils.getZTKApp() ? View.VISIBLE : View.GONE);
            setStatusBarTextColor(true);
            if (new_answer_sheet_true != null) { //对钩
                // Day mode only lowers the alpha of the legend backgrounds, while night mode swaps
                // them for night drawables.
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_true, 20);
            }
            if (new_answer_sheet_error != null) { //错叉
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_error, 20);
            }
            if (new_answer_sheet_select != null) { //选择的
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_select, 20);
            }
            if (test_result_progress_every_day != null) {
                test_result_progress_every_day.setProgressEndColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            }
            if (replyWrongAnalysis != null) { //回复错题解析
                replyWrongAnalysis.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.ask_commit_bg) : UIUtils.getDrawable(R.drawable.living_back_online_consult_bg));
                replyWrongAnalysis.setTextColor(AppUtils.getZTKApp() ? Color.parseColor("#ff2da7fd") : UIUtils.getColor(R.color.colorAccount));
            }
            if (tvEnterNext != null) {
                tvEnterNext.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            }
            if (tvRightBtn != null) {
                tvRightBtn.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            }
            if (new_answer_sheet_no != null) { //没选择
                new_answer_sheet_no.setBackground(UIUtils.getDrawable(R.mipmap.answer_sheet_gv_bg));
            }

            paperBgZongLl.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.eve_dey_result_ztk_shape) : UIUtils.getDrawable(R.drawable.eve_dey_result_noztk_shape));
            result2NumAccuracy.setBackgroundColor(AppUtils.getZTKApp() ? UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount));

            titleBar.applyCustomStyle(this, "#ffffff", R.mipmap.nav_back_two, AppUtils.getZTKApp() ? R.color.ztk_new_test_paper : R.color.colorAccount);
            remindLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ranking_head_remind_back));
        } else {

            // Night mode uses fixed dark colors and night drawables, and ignores the ZTK build
            // switch except for the progress end color.
            StatusBarUtils.setColor(EveryDayExeciseResultActivity.this, Color.parseColor("#191919"));
            setStatusBarTextColor(false);
            titleBar.applyDarkStyle(this);
            eve_day_exe_result_imgtype.setVisibility(View.GONE);
            if (new_answer_sheet_true != null) { //对
                new_answer_sheet_true.setBackgroundResource(R.drawable.check_true_bg_night);
            }
            if (new_answer_sheet_error != null) { //錯
                new_answer_sheet_error.setBackgroundResource(R.drawable.check_false_bg_night);
            }
            if (new_answer_sheet_select != null) { //选择
                new_answer_sheet_select.setBackgroundResource(R.drawable.check_default_bg_night);
            }
            if (new_answer_sheet_no != null) { //未选择
                new_answer_sheet_no.setBackground(UIUtils.getDrawable(R.drawable.check_mul_bg_night));
            }

            if (test_result_progress_every_day != null) {
                test_result_progress_every_day.setProgressEndColor(AppUtils.setColorTransparency(0.0F, UIUtils.getColor(AppUtils.getZTKApp() ? R.color.ztk_new_test_paper : R.color.colorAccount)));
            }

            if (replyWrongAnalysis != null) { //回复错题解析
                replyWrongAnalysis.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg_night));
                replyWrongAnalysis.setTextColor(Color.parseColor("#2F6398"));
            }
            if (tvEnterNext != null) {
                tvEnterNext.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            }
            if (tvRightBtn != null) {
                tvRightBtn.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            }
            paperBgZongLl.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night0));
            result2NumAccuracy.setBackgroundColor(Color.parseColor("#191919"));
            remindLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ranking_head_remind_night_back));
        }
        // The progress circle color is set after both branches, so it is the same in day and night
        // mode.
        test_result_progress_every_day.setCircleColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
        // Like the system back key, the title back button also closes the test paper screen
        // underneath.
        titleBar.showBackButton().setOnClickListener(view -> {
            backToPracticeHome();
        });
        // Sets the collapsed answer card and the day tab styling, then builds the lists, the
        // refresh layout and the event subscription.
        updateExpandLayout();
        updateRankingTabs();
        initRankingLists();
        initRefreshLayout();
        subscribeToEvents();

    }

    private void initRankingLists() {
        headerAdapter = new GroupMemberAdapter(this);
        // Night mode is passed as true for both adapters whatever themeMode is.
        headerAdapter.setNightMode(true);
        headerAdapter.setDataList(headerMembers);
        // Four columns at first; refreshGroupHeader then sets the span count to the number of
        // header items so they fill one row.
        headerLayoutManager = new GridLayoutManager(this, 4) {
            // Vertical scrolling is turned off so that the grid does not scroll by itself inside
            // the page's scroll view; the lists below do the same.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        headerRecyclerView.setLayoutManager(headerLayoutManager);
        headerRecyclerView.setAdapter(headerAdapter);
        headerAdapter.setOnAddClickListener(new GroupMemberAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // needLogin returning true means the user was sent to log in, so the invite share
                // is skipped.
                if (UIUtils.needLogin(EveryDayExeciseResultActivity.this)) return;
                ShareFriendBean shareFriendBean = new ShareFriendBean(EveryDayExeciseResultActivity.this
                        , "邀请你加入到每日一练小组，一起通过考试"
                        , "并肩前行，每天进步一点点，再长的路，一步步也能走完", "https://ztk.miteren.cn"
                        , new OnUserShareResultListener() {
                    @Override
                    public void success() {
                        // After a successful invite share, the ranking detail is reloaded with
                        // type 1 and the user is told about the extra points.
                        rankingActionPresenter.loadRankingDetail(1);
                        showToast("好友加入小组会另外获得积分");
                    }
                }, AppConstants.statusThirtyFive);
                shareFriendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThirtyFive));
                ShareUtils.share(shareFriendBean, null);
            }
        });
        dayAdapter = new GroupRankingAdapter2(this);
        // The day adapter also gets score type 1; the week adapter is not given a score type.
        dayAdapter.setListType(0);
        dayAdapter.setNightMode(true);
        dayAdapter.setScoreType(1);
        dayAdapter.setDataList(dayList);
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dayRecyclerView.setAdapter(dayAdapter);
        weekAdapter = new GroupRankingAdapter2(this);
        weekAdapter.setListType(0);
        weekAdapter.setNightMode(true);
        weekAdapter.setDataList(weekList);
        weekRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        weekRecyclerView.setAdapter(weekAdapter);
    }

    private void initRefreshLayout() {
        // Load-more starts disabled in continue mode and enabled otherwise. Pull-to-refresh is
        // always off, so ranking pages come from the first request and from load-more.
        refreshLayout.setEnableLoadMore(!"0".equals(exerciseStatus));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Lets load-more trigger even when the loaded rows do not fill the screen, so a short
        // first page can still page on.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    private void loadRankingData() {
        // Only the current tab's page counter goes back to 1; the other tab keeps its position.
        if (rankingType == 1) {
            dayPage = 1;
        } else {
            weekPage = 1;
        }
        isRefreshing = true;
        // Recorded before sending, so the response is filed under this tab even if the user
        // switches tabs while it loads.
        requestedRankingType = rankingType;
        // The first argument is the same 0 used by load-more. The page is always 1 here because of
        // the reset above.
        groupRankingPresenter.loadRankingList(0, rankingType, pageSize, rankingType == 1 ? dayPage : weekPage);
    }

    private Observable<Boolean> eventObservable;

    private void subscribeToEvents() {
        // The boolean carried by the event is ignored; any exit-ranking-group event counts as a
        // trigger.
        eventObservable = RxBus.getInstance().observe(EventKeys.exitRankingGroupEvent, Boolean.class);
        subscription = eventObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        // In continue mode the ranking list is not reloaded on this event.
                        if (!"0".equals(exerciseStatus)) loadRankingData();
                    }
                });
    }

    @Override
    protected void initNetData() {
        loadRankingData();
        // The ranking detail is requested with type 2 in continue mode and type 3 otherwise; its
        // answer arrives through showInviteResult.
        rankingActionPresenter.loadRankingDetail("0".equals(exerciseStatus) ? 2 : 3);
    }

    private void backToPracticeHome() {
        // Finishes the test paper screen through the application's activity list, then this one,
        // so the user lands back on the practice home.
        SysApplication.getInstance2().finishActivity(NewTestPaperActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity; backToPracticeHome then also closes the test paper
        // screen.
        super.onBackPressed();
        backToPracticeHome();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks are handled only when isFastClick returns true; all other clicks are dropped
        // without effect.
        if (AppUtils.isFastClick()) {
            switch (id) {
                case R.id.every_day_result_show_more_layout://答题卡
                    // Toggling only the flag is enough, because updateExpandLayout derives every
                    // visibility and label from it.
                    spread = !spread;
                    updateExpandLayout();
                    break;
                case R.id.every_day_bottom_right_btn://分享
                    // The invite share below is identical to the one on the header's add button.
                    if (UIUtils.needLogin(this)) return;
                    ShareFriendBean shareFriendBean = new ShareFriendBean(EveryDayExeciseResultActivity.this
                            , "邀请你加入到每日一练小组，一起通过考试"
                            , "并肩前行，每天进步一点点，再长的路，一步步也能走完", "https://ztk.miteren.cn"
                            , new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            rankingActionPresenter.loadRankingDetail(1);
                            showToast("好友加入小组会另外获得积分");
                        }
                    }, AppConstants.statusThirtyFive);
                    shareFriendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThirtyFive));
                    ShareUtils.share(shareFriendBean, null);
                    break;
                case R.id.reply_wrong_analysis:  //查看错题
                    showWrongQuestions();
                    break;
                case R.id.reply_choice_EveryDayExeciseResultActivity: //再练一次
                    String subjectID = AppUtils.getSubjectID();
                    String userName = AppUtils.getUserName();
                    // Reads the status again from the DAO instead of using exerciseStatus.
                    if ("0".equals(everyDayHelper.getIsShare(subjectID, userName, everyExciseDate))) {
                        // show() is called inside the builder chain and then again on the returned
                        // dialog. The dialog is kept in subscribeDialog, which showSubscribeCheck
                        // also shows after a confirmed subscription.
                        subscribeDialog = new EveryDayPracticeDialog(this)
                                .setShareTitle("每日一练")
                                .setListener(new EveryDayPracticeDialog.EveryDayPracticeDialogListener() {
                                    @Override
                                    public void onShare() {
                                        showInviteDialog();
                                    }

                                    @Override
                                    public void onUpgrade() {
                                        MyVipActivity.start(EveryDayExeciseResultActivity.this, UIUtils.getExamID(), 24, "每日一练结果页");
                                    }

                                    // Marks the day as shared and finishes with RESULT_REFRESH.
                                    @Override
                                    public void onContinue() {
                                        // The DAO may already be closed or null here, so a fresh
                                        // one is created when the field is null.
                                        if (everyDayHelper == null) {
                                            everyDayHelper = new LoginRecordDao(EveryDayExeciseResultActivity.this);
                                        }
                                        everyDayHelper.markShared(subjectID, userName, everyExciseDate);
                                        setResult(RESULT_REFRESH);
                                        EveryDayExeciseResultActivity.this.finish();
                                    }
                                }).show();
                        subscribeDialog.show();
                        // The module is tracked only when member service is switched on.
                        if (AppUtils.isOpenMemberService()) {
                            EventTracker.trackModuleType("每日一练");
                        }
                        new EveryDayShareDialog(this);
                    } else {
                        // With any status other than "0", the caller gets RESULT_ALREADY_JOINED
                        // and this screen closes.
                        setResult(RESULT_ALREADY_JOINED);
                        finish();
                    }
                    break;
                case R.id.everyday_result_day_ranking_layout:
                    // Nothing happens when the already-selected tab is tapped.
                    if (rankingType != 1) {
                        rankingType = 1;
                        updateRankingTabs();
                        // With no cached group for this tab, a first-page request is made;
                        // otherwise only the header is rebuilt and the tab's existing list is
                        // kept.
                        if (myDayGroup == null) loadRankingData();
                        else refreshGroupHeader();
                        // Switching tabs re-enables load-more and clears the no-more flag, even in
                        // continue mode where it started disabled.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                    break;
                case R.id.everyday_result_week_ranking_layout:
                    if (rankingType != 2) {
                        rankingType = 2;
                        updateRankingTabs();
                        if (myWeekGroup == null) loadRankingData();
                        else refreshGroupHeader();
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                    break;
                case R.id.every_day_header_remind_btn:
                    // isTodayRemind equal to 1 means the user may still remind others today;
                    // removeRanking is called with 11 to send the reminder.
                    if (myRankingItem != null && myRankingItem.getIsTodayRemind() == 1) {
                        groupRankingPresenter.removeRanking(11);
                    } else {
                        showToast("您已提醒过其他人了");
                    }
                    break;
                case R.id.every_day_result_point_click_text:
                    // The hint is hidden before the login check, so it disappears even when the
                    // user is sent to log in.
                    pointHintLayout.setVisibility(View.GONE);
                    if (UIUtils.needLogin(this)) return;
                    Intent i = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    i.putExtra("courseUrl", ApiUrls.ZHUNTIKU_MALL_URL);

                    i.putExtra("title", "我的积分");
                    startActivity(i);
                    break;
            }
        }
    }

    private void updateExpandLayout() {
        rankingParentLayout.setVisibility(View.VISIBLE);
        // The ranking block and the more button are always shown; only the answer card follows
        // spread.
        answerSheetLayout.setVisibility(spread ? View.VISIBLE : View.GONE);
        moreBtnLayout.setVisibility(View.VISIBLE);
        tvSpread.setText(spread ? "收起答题卡" : "展开答题卡");
        spreadImg.setImageDrawable(ContextCompat.getDrawable(this, spread
                ? R.mipmap.arrows_up_icon
                : R.mipmap.arrows_down_icon));
        // Expanding the card restores the full answer map, so the cells show every answer even
        // after a wrong-only view replaced the map.
        if (spread) {
            NewTestPaperActivity.userBeans.clear();
            NewTestPaperActivity.userBeans.putAll(savedAnswers);
        }
        // This only ever shows the share button; in continue mode it is left as the layout set it.
        if (!"0".equals(exerciseStatus)) {
            tvRightBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateRankingTabs() {
        // The selected tab gets orange bold text, its indicator and its list; the other tab gets
        // grey normal text and is hidden.
        if (rankingType == 1) {
            dayRankingText.setTextColor(Color.parseColor("#FF5000"));
            dayRankingText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dayRankingView.setVisibility(View.VISIBLE);
            weekRankingText.setTextColor(Color.parseColor("#888888"));
            weekRankingText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            weekRankingView.setVisibility(View.GONE);
            dayRecyclerView.setVisibility(View.VISIBLE);
            weekRecyclerView.setVisibility(View.GONE);
        } else {
            dayRankingText.setTextColor(Color.parseColor("#888888"));
            dayRankingText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            dayRankingView.setVisibility(View.GONE);
            weekRankingText.setTextColor(Color.parseColor("#FF5000"));
            weekRankingText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            weekRankingView.setVisibility(View.VISIBLE);
            dayRecyclerView.setVisibility(View.GONE);
            weekRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showInviteDialog() {
        // A general app recommendation; the link carries the current sign as a query parameter.
        String title = "给你推荐一款刷题神器:" + UIUtils.getAppName();
        String content = "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！";
        String url_link = ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign();
        ShareFriendBean shareFriendBean = new ShareFriendBean(this, title, content, url_link, new OnUserShareResultListener() {
            @Override
            public void success() {
                // Same sequence as onContinue: mark the day shared, return RESULT_REFRESH and
                // close. Errors and cancels leave the screen as it is.
                if (everyDayHelper == null) {
                    everyDayHelper = new LoginRecordDao(EveryDayExeciseResultActivity.this);
                }
                String subjectID = AppUtils.getSubjectID();
                String userName = AppUtils.getUserName();
                everyDayHelper.markShared(subjectID, userName, everyExciseDate);
                setResult(RESULT_REFRESH);
                EveryDayExeciseResultActivity.this.finish();
            }

            @Override
            public void error() {
            }

            @Override
            public void cancel() {
            }
        }, AppConstants.statusThirtyOne, "");
        // Only the WeChat channel is offered, with an empty extra data map.
        shareFriendBean.setSingleChannel(false);
        HashMap<String, String> data = new HashMap<>();
        ShareUtils.shareToChannels(shareFriendBean, new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN}, data);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Reloads the current tab from page 1 and clears the no-more flag.
            loadRankingData();
            refreshlayout.setNoMoreData(false);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances only the current tab's page and marks the request as an append, so
            // showRankingPage adds rows instead of replacing them.
            if (rankingType == 1) {
                dayPage++;
            } else {
                weekPage++;
            }
            isRefreshing = false;
            requestedRankingType = rankingType;
            groupRankingPresenter.loadRankingList(0, rankingType, pageSize, rankingType == 1 ? dayPage : weekPage);
        }
    };

    @Override
    public void showRank(BaseBean<EveryDayExeciseRankBean> bean) {
        // Scrolls to the top first, so the score area is visible when the result arrives.
        nestedScrollView.scrollTo(0, 0);
        if (bean.ResultCode == 0) {
            rankBean = bean.Data;
            // These texts come from the local tallies computed in initUiAndListener, not from the
            // response.
            tvQuestionNum.setText(String.valueOf(totalCount));
            tvRightRate.setText(String.valueOf(correctRate));
            tvRight.setText(String.valueOf(correctCount));
            tvError.setText(String.valueOf(wrongCount));
            tvNone.setText(String.valueOf(noneCount));



            question_num_accuracy.setText(correctRate + "");
            // The progress ring uses the same truncated whole-number percentage shown in the text.
            test_result_progress_every_day.setCurrentProgress(correctRate);
            if (rankBean != null) {
                rankText = rankBean.getRank();
                tvRanking.setText(rankText);
                imgUrl = rankBean.getImgUrl();
                headImg = rankBean.getHeadImg();
                String subjectID = AppUtils.getSubjectID();
                String userName = AppUtils.getUserName();
                // When the day is not in continue mode, the share dialog opens automatically with
                // the rank; in continue mode the presenter's cache is cleared instead.
                if (!"0".equals(everyDayHelper.getIsShare(subjectID, userName, everyExciseDate))) {
                    shareResultDialog.setRankBean(rankBean);
                    shareResultDialog.show().show();
                } else {
                    if (statsPresenter != null) {
                        statsPresenter.clearCache();
                    }
                }

            }
        } else {
            // On a nonzero result code, only the server message is shown and all score texts keep
            // their layout values.
            showToast(bean.Message);
        }
    }

    @Override
    public void showSensitiveWords(FindModuleSensitiveWordBean findModuleSensitiveWordBean) {

    }

    @Override
    public void showData(WXXiaoCXBean wxXiaoCXBean) {
        // The mini program path is used only when the new config flag is set and a mini program
        // block exists.
        if (wxXiaoCXBean != null && wxXiaoCXBean.isUseNewConfig() && wxXiaoCXBean.getMiniprogram() != null) {
            WXXiaoCXBean.MiniprogramBean mini = wxXiaoCXBean.getMiniprogram();
            String realId = "";
            // The "${imgUrl}" placeholder in the path is replaced by headImg, or by an empty
            // string when headImg is empty, before sharing.
            if (mini != null && wxXiaoCXBean.getMiniprogram().getPath().contains("${imgUrl}")) {
                realId = wxXiaoCXBean.getMiniprogram().getPath().replace("${imgUrl}", TextUtils.isEmpty(headImg) ? "" : headImg);
                wxXiaoCXBean.getMiniprogram().setPath(realId);
            }
            // When the path has no placeholder, realId stays empty and the log shows an empty
            // link, but the mini program is still shared with the original path.
            DebugLog.logInfo("替换之后的链接是:" + realId);
            MiniProgramShare share = new MiniProgramShare(this);
            share.shareMiniProgram(wxXiaoCXBean);
        } else {
            // Without the new config or its mini program block, this falls back to sharing the
            // decoded score bitmap, if there is one.
            try {
                if (shareBitmap != null) {
                    ShareUtils.shareBitmapToWeixin(this, shareBitmap, new TabSelectListener() {
                        @Override
                        public void onTabSelected(int position) {
                            if (position != 1) {
                                shareResultDialog.destroyCardCache();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void showCopyWriting(GetCopyWritingBean bean) {
        // The copywriting is kept for showBannerImages, which publishes it together with the
        // images.
        if (bean != null) {
            copywriting = bean.Copywriting;
            List<String> imagePaths = new ArrayList<>();
            // The list always holds one entry: the last score card path, or an empty string when
            // no card was decoded.
            if (!TextUtils.isEmpty(imagePath)) {
                imagePaths.add(imagePath);
            } else {
                imagePaths.add("");
            }
            if (imagePaths.size() > 0) {
                shareImagePresenter.uploadImages(imagePaths);
            }
        }
    }

    @Override
    public void showSubscribeCheck(CheckUserSubscribeBean checkUserSubscribeBean, int status) {
        // Status 1 comes from the share flow: a subscribed user gets the practice dialog;
        // otherwise the QR code is shown and a recheck is armed for onResume.
        if (status == 1) {
            //点击分享
            if (checkUserSubscribeBean != null && "1".equals(checkUserSubscribeBean.getIsSubscribe())) {
                subscribeDialog.show();
            } else {
                if (checkUserSubscribeBean != null) {
                    qrCodeDialog.loadAndSaveQrCode(checkUserSubscribeBean.getQrcodeImge());
                    qrCodeDialog.show();
                    // Makes onResume call checkSubscribe(2), whose answer arrives in the status 2
                    // branch below.
                    needResubscribe = true;
                }
            }
        } else if (status == 2) {
            //点击继续答题
            if (checkUserSubscribeBean != null && "1".equals(checkUserSubscribeBean.getIsSubscribe())) {
                // Once the subscription is confirmed, the day is marked shared and the caller is
                // told to refresh, as with a successful invite.
                if (everyDayHelper == null) {
                    everyDayHelper = new LoginRecordDao(this);
                }
                String subjectID = AppUtils.getSubjectID();
                String userName = AppUtils.getUserName();
                everyDayHelper.markShared(subjectID, userName, everyExciseDate);
                setResult(RESULT_REFRESH);
                finish();
            } else {
                AppUtils.showToast("未成功关注公众号，请重新尝试！\n");
            }
        }
    }

    @Override
    public void showInviteResult(int code, String data) {
        // An empty value leaves the point hint as it is.
        if (!TextUtils.isEmpty(data)) {
            int p = 0;
            try {
                p = Integer.parseInt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (p > 0) {
                tvPointHint.setText("恭喜您获得" + data + "积分，快去积分商城兑换商品");
                pointHintLayout.setVisibility(View.VISIBLE);
                // For a positive point count, the hint is shown and hidden again after 5 seconds
                // on the main thread.
                Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        pointHintLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                pointHintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRankingPage(int type, RankingListBean rankingListBean, PageInfoBean pageInfo) {
        // A null body is ignored: the refresh or load-more indicator is not finished and the lists
        // stay as they were.
        if (rankingListBean == null) return;
        int listType = requestedRankingType;
        // The target list is the tab that was current when the request was sent. The group info is
        // cached per tab, so switching tabs later can skip the request.
        if (listType == 1) {
            myDayGroup = rankingListBean.getMyGroupRangkingInfo();
        } else {
            myWeekGroup = rankingListBean.getMyGroupRangkingInfo();
        }
        // A first-page response replaces the tab's list, resets the footer and puts the user's own
        // group first when they have joined one.
        if (isRefreshing) {
            if (listType == 1) {
                dayList.clear();
            } else {
                weekList.clear();
            }
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            // The user's own group is flagged as theirs and placed above the paged groups.
            if (listType == 1 && myDayGroup != null && myDayGroup.getIsJoinGroup() == 1) {
                myDayGroup.setMineRanking(true);
                dayList.add(myDayGroup);
            }
            if (listType == 2 && myWeekGroup != null && myWeekGroup.getIsJoinGroup() == 1) {
                myWeekGroup.setMineRanking(true);
                weekList.add(myWeekGroup);
            }
            // The header is rebuilt for the currently selected tab, which can differ from listType
            // if the tab was switched while the request was pending.
            refreshGroupHeader();
            // Page 1 of a single page ends paging at once; page 1 of 3 leaves load-more on.
            if (pageInfo.getCurrentPage() >= pageInfo.getPageCount()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A load-more page keeps paging only if more pages exist and it came back full. With
            // pageSize 10: page 2 of 3 with 10 rows keeps paging, while page 2 of 3 with 7 rows,
            // or page 3 of 3, ends it.
            if (pageInfo.getCurrentPage() < pageInfo.getPageCount()
                    && rankingListBean.getGroupRangkingList() != null && rankingListBean.getGroupRangkingList().size() >= pageSize) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Rows are appended after the own-group row, or after the rows already loaded when
        // appending.
        if (rankingListBean.getGroupRangkingList() != null && rankingListBean.getGroupRangkingList().size() > 0) {
            if (listType == 1) {
                dayList.addAll(rankingListBean.getGroupRangkingList());
            } else {
                weekList.addAll(rankingListBean.getGroupRangkingList());
            }
        }
        // Both adapters are notified, whichever list changed.
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        if (weekAdapter != null) {
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapters were given these exact list objects in initRankingLists, so they are always
     * changed in place.
     */
    private List<GroupRangkingListBean> dayList = new ArrayList<>(), weekList = new ArrayList<>();

    private void refreshGroupHeader() {
        // Without cached group info for the current tab, the header keeps its previous members and
        // title.
        if (rankingType == 1 && myDayGroup == null || rankingType == 2 && myWeekGroup == null) {
            return;
        }
        GroupRangkingListBean bean = rankingType == 1 ? myDayGroup : myWeekGroup;
        joinGroupStatus = bean.getIsJoinGroup();
        headerMembers.clear();
        if (bean.getMemberList() != null && bean.getMemberList().size() > 0) {
            List<RankingListItemBean> L = bean.getMemberList();
            // Up to three members are shown as they are. From four on, only the first two appear,
            // followed by a "more" item carrying the first member's group id and the full count.
            // For example, 5 members give 2 avatars plus "more" showing 5.
            if (L.size() <= 3) {
                headerMembers.addAll(L);
            } else {
                // 成员超过三人时只显示前两人和一个"更多"入口
                headerMembers.add(L.get(0));
                headerMembers.add(L.get(1));
                RankingListItemBean item = new RankingListItemBean();
                item.setStudyGroupId(L.get(0).getStudyGroupId());
                item.setMore(true);
                item.setPeopleCount(L.size());
                headerMembers.add(item);
            }
        }
        // An "add" item always closes the row, including when the group has no members.
        RankingListItemBean item = new RankingListItemBean();
        item.setAdd(true);
        headerMembers.add(item);
        if (headerLayoutManager != null) {
            // One column per item keeps the header on a single row. For example, 5 members give 2
            // + more + add = 4 columns, 2 members give 3, and none gives 1.
            headerLayoutManager.setSpanCount(headerMembers.size());
        }
        if (headerAdapter != null) headerAdapter.notifyDataSetChanged();
        // Users outside a group see a fixed prompt with "1人" highlighted in orange, whatever the
        // actual member count.
        if (joinGroupStatus == 1) {
            headerTitle.setText(bean.getGroupName());
        } else {
            String content = "我的小组，还差" + "1人" + "组队成功";
            headerTitle.setText(AppUtils.changeColorText(content, "1人", Color.parseColor("#FF5000")));
        }
        updateRemindState(bean);
    }

    private void updateRemindState(GroupRangkingListBean bean) {
        // With no members, the remind bar is hidden and myRankingItem is left as it was.
        if (bean == null || bean.getMemberList() == null || bean.getMemberList().size() == 0) {
            remindLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first member whose user name matches the logged-in user is taken.
        for (int i = 0; i < bean.getMemberList().size(); i++) {
            if (AppUtils.getUserName().equals(bean.getMemberList().get(i).getUserName())) {
                myRankingItem = bean.getMemberList().get(i);
                break;
            }
        }
        // The bar appears only when some members have not finished and the user was found among
        // the members.
        if (bean.getNotMadeCount() > 0 && myRankingItem != null) {
            remindLayout.setVisibility(View.VISIBLE);
            tvRemind.setText("还有" + bean.getNotMadeCount() + "名组员未完成每日一练");
            tvRemind.setTextColor(UIUtils.getAttrColor(this, R.attr.color6a9));
            // A value of 1 means the user has not reminded anyone today, so the active orange
            // button is shown; any other value shows the greyed "reminded" state.
            if (myRankingItem.getIsTodayRemind() == 1) {
                remindBtn.setText("一键提醒");
                remindBtn.setTextColor(Color.parseColor("#FF5000"));
            } else {
                remindBtn.setText("已提醒");
                remindBtn.setTextColor(UIUtils.getAttrColor(this, R.attr.colorAFAB0));
                tvRemind.setText("您已成功提醒我完成每日一练组员");
                tvRemind.setTextColor(UIUtils.getAttrColor(this, R.attr.colorAFAB0));
            }
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageError(int type) {
        // A failed first page stops the refresh and turns load-more off; a failed append ends
        // paging for this tab.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onPageEnd(int type) {
        // Switches the remind bar to its reminded state and confirms with a toast, without
        // reloading the ranking.
        remindBtn.setText("已提醒");
        remindBtn.setTextColor(UIUtils.getAttrColor(this, R.attr.colorAFAB0));
        tvRemind.setText("你已成功提醒未完成每日一练组员");
        tvRemind.setTextColor(UIUtils.getAttrColor(this, R.attr.colorAFAB0));
        showToast("提醒成功");
    }

    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        // Same preference key and default as themeMode in initUiAndListener; any value other than
        // "day" selects the night theme.
        String mode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (!mode.equals("day")) {

            setTheme(R.style.MyThemeNight);
        }

    }

    LinearLayout new_answer_sheet_select_ll;

    @Override
    public void showResult(Boolean t) {
        // Only a false result continues, by requesting copywriting with type "1"; true does
        // nothing.
        if (!t) {
            shareImagePresenter.loadCopyWriting("1", "");
        }

    }

    public GetExeciseAllTest exerciseCopy;

    /**
     * Builds a wrong-only paper and opens it for analysis. It replaces
     * NewTestPaperActivity.userBeans with only the wrong answers, renumbered from 0.
     * savedAnswers keeps the full set, and onResume, the answer card click and expanding the card
     * all put it back.
     */
    public void showWrongQuestions() {
        // A JSON round trip gives a separate copy, so removing questions from it leaves
        // exerciseData complete.
        exerciseCopy = JSON.parseObject(JSON.toJSONString(exerciseData), GetExeciseAllTest.class);
        wrongQuestionIds.clear();
        wrongQuestions = new ArrayList<>();
        wrongQuestions.clear();

        // The loop reads keys 0 to size-1, so it relies on the shared map being keyed by
        // consecutive positions from 0.
        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
            currentAnswer = NewTestPaperActivity.userBeans.get(i);
            // An answered question is wrong when its choice differs from the right choice. An
            // unanswered one counts as wrong only if isRight is 2.
            if (!TextUtils.isEmpty(currentAnswer.getUserChoice())) {
                if (!currentAnswer.getUserChoice().equals(currentAnswer.getRightChoice())) {
                    wrongQuestionIds.add(currentAnswer.getQuestions().ID);
                }
            } else {
                if (currentAnswer.getIsRight() == 2) {
                    wrongQuestionIds.add(currentAnswer.getQuestions().ID);
                }
            }
        }

        if (wrongQuestionIds != null && wrongQuestionIds.size() > 0) {
            // 只保留错题，并从 0 开始重新编号
            int j = 0;
            // Wrong answers are renumbered in their original order. For example, with answers 0 to
            // 4 where 1 and 3 are wrong, the result is {0: answer 1, 1: answer 3}.
            for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                if (wrongQuestionIds.contains(NewTestPaperActivity.userBeans.get(i).getQuestions().ID)) {
                    reindexedAnswers.put(j, NewTestPaperActivity.userBeans.get(i));
                    j++;
                }
            }
            // Only now is the shared map replaced, so the detection loop above still saw the full
            // set.
            NewTestPaperActivity.userBeans.clear();
            NewTestPaperActivity.userBeans.putAll(reindexedAnswers);
        }
        if (wrongQuestionIds != null && wrongQuestionIds.size() > 0 && exerciseCopy != null && exerciseCopy.Data != null && exerciseCopy.Data.size() > 0) {
            //开始遍历，如果不匹配就移除掉
            for (int i = 0; i < exerciseCopy.Data.size(); i++) {
                // The copied paper keeps only the wrong questions, in their original order,
                // matching the renumbered answers.
                if (wrongQuestionIds.contains(exerciseCopy.Data.get(i).ID)) {
                    wrongQuestions.add(exerciseCopy.Data.get(i));
                }
            }
            exerciseCopy.Data.clear();
            exerciseCopy.Data.addAll(wrongQuestions);
        }
        // With no wrong questions, the shared map and the paper are left unchanged and only a
        // toast is shown.
        if (wrongQuestionIds == null || wrongQuestionIds.size() <= 0) {
            showToast("暂无错题哦");
        } else {
            // Opens the test paper in mode 3 for daily practice with the filtered copy, the flag
            // true, and a title pair of "错题解析" and the practice date.
            NewTestPaperActivity.start(this, exerciseCopy, null, null, 3, PracticeType.EVERYDAYPRACTICE, true, new String[]{"错题解析", everyExciseDate});
            // The result is set while this screen stays open, so the caller receives it once this
            // screen finishes later.
            setResult(RESULT_WRONG_ANALYSIS);
        }

    }

    @Override
    public void showBannerImages(List<ModuleImgBean> bannerImages) {
        // Publishes the stored copywriting with the returned images, passing 1 and 1 and an empty
        // string for the other fields.
        shareImagePresenter.publishTopic(copywriting, bannerImages, null, 1, 1, "");
    }

    @Override
    public void showCheckResult(int code) {

    }

    @Override
    public void showRankingList(int type, RankingListBean rankingListBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the Umeng share SDK, which needs it to complete the share
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
