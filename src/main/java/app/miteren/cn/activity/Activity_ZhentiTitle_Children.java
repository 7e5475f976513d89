/*
 * Picks a single subject and writes its id and name to preferences under "subjectId" and
 * "subjectName", then finishes with result 0. When the passed GetSubjectsId has Message "group",
 * the screen has two panes. The group list (subjectNames) highlights the tapped group and refills
 * the child list with that group's children. Tapping a child also stores the group's ID as
 * "subjectGroupId". Otherwise one flat SubjectListAdapter list is shown, and a tap clears
 * "subjectGroupId". The lists childNames and childIds are shared: they are refilled in place for
 * each group and handed to each new ChildListAdapter.
 */
package app.miteren.cn.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetSubjectsId;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Activity_ZhentiTitle_Children extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private ListView listView;
    private GetSubjectsId subjectsData;
    private ListView groupListView;
    private ListView childListView;              //子列表
    private LoadingDialog loadingDialog;
    private GroupListAdapter groupAdapter;
    private ChildListAdapter childAdapter;
    private String groupId;
    private ArrayList<String> selectedNames = new ArrayList<>();
    private Map<String, Integer> selectedMap = new HashMap<>();
    /**
     * Shared backing lists for the child pane; group clicks clear and refill them before a new
     * ChildListAdapter is attached.
     */
    final List<String> childNames = new ArrayList<>();
    final List<String> childIds = new ArrayList<>();
    ArrayList<String> subjectNames;
    ArrayList<String> subjectIds;
    /**
     * Row of the highlighted group; it starts at 0 to match the first group's children loaded in
     * initUiAndListener.
     */
    private int selectedGroupPosition = 0;
    @Override
    protected void initBundle() {
        // All three values come from intent extras, so they are in place before initUiAndListener
        // reads them.
        subjectsData = (GetSubjectsId) getIntent().getSerializableExtra("GetSubjectsId");
        subjectNames = getIntent().getStringArrayListExtra("subjectName");
        subjectIds = getIntent().getStringArrayListExtra("subjectId");
    }

    @Override
    public int initContentView() {
        return R.layout.item_zhenti_popwindown_children;
    }

    @Override
    public void initUiAndListener() {
        // Missing name or id extras become empty lists, so the adapters' getCount returns 0
        // instead of dereferencing null.
        if (subjectNames == null) subjectNames = new ArrayList<String>();
        if (subjectIds == null) subjectIds = new ArrayList<String>();
        childListView = findViewById(R.id.item_zhenti_lv_children);
        childListView.setVisibility(View.GONE);
        groupListView = findViewById(R.id.item_zhenti_lv);
        childNames.clear();
        childIds.clear();
        // Loads the first group's children up front, so the child pane opens showing the group
        // that is highlighted by default.
        for (int i = 0; i < subjectsData.Data.get(0).Children.size(); i++) {
            childNames.add(subjectsData.Data.get(0).Children.get(i).Name);
            childIds.add(subjectsData.Data.get(0).Children.get(i).ID);
        }
        groupId = subjectsData.Data.get(0).ID;
        try {
            // In group mode, both adapters are attached when at least one group has children, and
            // only then is the child pane made visible.
            if (subjectsData.Message.equals("group")) {
                for (int i = 0; i < subjectsData.Data.size(); i++) {
                    if ((subjectsData.Data.get(i).Children != null) && (subjectsData.Data.get(i).Children.size() > 0)) {
                        childListView.setVisibility(View.VISIBLE);
                        groupAdapter = new GroupListAdapter(subjectNames, subjectsData);
                        groupListView.setAdapter(groupAdapter);
                        childAdapter = new ChildListAdapter(childNames, childIds, groupId);
                        childListView.setAdapter(childAdapter);
                    }
                }
            } else {
                childListView.setVisibility(View.GONE);
                // In flat mode, the subjects are shown in groupListView and the child pane stays
                // hidden.
                SubjectListAdapter subjectListAdapter = new SubjectListAdapter(subjectNames, subjectIds);
                groupListView.setAdapter(subjectListAdapter);
            }

        } catch (Exception e) {
        }

        // Runs after the try block, so the title bar is set up even when building the lists
        // throws.
        initTitleBar();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled, and it closes the screen without writing any preference.
        switch (view.getId()) {
            case R.id.imageview_title_back:            //返回键
                finish();
                break;
        }

    }

    /**
     * 保存当前的科目
     */
    public void saveSelection() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        sortSelection(selectedMap);
        if (selectedNames.size() > 0) {
            SpUtils.clearList(UIUtils.getContext(), "userKemuId");
            for (int i = 0; i < selectedNames.size(); i++) {
                SpUtils.addToList(selectedNames.get(i).toString(), UIUtils.getContext(), "userKemuId");
                LogUtil.logInfo("-----保存的数据ID---" + selectedNames.toString());
            }
            setResult(0);
            finish();
        } else {
            Toast.makeText(UIUtils.getContext(), "至少选择一个", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 把集合里面的保存顺序排序
     */
    private void sortSelection(Map<String, Integer> map) {
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareEntries(
                        (Map.Entry<String, Integer>) o1,
                        (Map.Entry<String, Integer>) o2);

            }

            public int compareEntries(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2)
            {
                return o1.getValue() - o2.getValue();
            }
        });
        Map result = new LinkedHashMap();
        for (int i = 0; i < list.size(); i++) {
            selectedNames.add(list.get(i).getKey());
            result.put(list.get(i).getKey(), list.get(i).getValue());
        }
    }

    public void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("考试科目管理");
        titleBar.showBackButton().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }


    /**
     * Draws the group column and handles group taps. Positions index both names and
     * subjectsData.Data, so the two must line up row for row.
     */
    public class GroupListAdapter extends BaseAdapter {
        GetSubjectsId subjectsData;
        List<String> names;

        GroupListAdapter(List<String> names, GetSubjectsId subjectsData) {
            this.names = names;
            this.subjectsData = subjectsData;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final GroupItemHolder holder;
            if (view == null) {
                holder = new GroupItemHolder();
                view = LayoutInflater.from(Activity_ZhentiTitle_Children.this).inflate(R.layout.item_mainkemu1, null);
                holder.titleView = view.findViewById(R.id.tv_kemu_title1);
                view.setTag(holder);
            } else {
                holder = (GroupItemHolder) view.getTag();
            }
            groupListView.setBackgroundColor(Color.parseColor("#eeeeee"));
            try {
                // The selected row gets the accent text colour and the colorData theme background;
                // other rows get gray #eeeeee with the default text colour. Any exception while
                // resolving colours leaves the row as it is.
                if (position == selectedGroupPosition) {
                    holder.titleView.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    view.setBackgroundColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorData));
                } else {
                    view.setBackgroundColor(Color.parseColor("#eeeeee"));
                    holder.titleView.setTextColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorTextDefault));
                }
            } catch (Exception e) {

            }

            holder.titleView.setText(names.get(position).toString());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recording the position and calling notifyDataSetChanged redraws every
                    // visible row, so the highlight moves to the tapped group.
                    selectedGroupPosition = position;
                    GroupListAdapter.this.notifyDataSetChanged();
                    try {
                        if (subjectsData.Message.equals("group")) {

                            // A group with no children leaves the child pane showing the previous
                            // group's entries.
                            if ((subjectsData.Data.get(position).Children != null) && (subjectsData.Data.get(position).Children.size() > 0)) {
                                childNames.clear();
                                childIds.clear();
                                for (int j = 0; j < subjectsData.Data.get(position).Children.size(); j++) {
                                    childNames.add(subjectsData.Data.get(position).Children.get(j).Name);
                                    childIds.add(subjectsData.Data.get(position).Children.get(j).ID);
                                }
                                // The new adapter wraps the same refilled lists and carries the
                                // tapped group's ID, which is stored as "subjectGroupId" when a
                                // child is tapped. For example, tapping group 2 with children [X,
                                // Y] shows X and Y tagged with Data[2].ID.
                                childListView.setAdapter(new ChildListAdapter(childNames, childIds, subjectsData.Data.get(position).ID));
                            }
                        } else {
                            if ((subjectIds != null) && (subjectIds.size() > 0)) {
                                SpUtils.putString(UIUtils.getContext(), "subjectId", subjectIds.get(position));
                                SpUtils.putString(UIUtils.getContext(), "subjectName", subjectIds.get(position));

                                setResult(0);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return view;
        }

        public class GroupItemHolder {
            private TextView titleView;
        }
    }

    /**
     * Lists the children of one group; groupId is fixed per adapter instance, so each group tap
     * builds a new one.
     */
    public class ChildListAdapter extends BaseAdapter {
        List<String> names;
        List<String> ids;
        String groupId;

        ChildListAdapter(List<String> names, List<String> ids, String groupId) {
            this.names = names;
            this.ids = ids;
            this.groupId = groupId;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ChildItemHolder holder;
            if (view == null) {
                holder = new ChildItemHolder();
                view = LayoutInflater.from(Activity_ZhentiTitle_Children.this).inflate(R.layout.item_mainkemu1, null);
                holder.titleView = view.findViewById(R.id.tv_kemu_title1);
                holder.iconView = view.findViewById(R.id.iv_kemu_title);
                view.setTag(holder);
            } else {
                holder = (ChildItemHolder) view.getTag();
            }
            // Rows use the same layout as the group list, and the icon is hidden so children show
            // text only.
            holder.iconView.setVisibility(View.GONE);
            holder.titleView.setText(names.get(position));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Saving the id, the name and the owning group together lets the next
                        // screen know both the subject and its group; result 0 then closes the
                        // picker.
                        if ((ids != null) && (ids.size() > 0)) {
                            SpUtils.putString(UIUtils.getContext(), "subjectId", ids.get(position));
                            SpUtils.putString(UIUtils.getContext(), "subjectName", names.get(position));
                            SpUtils.putString(UIUtils.getContext(), "subjectGroupId", groupId);
                            LogUtil.logInfo("-----id" + groupId);
                            setResult(0);
                            finish();
                        }
                    } catch (Exception e) {

                    }
                }
            });
            return view;
        }

        public class ChildItemHolder {
            private TextView titleView;
            private ImageView iconView;
        }
    }

    /**
     * Flat-mode list of subjects with no grouping; names and ids are parallel lists.
     */
    public class SubjectListAdapter extends BaseAdapter {
        List<String> names;
        List<String> ids;

        SubjectListAdapter(List<String> names, List<String> ids) {
            this.names = names;
            this.ids = ids;

        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final SubjectListHolder holder;
            if (view == null) {
                holder = new SubjectListHolder();
                view = LayoutInflater.from(Activity_ZhentiTitle_Children.this).inflate(R.layout.item_mainkemu2, null);
                holder.titleView = view.findViewById(R.id.tv_kemu_title2);
                view.setTag(holder);
            } else {
                holder = (SubjectListHolder) view.getTag();
            }

            holder.titleView.setText(names.get(position));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group id is reset to an empty string, so a group saved by an earlier
                    // child pick does not stay paired with this ungrouped subject.
                    SpUtils.putString(UIUtils.getContext(), "subjectGroupId", "");
                    SpUtils.putString(UIUtils.getContext(), "subjectId", ids.get(position));
                    SpUtils.putString(UIUtils.getContext(), "subjectName", names.get(position));

                    setResult(0);
                    finish();
                }
            });
            return view;
        }

        public class SubjectListHolder {
            private TextView titleView;
        }
    }


}
