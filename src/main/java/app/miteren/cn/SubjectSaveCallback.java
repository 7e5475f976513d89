/*
 * Handles the response of a subject request. On success it stores the chosen subject's id and
 * name, the exam id and two reset values in shared preferences, then starts the caller's intent.
 * Otherwise it shows the server message.
 */
package app.miteren.cn;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.functions.Action1;

final class SubjectSaveCallback implements Action1<Result<String>> {
    /**
     * These three values are captured at construction and used only when the response succeeds.
     */
    final String examId;
    final Context context;
    final Intent intent;

    SubjectSaveCallback(String examid, Context mContext, Intent intent) {
        this.examId = examid;
        this.context = mContext;
        this.intent = intent;
    }

    @Override
    public void call(Result<String> info) {
        // A null or failed response does nothing and shows no message.
        if (info.response() != null && info.response().isSuccessful()) {
            NewSubjectGetBean bean = new Gson().fromJson(info.response().body(), NewSubjectGetBean.class);
            // Data must be non-empty so that get(0) below is in range.
            if (bean.ResultCode == 0 && null != bean.Data && bean.Data.size() > 0) {
                // For a group result the first child of the first entry is stored, which requires
                // that entry's Children to be non-empty.
                if (bean.Message.equals("group")) {
                    SpUtils.put(UIUtils.getContext(), "subjectId", bean.Data.get(0).Children.get(0).ID);
                    SpUtils.put(UIUtils.getContext(), "subjectName", bean.Data.get(0).Children.get(0).Name);
                } else {
                    SpUtils.put(UIUtils.getContext(), "subjectId", bean.Data.get(0).ID);
                    SpUtils.put(UIUtils.getContext(), "subjectName", bean.Data.get(0).Name);
                }
                SpUtils.put(UIUtils.getContext(), "examId", examId);
                // The cached course data is cleared and the first-installation value set to 0
                // before the intent starts.
                SpUtils.put(UIUtils.getContext(), AppConstants.mySubjectCourseDataKey, "");// 重置缓存课程的数据
                SpUtils.put(UIUtils.getContext(), AppConstants.firstInstallationKey, 0);
                context.startActivity(intent);

            } else {
                // Shown when ResultCode is nonzero or when Data is null or empty.
                Toast.makeText(UIUtils.getContext(), bean.Message + "", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
