/*
 * Lets the user tick one or more exam subjects from a list and saves the ticked ids, in list
 * order, to the stored list "userKemuId". The subject names and ids arrive as parallel string-list
 * extras and feed SubjectAdapter. The adapter seeds selectedMap, which maps each ticked id to its
 * row position, and row and checkbox taps keep it current. The back arrow, the "完成" text and the
 * hardware back key all go through saveSelection. That method sorts the map into selectedIds and
 * either saves and finishes or, with nothing ticked, shows a toast and stays open.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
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

public class Activity_ZhentiTitle extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private ListView listView;
    /**
     * Ticked ids ordered by row position; sortSelection rebuilds it from selectedMap before each
     * save.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Subject id to its row index in the list; the index is what sortSelection orders by.
     */
    private Map<String, Integer> selectedMap = new HashMap<>();
    private SubjectAdapter adapter;//科目的adapter
    ArrayList<String> subjectNames;
    ArrayList<String> subjectIds;


    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_zhentititle_popuptwindow;
    }

    @Override
    public void initUiAndListener() {
        subjectNames = new ArrayList<String>();
        subjectIds = new ArrayList<String>();
        // Names and ids are read as parallel lists: index i of one belongs with index i of the
        // other.
        subjectNames = getIntent().getStringArrayListExtra("subjectName");
        subjectIds = getIntent().getStringArrayListExtra("subjectId");
        listView = findViewById(R.id.kemu_lv);
        // The adapter constructor fills selectedMap, so the map is seeded before the first row is
        // drawn.
        adapter = new SubjectAdapter(Activity_ZhentiTitle.this, subjectNames, subjectIds);
        listView.setAdapter(adapter);
        initTitleBar();
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void onClick(View view) {
        // Both the title-bar back arrow and the right-hand "完成" text save, so leaving by either
        // route keeps the current ticks.
        switch (view.getId()) {
            case R.id.imageview_title_back:            //返回键
                saveSelection();
                break;
            case R.id.textview_title_right:
                saveSelection();
        }

    }

    /**
     * 保存当前的科目
     */
    public void saveSelection() {
        // The loading dialog stays up on success because finish follows, and it is dismissed only
        // on the empty-selection branch.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        sortSelection(selectedMap);
        // Stays above zero once at least one row is ticked. The first-three default fills the map
        // when the adapter is created.
        if (selectedIds.size() > 0) {
            // The stored list is cleared before ids are appended, so it holds exactly the current
            // selection rather than adding to the old one.
            SpUtils.clearList(UIUtils.getContext(), "userKemuId");
            for (int i = 0; i < selectedIds.size(); i++) {
                SpUtils.addToList(selectedIds.get(i).toString(), UIUtils.getContext(), "userKemuId");
                LogUtil.logInfo("-----保存的数据ID---" + selectedIds.toString());
            }
            // Result code 0 is what the caller receives after a successful save.
            setResult(0);
            finish();
        } else {
            Toast.makeText(UIUtils.getContext(), "至少选择一个", Toast.LENGTH_SHORT).show();
            dialogLoad.dismiss();
        }
    }

    /**
     * 把集合里面的保存顺序排序
     */
    private void sortSelection(Map<String, Integer> map) {
        // Orders the selected entries by row index, so ids are saved top to bottom whatever order
        // they were ticked in. For example, {"b"=2, "a"=0, "c"=5} gives selectedIds ["a", "b",
        // "c"].
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareEntries(
                        (Map.Entry<String, Integer>) o1,
                        (Map.Entry<String, Integer>) o2);

            }

            public int compareEntries(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2)
            {
                // Values are list positions, so they are small and non-negative and the
                // subtraction cannot overflow.
                return o1.getValue() - o2.getValue();
            }
        });
        Map result = new LinkedHashMap();
        // Cleared first so that repeated saves do not pile up ids from earlier sorts.
        selectedIds.clear();
        for (int i = 0; i < list.size(); i++) {
            selectedIds.add(list.get(i).getKey());
            result.put(list.get(i).getKey(), list.get(i).getValue());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through saveSelection, so the screen closes only when at
        // least one subject is ticked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 科目Adapter
     */
    private class SubjectAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> names;
        private ArrayList<String> ids;
        private List<String> saveKemuId;

        /**
         * Takes the activity's name and id lists directly, so getView and the click handlers read
         * the same lists; ids must be at least as long as names.
         */
        public SubjectAdapter(Context c, ArrayList<String> subjectNames, ArrayList<String> subjectIds) {
            context = c;
            names = subjectNames;
            ids = subjectIds;
            saveKemuId = SpUtils.getList(UIUtils.getContext(), "userKemuId");
            // With a stored list, only ids that are both stored and present in the current list
            // are ticked, each keyed to its current row. Stored ids no longer offered are dropped.
            if (saveKemuId != null && saveKemuId.size() > 0) {
                for (int i = 0; i < names.size(); i++) {
                    if (saveKemuId.contains(ids.get(i))) {
                        selectedMap.put(ids.get(i), i);
                    }
                }
            } else {
                // 没有保存过科目时默认选中前三个
                for (int i = 0; i < names.size() && i < 3; i++) {
                    // For example, five subjects tick rows 0, 1 and 2, and two subjects tick rows
                    // 0 and 1.
                    selectedMap.put(ids.get(i), i);
                }
            }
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
        public boolean hasStableIds() {
            // Stable ids hold because getItemId returns the position and the list never changes
            // while the screen is open.
            return true;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            SubjectItemHolder subjectItemHolder = null;
            // Holder pattern: a new row is inflated once and its views cached in the tag, and a
            // recycled row reuses them.
            if (view == null) {
                subjectItemHolder = new SubjectItemHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_zhenti_popuptwindow, null);
                subjectItemHolder.titleView = view.findViewById(R.id.kemu_tv);
                subjectItemHolder.checkBox = view.findViewById(R.id.kumutype_cb);
                view.setTag(subjectItemHolder);
            } else {
                subjectItemHolder = (SubjectItemHolder) view.getTag();
            }
            final SubjectItemHolder finalHolder = subjectItemHolder;
            subjectItemHolder.titleView.setText(names.get(position));
            // A row is ticked only if its id is in selectedMap, which the adapter seeds from the
            // stored list or the first-three default.
            if (selectedMap.containsKey(ids.get(position))) {
                subjectItemHolder.checkBox.setChecked(true);
            } else {
                subjectItemHolder.checkBox.setChecked(false);
            }
            // Listeners are set again on every bind because recycled rows are reused at other
            // positions and must capture the current one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.logInfo("----" + finalHolder.checkBox.isChecked());
                    // A tap on the row body does not change the checkbox, so isChecked is still
                    // the old state. Checked means untick and drop the id; unchecked means tick
                    // and add it.
                    if (finalHolder.checkBox.isChecked()) {
                        finalHolder.checkBox.setChecked(false);
                        selectedMap.remove(ids.get(position));
                    } else {
                        finalHolder.checkBox.setVisibility(View.VISIBLE);
                        finalHolder.checkBox.setChecked(true);
                        selectedMap.put(ids.get(position), position);
                        //如果当前状态为选中 则将该条索引 保存到 多选类集合当中
                    }
                }
            });
            subjectItemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.logInfo("----" + finalHolder.checkBox.isChecked());
                    // A CheckBox flips its own state before calling its click listener, so
                    // isChecked here is already the new state. That is why the branches are the
                    // reverse of the row-click handler.
                    if (finalHolder.checkBox.isChecked()) {
                        finalHolder.checkBox.setVisibility(View.VISIBLE);
                        finalHolder.checkBox.setChecked(true);
                        selectedMap.put(ids.get(position), position);
                        //如果当前状态为选中 则将该条索引 保存到 多选类集合当中
                    } else {
                        finalHolder.checkBox.setChecked(false);
                        selectedMap.remove(ids.get(position));
                    }
                }
            });
            return view;
        }

        public class SubjectItemHolder {
            private TextView titleView;
            private CheckBox checkBox;
        }
    }



    /**
     * The right text and the back button both route to this activity's onClick, which saves the
     * selection.
     */
    public void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("考试科目管理");
        titleBar.showRightText().setText("完成");
        titleBar.showRightText().setOnClickListener(this);
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.showRightText().setTextColor(ContextCompat.getColor(Activity_ZhentiTitle.this, R.color.textColor1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the application-wide list kept by SysApplication.
        SysApplication.getInstance2().removeActivity(this);
    }


}
