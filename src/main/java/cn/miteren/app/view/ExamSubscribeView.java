/*
 * Callbacks for a screen that shows subscription status, exam and subject data with a refresh
 * flag, and module images. It also has separate signals for a finished load and a failed
 * subscription.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.ModuleImgBean;

import java.util.List;

public interface ExamSubscribeView extends BaseView {

    void onSubscribeLoaded();

    void showSubscribeStatus(CheckUserSubscribeBean data);

    void showExamSubject(ExamAndSubjectBean data, boolean isRefresh);

    void showModuleImages(List<ModuleImgBean> imgList);

    void onSubscribeFailed();
}
