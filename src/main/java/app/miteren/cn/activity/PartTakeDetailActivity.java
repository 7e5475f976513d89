/*
 * Lists either the current user's own questions or own answers, chosen by the "type" intent extra,
 * with 0 meaning questions and anything else meaning answers. initBundle reads that type and the
 * stored username. initUiAndListener then sets the title, builds only the adapter for that type
 * and sends one POST. The reply returns through messageHandler, which fills that adapter only when
 * the server reports success with data.
 */
package app.miteren.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import app.miteren.cn.adapter.MyAskAdapter;
import app.miteren.cn.adapter.MyAnswerAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.MyAskBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

public class PartTakeDetailActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    /**
     * Set in initBundle. initUiAndListener relies on it being set first, both for the title and
     * for choosing which adapter and request to use.
     */
    private int listType;
    private MyAnswerAdapter myQuestionAdapter;
    private MyAskAdapter myAnswerAdapter;
    private final int msgTypeQuestions = 1;
    private final int msgTypeAnswers = 2;
    private String userName;

    @Override
    protected void initBundle() {
        userName = (String) SpUtils.get(this,"username", "");
        // A missing extra defaults to 0, which opens the questions list.
        listType = getIntent().getIntExtra("type",0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_part_take_detail;
    }

    @Override
    public void initUiAndListener() {
        // Shown before the request starts. messageHandler dismisses it for any reply type.
        dialogLoad.show();
        titleBar = new TitleBar(this);
        if(listType == 0){
            titleBar.setTitle("我的提问");
        }else {
            titleBar.setTitle("我的回答");
        }
        titleBar.showBackButton().setOnClickListener(this);
        ListView listView = findViewById(R.id.part_detail_lv);
        // Only one of the two adapters is ever created. The handler branch for each message code
        // touches only the adapter made for the same type, so the other adapter staying null is
        // never reached.
        if (listType == 0) {
            myQuestionAdapter = new MyAnswerAdapter(this);
            listView.setAdapter(myQuestionAdapter);
            loadMyQuestions();
        }else {
            myAnswerAdapter = new MyAskAdapter(this);
            listView.setAdapter(myAnswerAdapter);
            loadMyAnswers();
        }
    }

    private void loadMyAnswers() {
        String urlAnswers = ApiUrls.API_APP_BASE + "wenda.ashx";
        FormEncodingBuilder paramsAnswers = new FormEncodingBuilder();
        paramsAnswers.add("t", "usera");
        paramsAnswers.add("username", userName);
        // Both requests post to the same wenda.ashx endpoint and differ only in t: "userq" for
        // questions and "usera" for answers. Each request carries the username and the key from
        // UIUtils.getMD5().
        paramsAnswers.add("key", UIUtils.getMD5());
        new HttpTask(this, messageHandler, urlAnswers, msgTypeAnswers).post(paramsAnswers.build());
    }

    private void loadMyQuestions() {
        String urlQuestions = ApiUrls.API_APP_BASE + "wenda.ashx";
        FormEncodingBuilder paramsQuestions = new FormEncodingBuilder();
        paramsQuestions.add("t", "userq");
        paramsQuestions.add("username", userName);
        paramsQuestions.add("key", UIUtils.getMD5());
        new HttpTask(this, messageHandler, urlQuestions, msgTypeQuestions).post(paramsQuestions.build());
    }

    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so the dialog closes even when the reply is unparseable
            // or empty.
            UIUtils.isDismissDialog(dialogLoad);
            switch (msg.what) {
                case msgTypeQuestions:
                    String questions = (String) msg.obj;
                    DebugLog.logInfo("myask:"+questions);
                    try {
                        MyAskBean myAskBean = new Gson().fromJson(questions, MyAskBean.class);
                        // The list is filled only when State is 1 and Data has entries. Any other
                        // reply, or a parse exception, leaves it empty without a message to the
                        // user.
                        if(myAskBean.State == 1 && myAskBean.Data != null && myAskBean.Data.size()>0){
                            myQuestionAdapter.setAsk(myAskBean);
                            myQuestionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case msgTypeAnswers:
                    String answers = (String) msg.obj;
                    DebugLog.logInfo("myAnswe:"+answers);
                    try {
                        MyAskBean myAnswerBean = new Gson().fromJson(answers, MyAskBean.class);
                        // Both list types parse into MyAskBean and apply the same success check.
                        if(myAnswerBean.State == 1 && myAnswerBean.Data != null && myAnswerBean.Data.size()>0){
                            myAnswerAdapter.setData(myAnswerBean);
                            myAnswerAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }
}
