/*
 * Activity shown as a dialog that reads a "dialogContent" string and a serialized
 * LivingGetQuestionBean from its launching Intent. It picks the title from the bean's Type and
 * shows the content. The close button and any touch reported outside the window finish it. The go
 * button passes the bean to CourseActionHelper, saves its exam name, then finishes.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.bean.LivingGetQuestionBean;

import cn.miteren.jlyoutiku.R;

public class ZhiBoDialog extends Activity implements View.OnClickListener {
    String dialogContent;
    public LivingGetQuestionBean bean;
    TextView contentView;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.zhibo_dialog);
        // 设置Activity点击外部是否退出
        setFinishOnTouchOutside(true);
        Intent intent = getIntent();
        dialogContent = intent.getStringExtra("dialogContent");
        // The Intent must carry "bean": onCreate reads its fields below without a null check.
        bean = (LivingGetQuestionBean) intent.getSerializableExtra("bean");
        findViewById(R.id.zhibo_dialog_delect).setOnClickListener(this);
        findViewById(R.id.zhibo_go).setOnClickListener(this);
        titleView = findViewById(R.id.zhibo_dialog_title);
        contentView=  findViewById(R.id.zhibo_dialog_content);
        if (!TextUtils.isEmpty(bean.ExamId)) {
            contentView.setText(dialogContent);
        } else {
            contentView.setText(dialogContent);
        }
        LogUtil.logInfo("打开了ZhiBoDialog页面");
        // Type "3" selects the live-stream reminder title; any other value, including empty,
        // selects the system reminder title.
        if (!TextUtils.isEmpty(bean.Type) && bean.Type.equals("3")) {
            titleView.setText("直播提醒");
        } else {
            titleView.setText("系统提醒");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outside touch is consumed so it does not reach the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhibo_dialog_delect:
                finish();
                break;
            case R.id.zhibo_go:
                if (bean != null) {
                    CourseActionHelper.dispatchLivingQuestion(bean);
                    if (!TextUtils.isEmpty(bean.ExamName)) {
                        // Only a non-empty ExamName is written, so otherwise the value previously
                        // stored under "examName" is kept.
                        SpUtils.putString(UIUtils.getContext(), "examName", bean.ExamName);
                    }
                }
                finish();
                break;
        }
    }
}
