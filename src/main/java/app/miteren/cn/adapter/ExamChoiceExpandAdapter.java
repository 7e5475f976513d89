/*
 * Drives an expandable list of exam groups from a SelectExamChoiceBean, where each group with
 * children expands into a single child row holding a grid of those children. Group rows show a
 * title and a type icon, and while collapsed they also show a summary joining the first child
 * titles. Tapping a grid cell records its ClassID in selectedClassId and forwards ClassID, Title,
 * Children and Sign to the ExamChoiceListener. Cells whose ClassID matches selectedClassId,
 * ignoring case, are drawn highlighted. setExamData must come before the list asks for views,
 * because getGroup, getChild and the view methods read examData without a null check.
 */
package app.miteren.cn.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class ExamChoiceExpandAdapter extends BaseExpandableListAdapter {
    ExamChoiceListener listener;
     SelectExamChoiceBean examData;
     ExamChoiceChildAdapter childAdapter;
    /**
     * Starts from UIUtils.getParentExamID(), so a grid cell can show highlighted before any tap.
     */
    public String selectedClassId=UIUtils.getParentExamID();

    @Override
    public int getGroupCount() {
        // Null data, a null list and an empty list all yield zero groups.
        if(examData!=null&&examData.ExamList!=null&&examData.ExamList.size()>0)
        {
            return examData.ExamList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(examData!=null&&examData.ExamList!=null&&examData.ExamList.size()>0&&examData.ExamList.get(groupPosition).Children!=null
                                                                  &&examData.ExamList.get(groupPosition).Children.size()>0)
        {
            // There is one child row per non-empty group, not one per child: getChildView lays out
            // the whole Children list in that row's GridView.
            return 1;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return examData.ExamList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child row per group, childPosition is 0 here, so this returns the first child
        // entry.
        return examData.ExamList.get(groupPosition).Children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so no state from a
        // recycled row carries over.
        View view = UIUtils.inflate(R.layout.item_group_select_exam_choice);
        RelativeLayout rlBg=view.findViewById(R.id.select_exam_rl_bg);
        ImageView choiceType=view.findViewById(R.id.exam_choice_type);
        TextView choiceTitleName=view.findViewById(R.id.exam_choice_title_name);
        ImageView choiceTitleImg=view.findViewById(R.id.exam_choice_title_img);
        TextView choiceTitleSubject=view.findViewById(R.id.exam_choice_title_subject);

         // Expanded groups hide the summary and get 2 pixels of bottom padding; collapsed groups
         // show the summary with no padding. The title colour is the same in both states.
         if(isExpanded)
        {
            choiceType.setImageDrawable(UIUtils.getDrawable(R.drawable.select_exam_retract));
            choiceTitleSubject.setVisibility(View.INVISIBLE);
             choiceTitleName.setTextColor(UIUtils.getColor(R.color.textColor2));
            rlBg.setPadding(0,0,0,2);
        }
        else
        {
            choiceType.setImageDrawable(UIUtils.getDrawable(R.drawable.select_exam_open));
            choiceTitleSubject.setVisibility(View.VISIBLE);
             choiceTitleName.setTextColor(UIUtils.getColor(R.color.textColor2));
            rlBg.setPadding(0,0,0,0);
        }
        choiceTitleName.setText(examData.ExamList.get(groupPosition).Title);
        UIUtils.picassoImage(choiceTitleImg,examData.ExamList.get(groupPosition).TypeIco);

        if(examData!=null&&examData.ExamList!=null&&examData.ExamList.size()>0&&examData.ExamList.get(groupPosition).Children!=null
                         &&examData.ExamList.get(groupPosition).Children.size()>0)
        {
            String choiceTitleSubjectText="";
            // Join the child titles; with more than three children stop after the fourth
            for (int i = 0; i <examData.ExamList.get(groupPosition).Children.size() ; i++) {
                if( examData.ExamList.get(groupPosition).Children.size()<=3)
                {
                    choiceTitleSubjectText+= examData.ExamList.get(groupPosition).Children.get(i).Title+"、";
                }
                else
                {
                    choiceTitleSubjectText+= examData.ExamList.get(groupPosition).Children.get(i).Title+"、";
                    if(i==3)
                    {
                        break;
                    }
                }
            }
            DebugLog.logInfo("choiceTitleSubject::"+choiceTitleSubjectText.toString());
            // Drops the trailing separator: for children A, B, C, D, E the loop builds "A、B、C、D、"
            // and the row shows "A、B、C、D". An empty result stays empty.
            choiceTitleSubject.setText(TextUtils.isEmpty(choiceTitleSubjectText)?"":choiceTitleSubjectText.substring(0,choiceTitleSubjectText.length()-1));

        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates against the parent's context with a null root, then builds a fresh grid adapter
        // over this group's Children; childAdapter always refers to the most recently bound grid.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children_select_exam_choice,null);
        GridView recycler=convertView.findViewById(R.id.exam_choice_recycler);
         childAdapter=new ExamChoiceChildAdapter(examData.ExamList.get(groupPosition).Children);
         recycler.setAdapter(childAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setExamData(SelectExamChoiceBean examData) {
        this.examData = examData;
    }




    /**
     * Grid adapter for one group's children; click handling and highlighting go through the outer
     * adapter's listener and selectedClassId.
     */
    public class ExamChoiceChildAdapter extends BaseAdapter {
        List<SelectExamChoiceBean.ExamList> items;
        public ExamChoiceChildAdapter(List<SelectExamChoiceBean.ExamList> items) {
            this.items=items;
        }

        @Override
        public int getCount() {
            if(items!=null)
            {
                if(items!=null&&items.size()>0)
                {
                    return items.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each cell is inflated fresh, and its click listener captures position so it can look
            // up the child entry when tapped.
            convertView=UIUtils.inflate(R.layout.item_children_select_exam_choice_name);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the listener runs, so the next bind of a grid highlights the
                    // tapped cell.
                    selectedClassId=items.get(position).ClassID;
                    if(listener!=null)
                    {
                        listener.onExamChildSelected(items.get(position).ClassID,items.get(position).Title,items.get(position).Children,items.get(position).Sign);
                    }
                }
            });
            TextView choiceName=convertView.findViewById(R.id.exam_choice_name);
            choiceName.setText(items.get(position).Title);
            if(!TextUtils.isEmpty(selectedClassId)&&selectedClassId.equalsIgnoreCase(items.get(position).ClassID))
            {
                choiceName.setTextColor(UIUtils.getColor(R.color.colorAccount));
                choiceName.setBackgroundResource(R.drawable.choice_exam_select_bg);
                // mutate gives this view its own drawable state, so the alpha of 13 out of 255
                // applies to this cell alone and not to other views using the same drawable
                // resource.
                choiceName.getBackground().mutate().setAlpha(13);
            }
            else
            {
                choiceName.setTextColor(UIUtils.getColor(R.color.color_344049));
                choiceName.setBackgroundResource(R.drawable.choice_exam_no_select_bg);
            }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)choiceName.getLayoutParams();
            // Positions 2, 5, 8 and so on get no right margin and all others get
            // AppUtils.dip2px(9), so every third cell ends without trailing spacing.
            if(position%3==2)
            {
                linearParams.rightMargin=0;
            }
            else
            {
                linearParams.rightMargin= AppUtils.dip2px(9);
            }
            choiceName.setLayoutParams(linearParams);
            return convertView;
        }
    }

    public void setListener(ExamChoiceListener listener) {
        this.listener = listener;
    }

    public interface ExamChoiceListener{
        /**
         * Receives the tapped child's ClassID, its Title, its own Children list and its Sign.
         */
        void onExamChildSelected(String classId, String title, List<SelectExamChoiceBean.ExamList> children, String sign);
    }
}
