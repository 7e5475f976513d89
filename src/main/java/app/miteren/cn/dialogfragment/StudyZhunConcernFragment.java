/*
 * Confirmation dialog that asks the user to follow an exam. newInstance puts the prompt text and
 * exam id into the arguments. onCreateView inflates submit_dialog, binds the views through
 * ButterKnife, fills the texts and pins the button row to the bottom. The generated binding routes
 * the confirm button to concern, which sends a status update for the exam id and reports the
 * server reply, and routes both cancel controls to dismiss. The pending request is unsubscribed
 * when the view is destroyed.
 */
package app.miteren.cn.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.bean.SimpleMessageBean;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingProgressDialog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class StudyZhunConcernFragment extends DialogFragment {
    private LoadingProgressDialog loadingDialog;
    TextView submit_dialog_content;
    TextView submit_submit;
    TextView submit_cancel;
    ImageView login_dialog_cancel;
    LinearLayout submit_cancel_ll;
    private CustomToast toast;
    private Subscription subscription;
    private View rootView;

    /**
     * Either argument may be null. A null concernExamInfo is set as the text as it is, because the
     * default prompt applies only when there are no arguments at all.
     */
    public static StudyZhunConcernFragment newInstance(String concernExamInfo, String examID) {

        StudyZhunConcernFragment loginSubmitDialog = new StudyZhunConcernFragment();
        Bundle bundle = new Bundle();
        bundle.putString("concernExamInfo", concernExamInfo);
        bundle.putString("examID", examID);
        loginSubmitDialog.setArguments(bundle);
        return loginSubmitDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.customDialog);//改dialog的style属性
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both helpers are rebuilt on each view creation with the current Activity.
        loadingDialog = new LoadingProgressDialog(getActivity());
        toast = new CustomToast(getActivity());
        rootView = inflater.inflate(R.layout.submit_dialog, null);//加载视图
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Binding must come before the text calls below, because it assigns the package-visible
        // view fields they use.
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            String content = getArguments().getString("concernExamInfo");
            submit_dialog_content.setText(content);
        } else {
            submit_dialog_content.setText("关注当前考试,开课通知/优惠活动早知道");
        }
        submit_submit.setText("立即关注");
        submit_cancel.setText("暂不");

        // The button row gets full width and a 37dp height and is aligned to the bottom. These
        // RelativeLayout params apply only if the row's parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(37));
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        // Unlike the height, the bottom margin of 13 is in raw pixels and is not converted from
        // dp.
        layoutParams.bottomMargin = 13;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        submit_cancel_ll.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logInfo("StudyZhunConcernFragment onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.logInfo("StudyZhunConcernFragment onPause");
    }


    /**
     * Click target for the cancel text and the close icon; the View parameter only matches the
     * binding's call signature.
     */
    public void dismiss(View view) {
        dismiss();
    }

    /**
     * Bound to the confirm button. On success it closes the loading dialog, shows the server
     * message and dismisses. On failure it closes the loading dialog and shows the network toast;
     * the dialog stays open.
     */
    public void concern(View v) {
        loadingDialog.showIfActive();
        // Results are delivered on the main thread so the callbacks can touch views and toasts;
        // the subscription is kept so onDestroyView can cancel it.
        subscription = ApiRequests.updateExamStatus(1, getArguments().getString("examID")).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                UIUtils.isDismissDialog(loadingDialog);
                DebugLog.logInfo("stringResult body:" + stringResult.response().body());
                // The response body is parsed as a JSON SimpleMessageBean; the string
                // concatenation turns a null Message into the text "null".
                SimpleMessageBean simpleMessageBean = new Gson().fromJson(stringResult.response().body(), SimpleMessageBean.class);
                toast.showMessage("" + simpleMessageBean.Message);
                dismiss();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                UIUtils.isDismissDialog(loadingDialog);
                toast.showMessage(UIUtils.getString(R.string.check_net));

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here keeps a late reply from calling dismiss or showing a toast after the
        // view is gone.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

}
