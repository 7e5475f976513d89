/*
 * Shows the "participation" screen, with three entries: my questions, replies to me and my
 * analyses. Each entry has a label, a surrounding row, a dot image and a count text. Every time
 * the screen resumes, requestUserState posts the saved exam id and username through HttpTask,
 * handing it the handler and LOAD_MESSAGE. The handler expects the response JSON as a String in
 * msg.obj, parses it with Gson and sets each entry's dot and count from that entry's ShowState.
 * Tapping a label or its row opens the matching detail screen, and the back arrow closes this
 * screen.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MyAnalysisActivity;
import app.miteren.cn.activity.PartTakeDetailActivity;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AppUserStateBean;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * 我的参与列表
 */
public class PartTakeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The "what" code given to HttpTask in requestUserState; handleMessage ignores any message
     * that carries a different code.
     */
    private static final int LOAD_MESSAGE = 1;//获取参与数量
    private TitleBar titleBar;
    /**
     * Each count text is paired with the dot image below it, and handleMessage shows at most one
     * of the two per entry.
     */
    private TextView myAskCountText;
    private TextView responseCountText;
    private TextView analysisCountText;
    private ImageView myAskRotImage;
    private ImageView responseRotImage;
    private ImageView analysisRotImage;
    private RelativeLayout myAskLayout;
    private RelativeLayout responseLayout;
    private RelativeLayout analysisLayout;
    private String userName;//用户名
    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_part_take;
    }

    @Override
    public void initUiAndListener() {
        SpUtils.get(PartTakeActivity.this, "username", "");
        //设置标题栏
        titleBar = new TitleBar(this);
        titleBar.setTitle("参与");
        // The back arrow's clicks go to onClick, where the imageview_title_back case finishes the
        // screen.
        titleBar.showBackButton().setOnClickListener(this);
        // The labels get the same listener as their rows further down, so tapping either the text
        // or the whole row leads to the same case group in onClick.
        TextView timuyuan = (TextView) findViewById(R.id.parttake_myask);
        TextView myNote = (TextView) findViewById(R.id.parttake_response);
        TextView myAnalysis = (TextView) findViewById(R.id.my_analysis);
        timuyuan.setOnClickListener(this);
        myNote.setOnClickListener(this);
        myAnalysis.setOnClickListener(this);

        myAskLayout = (RelativeLayout) findViewById(R.id.rl_parttake_myask);
        myAskLayout.setOnClickListener(this);
        myAskRotImage = (ImageView) findViewById(R.id.parttake_myask_rot);
        myAskCountText = (TextView) findViewById(R.id.tv_parttake_myask_rot);

        responseLayout = (RelativeLayout) findViewById(R.id.rl_parttake_response);
        responseLayout.setOnClickListener(this);
        responseRotImage = (ImageView) findViewById(R.id.parttake_response_rot);
        responseCountText = (TextView) findViewById(R.id.tv_parttake_response_rot);

        analysisLayout = (RelativeLayout) findViewById(R.id.rl_my_analysis);
        analysisLayout.setOnClickListener(this);
        analysisRotImage = (ImageView) findViewById(R.id.my_analysis_rot);
        analysisCountText = (TextView) findViewById(R.id.tv_my_analysis_rot);
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        // Both questions and replies open PartTakeDetailActivity, told apart by the "type" extra:
        // 0 for my questions and 1 for replies. Analyses open MyAnalysisActivity with no extra.
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            //我的提问
            case R.id.rl_parttake_myask:
                intent1 = new Intent(UIUtils.getContext(), PartTakeDetailActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            //回复
            case R.id.rl_parttake_response:
                Intent intent2 = new Intent(UIUtils.getContext(), PartTakeDetailActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            //我的解析
            case R.id.rl_my_analysis:
                intent1 = new Intent(UIUtils.getContext(), MyAnalysisActivity.class);
                startActivity(intent1);
                break;
            //我的提问
            case R.id.parttake_myask:
                 intent1 = new Intent(UIUtils.getContext(), PartTakeDetailActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            //回复我的
            case R.id.parttake_response:
                intent1 = new Intent(UIUtils.getContext(), PartTakeDetailActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            //我的解析
            case R.id.my_analysis:
                intent1 = new Intent(UIUtils.getContext(), MyAnalysisActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }


    /**
     * The counts are requested here and not in initNetData, so they refresh each time the user
     * returns from a detail screen, for example after reading new replies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestUserState();//获取参与数量
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that builds the activity, the
     * main thread, so handleMessage may touch the views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_MESSAGE) {
                String result = (String) msg.obj;
                LogUtil.logInfo("消息信息：" + result);
                // A parse failure, or a null Data or section object, throws here and is only
                // printed, which leaves the indicators as they were.
                try {
                    Gson gson = new Gson();
                    AppUserStateResultBean bean = gson.fromJson(result, AppUserStateResultBean.class);

                    // Only ResultCode 0 updates the screen; any other code leaves all three
                    // entries unchanged.
                    if (bean.ResultCode == 0) {
                        // ShowState 0 hides both the dot and the count, 1 shows the dot only, and
                        // 2 shows only the count text. For example, ShowState 2 with Count 5
                        // displays "5". Any other value changes nothing.
                        if (bean.Data.Question.ShowState == 0) {
                            myAskRotImage.setVisibility(View.INVISIBLE);
                            myAskCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Question.ShowState == 1) {
                            myAskRotImage.setVisibility(View.VISIBLE);
                            myAskCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Question.ShowState == 2) {
                            myAskRotImage.setVisibility(View.INVISIBLE);
                            myAskCountText.setVisibility(View.VISIBLE);
                            // Appending "" turns the number into text; TextView.setText(int) would
                            // instead treat the number as a string resource id.
                            myAskCountText.setText(bean.Data.Question.Count + "");
                        }

                        if (bean.Data.Answer.ShowState == 0) {
                            responseRotImage.setVisibility(View.INVISIBLE);
                            responseCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Answer.ShowState == 1) {
                            responseRotImage.setVisibility(View.VISIBLE);
                            responseCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Answer.ShowState == 2) {
                            responseRotImage.setVisibility(View.INVISIBLE);
                            responseCountText.setVisibility(View.VISIBLE);
                            responseCountText.setText(bean.Data.Answer.Count + "");
                        }

                        if (bean.Data.Analysis.ShowState == 0) {
                            analysisRotImage.setVisibility(View.INVISIBLE);
                            analysisCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Analysis.ShowState == 1) {
                            analysisRotImage.setVisibility(View.VISIBLE);
                            analysisCountText.setVisibility(View.INVISIBLE);
                        } else if (bean.Data.Analysis.ShowState == 2) {
                            analysisRotImage.setVisibility(View.INVISIBLE);
                            analysisCountText.setVisibility(View.VISIBLE);
                            analysisCountText.setText(bean.Data.Analysis.Count + "");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 获取参与数量
     */
    public void requestUserState() {
        // The request body is an AppUserStateBean whose Data holds the exam id and the username,
        // serialized with Gson.
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "AppUserState/GetAppUserParticipationState";
        AppUserStateBean appUserTimuyuanState = new AppUserStateBean();

        AppUserStateBean.AppUserStateBeanData data = new AppUserStateBean.AppUserStateBeanData();
        // Both values come from the SpUtils store and fall back to "" when the key was never
        // saved.
        data.SysClassId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        data.UserName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        appUserTimuyuanState.Data = data;
        LogUtil.logInfo("未读消息数量::" + new Gson().toJson(appUserTimuyuanState));
        // execute() runs the request asynchronously, and the answer arrives in handler as a
        // LOAD_MESSAGE message.
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(appUserTimuyuanState), LOAD_MESSAGE).execute();
    }
}
