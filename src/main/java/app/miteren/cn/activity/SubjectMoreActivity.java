/*
 * Shows a subject picker fed by a NewSubjectGetBean passed in the intent under "data". When the
 * bean's Message is "group", two lists appear: groups on the left and the tapped group's children
 * on the right (type 2). Any other Message hides the left list, and the right list shows the flat
 * subjects (type 1). setupSelection preselects the subject stored in preferences and falls back to
 * the first entry. A tap on the right list returns the choice with result code 100 and finishes.
 * saveToPrefs writes the selection back only when the "isSaveID" extra was true.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.miteren.cn.adapter.SubjectLeftAdapter;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class SubjectMoreActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView leftList, rightList;
    private Button moreButton;
    private NewSubjectGetBean subjectData;
    private SubjectLeftAdapter leftAdapter;
    private SubjectLeftAdapter rightAdapter;
    private int type;//1是单科，没有组别 2是组别
    private String selectedGroupId; //组别的ID
    private String selectedId; //单科的ID
    private String selectedName = "";
    /**
     * Index of the group whose children the right list shows; in group mode a right-list tap reads
     * the child from this group.
     */
    private int selectedGroupPosition;
    /**
     * Taken from the isSaveID extra; it gates every preference write in saveToPrefs.
     */
    private boolean saveSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_more);
        if (getIntent() != null) {
            // Stays null when the extra is absent; setupSelection then does nothing and both lists
            // stay empty.
            subjectData = (NewSubjectGetBean) getIntent().getSerializableExtra("data");
            saveSelection = getIntent().getBooleanExtra("isSaveID", false);
        }
        initViews();
        // Must follow initViews, because setupSelection uses the adapters created there.
        setupSelection();
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("选择科目");
        titleBar.showBackButton().setOnClickListener(this);
        leftList = (ListView) findViewById(R.id.zhenti_lv);
        rightList = (ListView) findViewById(R.id.zhenti_lv_children);

        // Weights 0.6 and 0.4 divide the space between the two lists inside their LinearLayout
        // parent.
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LLParams.weight = 0.6f;
        leftList.setLayoutParams(LLParams);

        LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LLParams1.weight = 0.4f;
        rightList.setLayoutParams(LLParams1);


        moreButton = (Button) findViewById(R.id.tv_morekumu);
        // This screen keeps the button hidden.
        moreButton.setVisibility(View.GONE);
        leftAdapter = new SubjectLeftAdapter(1);

        leftList.setAdapter(leftAdapter);
        rightAdapter = new SubjectLeftAdapter(2);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The left list is visible only in group mode, so type is 2 when the tapped
                // group's children go to the right adapter.
                selectedGroupId = subjectData.Data.get(position).ID;
                leftAdapter.setSelectedId(subjectData.Data.get(position).ID);
                selectedGroupPosition = position;
                rightAdapter.setItems(subjectData.Data.get(position).Children, type);
                rightAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In type 1 the right list holds subjectData.Data itself, so position indexes Data
                // directly. In type 2 it indexes the children of the group at
                // selectedGroupPosition, which the preselection or the last left-list tap has set.
                if (type == 1) {
                    selectedId = subjectData.Data.get(position).ID;
                    selectedName = subjectData.Data.get(position).Name;
                    Intent intent = new Intent();
                    intent.putExtra("selectName", subjectData.Data.get(position).Name);
                    intent.putExtra("selectId", subjectData.Data.get(position).ID);
                    intent.putExtra("singleOrdouble", 1);
                    // The caller gets selectName, selectId and singleOrdouble 1; the group branch
                    // adds groupName, groupID and groupPosition, with singleOrdouble 2.
                    setResult(100, intent);
                    // Saving comes after setResult, so when isSaveID is set the stored preferences
                    // match the returned choice.
                    saveToPrefs();
                    finish();
                } else {
                    selectedId = subjectData.Data.get(selectedGroupPosition).Children.get(position).ID;
                    selectedGroupId = subjectData.Data.get(selectedGroupPosition).ID;
                    selectedName = subjectData.Data.get(selectedGroupPosition).Children.get(position).Name;
                    Intent intent = new Intent();
                    intent.putExtra("selectName", subjectData.Data.get(selectedGroupPosition).Children.get(position).Name);
                    intent.putExtra("selectId", subjectData.Data.get(selectedGroupPosition).Children.get(position).ID);
                    intent.putExtra("singleOrdouble", 2);
                    intent.putExtra("groupName", subjectData.Data.get(selectedGroupPosition).Name);
                    intent.putExtra("groupID", subjectData.Data.get(selectedGroupPosition).ID);
                    intent.putExtra("groupPosition", selectedGroupPosition);
                    setResult(100, intent);
                    saveToPrefs();
                    finish();
                }
                // finish() does not return early, so this still runs and marks the tapped row
                // while the screen closes.
                rightAdapter.setSelectedId(selectedId);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setupSelection() {
        // Missing or empty data skips all setup, including the save at the end.
        if (subjectData != null && subjectData.Data != null && subjectData.Data.size() > 0) {
            // A Message of "group" selects the two-list layout; any other value gives the single
            // list.
            if (subjectData.Message.equals("group")) {
                leftList.setVisibility(View.VISIBLE);
                type = 2;
                boolean hasSubjectInfo = false;
                // Both stored IDs default to empty strings, so the equals calls below never run on
                // null.
                String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");  //用户所选择的科目
                String groupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");//用户所选择的组别
                // The stored group is looked up only when a subject ID is stored. A match restores
                // that group, its children and the subject name only if the subject is among that
                // group's children; otherwise the fallback below applies.
                if (!TextUtils.isEmpty(subjectId)) {
                    for (int i = 0; i < subjectData.Data.size(); i++) {
                        if (groupId.equals(subjectData.Data.get(i).ID)) {
                            for (int k = 0; k < subjectData.Data.get(i).Children.size(); k++) {
                                if (subjectData.Data.get(i).Children.get(k).ID.equals(subjectId)) {
                                    hasSubjectInfo = true;
                                    selectedName = subjectData.Data.get(i).Children.get(k).Name;
                                    break;
                                }
                            }
                            if (hasSubjectInfo) {
                                selectedGroupId = groupId;
                                selectedGroupPosition = i;
                                selectedId = subjectId;
                                rightAdapter.setItems(subjectData.Data.get(i).Children, type);
                            }
                            break;
                        }
                    }
                    // Fallback: the first group and its first child. For example, a stored subject
                    // absent from the stored group, or a groupId that names no group, selects
                    // Data[0] and Data[0].Children[0]. The first group must have at least one
                    // child.
                    if (hasSubjectInfo == false) {
                        selectedGroupId = subjectData.Data.get(0).ID;
                        if (subjectData.Data != null && subjectData.Data.size() > 0) {
                            selectedName = subjectData.Data.get(0).Children.get(0).Name;
                            selectedId = subjectData.Data.get(0).Children.get(0).ID;
                            rightAdapter.setItems(subjectData.Data.get(0).Children, type);
                        }

                    }
                } else {
                    // With no stored subject, the same first-group, first-child default applies.
                    selectedGroupId = subjectData.Data.get(0).ID;
                    if (subjectData.Data != null && subjectData.Data.size() > 0) {
                        selectedName = subjectData.Data.get(0).Children.get(0).Name;
                        selectedId = subjectData.Data.get(0).Children.get(0).ID;
                        rightAdapter.setItems(subjectData.Data.get(0).Children, type);
                    }
                }
                // Whichever branch ran, selectedId and selectedGroupId now hold the preselection
                // that both adapters highlight.
                rightAdapter.setSelectedId(selectedId);
                leftAdapter.setItems(subjectData.Data, type);
                leftAdapter.setSelectedId(selectedGroupId);

                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();

                // The weights are set again now that the left list has been made visible.
                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LLParams.weight = 0.6f;
                leftList.setLayoutParams(LLParams);

                LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LLParams1.weight = 0.4f;
                rightList.setLayoutParams(LLParams1);

            } else {
                //单科的去用一个listView
                leftList.setVisibility(View.GONE);
                type = 1;
                boolean hasSubjectInfo = false;
                String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
                if (!TextUtils.isEmpty(subjectId)) {
                    if (subjectData.Data != null && subjectData.Data.size() > 0) {
                        for (int i = 0; i < subjectData.Data.size(); i++) {
                            if (subjectId.equals(subjectData.Data.get(i).ID)) {
                                hasSubjectInfo = true;
                                selectedId = subjectId;
                                selectedName = subjectData.Data.get(i).Name;
                                break;
                            }
                        }
                        // For example, a stored ID found at index 2 selects Data[2]; one found
                        // nowhere falls back to Data[0].
                        if (hasSubjectInfo == false) {
                            selectedName = subjectData.Data.get(0).Name;
                            selectedId = subjectData.Data.get(0).ID;
                        }
                    }
                } else {
                    selectedName = subjectData.Data.get(0).Name;
                    selectedId = subjectData.Data.get(0).ID;
                }
                rightAdapter.setItems(subjectData.Data, type);
                rightAdapter.setSelectedId(selectedId);
                rightAdapter.notifyDataSetChanged();
                // Without a weight the right list fills the row alone while the left list is GONE.
                LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rightList.setLayoutParams(LLParams1);
            }
            // Saving straight away stores the preselection, fallback included, when isSaveID is
            // set, even if the user leaves without tapping.
            saveToPrefs();
        }

    }

    private void saveToPrefs() {
        // Nothing is written unless the caller passed isSaveID as true.
        if (saveSelection) {
            SpUtils.put(UIUtils.getContext(), "subjectId", selectedId);
            SpUtils.put(UIUtils.getContext(), "subjectName", selectedName);
            if (type == 2) {//只有是组别的才保存分组id

                SpUtils.put(UIUtils.getContext(), "subjectGroupId", selectedGroupId);

            } else {

                // Single mode stores an empty group ID, so an earlier group choice does not linger
                // for the next group lookup.
                SpUtils.put(UIUtils.getContext(), "subjectGroupId", "");

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled; it closes without setting a result.
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }


}
