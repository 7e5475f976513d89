/*
 * MVP fragment base that maps BaseView calls onto the loading dialog and toast from BaseFragment,
 * and detaches the presenter in onDestroy.
 */
package app.miteren.cn.base;

import app.miteren.cn.utils.AppUtils;

public abstract class BaseMvpFragment extends BaseFragment implements BaseView {

    public abstract BasePresenter createPresenter();

    @Override
    public void finishThisActivity(int showWhere) {

    }

    @Override
    public void showLoading() {
        if (progressHelper != null) progressHelper.showIfActive();
    }

    @Override
    public void hideLoading() {
        AppUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String msg) {
        if (loadingDialog!=null){
            loadingDialog.showMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // createPresenter is called again here, so it must return the existing presenter rather
        // than build a new one for the detach to reach it.
        BasePresenter presenter = createPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
    }


}
