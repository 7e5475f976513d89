package app.miteren.cn.activity;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.page_module.course.fragment.CourseListFragment;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

/*
 * 课程容器页面(依赖CourseListFragment)
 */
public class CurriculumNewActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_curriculum;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        // The fragment is added in one transaction and shown in a second. Both commits are queued
        // in that order rather than applied immediately. A restored fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.curriculum_new_fragment) == null) {
            final CourseListFragment fragment = new CourseListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.curriculum_new_fragment, fragment).commit();
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    /*
    * 结束界面
    * **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this page from the application's activity list after normal teardown.
        SysApplication.getInstance2().removeActivity(this);
    }


}
