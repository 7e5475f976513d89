package app.miteren.cn.page_module.common.view;

import app.miteren.cn.bean.GetCopyWritingBean;

import cn.miteren.app.view.FindSensitiveView;

/**
 * View of CopyWritingPresenter: receives the share copy text, plus the upload results of
 * PublishTopicPresenter.
 */
public interface CopyWritingView extends FindSensitiveView {
    void showCopyWriting(GetCopyWritingBean bean);
}
