/*
 * Shows a full-screen, dialog-style screen where the user reports errors in the question passed in
 * the "questions" intent extra. Six radio buttons map by index onto two parallel lists: error
 * labels and hint lines. Touching a button adds or removes its entries in the selected lists, and
 * the input hint is rebuilt from the chosen hint lines. The submit button's look follows whether
 * the input is empty. On submit, the trimmed text, the chosen labels and the question's IDs are
 * posted as JSON, and messageHandler shows the server's reply message in a toast.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ErrorCheckBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.ThemeUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 纠错
 */
public class ErrorCheckActivity extends Activity implements View.OnClickListener {


    private CustomToast toaster;
    TitleBar titleBar;
    private EditText inputText;
    private ImageView dismissView;
    private TextView submitView;
    private Questions question;
    private String username;
    /**
     * Fallback for the "type" extra when the intent does not carry it.
     */
    private final int defaultMode = 1;
    private int questionType;
    private RadioGroup checkGroup;
    ArrayList<RadioButton> radioButtons;
    int state = 0;

    /**
     * Error labels indexed by button position 0 to 5. errorContents holds the hint line for the
     * same index, so both lists and radioButtons must keep the same order and length.
     */
    private List<String> errorTypeNames = new ArrayList<>();
    private List<String> errorContents = new ArrayList<>();

    /**
     * Labels and hint lines of the buttons currently chosen, in the order the user picked them.
     * addSelection and removeSelection keep the two lists in step.
     */
    public List<String> selectedTypes = new ArrayList<>();
    public List<String> selectedContents = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This enter animation pairs with the exit animation set in finish().
        overridePendingTransition(R.anim.dialog_enter, R.anim.no_slide);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置主题
        ThemeUtils.applyTheme(this);
        // In night mode the night theme is set after the general theme and before setContentView,
        // so the layout inflates with it.
        if (!AppUtils.getChangeMode()) {
            this.setTheme(R.style.MyThemeNight);
        }
        setContentView(R.layout.activity_error_check);
        // Adds this screen to the app-wide activity list; onDestroy removes it again.
        SysApplication.getInstance2().addActivity(this);

        // 窗口铺满屏幕
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretching the window to MATCH_PARENT in both directions makes this dialog-styled screen
        // cover the whole display.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // The question is read here but only used on submit, to copy its IDs into the request.
        question = (Questions) getIntent().getSerializableExtra("questions");

        try {
            questionType = getIntent().getIntExtra("type", defaultMode);
        } catch (Exception e) {

        }
        toaster = new CustomToast(this);
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        // initViews must run first, because the styling below uses titleBar and submitView, which
        // initViews creates.
        initViews();

        if (AppUtils.getChangeMode()) {
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setLightStatusBar(this, true);
            titleBar.applyLightStyle(this);
            submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_dd_btn));
        } else {
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#191919"));
            titleBar.applyDarkStyle(this);
            submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_dd_btn20_night));
        }
    }

    private void initViews() {
        // Order matters: index i here, in errorContents and in radioButtons (rb1 to rb6) all refer
        // to the same error type.
        errorTypeNames.add("含有错别字");
        errorTypeNames.add("答案不正确");
        errorTypeNames.add("题目不完整");
        errorTypeNames.add("图片不存在");
        errorTypeNames.add("解析不完整");
        errorTypeNames.add("其他错误");

        errorContents.add("请输入错别字内容...\n");
        errorContents.add("请输入正确答案...\n");
        errorContents.add("请输入错题内容...\n");
        errorContents.add("");
        errorContents.add("你知道完整解析吗？\n");
        errorContents.add("请输入错误内容...\n");

        radioButtons = new ArrayList<>();
        titleBar = new TitleBar(this);
        titleBar.setTitle("纠错");
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.applyLightStyle(this);
        dismissView = (ImageView) findViewById(R.id.user_error_check_dismiss);
        // The icon is wrapped so DrawableCompat can tint it white, then given bounds equal to its
        // minimum size.
        Drawable drawable = DrawableCompat.wrap(UIUtils.getDrawable(R.mipmap.cancle_dialog));
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor("#ffffff")));
        int width = drawable.getMinimumWidth();
        int height = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, width, height);
        dismissView.setImageDrawable(drawable);
        dismissView.setOnClickListener(this);

        inputText = (EditText) findViewById(R.id.input_error_check);
        submitView = (TextView) findViewById(R.id.error_check_submit);

        checkGroup = (RadioGroup) findViewById(R.id.check_rg);
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb1);
        radioButtons.add(radioButton);
        RadioButton radioButton2 = (RadioButton) findViewById(R.id.rb2);
        radioButtons.add(radioButton2);
        RadioButton radioButton3 = (RadioButton) findViewById(R.id.rb3);
        radioButtons.add(radioButton3);
        RadioButton radioButton4 = (RadioButton) findViewById(R.id.rb4);
        radioButtons.add(radioButton4);
        RadioButton radioButton5 = (RadioButton) findViewById(R.id.rb5);
        radioButtons.add(radioButton5);
        RadioButton radioButton6 = (RadioButton) findViewById(R.id.rb6);
        radioButtons.add(radioButton6);
        // All six buttons get the same check drawable, chosen by which app variant is running.
        if (AppUtils.getZTKApp()) {
            radioButton.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
            radioButton2.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
            radioButton3.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
            radioButton4.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
            radioButton5.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
            radioButton6.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo));
        } else {
            radioButton.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
            radioButton2.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
            radioButton3.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
            radioButton4.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
            radioButton5.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
            radioButton6.setButtonDrawable(UIUtils.getDrawable(R.drawable.select_user_errer_duo_color_theme));
        }
        // In night mode the buttons are drawn at half opacity.
        if (!AppUtils.getChangeMode()) {
            radioButton.setAlpha(0.5f);
            radioButton2.setAlpha(0.5f);
            radioButton3.setAlpha(0.5f);
            radioButton4.setAlpha(0.5f);
            radioButton5.setAlpha(0.5f);
            radioButton6.setAlpha(0.5f);
        }
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (AppUtils.getChangeMode()) {
                    submitView.setTextColor(UIUtils.getColor(R.color.white));
                    if (editable.length() <= 0) {
                        submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_dd_btn));
                    } else {
                        if (AppUtils.getZTKApp()) {
                            submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn));
                        } else {
                            submitView.setBackground(UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
                        }
                    }
                } else {
                    if (editable.length() <= 0) {
                        submitView.setTextColor(UIUtils.getColor(R.color.textColor6));
                        submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_dd_btn20_night));
                    } else {
                        submitView.setTextColor(UIUtils.getColor(R.color.color_b0));
                        submitView.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
                    }
                }

            }
        });
        // Each button gets its own listener, which captures its index so position picks the
        // matching label and hint.
        for (int i = 0; i < radioButtons.size(); i++) {
            final RadioButton radioButton7 = radioButtons.get(i);
            final int position = i;
            // 按下时自行切换选中状态，可多选
            radioButton7.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    DebugLog.logInfo("position：" + position);
                    // Only ACTION_DOWN toggles. Whether the label is already in selectedTypes, not
                    // the button's checked flag, decides the direction. Returning true for every
                    // event consumes the touch, so the button's own click handling does not also
                    // change its state.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (selectedTypes.contains(errorTypeNames.get(position))) {
                            radioButton7.setChecked(false);
                            removeSelection(position);
                        } else {
                            radioButton7.setChecked(true);
                            addSelection(position);
                        }
                        updateHint();
                    }
                    return true;
                }
            });
        }

        submitView.setOnClickListener(this);
    }

    /**
     * List.remove(Object) drops the first equal entry. Labels and hints differ across the six
     * types, so this removes the entries added for this position.
     */
    private void removeSelection(int position) {
        selectedTypes.remove(errorTypeNames.get(position));
        selectedContents.remove(errorContents.get(position));
    }

    /**
     * Joins the chosen hint lines in pick order. For example, picking rb2 then rb1 gives
     * "请输入正确答案...\n请输入错别字内容...\n". With nothing chosen, or only the fourth type (whose hint is
     * ""), the text is empty and the generic hint is shown.
     */
    private void updateHint() {
        String str = "";

        for (int i = 0; i < selectedContents.size(); i++) {
            str += selectedContents.get(i);
        }

        if (!TextUtils.isEmpty(str)) {
            inputText.setHint(str);
        } else {
            inputText.setHint("请输入内容...");
        }
    }

    /**
     * Appends without checking; the touch listener only calls this when the label is absent, so no
     * duplicates arise.
     */
    private void addSelection(int position) {
        selectedTypes.add(errorTypeNames.get(position));
        selectedContents.add(errorContents.get(position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
            case R.id.user_error_check_dismiss:
                finish();
                break;
            case R.id.error_check_submit:
                // The text is trimmed, so input of only whitespace counts as empty.
                String inputString = inputText.getText().toString().trim();
                if (TextUtils.isEmpty(inputString)) {
                    toaster.showMessage("请输入纠错内容...");
                    return;
                }
                // A report needs both text and at least one error type; text alone gets the second
                // toast.
                if (!TextUtils.isEmpty(inputString) && selectedTypes != null && selectedTypes.size() > 0) {
                    ErrorCheckBean.ErrorCheckData errorCheckData = new ErrorCheckBean.ErrorCheckData();
                    ErrorCheckBean errorCheckBean = new ErrorCheckBean(errorCheckData);
                    errorCheckData.Username = username;
                    // Uses List.toString, so two picks are sent as "[含有错别字, 其他错误]".
                    errorCheckData.TypeName = selectedTypes.toString();
                    errorCheckData.Content = inputString;
                    errorCheckData.QuestionId = question.ID;
                    errorCheckData.ExamID = question.ExamID;
                    errorCheckData.SubjectID = question.SubjectID;
                    errorCheckData.ChapterID = question.ChapterID;
                    errorCheckData.SectionID = question.SectionID;
                    String url = ApiUrls.TIKU_API_PREFIX_BASE + "QuestionCorrection/Insert";
                    DebugLog.logInfo("纠错json：" + new Gson().toJson(errorCheckBean));
                    // Posts the JSON body, then closes the screen at once rather than waiting for
                    // the reply.
                    new HttpTask(UIUtils.getContext(), messageHandler, url, new Gson().toJson(errorCheckBean), 1).execute();
                    finish();
                } else {
                    toaster.showMessage("请输入或点击纠错内容");
                    return;
                }
                break;
        }
    }

    /**
     * For what == 1, parses msg.obj as JSON into AppointmentInfo and toasts its Message. A reply
     * that fails to parse is caught and printed, and no toast appears.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DebugLog.logInfo("纠错：" + msg.obj);
                    try {
                        AppointmentInfo info = new Gson().fromJson((String) msg.obj, AppointmentInfo.class);
                        toaster.showMessage(info.Message + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        state = 0;
        radioButtons.clear();
        // Drops any messages still queued so none are handled after the screen is gone.
        messageHandler.removeCallbacksAndMessages(null);
        SysApplication.getInstance2().removeActivity(this);
    }


    @Override
    public void finish() {
        // The exit animation is set after super.finish() so it replaces the default close
        // transition.
        super.finish();
        //当前界面的退出动画
        overridePendingTransition(R.anim.no_slide, R.anim.dialog_exit);
    }
}
