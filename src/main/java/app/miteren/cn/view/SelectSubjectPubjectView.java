/*
 * Shows the user's subjects as a horizontally scrolling tab strip tied to a MyViewPager, with a
 * "more" icon that opens SelectSubjectChoiceFiveActivity. getTabSize loads selectSubjectList from
 * UIUtils, and setupPager attaches the pager and restores the stored subject. A tab tap, a restore
 * or a sync all end in setAdapterNo. setAdapterNo moves the highlight, centres the strip, switches
 * the pager page, saves the chosen id and short title through SpUtils and reloads data through
 * SelectSubjectPresenter. selectSubjectList, currentIndex and selectedPosition are the state these
 * methods share.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.SelectSubjectPubjectApadter;
import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.jlyoutiku.R;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectPubjectView extends RelativeLayout {
    public ImageView moreImage;
    RecyclerView subjectRecycler;
    SelectSubjectPubjectApadter subjectAdapter;
    private CenterLayoutManager layoutManager;
    /**
     * Index of the tab that setAdapterNo last highlighted; the next call compares against it to
     * know which item to clear.
     */
    private int selectedPosition;
    /**
     * Index into selectSubjectList that getCurrentSubjectId reads; it must be a valid list index
     * when that method runs on a non-empty list.
     */
    public int currentIndex = 0;
    MyViewPager viewPager;
    public View clickView;
    public String examId;
    public String currentSubjectId;
    Context context;
    TabFragmentAdapter pagerAdapter;
    /**
     * Starts empty and is filled only by getTabSize; refreshSubjectList replaces it only once it
     * already holds entries.
     */
    List<ExamAndSubjectBean> selectSubjectList = new ArrayList<>();

    public SelectSubjectPubjectView(Context context) {
        this(context, null);
    }

    public SelectSubjectPubjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set to 1 when the choice screen is opened and back to 0 by setAdapterNo.
     */
    int isJumping = 0;

    public SelectSubjectPubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        View view = UIUtils.inflate(R.layout.view_select_subject_public);
        addView(view);
        moreImage = view.findViewById(R.id.click_select_subject_img);
        subjectRecycler = view.findViewById(R.id.select_subject_recycler);
        clickView = view.findViewById(R.id.click_select_subject_view);
        subjectAdapter = new SelectSubjectPubjectApadter(context);
        // CenterLayoutManager is used so that smoothScrollToPosition in setAdapterNo can move the
        // chosen tab into view.
        layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        subjectRecycler.setLayoutManager(layoutManager);
        subjectRecycler.setAdapter(subjectAdapter);

        moreImage.setImageDrawable(UIUtils.getDrawable(R.drawable.select_subject_more));
        subjectAdapter.setStyles(UIUtils.getDrawable(R.drawable.theme_bg_shape5), UIUtils.getColor(R.color.text_color_2e), UIUtils.getColor(R.color.textColor6_9));
        subjectAdapter.notifyDataSetChanged();
        // The overlay clickView starts hidden; callers show it again through setViewShadow.
        setViewShadow(View.GONE);
        moreImage.setOnClickListener(v-> {openSubjectChoice(context, v);});
        subjectAdapter.setListener((exam, position)-> { onSubjectSelected(exam, position);});
    }

    private void openSubjectChoice(Context context, View v) {
        isJumping = 1;
        Intent selectSubjectIntent = new Intent(context, SelectSubjectChoiceFiveActivity.class);
        // Without this flag, startActivity fails when the view was inflated with a context that is
        // not an Activity.
        selectSubjectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        selectSubjectIntent.putExtra("type", 3);
        context.startActivity(selectSubjectIntent);
    }

    private void onSubjectSelected(ExamAndSubjectBean exam, int position) {
        setAdapterNo(position);
    }

    public void setupPager(TabFragmentAdapter pagerAdapter, MyViewPager viewPager) {
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
        examId = UIUtils.getExamID();
        // Does nothing unless getTabSize has already loaded subjects, so getTabSize must run
        // first; with an empty list the pager never gets its adapter.
        if (selectSubjectList != null && selectSubjectList.size() > 0) {
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                // Restoring can only happen after viewPager is set, because setAdapterNo calls
                // viewPager.setCurrentItem.
                restoreSelection(selectSubjectList);
            }
        }

    }

    public boolean refreshSubjectData() {
        List<ExamAndSubjectBean> mySubjectCourseData = UIUtils.getMySubjectCourseData();
        boolean isRefresh = refreshSubjectList(mySubjectCourseData);
        return isRefresh;
    }

    /**
     * Returns true and reloads the list only when both lists are non-empty and their ids, joined
     * in order, differ. An empty current list is never replaced here.
     */
    public boolean refreshSubjectList(List<ExamAndSubjectBean> mySubjectCourseData) {
        boolean isRefresh = false;
        List<String> stringList = new ArrayList<>();
        if (mySubjectCourseData != null && mySubjectCourseData.size() > 0) {
            if (selectSubjectList != null && selectSubjectList.size() > 0) {
                for (ExamAndSubjectBean examAndSubjectBean : mySubjectCourseData) {
                    stringList.add(examAndSubjectBean.getId());
                }
                // The ids are concatenated with no separator, so the comparison is
                // order-sensitive. For example, [a,b] against [b,a] gives "ab" against "ba", which
                // counts as a change.
                String s1 = Joiner.on("").join(stringList);

                List<String> stringLists = new ArrayList<>();
                for (ExamAndSubjectBean examAndSubjectBean : selectSubjectList) {
                    stringLists.add(examAndSubjectBean.getId());
                }
                String s2 = Joiner.on("").join(stringLists);

                /* 判断新数据与原数据是否一致 */
                if (!s1.equals(s2)) {
                    isRefresh = true;
                    // The new list is fetched again from UIUtils rather than taken from the
                    // argument.
                    selectSubjectList = UIUtils.getMySubjectCourseData();
                }
            }
        }
        return isRefresh;
    }

    public void setViewShadow(int visibility) {
        clickView.setVisibility(visibility);
        invalidate();
    }


    /**
     * Returns true for an empty id. If the stored subject id differs from subjectId and the list
     * has entries, the method points currentIndex at the entry matching the stored id (left
     * unchanged if none matches) and returns true. Otherwise it returns false.
     */
    public boolean selectSubjectById(String subjectId) {
        DebugLog.logInfo("本地考试：：" + UIUtils.getSubjectID());
        DebugLog.logInfo("选择考试：：" + subjectId);
        if(TextUtils.isEmpty(subjectId)){
            return true;
        }
        if (!UIUtils.getSubjectID().equals(subjectId)) {
            if(selectSubjectList!=null&&selectSubjectList.size()>0){
                for (int i = 0; i < selectSubjectList.size(); i++) {
                    if (UIUtils.getSubjectID().equals(selectSubjectList.get(i).getId())) {
                        currentIndex = i;
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Besides returning the id, this persists the id and short title of the entry at currentIndex.
     * With an empty list it only returns the last cached id, which may be null.
     */
    public String getCurrentSubjectId() {
        if (selectSubjectList != null && selectSubjectList.size() > 0) {
            currentSubjectId = selectSubjectList.get(currentIndex).getId();
            SpUtils.putString(UIUtils.getContext(), "subjectId", currentSubjectId);
            SpUtils.putString(UIUtils.getContext(), "subjectName", selectSubjectList.get(currentIndex).getShortTitle());
        }
        return currentSubjectId;
    }


    public int getTabSize() {
        // This call reloads selectSubjectList as a side effect, which makes it the step that fills
        // the list before setupPager.
        selectSubjectList = UIUtils.getMySubjectCourseData();
        if (selectSubjectList != null && selectSubjectList.size() > 0) {
            return selectSubjectList.size();
        }
        return 0;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<ExamAndSubjectBean> getSelectSubjectList() {
        return selectSubjectList;
    }

    public void updateTheme(int entryModel, Drawable bgDrawable, int selectTextColor, int textColor) {
        if (moreImage != null) {
            if (entryModel == 1) {
                // The two channel checks override entryModel, which picks between only the two
                // fallback icons.
                moreImage.setImageDrawable(AppUtils.getOppoVivoTJChanne() ? UIUtils.getDrawable(R.drawable.select_subject_more1_tj) : AppUtils.getOppoVivoJZ1Channe() ? UIUtils.getDrawable(R.drawable.select_subject_more1_jz1) : UIUtils.getDrawable(R.drawable.select_subject_more1));
            } else {
                moreImage.setImageDrawable(AppUtils.getOppoVivoTJChanne() ? UIUtils.getDrawable(R.drawable.select_subject_more1_tj) : AppUtils.getOppoVivoJZ1Channe() ? UIUtils.getDrawable(R.drawable.select_subject_more1_jz1) :UIUtils.getDrawable(R.drawable.select_subject_more));
            }
            invalidate();
            subjectAdapter.setStyles(bgDrawable, selectTextColor, textColor);
            subjectAdapter.notifyDataSetChanged();
        }
    }


    /**
     * viewPager must already be set by setupPager, since it is used unconditionally. The old tab
     * is cleared and the new one marked only when the index actually changes.
     */
    public void setAdapterNo(int no) {
        isJumping = 0;
        currentIndex = no;
        getCurrentSubjectId();
        subjectAdapter.setSelectedPosition(no);
        if (no != selectedPosition) {
            if (selectSubjectList != null && selectSubjectList.size() > 0) {

                // Clamps a stale index after the list has shrunk; for example, selectedPosition 5
                // with 3 subjects becomes 2 before the item is cleared.
                if (selectedPosition > selectSubjectList.size() - 1) {
                    selectedPosition = selectSubjectList.size() - 1;
                }

                ExamAndSubjectBean examAndSubjectBean = selectSubjectList.get(selectedPosition);
                examAndSubjectBean.setSelect(false);
                // Payload 101 asks the adapter for a partial rebind of the selection state instead
                // of a full one.
                subjectAdapter.notifyItemChanged(selectedPosition, 101);
                layoutManager.smoothScrollToPosition(subjectRecycler, new RecyclerView.State(), no);
                selectSubjectList.get(no).setSelect(true);
                subjectAdapter.notifyItemChanged(no, 101);
            }
        }
        selectedPosition = no;
        viewPager.setCurrentItem(no);
        // Runs on every selection, even when the index did not change.
        new SelectSubjectPresenter(null).loadData();
    }


    /**
     * If no subject matches the stored id, the adapter is not given the list and no selection is
     * made.
     */
    public void restoreSelection(List<ExamAndSubjectBean> subjects) {
        for (int i = 0; i < subjects.size(); i++) {
            if (!subjects.get(i).getId().equals(UIUtils.getSubjectID()))
                continue;

            subjectAdapter.setExams(subjects);
            setAdapterNo(i);
            selectedPosition = i;
            subjectAdapter.notifyDataSetChanged();
            break;
        }
    }

    public void syncSubjectSelection() {
        if (selectSubjectList == null || selectSubjectList.isEmpty())
            return;

        // Falls back to the first subject when the stored id is not in the list.
        int subSchoolPosition = 0;

        for (int i = 0; i < selectSubjectList.size(); i++) {
            if (selectSubjectList.get(i).getId().equals(UIUtils.getSubjectID())) {
                subSchoolPosition = i;
                break;
            }
        }

        // 执行同步 UI
        subjectAdapter.setExams(selectSubjectList);
        subjectAdapter.notifyDataSetChanged();
        // 设置当前考试 ID
        examId = selectSubjectList.get(subSchoolPosition).getId();

        // 更新选中项
        setAdapterNo(subSchoolPosition);
    }
}
