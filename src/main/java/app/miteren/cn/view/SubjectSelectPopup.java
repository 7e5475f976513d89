/*
 * Full-screen popup for picking a subject, either from one flat list or from a group list that
 * feeds a child list. setData fills the lists, chooses the mode from the data's Message and
 * preselects the saved subject from shared preferences, falling back to the first entry. showAt
 * reapplies the current selection and shows the popup below an anchor. A child tap records the
 * choice, optionally saves it, reports it to the listener and dismisses. setData has to run before
 * showAt or any tap, since those read subjectData and mode.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.miteren.cn.activity.SubjectMoreActivity;
import app.miteren.cn.adapter.SubjectLeftAdapter;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class SubjectSelectPopup extends PopupWindow implements View.OnClickListener{
    /**
     * When true, saveSelection writes the chosen ids and name to preferences; the flag is also
     * forwarded to the more-subjects screen.
     */
    private boolean saveSelection;

    private View contentView;
    private Activity activity;

    private Button moreButton;

    private ListView groupListView,childListView;

    private SubjectLeftAdapter groupAdapter,childAdapter;

    private SubjectSelectInterface listener;

    /**
     * Current selection. childName starts empty, and groupId only matters in mode 2.
     */
    private String childId,groupId,childName="";

    /**
     * mode is 1 for a flat list and 2 for groups with children; groupPosition indexes the group
     * whose children fill the child list.
     */
    private int groupPosition,mode;

    private NewSubjectGetBean subjectData;


    public SubjectSelectPopup(final Activity activity,boolean isSaveID){
        this.activity = activity;
        this.saveSelection = isSaveID;
        this.contentView = UIUtils.inflate(R.layout.activity_zhenti_popwindown);

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        initViews();
    }

    private void initViews(){
        groupListView = (ListView) contentView.findViewById(R.id.zhenti_lv) ;
        childListView = (ListView) contentView.findViewById(R.id.zhenti_lv_children);
        moreButton = (Button) contentView.findViewById(R.id.tv_morekumu);

        // Tapping the root background dismisses the popup; taps on list rows go to the item
        // listeners instead.
        contentView.findViewById(R.id.subject_select_rootview).setOnClickListener(this);
        moreButton.setOnClickListener(this);

        groupAdapter = new SubjectLeftAdapter(1);
        groupListView.setAdapter(groupAdapter);

        childAdapter = new SubjectLeftAdapter(2);
        childListView.setAdapter(childAdapter);

        // Selecting a group only swaps the child list and the highlight. Nothing is saved or
        // reported until a child is tapped.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                groupAdapter.setSelectedId(subjectData.Data.get(position).ID);
                groupPosition = position;
                childAdapter.setItems(subjectData.Data.get(position).Children,mode);
                childAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();

            }
        });
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In mode 1 the child list shows Data itself, so position indexes Data directly.
                // In mode 2 it indexes the children of the group at groupPosition.
                if (mode==1){

                    childId = subjectData.Data.get(position).ID;
                    childName = subjectData.Data.get(position).Name;
                    saveSelection();
                    // Flat selections report type 1 with no group name, no group id and position
                    // 0.
                    listener.onItemSelectClick(subjectData.Data.get(position).Name,subjectData.Data.get(position).ID,1,null, null,0);
                    dismiss();
                }else {
                    groupId = subjectData.Data.get(groupPosition).ID;
                    childId = subjectData.Data.get(groupPosition).Children.get(position).ID;
                    childName = subjectData.Data.get(groupPosition).Children.get(position).Name;
                    saveSelection();
                    // Group selections report type 2 together with the group's name, id and
                    // position.
                    listener.onItemSelectClick(subjectData.Data.get(groupPosition).Children.get(position).Name,
                            subjectData.Data.get(groupPosition).Children.get(position).ID, 2,
                            subjectData.Data.get(groupPosition).Name, subjectData.Data.get(groupPosition).ID,groupPosition);
                    dismiss();
                }
                // Runs after dismiss, so the highlight is already right the next time the popup
                // opens.
                childAdapter.setSelectedId(childId);
                childAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Null or empty Data leaves the lists and mode unchanged. Any exception, for example from a
     * group without children or a null Message, is caught and printed, which can leave the
     * selection half updated.
     */
    public void setData(NewSubjectGetBean subjectData){
        try{
            this.subjectData = subjectData;
            if (subjectData.Data!=null&&subjectData.Data.size()>0){
                // The literal "group" in Message selects two-list mode; any other value gives the
                // flat list.
                if (subjectData.Message.equals("group")){

                    groupListView.setVisibility(View.VISIBLE);
                    mode = 2;
                    String savedSubjecId = (String) SpUtils.get(UIUtils.getContext(),"subjectId","");
                    String savedSubjecGroupId = (String) SpUtils.get(UIUtils.getContext(),"subjectGroupId","");
                    // Restores the saved group and child when the saved group id matches a group
                    // in the data. Otherwise the first child of the first group is selected.
                    if (!TextUtils.isEmpty(savedSubjecId)) {
                        boolean isBefore = false;

                        for (int i = 0; i < subjectData.Data.size(); i++) {
                            if (savedSubjecGroupId.equals(subjectData.Data.get(i).ID)){
                                isBefore = true;
                                groupId = savedSubjecGroupId;

                                groupPosition = i;
                                // The saved child id is kept even if no child matches it; in that
                                // case childName keeps its previous value.
                                childId = savedSubjecId;
                                for (int j=0;j<subjectData.Data.get(i).Children.size();j++){
                                    if (subjectData.Data.get(i).Children.get(j).ID.equals(savedSubjecId)){
                                        childName = subjectData.Data.get(i).Children.get(j).Name;
                                        break;
                                    }
                                }
                                childAdapter.setItems(subjectData.Data.get(i).Children,mode);
                                break;
                            }
                        }
                        if(!isBefore) {
                            groupId = subjectData.Data.get(0).ID;
                            if (subjectData.Data!=null&&subjectData.Data.size()>0){

                                // Expects the first group to have at least one child; an empty
                                // Children list throws and ends in the catch below.
                                childName = subjectData.Data.get(0).Children.get(0).Name;
                                childId = subjectData.Data.get(0).Children.get(0).ID;
                                childAdapter.setItems(subjectData.Data.get(0).Children,mode);
                            }

                        }
                    }else {
                        groupId = subjectData.Data.get(0).ID;
                        if (subjectData.Data!=null&&subjectData.Data.size()>0){

                            childName = subjectData.Data.get(0).Children.get(0).Name;
                            childId = subjectData.Data.get(0).Children.get(0).ID;
                            childAdapter.setItems(subjectData.Data.get(0).Children,mode);
                        }
                    }

                    childAdapter.setSelectedId(childId);

                    groupAdapter.setItems(subjectData.Data,mode);
                    groupAdapter.setSelectedId(this.groupId);
                    groupAdapter.notifyDataSetChanged();
                    childAdapter.notifyDataSetChanged();

                    // Both lists are fixed at 200 dp tall and given weights 0.6 and 0.4 within
                    // their LinearLayout parent.
                    LinearLayout.LayoutParams groupLLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(200f));
                    groupLLParam.weight = 0.6f;
                    groupListView.setLayoutParams(groupLLParam);
                    LinearLayout.LayoutParams childLLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(200f));
                    childLLParam.weight = 0.4f;
                    childListView.setLayoutParams(childLLParam);

                }else{

                    groupListView.setVisibility(View.GONE);
                    mode = 1;
                    String savedSubjecId = (String) SpUtils.get(UIUtils.getContext(),"subjectId","");
                    if (!TextUtils.isEmpty(savedSubjecId)) {
                        boolean isBefore = false;
                        if (subjectData.Data!=null&&subjectData.Data.size()>0){
                            for (int i = 0; i < subjectData.Data.size(); i++) {
                                // Flat mode matches only the subject id; the saved group id is not
                                // consulted.
                                if (savedSubjecId.equals(subjectData.Data.get(i).ID)){
                                    isBefore = true;
                                    childId = savedSubjecId;
                                    childName = subjectData.Data.get(i).Name;
                                    break;
                                }
                            }
                        }

                        if(!isBefore) {
                            childName = subjectData.Data.get(0).Name;
                            childId = subjectData.Data.get(0).ID;
                        }
                    }else {
                        childName = subjectData.Data.get(0).Name;
                        childId = subjectData.Data.get(0).ID;
                    }


                    childAdapter.setItems(subjectData.Data,mode);
                    childAdapter.setSelectedId(childId);

                    childAdapter.notifyDataSetChanged();
                    // More than five subjects caps the list at 200 dp so that it scrolls, while
                    // five or fewer wrap their content. With 8 subjects the list is 200 dp tall.
                    if (subjectData.Data.size()>5){
                        LinearLayout.LayoutParams childLLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(200f));
                        childListView.setLayoutParams(childLLParam);
                    }else{
                        LinearLayout.LayoutParams childLLParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        childListView.setLayoutParams(childLLParam);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

       /**
        * Writes childId and childName in both modes, and writes groupId only in mode 2; in mode 1
        * the saved group id is set to an empty string.
        */
       private void saveSelection(){
           if (saveSelection){
               DebugLog.logInfo("保存的selectRight："+childId);
               SpUtils.put(UIUtils.getContext(),"subjectId",childId);
               SpUtils.put(UIUtils.getContext(), "subjectName",childName);
               if (mode==2){
                   SpUtils.put(UIUtils.getContext(), "subjectGroupId",groupId);
               }else{
                   SpUtils.put(UIUtils.getContext(), "subjectGroupId","");
               }
           }

       }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.subject_select_rootview:
                dismiss();
                break;
            case R.id.tv_morekumu:
                // Passes the whole subjectData and the save flag to SubjectMoreActivity. Its
                // result returns to the hosting activity under request code 99, and the popup
                // closes right away.
                Intent intent=new Intent(UIUtils.getContext(), SubjectMoreActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",subjectData);
                intent.putExtras(bundle);
                intent.putExtra("isSaveID",saveSelection);
                activity.startActivityForResult(intent,99);
                dismiss();
                break;

        }
    }

    /**
     * Both getters read through AppUtils rather than through this popup's fields.
     */
    public String getSavedSubjectId(){
        return AppUtils.getSubjectID();
    }

    public String getSavedSubjectName(){
        return AppUtils.getSubjecName();
    }

    public void setOnSubjectSelectListener(SubjectSelectInterface listener){
        this.listener = listener;
    }

    /**
     * Only stores the ids; the lists pick them up at the next showAt.
     */
    public void restoreSelection(String groupID,String childID){
        childId = childID;
        groupId = groupID;
    }

    /**
     * In mode 2 the child list is reloaded from the group whose id equals groupId, so groupId must
     * be non-null here. If no group matches, the child list keeps its previous items.
     */
    public void showAt(View anchor){

        groupAdapter.setSelectedId(groupId);
        childAdapter.setSelectedId(childId);

        if (mode==2){
            for (int i=0;i<subjectData.Data.size();i++){
                if (groupId.equals(subjectData.Data.get(i).ID)){
                    childAdapter.setItems(subjectData.Data.get(i).Children,mode);
                    groupPosition = i;
                    break;
                }
            }
        }

        groupAdapter.notifyDataSetChanged();

        childAdapter.notifyDataSetChanged();
        showAsDropDown(anchor);
        // Focus and outside touch are set after showing, and update applies them to the open
        // window.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android 7.0+ the popup takes the full screen height; a spacer view covers the anchor's area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            // getGlobalVisibleRect gives screen coordinates, so rect.bottom is the anchor's bottom
            // edge measured from the top of the screen.
            anchor.getGlobalVisibleRect(rect);
            WindowManager wm = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics includes the system bar areas, so the height set below is that of the
            // whole physical display.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            final View zhanwei = contentView.findViewById(R.id.subject_select_zhanwei);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) zhanwei.getLayoutParams() ;
            // The spacer reaches down to the anchor's bottom edge, e.g. a rect from 100 to 250
            // gives a 250px spacer.
            param.height = rect.bottom;
            zhanwei.setLayoutParams(param);
            setHeight(metrics.heightPixels);
        }

        super.showAsDropDown(anchor);
    }
}
