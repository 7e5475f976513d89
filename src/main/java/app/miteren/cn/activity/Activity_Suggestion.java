/*
 * Feedback screen: on start it fetches the feedback categories from the server, labels four radio
 * buttons with them, and records the numeric code of whichever button the user checks. Tapping
 * submit checks that the title is not empty, then posts the title, the optional description and
 * the chosen code. All network replies come back through the shared handler, keyed by the message
 * code given to each HttpTask. The category arrays filled by the category-list reply must exist
 * before a radio choice changes selectedType.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈Activity
 */
public class Activity_Suggestion extends BaseActivity implements View.OnClickListener {

    static final int CODE_11 = 11;
    static final int CODE_12 = 12;
    static final int CODE_13 = 13;
    static final int CODE_14 = 14;
    public static final int CODE_100 = 100;

    /**
     * 消息
     */
    private static final int MSG_INIT = 1;
    /**
     * Message codes passed to HttpTask and the handler; each network request names the code its
     * reply is delivered under.
     */
    private static final int MSG_CLASS_LIST = 2;
    private static final int MSG_SUBMIT = 3;
    private static final int MSG_SUBMIT_RESULT = 4;

    private Context context;
    // 相关控件
    private TitleBar titleBar;
    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;

    private EditText titleEdit;
    private EditText describeEdit;
    private Button submitButton;

    // 相关数据
    private String username;
    /**
     * Raw comma-separated entries of the category list; typeTexts and typeCodes are filled index
     * by index from it.
     */
    private String[] typeNames;
    private String[] typeTexts;// 类型文本
    private String[] typeCodes;// 类型Int值
    /**
     * Stays 0 until categories have loaded and a button is checked, so a submit before that sends
     * Type 0.
     */
    private int selectedType = 0;// 选择的类型

    private static final String KEY_WEB = "webkey";

    @Override
    public void initUiAndListener() {
        // 初始化数据
        initViews();
        // Runs after initViews, but before any reply can arrive, because the handler later reads
        // username and the views.
        context = getBaseContext();
        username = (String) SpUtils.get(context, "username", "");
        //获取类型数据
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // The reply is handled as MSG_CLASS_LIST, which dismisses the loading dialog shown just
        // above.
        String url = ApiUrls.API_APP_BASE + "suggestion.ashx?t=getclass";
        HttpTask task = new HttpTask(UIUtils.getContext(), handler,
                url, MSG_CLASS_LIST);
        task.sendGet();
    }

    // 初始化相关视图
    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("意见反馈");
        titleBar.showBackButton();
        titleBar.showBackButton().setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.suggestion_radioGroup);
        radioButton1 = (RadioButton) findViewById(R.id.suggestion_radio1);
        radioButton2 = (RadioButton) findViewById(R.id.suggestion_radio2);
        radioButton3 = (RadioButton) findViewById(R.id.suggestion_radio3);
        radioButton4 = (RadioButton) findViewById(R.id.suggestion_radio4);

        titleEdit = (EditText) findViewById(R.id.suggestion_et_title);
        describeEdit = (EditText) findViewById(R.id.suggestion_et_describe);
        submitButton = (Button) findViewById(R.id.suggestion_btn_submit);

        //给单选组添加变化监听器监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 类型数据尚未加载成功时不处理
                if (typeCodes == null || typeCodes.length < 4) {
                    return;
                }
                // The buttons map to the categories in reverse order: button 1 takes index 3 and
                // button 4 takes index 0, matching the labels set in the handler.
                switch (checkedId) {
                    case R.id.suggestion_radio1:
                        selectedType = Integer.parseInt(typeCodes[3]);
                        break;
                    case R.id.suggestion_radio2:
                        selectedType = Integer.parseInt(typeCodes[2]);
                        break;
                    case R.id.suggestion_radio3:
                        selectedType = Integer.parseInt(typeCodes[1]);
                        break;
                    case R.id.suggestion_radio4:
                        selectedType = Integer.parseInt(typeCodes[0]);
                        break;
                }
            }
        });

        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back: // 点击回退按钮
                finish();
                break;
            case R.id.suggestion_btn_submit:
                // The title is checked without trimming, so a title made only of spaces passes;
                // the description may be empty.
                if (!titleEdit.getText().toString().isEmpty()) {
                    // Submission goes through the handler, which shows the loading dialog before
                    // the POST is sent.
                    handler.sendEmptyMessage(MSG_SUBMIT);
                } else {
                    myToast.showMessage("意见标题不能为空!");
                }
                break;

        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    // 提交意见反馈
    public void submitSuggestion() {
        String url = ApiUrls.API_APP_BASE + "suggestion.ashx";
        RequestParams params = new RequestParams();
        params.put("t", "add");
        params.put("Username", username);// 帐号
        params.put("Title", titleEdit.getText().toString());// 标题
        String describeString = describeEdit.getText().toString();
        // Content is left out of the request entirely when the description is empty, rather than
        // sent as an empty value.
        if (!describeString.isEmpty())
            params.put("Content", describeString);

        params.put("Type", "" + selectedType);
        params.put("CreateTime", UIUtils.FormatTime());
        params.put("key", UIUtils.getMD5());

        HttpTask task = new HttpTask(UIUtils.getContext(), handler,
                url, MSG_SUBMIT_RESULT);
        // The reply arrives as MSG_SUBMIT_RESULT.
        task.sendPost(params.build());
    }


    /**
     * 用handler给主线程发送消息，在主线程判断数据的状态,
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CLASS_LIST: // 反馈类型列表
                    UIUtils.isDismissDialog(dialogLoad);
                    String result = (String) msg.obj;
                    // The literal "error" marks a failed request; in that case only the dialog is
                    // dismissed and no message is shown.
                    if (!result.equals("error")) { // 有数据返回
                        int code = UIUtils.getJsonCode(result);
                        if (code == 1) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String data_str = object.getString("Data");
                                // The first and last characters of Data are dropped before
                                // splitting on commas, so the text inside them is treated as a
                                // flat list of entries.
                                String numStr = data_str.substring(1, data_str.length() - 1);
                                typeNames = numStr.split(",");
                                if (typeNames != null && typeNames.length > 0) {
                                    typeTexts = new String[typeNames.length];
                                    typeCodes = new String[typeNames.length];
                                    for (int i = 0; i < typeNames.length; i++) {
                                        String nameTextString = typeNames[i];
                                        // For an entry such as "3":"Bug", substring(5, length-1)
                                        // yields Bug and substring(1, 2) yields 3. Only the single
                                        // character at index 1 is kept as the code.
                                        typeTexts[i] = nameTextString.substring(5, nameTextString.length() - 1);
                                        typeCodes[i] = nameTextString.substring(1, 2);
                                    }
                                    // With fewer than four entries, typeTexts[3] throws before any
                                    // label is set, and the catch below absorbs it. typeCodes is
                                    // already filled by then, which is why the radio listener also
                                    // checks the length.
                                    radioButton1.setText(typeTexts[3]);
                                    radioButton2.setText(typeTexts[2]);
                                    radioButton3.setText(typeTexts[1]);
                                    radioButton4.setText(typeTexts[0]);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else { // 返回错误数据
                            try {
                                JSONObject object = new JSONObject(result);
                                String msgStr = object.getString("Message");
                                // A non-success code shows the server's Message text to the user.
                                myToast.showMessage(msgStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case MSG_SUBMIT:
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    submitSuggestion();
                    break;
                case MSG_SUBMIT_RESULT:
                    UIUtils.isDismissDialog(dialogLoad);
                    String resultJson = (String) msg.obj;
                    try {
                        // 实例化一个Gson对象
                        Gson gson = new Gson();
                        // 通过Gson对象将返回的Json数据转换成自定义数据类型
                        CartMessBean messBean = gson.fromJson(
                                resultJson,
                                CartMessBean.class);
                        // If resultJson is null, Gson returns null and the State access throws.
                        // That case, and any parse failure, falls into the catch, which shows the
                        // network-check message.
                        if (messBean.State == 1) {
                            myToast.showMessage("提交成功");
                            // Only a State of 1 closes the screen; any other state keeps the form
                            // open and shows the server message.
                            finish();
                        } else {
                            myToast.showMessage("" + messBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 从应用的Activity列表中移除
        SysApplication.getInstance2().removeActivity(this);
    }

}
