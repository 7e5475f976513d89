/*
 * Builds a two-level subject picker for one exam. The exam id comes from the intent extras when
 * type is 3 and from SpUtils otherwise. HttpTask posts the JSON response to the handler, which
 * uses Gson to parse it into GetSubjectsId and fills the parent list. Tapping a parent that has
 * children reveals a second list backed by ChildSubjectAdapter and remembers that parent's ID and
 * Name. Both adapters read activity fields (type, selectedParentPosition, hasChildSelection,
 * subjectGroupId) and the stored "subjectId"/"subjectGroupId" keys to colour rows. A leaf tap in
 * mode 3 writes the choice to SpUtils before finishSelection.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.activity.AllUserRecordActivity;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GetSubjectsId;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

/**
 * Lists subject groups for one exam, fetched from Category/GetSubjects. The "type" extra decides
 * what tapping a leaf does: 1 opens AllUserRecordActivity, 2 does nothing, and 3 saves the choice
 * through SpUtils and then closes via finishSelection.
 */
public class SubjectActivity extends BaseLoadAbstractActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private ListView parentListView;
    private ListView childListView;
    private SubjectAdapter parentAdapter;
    private int type;
    private Intent intent;
    private LoadingDialog loadingDialog;
    /**
     * Serves two roles: it is the message "what" code passed to HttpTask and checked in the
     * handler, and the type value (1) that makes leaf taps open AllUserRecordActivity.
     */
    private final int typeRecord = 0x01;
    /**
     * Type value 2; a leaf tap in this mode falls into an empty branch.
     */
    private final int typeSelect = 0x02;
    private String examId;
    private String examName;
    private String examSign;
    /**
     * Set when a parent with children is tapped. A later child tap in mode 3 stores it under
     * "subjectGroupId".
     */
    String subjectGroupId;     //父类id
    private String subjectName;      //父类name
    /**
     * Receives the tapped parent's position in the same branch that sets subjectGroupId.
     */
    int selectedParentIndex;
    /**
     * Starts at -1, meaning no row has been tapped. It is compared in getView only once
     * hasChildSelection is non-zero.
     */
    private int selectedParentPosition = -1;
    /**
     * Stays 0 until a parent with children is tapped, then becomes 1 and is never reset. It
     * switches the parent rows between the two colour schemes.
     */
    private int hasChildSelection = 0;

    @Override
    public void initUiAndListener() {
        // Mode 3 takes the exam from the launching intent. Other modes fall back to the stored
        // "examId", which defaults to "" and then yields a request ending in "?id=".
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        loadingDialog = new LoadingDialog(this);
        if (type == 3) {
            examId = intent.getStringExtra("examID");
            examSign = intent.getStringExtra("examSign");
            examName = intent.getStringExtra("examName");
            DebugLog.logInfo("examID::" + examId);
        } else {
            examId = (String) SpUtils.get(this, "examId", "");
        }
        DebugLog.logInfo("subjectActivity examID:" + examId);
        initViews();
    }

    @Override
    protected void initNetData() {
        loadSubjects();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_subject;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Created on the thread that constructs the activity and bound to that thread's looper, so the
     * response is handled there. The dialog is dismissed before parsing, so it closes even when
     * parsing fails.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == typeRecord) {
                UIUtils.isDismissDialog(loadingDialog);

                String result = (String) msg.obj;
                DebugLog.logInfo("选择科目 result:" + result);
                try {
                    Gson gson = new Gson();
                    GetSubjectsId data = gson.fromJson(result, GetSubjectsId.class);
                    // Only ResultCode 0 with a non-empty Data list fills the parent adapter; any
                    // other reply leaves the list empty. A null result makes fromJson return null,
                    // and the field access then throws into the catch below.
                    if (data.ResultCode == 0) {
                        if (data.Data != null && data.Data.size() > 0) {
                            parentAdapter.setData(data.Data);
                            parentAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initViews() {
        titleBar = new TitleBar(this);
        // Appending "" turns a missing "title" extra into the text "null".
        titleBar.setTitle(intent.getStringExtra("title") + "");
        titleBar.showBackButton().setOnClickListener(this);
        parentListView = (ListView) findViewById(R.id.subject_rlv);
        parentAdapter = new SubjectAdapter();
        parentListView.setAdapter(parentAdapter);
        childListView = (ListView) findViewById(R.id.subject_rlv_children);
        // The child list stays hidden until a parent with children is tapped.
        childListView.setVisibility(View.GONE);
    }

    /**
     * Checks the network before requesting. If it is available, the load status is set to success
     * before the request so the list area shows, the dialog appears, and an exam id of "12" gives
     * COREAPI_BASE + "Category/GetSubjects?id=12". If not, the no-network status is shown and no
     * request is sent.
     */
    private void loadSubjects() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            loadingDialog.showWithMessageRes(R.string.msg_load_ing);
            String http = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId;
            new HttpTask(SubjectActivity.this, handler, http, typeRecord).execute();
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    /**
     * Backs the parent list. getItem and getItemId return null and 0, so each row's click listener
     * captures its own position instead of relying on ListView item clicks.
     */
    class SubjectAdapter extends BaseAdapter {

        private List<GetSubjectsId.Data> data;

        public void setData(List<GetSubjectsId.Data> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_subject_name);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null Name is shown as "null" because of the string concatenation.
            holder.nameView.setText(data.get(position).Name + "");

            // Before any parent with children is tapped, the grey scheme depends on whether the
            // child list is visible. After such a tap, the tapped row gets the colorData
            // background and accent text and every other row turns grey. For example, tapping row
            // 2 sets selectedParentPosition to 2 and hasChildSelection to 1, and the later
            // notifyDataSetChanged repaints row 2 highlighted.
            if (hasChildSelection == 0) {
                if (childListView.getVisibility() == View.VISIBLE) {
                    convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
                    holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
                } else {
                    holder.nameView.setTextColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorTextDefault));
                    convertView.setBackgroundColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorData));
                }
            } else {
                if (selectedParentPosition == position) {
                    convertView.setBackgroundColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorData));
                    holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
                } else {
                    holder.nameView.setTextColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorTextDefault));
                    convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
            }
            // In mode 3 the text colour is set again, overriding the colour chosen above but not
            // the background. A row is accented when its ID equals the stored subjectId or
            // subjectGroupId and that stored value is non-empty. The local subjectGroupId shadows
            // the activity field.
            if (type == 3) {
                String subjectGroupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
                String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
                if ((!TextUtils.isEmpty(subjectId) && subjectId.equals(data.get(position).ID))
                        || (!TextUtils.isEmpty(subjectGroupId) && subjectGroupId.equals(data.get(position).ID))) {
                    holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#444444"));
                }
            }

            // The listener is replaced on every bind, so a recycled row always acts on the
            // position it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before branching, so a tap on a leaf also moves the highlight on
                    // the repaint below.
                    selectedParentPosition = position;
                    if (data.get(position).Children != null && data.get(position).Children.size() != 0) {
                        childListView.setVisibility(View.VISIBLE);
                        hasChildSelection = 1;
                        // A fresh child adapter is made for each parent tap, so the child list
                        // always shows only the tapped parent's Children.
                        ChildSubjectAdapter adapter = new ChildSubjectAdapter();
                        adapter.setChildren(data.get(position).Children);
                        adapter.notifyDataSetChanged();
                        childListView.setAdapter(adapter);
                        selectedParentIndex = position;
                        subjectGroupId = data.get(position).ID; //保存id
                        subjectName = data.get(position).Name;
                        // examName is overwritten with the group name. A child saved afterwards in
                        // mode 3 therefore stores this name under "examName" instead of the name
                        // from the extras.
                        examName = subjectName;
                        DebugLog.logInfo("选择课程id::" + subjectGroupId);
                    } else {
                        if (type == typeRecord) {
                            Intent intent = new Intent(UIUtils.getContext(), AllUserRecordActivity.class);
                            intent.putExtra("subjectID", data.get(position).ID + "");
                            intent.putExtra("title", data.get(position).Name + "");
                            startActivity(intent);
                        } else if (type == typeSelect) {
                        } else if (type == 3) {
                            // A top-level leaf has no group, so "subjectGroupId" is cleared to ""
                            // rather than left from an earlier choice.
                            SpUtils.put(UIUtils.getContext(), "subjectGroupId", "");
                            SpUtils.put(UIUtils.getContext(), "subjectId", (data.get(position).ID));
                            SpUtils.put(UIUtils.getContext(), "subjectName", (data.get(position).Name));
                            SpUtils.put(UIUtils.getContext(), "examId", (examId));
                            SpUtils.put(UIUtils.getContext(), "examName", (examName));
                            // "sign" is written only when the extra was non-empty; otherwise any
                            // previously stored sign is kept.
                            if (!TextUtils.isEmpty(examSign)) {
                                SpUtils.put(UIUtils.getContext(), "sign", (examSign));
                            }
                            finishSelection();
                        }
                    }
                    // Repaints the parent rows so the colours follow the updated
                    // selectedParentPosition and hasChildSelection.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            public TextView nameView;

            public ViewHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.subject_name);
            }
        }
    }

    /**
     * Backs the child list, holding the Children of the parent last tapped.
     */
    class ChildSubjectAdapter extends BaseAdapter {
        private List<GetSubjectsId.Data.Children> children;

        public void setChildren(List<GetSubjectsId.Data.Children> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            if (children != null) {
                return children.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_subject_name);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.nameView.setText(children.get(position).Name + "");
            // Reads the stored subjectId on every bind and accents the child whose ID matches it.
            String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
            if (!TextUtils.isEmpty(subjectId) && subjectId.equals(children.get(position).ID)) {
                holder.nameView.setTextColor(UIUtils.getColor(R.color.colorAccount));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#444444"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == typeRecord) {
                        Intent intent = new Intent(UIUtils.getContext(), AllUserRecordActivity.class);
                        intent.putExtra("subjectID", children.get(position).ID + "");
                        intent.putExtra("title", children.get(position).Name + "");
                        startActivity(intent);
                    } else if (type == typeSelect) {
                    } else if (type == 3) {
                        // Pairs the parent id saved by the earlier parent tap with this child's id
                        // and name. Unlike the parent tap, no repaint follows here.
                        SpUtils.put(UIUtils.getContext(), "subjectGroupId", (subjectGroupId));
                        SpUtils.put(UIUtils.getContext(), "subjectId", (children.get(position).ID));
                        SpUtils.put(UIUtils.getContext(), "subjectName", (children.get(position).Name));
                        SpUtils.put(UIUtils.getContext(), "examId", (examId));
                        DebugLog.logInfo("--父类的id---" + subjectGroupId + "++子类的++++" + children.get(position).ID + "::考试examID::" + examId);
                        SpUtils.put(UIUtils.getContext(), "examName", (examName));
                        if (!TextUtils.isEmpty(examSign)) {
                            SpUtils.put(UIUtils.getContext(), "sign", (examSign));
                        }
                        finishSelection();
                    }
                }
            });
            return convertView;
        }

        class ChildViewHolder {
            public TextView nameView;

            public ChildViewHolder(View itemView) {
                nameView = (TextView) itemView.findViewById(R.id.subject_name);
            }
        }
    }

    /**
     * Only the title bar's back image is handled, and it simply finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application-wide registry returned by getInstance2 once
        // it is destroyed.
        SysApplication.getInstance2().removeActivity(this);
    }

    /**
     * Sets result code 100 before finishing so the caller can see that a choice was made. With
     * "firstIn" equal to 1 the activity just closes. Otherwise, when an extra is absent
     * (defaulting to 0) and AppConstants.counterB is 0, it first opens MainActivity with
     * showConcernDialog set to true and sets MainActivity.signType to 1.
     */
    public void finishSelection() {
        setResult(100);
        int firstIn = getIntent().getIntExtra("firstIn", 0);
        if (firstIn == 1) {
            finish();
        } else {
            if (AppConstants.counterB == 0) {
                Intent intent = new Intent(UIUtils.getContext(), MainActivity.class);
                intent.putExtra("showConcernDialog", true);
                startActivity(intent);
                MainActivity.signType = 1;
            }
            finish();
        }
    }
}
