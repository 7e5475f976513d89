/*
 * Declares the contract between the study screen and its presenter. The view receives top
 * messages, module lists, reward steps and loading state, while the presenter handles navigation,
 * login, refresh and shutdown.
 */
package app.miteren.cn.page_module.study;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.callback.ThirdLoginView;

import java.util.List;

public interface StudyContract {

    interface StudyView extends ThirdLoginView {
        void showTopMessage(BaseBean<ExamTopMessageData> messageData);

        void showMessage(String message);

        void setLoading(boolean isShow);

        void showModules(List<ExamModuleListData.Modules> modules);

        void showRewardStep(int step);

        @Override
        Activity getActivityContext();

        FragmentManager getFragmentManager();
    }

    interface StudyPresenter extends IPresenter {
        void openVipPage(Activity activity, String productId);

        void startLogin(Activity activity);

        void startPractice(int practiceType, Activity activity, String name);

        void openWebPage(Activity activity, String url, String title);

        void refreshData();

        void showUpdateDialog(Context context);

        void stop();
    }
}
