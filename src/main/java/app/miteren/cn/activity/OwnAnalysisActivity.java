/*
 * Shows a bottom-anchored, full-width editor where the user writes their own analysis of one
 * question, capped at 150 characters with a live counter. A non-empty userPreNoteString extra puts
 * the screen in edit mode: submitting then posts to QuestionAnalysis/Update with userPreID instead
 * of QuestionAnalysis/Insert with questionID. onClick sends the JSON body through HttpTask, then
 * at once hands the text back to the caller with result code 77 and finishes. resultHandler only
 * turns the server reply into a toast. The overridden finish pairs the exit animation with the
 * enter animation set in onCreate.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.UserCollectGet;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.LoadingDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/*
自己答案解析
 */
public class OwnAnalysisActivity extends Activity implements View.OnClickListener {
    EditText contentEdit;
    TextView submitButton;
    private TextView dismissView;
    LinearLayout analysisContainer;
    private TextView hintCountText;
    private CustomToast toastHelper;
    private LoadingDialog dialogHelper;
    private String username;
    private String questionId;
    /**
     * Set only in onCreate when userPreNoteString is non-empty. It picks the Update endpoint, the
     * isUpdateAnaly extra and the 提交 button label.
     */
    private boolean hasPreNote = false;
    /**
     * These what codes go to HttpTask and come back as msg.what, so resultHandler can tell an
     * insert reply from an update reply.
     */
    private final int ACTION_INSERT = 1;
    private final int ACTION_UPDATE = 2;
    private TextView dismissTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_enter, R.anim.no_slide);
        setContentView(R.layout.activity_ownanalysis);
        // The window sits at the bottom of the screen at full width and only as tall as its
        // content. The keyboard is shown on entry and the layout is resized above it.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        toastHelper = new CustomToast(this);
        dialogHelper = new LoadingDialog(this);

        contentEdit = findViewById(R.id.et_own_analysis);
        // The watcher is attached before any preset note is written below. Calling setText on that
        // note therefore already runs afterTextChanged, which fills in the counter and the submit
        // colour.
        contentEdit.addTextChangedListener(textWatcher);
        submitButton = findViewById(R.id.btn_own_analysis);
        dismissView = findViewById(R.id.user_analy_dismiss);
        hintCountText = findViewById(R.id.ownanalysis_hint_count_text);
        dismissTitle = findViewById(R.id.user_analy_dismiss_title);
        analysisContainer = findViewById(R.id.user_analy_ll);
        submitButton.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        questionId = getIntent().getStringExtra("questionID");
        // Read from SharedPreferences with an empty-string default. It is sent as Username in both
        // request bodies.
        username=(String) SpUtils.get(UIUtils.getContext(), "username", "");
        String userPreNoteString = getIntent().getStringExtra("userPreNoteString");
        if (AppUtils.getZTKApp()) {
            submitButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
        } else {
            submitButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
        }
        if (!TextUtils.isEmpty(userPreNoteString)) {
            hasPreNote = true;
            contentEdit.setText("" + userPreNoteString);
            contentEdit.setSelection(userPreNoteString.length());
            submitButton.setText("提交");
        }
        // The two branches of AppUtils.getChangeMode() pick separate colour sets and container
        // backgrounds. The submit colour set here is replaced again each time the text changes.
        if (AppUtils.getChangeMode()) {
            dismissTitle.setTextColor(UIUtils.getColor(R.color.textColor2));
            dismissView.setTextColor(UIUtils.getColor(R.color.textColor9));
            submitButton.setTextColor(UIUtils.getColor(R.color.textColor9));
            hintCountText.setTextColor(UIUtils.getColor(R.color.textColor9));
            analysisContainer.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape));
            contentEdit.setTextColor(UIUtils.getColor(R.color.text_color_2e));
            contentEdit.setHintTextColor(UIUtils.getColor(R.color.textColorB5));
        } else {
            dismissTitle.setTextColor(UIUtils.getColor(R.color.color_b0));
            dismissView.setTextColor(UIUtils.getColor(R.color.textColor6));
            submitButton.setTextColor(UIUtils.getColor(R.color.textColor6));
            hintCountText.setTextColor(UIUtils.getColor(R.color.textColor6));
            contentEdit.setTextColor(UIUtils.getColor(R.color.color_b0));
            contentEdit.setHintTextColor(UIUtils.getColor(R.color.textColor6));
            analysisContainer.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape_night));
        }

    }

    /**
     * Limit on the raw character count, checked before any trimming.
     */
    private final int MAX_LENGTH = 150;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Cuts anything past MAX_LENGTH; pasting 160 characters, for example, deletes positions
        // 150 to 160. That delete runs this method again, which then finds 150 and stops. The
        // counter shows the trimmed length, so "  ab " reads 2/150. The submit colour depends only
        // on whether the trimmed text is non-empty.
        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            if (length > MAX_LENGTH) {
                s.delete(MAX_LENGTH, length);
            }
            hintCountText.setText(s.toString().trim().length() + "/" + MAX_LENGTH);
            if (AppUtils.getChangeMode()) {
                submitButton.setTextColor(UIUtils.getColor(s.toString().trim().length() > 0 ? R.color.ztk_new_test_paper : R.color.textColorB5));
            } else {
                submitButton.setTextColor(UIUtils.getColor(s.toString().trim().length() > 0 ? R.color.ztk_new_test_paper_night : R.color.textColor6));
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_own_analysis) {
            String str = contentEdit.getText().toString().trim();
            // More than five characters are needed after trimming: "abcde" gets the toast, while
            // "abcdef" is sent.
            if (!TextUtils.isEmpty(str)&&str.length()>5) {  //未输入或输入5个字以下不能提交
                // 提交服务器
                if (hasPreNote) {
                    // An update sends ID, content and Username, and leaves QuestionID unset.
                    String url=ApiUrls.TIKU_API_PREFIX_BASE+"QuestionAnalysis/Update";
                    UserCollectGet userCollectGet=new UserCollectGet(new UserCollectGet.UserCollectGetData());
                    userCollectGet.Data.ID=getIntent().getStringExtra("userPreID");
                    userCollectGet.Data.content=str;
                    userCollectGet.Data.Username=username;
                    DebugLog.logInfo("确认修改解析json:"+new Gson().toJson(userCollectGet));
                    new HttpTask(UIUtils.getContext(),resultHandler,url,new Gson().toJson(userCollectGet),ACTION_UPDATE).postJson();
                } else {
                    // An insert sends Username, QuestionID and content, with no ID.
                    String url=ApiUrls.TIKU_API_PREFIX_BASE+"QuestionAnalysis/Insert";
                    UserCollectGet userCollectGet=new UserCollectGet(new UserCollectGet.UserCollectGetData());
                    userCollectGet.Data.Username=username;
                    userCollectGet.Data.QuestionID=questionId;
                    userCollectGet.Data.content=str;
                    new HttpTask(UIUtils.getContext(),resultHandler,url,new Gson().toJson(userCollectGet),ACTION_INSERT).postJson();
                }
                // The result is set and the activity finished right after the request is queued,
                // without waiting for the reply. The caller always gets content and isUpdateAnaly.
                // userPreID is added only for an update that has a non-empty ID.
                Intent intent=new Intent();
                String userPreId=getIntent().getStringExtra("userPreID");
                if(hasPreNote&&!TextUtils.isEmpty(userPreId)){
                    intent.putExtra("userPreID", userPreId);
                    intent.putExtra("isUpdateAnaly", true);

                }else{
                    intent.putExtra("isUpdateAnaly", false);

                }

                intent.putExtra("content", str);
                // Both submit branches return result code 77. The insert success path in
                // resultHandler also sets 77, but with no data Intent.
                setResult(77, intent);

                finish();
            } else {
                toastHelper.showMessage("记5个字以上才能提交哦～");
            }
        } else if (id == R.id.user_analy_dismiss) {
            finish();
        }
    }

    /**
     * Runs on the main thread with the reply string in msg.obj. Both cases toast the server's
     * Message, and a parse failure is only printed. For an insert, ResultCode 0 also sets result
     * 77 and finishes.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_INSERT:
                    UIUtils.isDismissDialog(dialogHelper);
                    String insertObj = (String) msg.obj;
                    DebugLog.logInfo("提交解析结果:"+insertObj);
                    try {
                        AppointmentInfo insertInfo = new Gson().fromJson(insertObj, AppointmentInfo.class);
                        toastHelper.showMessage(""+insertInfo.Message);
                        if (insertInfo.ResultCode == 0) {
                            setResult(77);
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case ACTION_UPDATE:
                    UIUtils.isDismissDialog(dialogHelper);
                    String updateObj = (String) msg.obj;
                    DebugLog.logInfo("更新解析结果:"+updateObj);
                    try {
                        AppointmentInfo updateInfo = new Gson().fromJson(updateObj, AppointmentInfo.class);
                        toastHelper.showMessage(""+updateInfo.Message);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies already queued for resultHandler once the activity is destroyed.
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_slide,R.anim.dialog_exit);
    }
}
