/*
 * A two-tab "my follows" screen. A course fragment and an exam fragment share one container,
 * tagged "course" and "exam". Tabs switch between them with show and hide rather than replace, so
 * each keeps its state. A one-time guide overlay appears on the first visit, controlled by the
 * "concernExamFlag1" preference, and a tap on it hides it. onViewClicked handles the back tap, the
 * two tabs and the overlay tap.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.myself.fragment.ConCernCourseFragment;
import app.miteren.cn.page_module.myself.fragment.UserConcernExamFragment;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ConCernCourseNewActivity extends BaseLoadAbstractActivity {
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    View viewLine_titleBar;
    TextView onclickCourseConcern;
    View viewCourseConcern;
    LinearLayout onclickCourseConcernLl;
    TextView onclickExamConcern;
    View viewExamConcern;
    LinearLayout onclickExamConcernLl;
    /**
     * Both fragments are created or restored in initUiAndListener. The tab clicks depend on both
     * being non-null.
     */
    public ConCernCourseFragment concernCourseFragment;
    public UserConcernExamFragment concernExamFragment;
    /**
     * The guide overlay, shown only on the first visit.
     */
    LinearLayout concern_default_image1;
    @Override
    public int initContentView() {
        return R.layout.activity_con_cern_course_new;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        imageviewTitleBack.setVisibility(View.VISIBLE);
        textviewTitleBar.setText("我的关注");
        // Hides the title bar's bottom line on this screen.
        viewLine_titleBar.setVisibility(View.GONE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Looking the fragments up by tag reuses the copies restored after recreation. This avoids
        // adding duplicates to the same container.
        concernCourseFragment = (ConCernCourseFragment) supportFragmentManager.findFragmentByTag("course");
        concernExamFragment = (UserConcernExamFragment) supportFragmentManager.findFragmentByTag("exam");
        if (concernCourseFragment == null) {
            concernCourseFragment = ConCernCourseFragment.newInstance(2);
            transaction.add(R.id.con_concern_fragment,concernCourseFragment,"course");
        }
        if (concernExamFragment == null) {
            concernExamFragment = UserConcernExamFragment.newInstance(2);
            transaction.add(R.id.con_concern_fragment,concernExamFragment,"exam");
        }
        // The course tab is visible first. Only one transaction commits both adds and the show and
        // hide.
        transaction.show(concernCourseFragment).hide(concernExamFragment).commit();
        // On the first visit the flag is false: it is saved as true and the overlay is shown. On
        // every later visit the flag is true and the overlay is hidden.
        boolean flag = (boolean) SpUtils.get(UIUtils.getContext(), "concernExamFlag1", false);
        if (!flag) {
            SpUtils.put(UIUtils.getContext(), "concernExamFlag1", true);
            concern_default_image1.setVisibility(View.VISIBLE);
        }else{
            if(concern_default_image1.getVisibility()!=View.GONE){
                concern_default_image1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initNetData() {

    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.onclick_course_concern_ll:  //关注课程
                // Both tabs are reset to grey with no underline before the chosen tab is
                // highlighted, so exactly one tab looks selected.
                resetTabs();
                onclickCourseConcern.setTextColor(UIUtils.getColor(R.color.textColor1));
                viewCourseConcern.setVisibility(View.VISIBLE);
                // Uses the fragment fields set in initUiAndListener. Each tap commits a new show
                // and hide transaction.
                getSupportFragmentManager().beginTransaction().show(concernCourseFragment).hide(concernExamFragment).commit();
                break;
            case R.id.onclick_exam_concern_ll:       //关注考试
                resetTabs();
                onclickExamConcern.setTextColor(UIUtils.getColor(R.color.textColor1));
                viewExamConcern.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(concernExamFragment).hide(concernCourseFragment).commit();

                break;
            case R.id.concern_default_image1:
                // Hiding the overlay here does not change the stored flag, which is already true
                // from the first visit.
                concern_default_image1.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Greys both tab labels and hides both underlines. The caller then highlights the chosen tab.
     */
    public void resetTabs() {
        onclickCourseConcern.setTextColor(UIUtils.getColor(R.color.textColor9));
        viewCourseConcern.setVisibility(View.GONE);
        onclickExamConcern.setTextColor(UIUtils.getColor(R.color.textColor9));
        viewExamConcern.setVisibility(View.GONE);
    }
    @Override
    public boolean isLoadingEnabled() {
        // The base class's loading display is turned off.
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; each fragment loads its own data.
        return null;
    }
}
