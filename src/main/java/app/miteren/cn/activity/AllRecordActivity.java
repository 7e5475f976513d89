/*
 * Opens one subject's records through four text entries: collected questions, wrong answers,
 * history and notes. The subject id and title arrive as "subjectID" and "title" extras. The first
 * three screens receive both values again, and the notes screen opens with no extras. Every tap is
 * handled in onClick, keyed by view id.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class AllRecordActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private String subjectId;
    private String title;

    @Override
    protected void initBundle() {
        subjectId = getIntent().getStringExtra("subjectID");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_all_record;
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(AllRecordActivity.this);
        // Concatenating with "" shows the text "null" when the "title" extra is absent, rather
        // than passing null to the title bar.
        titleBar.setTitle("" + title);
        titleBar.showBackButton().setOnClickListener(this);
        ((TextView) findViewById(R.id.mycourse_collect)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mycourse_error_exe)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mycourse_history)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mycourse_notes)).setOnClickListener(this);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:            //返回键
                finish();
                break;
            // The same screen serves collected and wrong questions, and only the "mode" extra set
            // to "collect" tells them apart.
            case R.id.mycourse_collect:
                Intent collect = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
                collect.putExtra("mode", "collect");
                collect.putExtra("subjectID",subjectId);
                collect.putExtra("title",title);
                startActivity(collect);
                break;
            case R.id.mycourse_error_exe:
                Intent error = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
                error.putExtra("subjectID",subjectId);
                error.putExtra("title",title);
                startActivity(error);
                // The "ErrordiologPrompt" flag is reset to "0" each time the wrong-answer screen
                // is opened from here.
                SpUtils.putString(this, "ErrordiologPrompt", "0");
                break;
            case R.id.mycourse_history:
                Intent history = new Intent(UIUtils.getContext(), HistoryExeciseActivity.class);
                history.putExtra("subjectID",subjectId);
                history.putExtra("title",title);
                startActivity(history);
                break;
            case R.id.mycourse_notes:
                // The notes screen gets no subject id or title, so it is not limited to this
                // subject by anything passed from here.
                startActivity(new Intent(UIUtils.getContext(), MyAnalysisActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }
}
