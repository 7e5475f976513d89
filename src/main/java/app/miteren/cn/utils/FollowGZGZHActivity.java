/*
 * Shows a page asking the user to follow an account and opens it on request. Setup sets the title
 * and back button and asks UserSubscribePresenter for subscription data, which arrives through
 * showSubscribe. onViewClicked does nothing until that data is there; then it stores a flag under
 * AppConstants.clickFollowKey, launches UIUtils.startType with the data's original id and action
 * path, and marks the activity so the next onResume, when the user returns, closes it.
 */
package app.miteren.cn.utils;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.page_module.main.presenter.UserSubscribePresenter;
import app.miteren.cn.page_module.common.view.SubscribeView;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

public class FollowGZGZHActivity extends BaseAbstractActivity implements SubscribeView {
    CheckUserSubscribeBean  subscribeBean;
    UserSubscribePresenter presenter;

    TitleBar titleBar;

    private boolean shouldFinish = false;


    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_follow_public_num;
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("关注公众号");
      titleBar.bindBackFinish(this);
        presenter = new UserSubscribePresenter(this);
        presenter.checkSubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldFinish){
            finish();
        }
    }

    public void onViewClicked() {
        if (subscribeBean != null) {
            shouldFinish = true;
            SpUtils.put(AppConstants.clickFollowKey, true);
            UIUtils.startType(this, subscribeBean.getOriginalId(), "7", "0", subscribeBean.getActionPath(), "", "", true);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSubscribe(CheckUserSubscribeBean checkUserSubscribeBean) {
        this.subscribeBean = checkUserSubscribeBean;
    }

    @Override
    protected void initNetData() {

    }
}
