/*
 * Shows the user's subjects as a horizontal, centring tab strip tied to a MyViewPager, plus an
 * icon that opens the subject choice screen. subjectList starts empty. It is filled only by
 * getTabSize or, once it has entries, by updateSubjects, both reading
 * UIUtils.getMySubjectCourseData, and bindViewPager leaves the pager alone until then. Each
 * selection goes through setAdapterNo, which saves the subject's id and short title with SpUtils,
 * moves the highlight, scrolls the strip, turns the pager and reloads data through a
 * SelectSubjectPresenter, so the pager must be bound first.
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
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.jlyoutiku.R;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectPubjectSHexamineView extends RelativeLayout {
    RecyclerView recycler;
    public ImageView selectImage;
    public View shadowView;
    Context context;
    SelectSubjectPubjectApadter adapter;
    MyViewPager viewPager;
    TabFragmentAdapter pagerAdapter;
    private CenterLayoutManager layoutManager;
    public String examId;

    List<ExamAndSubjectBean> subjectList = new ArrayList<>();
    public String currentSubjectId; //科目ID
    /**
     * Index into subjectList of the highlighted tab, read by getCurrentSubjectId.
     */
    public int selectedPosition = 0; //将第一个item作为默认选中项
    /**
     * The tab whose highlight setAdapterNo clears on the next change.
     */
    private int previousPosition;
    /**
     * Set to 1 when the choice screen is opened and reset to 0 by setAdapterNo.
     */
    int fromClick = 0; //更新tab的方式，是否为点击更新

    public SelectSubjectPubjectSHexamineView(Context context) {
        this(context, null);
    }

    public SelectSubjectPubjectSHexamineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectSubjectPubjectSHexamineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public void initView(Context context) {
        View view = UIUtils.inflate(R.layout.view_select_subject_public);
        this.addView(view);
        selectImage = (ImageView) view.findViewById(R.id.click_select_subject_img);
        recycler = (RecyclerView) view.findViewById(R.id.select_subject_recycler);
        shadowView = view.findViewById(R.id.click_select_subject_view);
        adapter = new SelectSubjectPubjectApadter(context);
        layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        selectImage.setImageDrawable(UIUtils.getDrawable(R.drawable.select_subject_more));
        adapter.setStyles(
                UIUtils.getDrawable(R.drawable.theme_bg_shape5),
                UIUtils.getColor(R.color.text_color_2e), UIUtils.getColor(R.color.textColor6_9)
        );
        adapter.notifyDataSetChanged();
        // The shadow overlay starts hidden.
        setViewShadow(View.GONE);

        selectImage.setOnClickListener(v -> openSubjectChoice(context, v));
        adapter.setListener((data, position) -> onSubjectItemClick(data, position));
    }

    private void openSubjectChoice(Context context, View v) {
        fromClick = 1;
        Intent intent = new Intent(context, SelectSubjectChoiceFiveActivity.class);
        // Required when starting an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 3);
        context.startActivity(intent);
    }

    private void onSubjectItemClick(ExamAndSubjectBean data, int position) {
        setAdapterNo(position);
    }

    public void bindViewPager(TabFragmentAdapter adapter, MyViewPager viewPager) {
        this.viewPager = viewPager;
        this.pagerAdapter = adapter;
        examId = UIUtils.getExamID();
        // Binding is skipped while subjectList is empty, so getTabSize or refreshSubjects must
        // load it first. The pager and its adapter are still stored.
        if (subjectList != null && subjectList.size() > 0) {
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
                restoreSelection(subjectList);
            }
        }
    }

    public boolean refreshSubjects() {
        List<ExamAndSubjectBean> subject = UIUtils.getMySubjectCourseData();
        return updateSubjects(subject);
    }

    public boolean updateSubjects(List<ExamAndSubjectBean> exams) {
        List list = new ArrayList();
        // Returns false and changes nothing when either list is empty. Otherwise the ids of both
        // lists are concatenated in order and compared, so a reorder counts as a change.
        if (exams != null && exams.size() > 0 && subjectList != null && subjectList.size() > 0) {
            for (ExamAndSubjectBean examBean : exams) {
                list.add(examBean.getId());
            }
            String newIds = Joiner.on("").join(list);
            List currentIds = new ArrayList();
            for (ExamAndSubjectBean subjectBean : subjectList) {
                currentIds.add(subjectBean.getId());
            }
            boolean changed = !newIds.equals(Joiner.on("").join(currentIds));
            if (changed) {
                // On a change the list is reloaded from UIUtils, not taken from the argument.
                subjectList = UIUtils.getMySubjectCourseData();
            }
            return changed;
        }
        return false;
    }

    public void setViewShadow(int state) {
        shadowView.setVisibility(state);
        invalidate();
    }

    public boolean selectSubjectById(String subjectId) {
        DebugLog.logInfo("本地考试：：" + UIUtils.getSubjectID());
        DebugLog.logInfo("选择考试：：" + subjectId);
        // An empty id reports true without touching the selection.
        if (TextUtils.isEmpty(subjectId)) {
            return true;
        }
        if (!UIUtils.getSubjectID().equals(subjectId) && subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                // The match is against the stored subject id, not the argument. With stored id B,
                // argument A and subjects [A, B], selectedPosition becomes 1 and true is returned.
                if (UIUtils.getSubjectID().equals(subjectList.get(i).getId())) {
                    selectedPosition = i;
                    break;
                }
            }
            return true;
        } else {
            // Returns false when the id equals the stored one or there are no subjects.
            return false;
        }
    }

    public String getCurrentSubjectId() {
        if (subjectList != null && subjectList.size() > 0) {
            // Persists the selected subject's id and short title under "subjectId" and
            // "subjectName". With no subjects, the last stored field value is returned unchanged.
            currentSubjectId = subjectList.get(selectedPosition).getId();
            SpUtils.put(UIUtils.getContext(), "subjectId", currentSubjectId);
            SpUtils.put(UIUtils.getContext(), "subjectName", subjectList.get(selectedPosition).getShortTitle());
        }
        return currentSubjectId;
    }

    public int getTabSize() {
        // Reloads subjectList as a side effect. The old list is replaced, not modified.
        subjectList = UIUtils.getMySubjectCourseData();
        if (subjectList != null && subjectList.size() > 0) {
            return subjectList.size();
        } else {
            return 0;
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * @return 科目列表数据
     */
    public List<ExamAndSubjectBean> getSelectSubjectList() {
        return subjectList;
    }

    public void setIconState(int state,
                             Drawable TabBg,
                             int selectColor,
                             int defaultColor) {
        if (selectImage != null) {
            // State 1 picks the alternate more icon. The tab styles are then replaced and all
            // items rebound. Nothing happens when the icon is absent.
            if (state == 1) {
                selectImage.setImageDrawable(UIUtils.getDrawable(R.drawable.select_subject_more1));
            } else {
                selectImage.setImageDrawable(UIUtils.getDrawable(R.drawable.select_subject_more));
            }
            invalidate();
            adapter.setStyles(TabBg, selectColor, defaultColor);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdapterNo(int position) {
        // Order matters. The new selection is saved and highlighted first; then the previous tab
        // is cleared, the strip scrolls to centre the new one and it is marked; last, the pager
        // turns and data reloads. viewPager must already be bound.
        fromClick = 0;
        selectedPosition = position;
        getCurrentSubjectId();
        adapter.setSelectedPosition(position);
        if (position != previousPosition) {
            if (subjectList != null && subjectList.size() > 0) {
                // If the list shrank, the previous index is clamped to its last entry, so
                // previousPosition 5 with 3 subjects clears index 2.
                if (previousPosition > subjectList.size() - 1) {
                    previousPosition = subjectList.size() - 1;
                }
                ExamAndSubjectBean exam = subjectList.get(previousPosition);
                exam.setSelect(false);
                // Only the two affected items are rebound, with payload 101 passed to the adapter.
                adapter.notifyItemChanged(previousPosition, 101);
                layoutManager.smoothScrollToPosition(recycler, new RecyclerView.State(), position);
                subjectList.get(position).setSelect(true);
                adapter.notifyItemChanged(position, 101);
            }
        }
        previousPosition = position;
        viewPager.setCurrentItem(position);
        // A presenter with no view is created and loads data on every selection.
        SelectSubjectPresenter presenter = new SelectSubjectPresenter(null);
        presenter.loadData();
    }

    public void restoreSelection(List<ExamAndSubjectBean> subjectList) {
        // Nothing changes when no subject matches the stored id. Otherwise the list is handed to
        // the adapter before setAdapterNo selects the match.
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getId().equals(UIUtils.getSubjectID())) {
                adapter.setExams(subjectList);
                setAdapterNo(i);
                previousPosition = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void selectCurrentSubject() {
        if (subjectList == null || subjectList.isEmpty()) {
            return;
        }
        // Falls back to the first subject when the stored id is not in the list, and, unlike
        // restoreSelection, always refreshes the adapter's data.
        int selectPosition = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).getId().equals(UIUtils.getSubjectID())) {
                selectPosition = i;
                break;
            }
        }
        adapter.setExams(subjectList);
        adapter.notifyDataSetChanged();
        examId = subjectList.get(selectPosition).getId();
        setAdapterNo(selectPosition);
    }
}
