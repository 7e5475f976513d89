/*
 * Lists past exam-paper attempts and lets the user resume or redo one, or open its analysis.
 * getView fills each row from a HistroyData entry. Status 0 shows a continue button, a greyed
 * analysis button and the creation date; any other status shows a redo button, an active analysis
 * button and the submit date. Both actions show the shared LoadingDialog, build a JSON body with
 * Gson, and start an HttpTask on the caller's Handler. GetLastDetail uses code 7 and GetDetail
 * uses code 10.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.HistroyLog;
import app.miteren.cn.bean.ViewAnswerBean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Held by reference, so later edits by the caller appear after a redraw. getCount treats null
     * as empty, but getItem and getView index it directly.
     */
    public List<HistroyLog.HistroyData> histories;
    public Context context;
    public final int initialCode = 5;
    private final int continueRequestCode = 7;
    private final int retryCode = 6;
    /**
     * Distinguishes the GetDetail request from the GetLastDetail one, which is sent with
     * continueRequestCode.
     */
    private final int viewAnswerRequestCode = 10;
    private String username;
    public Handler handler;
    private LoadingDialog loadingDialog;

    HistoryAdapter() {

    }

    public HistoryAdapter(List<HistroyLog.HistroyData> histories,
                          Context context,
                          Handler handler, LoadingDialog loadingDialog) {
        this.histories = histories;
        this.context = context;
        this.handler = handler;
        this.loadingDialog = loadingDialog;
        // Read once from shared preferences with "" passed as the default; both requests send this
        // value.
        username = (String) SpUtils.get(context, "username", "");
    }

    @Override
    public int getCount() {
        if (histories != null) {
            return histories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HistoryHolder historyHolder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_history_execise);
            historyHolder = new HistoryHolder(convertView);
            convertView.setTag(historyHolder);
        } else {
            historyHolder = (HistoryHolder) convertView.getTag();
        }

        historyHolder.titleView.setText(histories.get(position).PaperTitle);
        if (histories.get(position).Status == 0) {
            historyHolder.actionButton.setText("继续");
            historyHolder.lookButton.setText("未完成");
            historyHolder.lookButton.setClickable(false);
            historyHolder.lookButton.setBackgroundColor(Color.parseColor("#cccccc"));
            // substring(0, 11) keeps the first 11 characters of the timestamp, so CreateTime must
            // be non-null and at least 11 characters long or this throws; the same holds for
            // SubmitTime below.
            historyHolder.timeView.setText(histories.get(position).CreateTime.substring(0, 11));
        } else {
            historyHolder.actionButton.setText("重做");
            historyHolder.lookButton.setText("查看解析");
            historyHolder.lookButton.setBackgroundColor(Color.parseColor("#F5A623"));
            historyHolder.lookButton.setClickable(true);
            historyHolder.lookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewAnalysis(position);
                }
            });
            historyHolder.timeView.setText(histories.get(position).SubmitTime.substring(0, 11));
        }

        // Read after the status branch has set the label, so it holds either the continue label or
        // the redo label; both paths in the click handler call continueExercise.
        final String text = (String) historyHolder.actionButton.getText();

        historyHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("继续".equals(text)) {
                    continueExercise(position);
                } else {
                    continueExercise(position);
                }
            }
        });

        return convertView;
    }

    class HistoryHolder {
        TextView titleView;
        TextView actionButton;
        TextView lookButton;
        TextView timeView;

        HistoryHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.histroy_velue);
            actionButton = (TextView) convertView.findViewById(R.id.history_do);
            actionButton.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.
                    getDrawable(R.mipmap.linianzhenti_exeise), R.attr.colorTheme));
            timeView = (TextView) convertView.findViewById(R.id.history_people);
            lookButton = (TextView) convertView.findViewById(R.id.history_look);
        }

    }

    /**
     * Sends the entry's ID and the username to PaperHistory/GetDetail, with the reply going to the
     * handler under viewAnswerRequestCode. The dialog shown through showIfActive is not dismissed
     * here.
     */
    protected void viewAnalysis(int position) {
        loadingDialog.showIfActive();
        HistroyLog.HistroyData histroyData = histories.get(position);
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "PaperHistory/GetDetail";
        ViewAnswerBean.ViewAnsweData viewAnsweData = new ViewAnswerBean.ViewAnsweData();
        ViewAnswerBean viewAnswerBean = new ViewAnswerBean(viewAnsweData);
        viewAnsweData.Username = username;
        viewAnsweData.ID = histroyData.ID;
        DebugLog.logInfo("HistoryExeAdapter id:" + new Gson().toJson(viewAnswerBean));
        new HttpTask(context, handler, url,
                new Gson().toJson(viewAnswerBean), viewAnswerRequestCode).start();
    }

    /**
     * Copies the entry's paper fields into a PaperHistory/GetLastDetail request, but sends Status
     * 0 and UserScore 0 in place of the stored values. The reply goes to the handler under
     * continueRequestCode (7).
     */
    protected void continueExercise(int position) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        HistroyLog.HistroyData entity = histories.get(position);
        GetLastDetailAndSubmit.GetLastDetailAndSubmitData data =
                new GetLastDetailAndSubmit.GetLastDetailAndSubmitData();
        GetLastDetailAndSubmit getLastDetail = new GetLastDetailAndSubmit(data);
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "PaperHistory/GetLastDetail";
        data.Status = 0;
        data.Source = entity.Source;
        data.PassingScore = entity.PassingScore;
        data.Username = username;
        data.PaperID = entity.PaperID;
        data.TotalScore = entity.TotalScore;
        data.SubjectID = entity.SubjectID;
        data.ExamID = entity.ExamID;
        data.PaperTitle = entity.PaperTitle;
        data.CreateTime = entity.CreateTime;
        data.UserScore = 0;
        HttpTask httpTask = new HttpTask(context, handler,
                url, new Gson().toJson(getLastDetail), continueRequestCode);
        httpTask.start();
    }

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged
     * for the rows to redraw.
     */
    public void setHistories(ArrayList<HistroyLog.HistroyData> historys) {
        this.histories = historys;
    }
}
