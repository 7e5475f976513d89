/*
 * Shows one question of a test paper inside a pager and writes the user's answers onto the
 * NewTestPaperActivity.userBeans entry for its page position. newInstance stores the position in
 * the arguments and handleArguments reads it back. initView then builds a TestPaperAdapter for
 * that bean, wires the choice listener, indexes option names and subscribes to RxBus. A choice
 * click updates the bean, redraws adapter rows and posts NewTestRxBusBean status messages on the
 * shared TAG key, while messages for this page arrive on TAG plus position. After a click, the
 * practice mode decides between moving to the next question and asking the host activity to show a
 * prompt.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.adapter.TestPaperAdapter;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ScrollLinearLayoutManager;

import cn.miteren.jlyoutiku.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One page of the test paper pager. It shows the question at position in
 * NewTestPaperActivity.userBeans and writes the user's answers back onto that shared bean.
 */
public class NewTestPaperFragment extends BaseFragment {
    RecyclerView paper_option_rcv;
    /**
     * Kept across view recreation: onCreateView inflates only while it is null, and onDestroyView
     * detaches it from its parent so the same view can be returned again.
     */
    public View rootView;
    /**
     * Page index into NewTestPaperActivity.userBeans, also used to build this page's RxBus keys.
     */
    private int position;
    /**
     * The bean that NewTestPaperActivity.userBeans holds for this position; the chosen answer, its
     * id and the correctness flag are written onto it.
     */
    private NewTestPaperUserBean currentBean;
    private TestPaperAdapter adapter;
    private Observable<Integer> busObservable;
    /**
     * Holds the bus subscription at first, and is replaced by the delayed-scroll timer's
     * subscription each time refreshAndScroll runs; onDestroy cancels whichever one is held.
     */
    private Subscription subscription;
    private ScrollLinearLayoutManager layoutManager;
    /**
     * Shared key for status messages sent out by every page; with the position appended it becomes
     * this page's inbound key, e.g. page 2 listens on NewTestPaPerFragment2.
     */
    public static final String TAG = "NewTestPaPerFragment";
    /**
     * 选项导航
     */
    private Map<String, Integer> optionIndexMap = new ConcurrentHashMap<String, Integer>();
    @Override
    protected View createView() {
        // No view is built here; onCreateView below inflates the layout itself.
        return null;
    }

    /**
     * Stores the page position under "position", the key that handleArguments reads back.
     */
    public static NewTestPaperFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NewTestPaperFragment fragment = new NewTestPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates only once; later calls return the same view, which onDestroyView has already
        // detached from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_newtest_paper, container, false);
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
         /*
         * 通知到当前解析界面ui
         */
        if (getView()!=null){
            RxBus.getInstance().post(position+"NewTestPaPerFragment"+"_Stop_Video",isVisibleToUser);
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        position = bundle.getInt("position");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        layoutManager = new ScrollLinearLayoutManager(getActivity());
        // With no beans the method returns here, leaving the adapter and the subscription null;
        // onDestroy and onDestroyView check the adapter for null.
        if (NewTestPaperActivity.userBeans == null || NewTestPaperActivity.userBeans.size() == 0) {
            return;
        }

        // position must lie within userBeans.size().
        currentBean = NewTestPaperActivity.userBeans.get(position);
        adapter = new TestPaperAdapter(getChildFragmentManager(), currentBean,getLayoutInflater(getArguments()));
        paper_option_rcv.setLayoutManager(layoutManager);
        paper_option_rcv.setAdapter(adapter);
        // The scroll listener is added only when the question has a non-empty TextAnalysis, the
        // mode is neither EXAMINE nor MOCK, and QuestionType is 5 or more.
        if (currentBean!=null&&currentBean.getQuestions()!=null&& !TextUtils.isEmpty(currentBean.getQuestions().TextAnalysis)) {

            if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE && NewTestPaperActivity.practiceType != PracticeType.MOCK) {
                if (currentBean.getQuestions().QuestionType >= 5) {

                    paper_option_rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            //往下划dy>0
                            if (dy > 0&& AppConstants.hideSketchOnScroll==1) {
                               LogUtil.logInfo(",,,,,,,,,,,,,,,,,,,dy > 0");
                                // Every nested check must pass: the shared transparentView exists,
                                // its window has focus, it is VISIBLE and shown, and
                                // AppUtils.checkIsVisible accepts it.
                                if (TextAnaynisFragment.transparentView != null) {
                                    if (TextAnaynisFragment.transparentView.hasWindowFocus()) {
                                        if (TextAnaynisFragment.transparentView.getVisibility() == View.VISIBLE) {
                                            if (TextAnaynisFragment.transparentView.isShown()) {
                                                if (AppUtils.checkIsVisible(getContext(), TextAnaynisFragment.transparentView)) {
                                                    LogUtil.logInfo(",,,,,,,,,,,,,,,,,,,\u901a\u77e5\uff0c\uff0c\uff0c");

                                                    RxBus.getInstance().post(EventKeys.questionSketchEvent, 1);
                                                    AppConstants.hideSketchOnScroll=0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                LogUtil.logInfo(",,,,,,,,,,,,,,,,,,,elsedy > 0");
                            }
                        }
                    });

                }
            }

        }
        // Runs on every option click; onClickPosition is the clicked adapter row, and choice is
        // the value stored as the user's answer.
        adapter.setChoiceClickListener((onClickPosition, choice, choiceId) -> {
            // Marks this page as answered, using its position as both key and value.
            NewTestPaperActivity.answeredMap
                    .put(position, position);
            try {
                //设置正确与否标识
                currentBean.setIsRight(choice.equals(currentBean.getRightChoice()) ? 1 : 2);
                int questionType = currentBean.getQuestions().QuestionType;
                // In EXAMINE and MOCK modes the answer is only stored and the page status posted;
                // the return below skips all right/wrong feedback.
                if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE || NewTestPaperActivity.practiceType == PracticeType.MOCK) {
                    String userChoice = currentBean.getUserChoice();
                    if (questionType == 1 || questionType == 4) {//单选题，或是判断题：直接覆盖旧值
                        //保存用户选择项
                        currentBean.setUserChoice(choice);
                        //保存id
                        currentBean.setUserChoiceID(choiceId);
                        // First answer: only the clicked row needs redrawing.
                        if (TextUtils.isEmpty(userChoice)) {
                            adapter.notifyItemChanged(onClickPosition);
                            postStatusUpdate();
                        } else {//旧答案不为空
                            // Changed answer: the old row is the old choice's option index plus
                            // one, because option rows start at adapter position 1 (the same
                            // offset refreshAndScroll uses). E.g. moving away from the option at
                            // index 0 redraws row 1 and the clicked row. Clicking the same choice
                            // again redraws nothing and posts no status update.
                            if (!userChoice.equals(choice)) {//且与上次答案不同时
                                int o = optionIndexMap.get(userChoice);
                                if (o >= 0) {
                                    adapter.notifyItemChanged(o + 1);
                                }
                                adapter.notifyItemChanged(onClickPosition);
                                postStatusUpdate();
                            }
                        }
                        // Posted after every single-choice or judgement click in these modes, even
                        // when the choice did not change.
                        postPageStatus();//b 进入下题模式
                    } else {
                        updateUserChoice(onClickPosition, choice, choiceId);
                    }

                    return;
                }
                if (questionType == 1 || questionType == 4) {//单选题，或是判断题：直接覆盖旧值
                    //保存用户选择项
                    currentBean.setUserChoice(choice);
                    //保存id
                    currentBean.setUserChoiceID(choiceId);
                    //加载更新
                    refreshAndScroll();
                    //通知答题状态变化
                    postStatusUpdate();
                    //是否为正确答案
                    if (choice.equals(currentBean.getRightChoice())) {
                        currentBean.setShowAnswer(false);//答对，不显示答案和解析
                        // When one of the removal-prompt settings is on, the mode picks the
                        // prompt: error practice with the plain setting, or test-point practice
                        // with doState 2 and the KD setting. Any other combination moves straight
                        // to the next question.
                        if (UIUtils.isRemoveErrorPrompt() || UIUtils.isRemoveErrorKDPrompt()) {
                            //判断当前模式为错题模式，切正确答题时弹框移除错题
                            if (NewTestPaperActivity.practiceType == PracticeType.ERRORPRACTICE && UIUtils.isRemoveErrorPrompt()) {
                                //弹框提示从错题本中移除
                                showRemoveErrorPrompt();
                            } else if (NewTestPaperActivity.practiceType == PracticeType.TESTPOINTPRACTICE && NewTestPaperActivity.doState == 2 && UIUtils.isRemoveErrorKDPrompt()) {
                                //弹框提示从错题本中移除
                                showRemoveErrorKDPrompt();
                            } else {
                                postPageStatus();//b 进入下题模式
                            }
                        } else {
                            postPageStatus();//b 进入下题模式
                        }
                    }// 是否为初次答题
                    else {
                        // With first-test on, a wrong answer calls showExitDialog and
                        // setPendingPrompt(1) on the activity, and postPageStatus is not called.
                        if (UIUtils.isFirstTest()) {//开启了初次答题，立即判断
                            if (getActivity() != null) {

                                if (getActivity() instanceof NewTestPaperActivity) {
                                    NewTestPaperActivity activity = (NewTestPaperActivity) getActivity();
                                    activity.showExitDialog();
                                    activity.setPendingPrompt(1);
                                }
                            }
                        } else {
                            // showAnswer follows the auto-jump setting. When auto-jump is off, the
                            // add-to-error-book prompt is shown only if that setting is on and the
                            // mode is not EXAMINE, MOCK or ERRORPRACTICE; otherwise the page moves
                            // on.
                            currentBean.setShowAnswer(UIUtils.isAutoJumpAnswer());//错误时，是否显示答案解析
                            if (!UIUtils.isAutoJumpAnswer()) {//关闭了自动弹出答案解析,不马上弹框
                                if (getActivity() != null) {
                                    if (getActivity() instanceof NewTestPaperActivity) {
                                        if (UIUtils.isAddErrorPrompt()) {
                                            //判断当前模式为考试、模拟考、错题练习模式时不进行提示
                                            //以上三种模式取消提示从错题本中添加
                                            if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE ||
                                                    NewTestPaperActivity.practiceType == PracticeType.MOCK ||
                                                    NewTestPaperActivity.practiceType == PracticeType.ERRORPRACTICE) {
                                                //不进行提示
                                                postPageStatus();
                                            } else {
                                                //弹框提示从错题本中添加
                                                showAddErrorPrompt();
                                            }
                                        } else {
                                            postPageStatus();//b 进入下题模式
                                        }
                                    } else {
                                        postPageStatus();//b 进入下题模式
                                    }
                                } else {
                                    postPageStatus();//b 进入下题模式
                                }
                            } else {//开启了，直接弹出答案解析框
                                // Auto-jump on: the add prompt is shown and postPageStatus is not
                                // called here.
                                showAddErrorPrompt();
                            }
                        }
                    }
                } else {
                    //非单选题和判断题：点击后直接更新UI
                    updateUserChoice(onClickPosition, choice, choiceId);
                }
            } catch (Exception e) {
                // Any exception thrown while handling the click is printed and dropped, so it
                // never leaves the listener.
                e.printStackTrace();
            }
        });
        adapter.notifyDataSetChanged();
        // 建立索引
        buildOptionIndex();
        //订阅Bus框架
        subscribeBus();
    }

    /**
     * Forwards to the host activity only when it is a NewTestPaperActivity, and does nothing
     * otherwise; the two methods below follow the same pattern.
     */
    public void showRemoveErrorPrompt() {
        if (getActivity() != null) {
            if (getActivity() instanceof NewTestPaperActivity) {
                NewTestPaperActivity activity = (NewTestPaperActivity) getActivity();
                activity.showRemoveErrorPrompt();
            }
        }
    }

    public void showRemoveErrorKDPrompt() {
        if (getActivity() != null) {
            if (getActivity() instanceof NewTestPaperActivity) {
                NewTestPaperActivity activity = (NewTestPaperActivity) getActivity();
                activity.showRemoveErrorKdPrompt();
            }
        }
    }

    public void showAddErrorPrompt() {
        if (getActivity() != null) {
            if (getActivity() instanceof NewTestPaperActivity) {
                NewTestPaperActivity activity = (NewTestPaperActivity) getActivity();
                activity.showAddErrorPrompt();
            }
        }
    }

    /**
     * Status 3 with this page's position, posted on the shared TAG key; every caller uses it as
     * the step into next-question mode.
     */
    public void postPageStatus() {
        NewTestRxBusBean bean = new NewTestRxBusBean();
        bean.setStatus(3);
        bean.setPosition(position);
        RxBus.getInstance().post(TAG, bean);
    }

    /**
     * Toggles one choice in a multi-answer question and recomputes correctness; here position is
     * the adapter row to redraw, not the page position. Example: stored "A,C" plus choice "B"
     * gives "A,C,B", which is sorted to "A,B,C". Clicking "C" on "A,B,C" removes it and leaves
     * "A,B".
     */
    private void updateUserChoice(int position, String choice, String choiceId) {
        String userChoice = currentBean.getUserChoice();
        String userChoiceID = currentBean.getUserChoiceID();
        if (!TextUtils.isEmpty(userChoice)) {
            if (userChoice.contains(choice)) {
                // The three replaces remove the choice at the start, in the middle, at the end or
                // standing alone, together with its separating comma; AppUtils.removeJoinedId
                // prunes the id list.
                userChoice = userChoice.replace(choice + ",", "").replace("," + choice, "").replace(choice, "");
                userChoiceID = AppUtils.removeJoinedId(userChoiceID, choiceId);
            } else {
                userChoice += ("," + choice);
                // Ids are appended in click order and are not sorted along with the choices.
                userChoiceID += ("," + choiceId);
                String[] split = userChoice.split(",");
                // Insertion sort keyed only on the first character of each token.
                for (int a = 1; a < split.length; a++) {//排序
                    if (split[a - 1].charAt(0) > split[a].charAt(0)) {
                        String tmp = split[a];
                        int b;
                        for (b = a; b > 0; b--) {
                            if (split[b - 1].charAt(0) > tmp.charAt(0)) {
                                split[b] = split[b - 1];
                            } else {
                                break;
                            }
                        }
                        split[b] = tmp;
                    }
                }
                // Rejoins the sorted tokens with commas, with no comma before the first one.
                String con = "";
                for (int i = 0; i < split.length; i++) {
                    con += (TextUtils.isEmpty(con) ? split[i] : "," + split[i]);
                }
                userChoice = con;
            }
        } else {
            // First selection: the choice and its id become the whole answer.
            userChoice = choice;
            userChoiceID = choiceId;
        }
        currentBean.setUserChoice(userChoice);
        // isRight is 0 when nothing remains selected, 1 when the joined string equals
        // getRightChoice exactly, and 2 otherwise. E.g. right choice "A,C" against user answer
        // "A,B,C" gives 2.
        if (TextUtils.isEmpty(userChoice)) {
            currentBean.setIsRight(0);
        } else {
            if (userChoice.equals(currentBean.getRightChoice())) {
                currentBean.setIsRight(1);
            } else {
                currentBean.setIsRight(2);
            }
        }
        currentBean.setUserChoiceID(userChoiceID);
        adapter.notifyItemChanged(position);
    }

    public void subscribeBus() {
        // Listens on TAG plus position, so only messages for this page arrive. Delivery is moved
        // to the main thread, and onTerminateDetach drops references once the stream ends.
        busObservable = RxBus.getInstance().observe(TAG + position, Integer.class);
        //防止内存泄露
        subscription = busObservable.onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Integer 1 redraws the whole list; any other value refreshes the option
                        // rows and scrolls.
                        if (o instanceof Integer) {
                            int v = (int) o;
                            if (v == 1) {
                                LogUtil.logInfo(",,,,,,,,,,,,,,,,,,, v=1");
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        refreshAndScroll();
                    }
                });
    }

    /**
     * 更新选项并延时滚动
     */
    private void refreshAndScroll() {
        // optionIndexMap is set at its declaration, so start is 1 and option rows begin after row
        // 0. The count is the number of options plus one, or 2 when there are no options. E.g.
        // four options refresh rows 1 to 5, with currentBean passed as the payload.
        int start = (optionIndexMap == null ? 0 : 1);
        adapter.notifyItemRangeChanged(start,
                (optionIndexMap == null || optionIndexMap.size() == 0 ? 2 : (optionIndexMap.size() + 1)),
                currentBean);
        //延时滚动
        subscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        paper_option_rcv.smoothScrollToPosition((optionIndexMap == null || optionIndexMap.size() == 0 ? 2 : (optionIndexMap.size() + 1)));
                    }
                });
    }

    /**
     * 答题改变id通知
     */
    private void postStatusUpdate() {
        // Status 1 with this page's position, posted on the shared TAG key, signals that the
        // stored answer changed.
        NewTestRxBusBean bean = new NewTestRxBusBean();
        bean.setPosition(position);
        bean.setStatus(1);
        RxBus.getInstance().post(TAG, bean);
    }


    private void buildOptionIndex() {
        // Maps each option Name to its 0-based index, e.g. options A, B, C give A to 0, B to 1 and
        // C to 2. A repeated name keeps the later index, and without questions or options the map
        // stays empty.
        if (currentBean != null && currentBean.getQuestions() != null && currentBean.getQuestions().Options != null) {
            for (int h = 0; h < currentBean.getQuestions().Options.size(); h++) {
                optionIndexMap.put(currentBean.getQuestions().Options.get(h).Name, h);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released here and also in onDestroyView; both calls check for null, which
        // covers pages that had no data.
        if (null != adapter) {
            adapter.release();
        }
        super.onDestroy();
        /**
         * 页面摧毁时，即注销rxbus
         */
        RxBus.getInstance().unregister(TAG + position, busObservable);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != adapter) {
            adapter.release();
        }
        // Detaching rootView from its old parent lets onCreateView hand the same view back later.
        if (null != rootView) {
            if (((ViewGroup) rootView.getParent()) != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }
}
