/*
 * Shows a list of exams the user can choose to follow and sends the chosen set off to be saved.
 * initUiAndListener binds the views, attaches the presenter, sets up the title bar and the list,
 * registers a selection listener, and then asks the presenter to load the exams. The presenter
 * answers through onExamListLoaded and onSaveResult. The chosen set is replaced whole by the
 * adapter callback each time the selection changes, and it is read when the right-hand title text
 * is tapped.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.FollowExamAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.MyFollowExamBean;
import app.miteren.cn.bean.MyFollowExamSaveBean;
import app.miteren.cn.page_module.myself.presenter.MyFollowExamPresenter;
import app.miteren.cn.page_module.myself.data.view.FollowExamContract;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 关注考试
 */

public class FollowExamActivity extends BaseActivity implements FollowExamContract.View2 {
    MyFollowExamPresenter presenter;
    TextView followexamNum;
    RecyclerView followexamRecy;
    TextView followFather;

    private FollowExamAdapter adapter;
    Set<String> selectedExams;
    TitleBar titleBar;

    @Override
    public int initContentView() {
        return R.layout.activity_follow_exam;
    }

    @Override
    public void initUiAndListener() {
        // Views must be bound first, because the recycler view and counter text used below are
        // only filled in by binding.
        ButterKnife.bind(this);
        presenter = new MyFollowExamPresenter();
        // The view is attached before loadFollowExam runs at the end, so the presenter has
        // somewhere to deliver the list.
        presenter.attachView(this);
        selectedExams = new HashSet<>();
        titleBar = new TitleBar(this);
        titleBar.setTitle("添加关注");
        titleBar.setRightText("保存");
        titleBar.showRightText().setTextColor(getResources().getColor(R.color.textColor3));
        titleBar.showBackButton();
        followexamRecy.setLayoutManager(new LinearLayoutManager(this));
        followexamRecy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new FollowExamAdapter(this);
        followexamRecy.setAdapter(adapter);
        adapter.setSelectionListener(new FollowExamAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Set selected) {
                // The adapter's set replaces the activity's own, so the empty HashSet made above
                // only stands until the first change.
                selectedExams = selected;
                // With 3 exams picked the counter reads "…您已选择3个,最多可关注5个"; the upper limit of 5
                // appears only in this text here.
                followexamNum.setText("请至少选择1个考试，您已选择" + selectedExams.size() + "个," +
                        "最多可关注5个");
            }
        });
        presenter.loadFollowExam();
    }

    @Override
    public void finishThisActivity(int resultCode) {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Reached through the click listeners that FollowExamActivity_ViewBinding puts on the back
     * image and the right title text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                // Saving needs at least one pick. With a null or empty set, a toast asks for one
                // and nothing is sent.
                if (selectedExams != null && selectedExams.size() > 0) {
                    DebugLog.logInfo("" + selectedExams.size());
                    DebugLog.logInfo(selectedExams.toString());
                    presenter.saveFollowExam(selectedExams);
                } else {
                    myToast.show("请选择一个考试");
                }
                break;
        }
    }

    @Override
    public void onExamListLoaded(MyFollowExamBean examResponse) {
        // ResultCode 0 means success. Any other code shows a network hint and leaves the list as
        // it was.
        if (examResponse.ResultCode == 0) {
            adapter.setData(examResponse.Data);
            adapter.notifyDataSetChanged();
        } else {
            myToast.show("请检查网络");
        }
    }

    @Override
    public void onSaveResult(MyFollowExamSaveBean saveExamResponse) {
        // The server message is shown whatever the code; the appended "" turns a null message into
        // the text "null" rather than passing null.
        myToast.show(saveExamResponse.Message + "");
        if (saveExamResponse.ResultCode == 0) {
            // Result code 100 is set only on success, so the calling screen can tell that a save
            // went through.
            setResult(100);
            finish();
        }
    }


    @Override
    public void showLoading() {
        // Guards against the shared loading dialog not having been created.
        if (dialogLoad != null) dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
    }
}
