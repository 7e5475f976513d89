/*
 * Lets a caller run one member-status load and hear only when it ends. It acts as the
 * MemberStatusView for its own MemberStatusPresenter, ignores the loading, toast and finish
 * callbacks, and turns both success and error into ViewCallback.onDone.
 */
package app.miteren.cn.page_module.selectexam;

import app.miteren.cn.page_module.selectexam.presenter.MemberStatusPresenter;
import app.miteren.cn.page_module.selectexam.view.MemberStatusView;

public class SelectSubjectPresenter implements MemberStatusView {

    public interface ViewCallback {
        void onDone();
    }

    /**
     * Created with this object as its view, so the callbacks below come from this presenter.
     */
    private MemberStatusPresenter presenter = new MemberStatusPresenter(this);
    private SelectSubjectPresenter.ViewCallback view;

    public SelectSubjectPresenter(SelectSubjectPresenter.ViewCallback view) {
        this.view = view;
    }

    public void loadData() {
        presenter.loadMemberStatus();
    }

    public void release() {
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void finishThisActivity(int partType) {
    }

    @Override
    public void onMemberStatusLoaded() {
        // On success the presenter is detached before onDone; on error it stays attached until
        // release is called.
        if (presenter != null)
            presenter.detachView();
        if (view != null)
            view.onDone();
    }

    @Override
    public void onMemberStatusError() {
        if (view != null)
            view.onDone();
    }
}
