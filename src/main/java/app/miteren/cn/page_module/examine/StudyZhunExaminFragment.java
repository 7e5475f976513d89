/*
 * Hosts one child page in the main_examine_fragment container and picks it from the cached skin
 * code when the view is set up. A "2" prefix shows the daily exercise page at once. Any other
 * well-formed code shows the knowledge point page and asks ExaminePresenter for a count. That
 * count comes back through showPage and can swap in the daily exercise page.
 */
package app.miteren.cn.page_module.examine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.examine.presenter.ExaminePresenter;
import app.miteren.cn.page_module.examine.view.ExamineView;
import app.miteren.cn.page_module.study.fragment.EveryDayExciseFragment;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDFragment;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class StudyZhunExaminFragment extends BaseMvpFragment implements ExamineView {

    /**
     * Filled in by StudyZhunExaminFragment_ViewBinding and cleared again on unbind.
     */
    FrameLayout mainExamineFragment;
    LinearLayout examinLl;
    /**
     * Holds the transaction begun most recently; showPage overwrites it with a fresh one.
     */
    FragmentTransaction transaction;
    /**
     * 知识点
     */
    ExaminationPointKDFragment knowledgePointFragment;
    /*每日 真题*/
    EveryDayExciseFragment everyDayFragment;
    TitleBar titleBar;
    ExaminePresenter presenter;
    String skinCode;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.main_examin);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        applyStatusBarPadding(examinLl);

        transaction = getActivity().getSupportFragmentManager().beginTransaction();//开启Fragment事务
        knowledgePointFragment = ExaminationPointKDFragment.newInstance(2);
        everyDayFragment = new EveryDayExciseFragment();
        titleBar = new TitleBar(view);
        titleBar.setTitle("首页");
        presenter = new ExaminePresenter(this);
        skinCode = UIUtils.getSkinCode();
        // Only a code of exactly three characters containing a dash picks a page. For "2-1" the
        // part before the dash is "2", so the daily page replaces the container, while "1-3" gives
        // "1" and takes the else branch. An empty code or any other shape commits an empty
        // transaction and shows no child page.
        if (!TextUtils.isEmpty(skinCode) && skinCode.length() == 3 && skinCode.contains("-")) {
            if (skinCode.substring(0, skinCode.indexOf("-")).equals("2")) {
                transaction.replace(R.id.main_examine_fragment, everyDayFragment);
            } else {
                presenter.loadCount();
                transaction.add(R.id.main_examine_fragment, knowledgePointFragment);  //往该布局添加Fragment
            }
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public void showPage(int activeCount) {
        // An activeCount of 1 keeps the knowledge point page, while 0, 2 or any other value
        // replaces it with the daily exercise page.
        if (activeCount != 1) {
            // the transaction from initView is already committed
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_examine_fragment, everyDayFragment);  //往该布局添加Fragment
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
