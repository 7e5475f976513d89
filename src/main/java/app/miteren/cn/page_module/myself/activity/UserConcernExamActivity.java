/*
 * Shows the user's followed-exam list by placing UserConcernExamFragment into its container. The
 * title bar has a back button and an "add exam" right text that opens FollowExamActivity. No
 * network data is loaded by the activity itself.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.FollowExamActivity;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.myself.fragment.UserConcernExamFragment;
import app.miteren.cn.titlebar.TitleBar;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

/**
 * 用户关注考试列表
 */
public class UserConcernExamActivity extends BaseLoadAbstractActivity implements View.OnClickListener {
    private TitleBar titleBar;

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("关注考试");
        titleBar.showBackButton().setOnClickListener(this);
        TextView rightText = titleBar.showRightText();
        rightText.setText("添加考试");
        rightText.setOnClickListener(this);
        // The right text colour is set after the listener and text, and it uses the resource color
        // textColor3.
        rightText.setTextColor(getResources().getColor(R.color.textColor3));

        FragmentManager fm = getSupportFragmentManager();
        // Looking up the container first means the fragment restored after a configuration change
        // is reused.
        if (fm.findFragmentById(R.id.user_concern_exam_fragment) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Adds a new fragment when none was restored, passing 1 to newInstance.
            transaction.add(R.id.user_concern_exam_fragment, UserConcernExamFragment.newInstance(1));
            transaction.commit();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_user_concern_exam;
    }

    /**
     * This flag is overridden to false; unlike SubjectActivity, this screen never sets a load
     * status.
     */
    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_title_right://关注考试
                Intent intent = new Intent(this, FollowExamActivity.class);
                // Opens the follow-exam screen with request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
