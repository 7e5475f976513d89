/*
 * Lists the lecturers for one course id. newInstance stores the id under "id", handleArguments
 * reads it back, initView creates the presenter and an adapter over a local list, and initData
 * asks the presenter to load. The presenter answers through showTeacherMessages, which refills
 * that list in place and refreshes the adapter, or shows the no-data layout when nothing came
 * back.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.TeacherMessageAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.courseFive.presenter.TeacherMessagePresenter;
import app.miteren.cn.page_module.courseFive.view.TeacherMessageView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherListFragment extends BaseMvpFragment implements TeacherMessageView {
    RecyclerView recycler;
    LinearLayout noDataLayout;
    private String courseId;
    private List<TeacherMessageBean> teachers;
    private TeacherMessageAdapter adapter;

    /**
     * Created in initView; createPresenter returns whatever this field holds when it is called,
     * which is null before initView.
     */
    TeacherMessagePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_zhun_5_teacher_list);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // The key matches the one newInstance writes; without arguments courseId stays null
            // and is passed to the presenter as it is.
            courseId = bundle.getString("id");
        }
    }

    @Override
    protected void initView(View view) {
        presenter = new TeacherMessagePresenter(this);

        teachers = new ArrayList<>();
        recycler.setNestedScrollingEnabled(false);
        // The adapter is built over teachers, which showTeacherMessages later clears and refills
        // rather than replacing.
        adapter = new TeacherMessageAdapter(teachers);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        fetchTeachers();
    }

    /**
     * 加载讲师列表
     */
    public void fetchTeachers() {
        // Does nothing until initView has created the presenter; calling it again reloads the
        // list.
        if (presenter != null) {
            presenter.loadTeacherMessages(courseId);
        }
    }

    public static TeacherListFragment newInstance(String courseId) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle args = new Bundle();
        args.putString("id", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTeacherMessages(List<TeacherMessageBean> teacherMessageBeans) {
        // Null or empty results hide the list and show the no-data layout, leaving the previously
        // loaded teachers in the list.
        if (teacherMessageBeans != null && teacherMessageBeans.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            if (teachers != null) {
                teachers.clear();
            }
            teachers.addAll(teacherMessageBeans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Load status updates are ignored.
     */
    @Override
    public void setLoadStatus(LoadStatus status) {
    }
}
