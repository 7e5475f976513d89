/*
 * Shows a fixed-column grid of exam modules and/or course configs that arrive in the fragment's
 * argument Bundle. newInstance attaches the Bundle, onCreate reads the "data", "courseData" and
 * "sizeLine" keys into fields, and onCreateView builds a ModuleListAdapter from those fields and
 * binds it to the grid. Setters called before onCreate are overwritten by the Bundle values, and
 * calls after onCreateView don't reach the adapter already built.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.adapter.ModuleListAdapter;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.NoScrollGridView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表的gridview
 */
public class CourseGridFragment extends Fragment {
    private List<ExamModuleListData.Modules> modules;
    private ArrayList<CourseAllBean.CourseAllData.CourseConfig> courses;
    /**
     * The default of 4 is always replaced in onCreate by getInt("sizeLine"), which gives 0 when
     * the key is absent.
     */
    private int columns = 4;
    private NoScrollGridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return a Bundle here, so the fragment has to be created through
        // newInstance or be given arguments some other way.
        Bundle bun = getArguments();
        modules = (List<ExamModuleListData.Modules>) bun.getSerializable("data");
        courses = (ArrayList<CourseAllBean.CourseAllData.CourseConfig>) bun.getSerializable("courseData");
        columns = bun.getInt("sizeLine");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_study_viewpager);
        gridView = (NoScrollGridView) view.findViewById(R.id.fragment_study_vp_gv);
        // The adapter gets the same column count as the grid, so both agree on the row layout.
        ModuleListAdapter adapter = new ModuleListAdapter(getActivity(), columns);
        gridView.setNumColumns(columns);
        // Null or empty lists are not passed on, so the adapter keeps its own state for that kind
        // of item.
        if (modules != null && modules.size() > 0) {
            adapter.setModules(modules);
        }
        if (courses != null && courses.size() > 0) {
            adapter.setCourseConfigs(courses);
        }
        gridView.setAdapter(adapter);
        return view;
    }

    /**
     * Attaches the given Bundle before any lifecycle call, so onCreate finds its arguments.
     */
    public static CourseGridFragment newInstance(Bundle bundle) {
        CourseGridFragment fragment = new CourseGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setModules(List<ExamModuleListData.Modules> modules) {
        this.modules = modules;
    }

    public void setCourses(ArrayList<CourseAllBean.CourseAllData.CourseConfig> courses) {
        this.courses = courses;
    }
}
