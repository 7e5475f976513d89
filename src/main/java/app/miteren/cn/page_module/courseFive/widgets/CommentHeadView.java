/*
 * Builds the rating header shown above a comment list: a large average score, a total count, a
 * vertical list of per-level scores and, optionally, a wrapping row of subject tags. Callers pass
 * rating summaries through setSingleProductsDatas or setTopAndSubjectDatas. The summary with an
 * empty name fills the two texts, and the rest go to the level list. Tapping a subject tag turns
 * that subject, or every subject for the leading "全部评价" tag, into a list of product ids for the
 * OnIdsSelectListener set with setClickNameCallBack.
 */
package app.miteren.cn.page_module.courseFive.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CommentLevelAdapter;
import app.miteren.cn.adapter.SubjectTagAdapter;
import app.miteren.cn.bean.CommentSummaryBean;
import app.miteren.cn.bean.SKUProductInfoBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 综合评分头部View
 * </pre>
 */
public class CommentHeadView extends LinearLayout {

    private Context context;
    private TextView scoreText;//总评分
    private TextView countText;//总评价数量
    private RecyclerView topRecycler;//分数recycler_view

    private CommentLevelAdapter topAdapter;

    private RecyclerView subjectRecycler;//科目list
    /**
     * Holds a synthetic "全部评价" entry at index 0 followed by the caller's subjects, so tag
     * positions are one higher than in the caller's list.
     */
    private List<SKUProductInfoBean.SubjectProductsListBean> subjects;
    private SubjectTagAdapter subjectAdapter;

    private OnIdsSelectListener callback;
    public CommentHeadView(Context context) {
        this(context, null);
    }

    public CommentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the layout into this LinearLayout itself and caches its views, so every setter
        // below needs this step to have run first.
        inflate(context, R.layout.view_comment_head, this);
        scoreText = findViewById(R.id.comment_head_score);
        countText = findViewById(R.id.comment_head_count);
        topRecycler = findViewById(R.id.comment_head_recycler);
        // Nested scrolling is off for both lists so they move with a scrolling parent instead of
        // scrolling on their own.
        topRecycler.setNestedScrollingEnabled(false);
        subjectRecycler = findViewById(R.id.comment_head_subjects);
        subjectRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化单科数据
     */
    public void setSingleProductsDatas(List<CommentSummaryBean> singleList) {
        // Only the score part is filled here; the subject tags keep whatever an earlier
        // setTopAndSubjectDatas call put there.
        setHeadTopDatas(singleList);
    }


    /**
     * 初始化科目
     */
    public void setTopAndSubjectDatas(List<CommentSummaryBean> scoreBeans, List<SKUProductInfoBean.SubjectProductsListBean> subjectProductsList) {
        //总评分显示顶部
        setHeadTopDatas(scoreBeans);
        //科目分类
        if (subjectProductsList != null) {
            // The list is reused and cleared, so calling this again replaces the tags rather than
            // appending to them. A new layout manager, adapter and click listener are also built
            // on each call.
            if (subjects == null) {
                subjects = new ArrayList<>();
            }
            subjects.clear();
            SKUProductInfoBean.SubjectProductsListBean zongBean = new SKUProductInfoBean.SubjectProductsListBean();
            zongBean.setSubjectName("全部评价");
            zongBean.setSelect(true);
            subjects.add(zongBean);
            subjects.addAll(subjectProductsList);
            // Flexbox rows that wrap let the subject tags flow onto several lines.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.STRETCH);
            subjectRecycler.setLayoutManager(layoutManager);
            subjectAdapter = new SubjectTagAdapter(subjects);
            // Puts position 0 into the adapter's selection map so the "全部评价" tag starts out
            // selected.
            subjectAdapter.getSelectedItems().put(0, zongBean);
            subjectRecycler.setAdapter(subjectAdapter);

            subjectAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View v, Object data) {
                    if (subjectAdapter != null) {
                        // The adapter reports the clicked position as the click data, hence the
                        // int cast.
                        int index = (int) data;
                        if (index == 0) {
                            List<String> ids = new ArrayList<>();
                            // Starts at 1 to skip the synthetic entry, which was given only a name
                            // and a selected flag. For subjects A with ids [a1, a2] and B with
                            // [b1], the listener receives [a1, a2, b1].
                            for (int i = 1; i < subjects.size(); i++) {
                                ids.addAll(subjects.get(i).getProductsIdList());
                            }
                            callback.onIdsSelected(ids);

                        } else {
                            SparseArray<SKUProductInfoBean.SubjectProductsListBean> selectedItems = subjectAdapter.getSelectedItems();
                            if (selectedItems != null && selectedItems.size() > 0) {
                                List<String> ids = new ArrayList<>();
                                // Only the entry with the lowest key in the selection map is read,
                                // so one subject's ids are reported per tap.
                                SKUProductInfoBean.SubjectProductsListBean valueAt = selectedItems.valueAt(0);
                                ids.addAll(valueAt.getProductsIdList());
                                callback.onIdsSelected(ids);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 综合评分
     */
    private void setHeadTopDatas(List<CommentSummaryBean> scoreBeans) {
        // A null or empty list leaves the texts and the level list as they were.
        if (scoreBeans != null && scoreBeans.size() > 0) {
            List<CommentSummaryBean> topBeanList = new ArrayList<>();
            for (CommentSummaryBean bean : scoreBeans) {
                // The summary with an empty name is taken as the overall one. An average of 4.26
                // with 35 remarks shows "4.3" and "综合评分（35次）". If several summaries have empty
                // names, the last one wins.
                if (TextUtils.isEmpty(bean.getName())) {
                    //总平均分
                    scoreText.setText(String.format("%.1f", bean.getAvgScore()));
                    countText.setText("综合评分（" + bean.getRemarkCount() + "次）");
                } else {
                    topBeanList.add(bean);
                }
            }
            LinearLayoutManager manager = new LinearLayoutManager(context);
            topRecycler.setLayoutManager(manager);
            topAdapter = new CommentLevelAdapter(topBeanList);
            topRecycler.setAdapter(topAdapter);
        }
    }

    /**
     * Set this before subject tags can be tapped, because the click handler calls it without a
     * null check.
     */
    public void setClickNameCallBack(OnIdsSelectListener callback) {
        this.callback = callback;
    }

    public interface OnIdsSelectListener {
        void onIdsSelected(List<String> ids);
    }

}
