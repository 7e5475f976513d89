/*
 * Lets the user pick a study target from a list loaded through ConfigPresenter, then opens
 * ActivityMajorSelect with the chosen target's children. initUiAndListener binds the views,
 * creates the presenter and attaches this activity as its view. initNetData asks the presenter to
 * load, and showExams installs a TargetAdapter when the result carries ResultCode 0. The chosen
 * target's ID is kept in shared preferences under "LearningObjectivesID": the adapter reads it to
 * highlight a row and writes it when a row is tapped. When the child screen answers request 100
 * with result 100, this screen closes too.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.STExamsBean;
import app.miteren.cn.page_module.myself.presenter.ConfigPresenter;
import app.miteren.cn.page_module.myself.data.view.ExamsContract;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyTargetActivity extends BaseActivity implements ExamsContract.ExamsView {

    TextView tvTudyTarget;
    ListView lvTudyTarget;
    private TitleBar titleBar;
    private ConfigPresenter presenter;
    /**
     * Holds the last successful list; a row tap hands it back to the adapter before the redraw.
     */
    private List<STExamsBean.Data> exams;
    /**
     * Children of the most recently tapped target, sent to the next screen as a Serializable
     * extra.
     */
    private List<STExamsBean.Data.Children> children;
    private TargetAdapter targetAdapter;
    /**
     * Overwritten from preferences each time a row is drawn, so it always holds the latest stored
     * ID.
     */
    private String selectedId;


    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {
        if (dialogLoad!=null)
        dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void finishThisActivity(int type) {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_tudy_target;
    }

    @Override
    public void initUiAndListener() {
        // Fills tvTudyTarget and lvTudyTarget; showExams needs lvTudyTarget to be non-null.
        ButterKnife.bind(this);
        children = new ArrayList<>();
        exams = new ArrayList<>();
        presenter = new ConfigPresenter();
        // Once attached, the presenter reports back through this activity's ExamsView methods.
        presenter.attachView(this);
        titleBar = new TitleBar(this);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("学习目标");
    }

    @Override
    protected void initNetData() {
        presenter.loadAppConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair (100, 100) closes this screen: request 100 is the ActivityMajorSelect
        // launch from a row tap, and 100 is the result that screen must return.
        if (requestCode == 100 && resultCode == 100) {
            DebugLog.logInfo("要关闭了");
            finish();
        }
    }

    @Override
    public void showExams(STExamsBean st) {
        // A ResultCode of 0 means success; any other code shows a network hint and keeps the
        // current list.
        if (st.ResultCode==0) {
            exams=st.Data;
            targetAdapter = new TargetAdapter(this, st.Data);
            lvTudyTarget.setAdapter(targetAdapter);
        } else {
            myToast.showToast("请检查网络");
        }
    }

    public class TargetAdapter extends BaseAdapter {
        private Context context;
        private List<STExamsBean.Data> exams;
        private int selectedPosition = -1;

        public TargetAdapter(Context context, List<STExamsBean.Data> exams) {
            this.context = context;
            this.exams = exams;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows.
            if (exams != null && exams.size() > 0)
                return exams.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the data; code that needs the entry reads exams
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when there is none to recycle; a recycled view
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_study_target, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_item_study);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_major_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every bind resets the icon to the tinted drawable, so recycled rows start from the
            // same image.
            holder.icon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));

            // Read again for each row, so the highlight follows an ID that a tap has just saved.
            selectedId= (String) SpUtils.get(StudyTargetActivity.this,"LearningObjectivesID","");
            // An empty stored ID matches no row, so nothing is highlighted before the first
            // choice.
            if (!TextUtils.isEmpty(selectedId)&&selectedId.equals(exams.get(position).ID)) {
                holder.name.setTextColor(UIUtils.getColor(R.color.colorAccount));
                holder.icon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.name.setTextColor(UIUtils.getColor(R.color.txt_default6));
                holder.icon.setVisibility(View.INVISIBLE);
            }

            // Any exception while setting the name is ignored, and the row keeps its previous
            // text.
            try {
                holder.name.setText(exams.get(position).Name);
            } catch (Exception e) {

            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving the ID first lets the notifyDataSetChanged pass below redraw this row
                    // as selected through the preference check.
                    children = exams.get(position).Children;
                    SpUtils.put(context, "LearningObjectivesID", exams.get(position).ID);
                    holder.name.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    holder.icon.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select),R.attr.colorTheme));
                    holder.icon.setVisibility(View.VISIBLE);
                    // Points the adapter at the activity's copy of the list before the redraw.
                    targetAdapter.setData(StudyTargetActivity.this, StudyTargetActivity.this.exams);
                    TargetAdapter.this.notifyDataSetChanged();
                    Intent intent = new Intent(StudyTargetActivity.this, ActivityMajorSelect.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataChildren", (Serializable) children);
                    intent.putExtras(bundle);
                    // Request code 100 is the one onActivityResult matches.
                    startActivityForResult(intent, 100);
                }
            });

            return convertView;
        }

        public void setData(Context context, List<STExamsBean.Data> list) {
            this.context = context;
            this.exams = list;
        }

        class ViewHolder {
            private ImageView icon;
            private TextView name;
        }
    }
}
