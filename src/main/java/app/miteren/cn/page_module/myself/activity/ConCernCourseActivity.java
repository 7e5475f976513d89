/*
 * A titled screen that hosts one course-follow fragment. The title comes from the "title" intent
 * extra, with a default when that is missing or empty. The fragment is added only when the
 * container is empty, so recreating the screen does not stack copies. The loading view is disabled
 * and there is no presenter. The back image closes the screen.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.myself.fragment.ConCernCourseFragment;

import cn.miteren.jlyoutiku.R;

public class ConCernCourseActivity extends BaseLoadAbstractActivity {
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    /**
     * Starts as "", and the intent extra may replace it with null. The isEmpty check below handles
     * both.
     */
    String title = "";
    @Override
    public int initContentView() {
        return R.layout.activity_con_cern_course;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        imageviewTitleBack.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        // TextUtils.isEmpty treats null and "" alike; either one shows the default title.
        textviewTitleBar.setText(!TextUtils.isEmpty(title) ?  title :"关注课程");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager brings the fragment back by itself. This check
        // stops a second fragment from being added on top.
        if (supportFragmentManager.findFragmentById(R.id.con_concern_exam_fragment) == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            ConCernCourseFragment fragment = ConCernCourseFragment.newInstance(1);
            transaction.add(R.id.con_concern_exam_fragment, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        // Returning false turns off the base class's loading display for this screen.
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment does its own work.
        return null;
    }

    @Override
    protected void initNetData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;

        }
    }
}
