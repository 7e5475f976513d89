/*
 * Splits a flat list of modules or course configs into pages, each page a CourseGridFragment, for
 * a ViewPager. getItem copies one page's slice into a Bundle, and getCount is the ceiling of list
 * size over page size. When both lists are set, the modules decide the page count, but the course
 * slice replaces the fragment in getItem. The setters also push the slice for the last built page
 * straight into that fragment, so it updates without being recreated.
 */
package app.miteren.cn.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.fragment.CourseGridFragment;
import app.miteren.cn.utils.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyPagerAdapter extends FragmentStatePagerAdapter {

    private List<ExamModuleListData.Modules> modules;
    /**
     * This and currentPage record the latest getItem call, which may be a neighbouring page the
     * pager preloaded rather than the visible one.
     */
    private CourseGridFragment currentFragment;
    private int pageSize = 8;
    private int sizeLine = 4;
    private int currentPage;
    private ArrayList<CourseAllBean.CourseAllData.CourseConfig> courses;

    public StudyPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        currentPage=position;
        if(modules!=null && modules.size()>0){
            List<ExamModuleListData.Modules> modulesList = new ArrayList<>();
            // Copies the half-open range from position*pageSize up to the smaller of the next page
            // start and the list size; with 19 modules and pageSize 8, page 2 gets indices 16 to
            // 18.
            for(int i=position*pageSize; i<(position*pageSize+pageSize>modules.size() ? modules.size():(position*pageSize+pageSize)) ; i++){
                modulesList.add(modules.get(i));
            }
            DebugLog.logInfo("pager modulesList size:"+modulesList.size());
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable)modulesList);
            bundle.putSerializable("sizeLine", sizeLine);
            currentFragment = CourseGridFragment.newInstance(bundle);
        }
        // Courses always page by 8, whatever pageSize was set through setModulesPaged.
        if(courses!=null && courses.size()>0){
            ArrayList<CourseAllBean.CourseAllData.CourseConfig> courseList = new ArrayList<>();
            for(int i=position*8; i<(position*8+8>courses.size() ? courses.size():(position*8+8)) ; i++){
                courseList.add(courses.get(i));
            }
            DebugLog.logInfo("pager courseList size:"+courseList.size());
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseData", courseList);
            bundle.putSerializable("sizeLine", sizeLine);
            currentFragment = CourseGridFragment.newInstance(bundle);
        }
        return currentFragment;
    }

    @Override
    public int getCount() {
        if(modules!=null && modules.size()>0){
            // Ceiling division: 16 items give 2 pages, and 17 give 2*8 = 16 < 17, so 3 pages.
            int pageCount = (modules.size()/pageSize);
            return pageCount*pageSize>= modules.size() ? pageCount :(pageCount+1);
        }
        if(courses!=null && courses.size()>0){
            int pageCount = (courses.size()/8);
            return pageCount*8>= courses.size() ? pageCount :(pageCount+1);
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // new data reaches all pages.
        return POSITION_NONE;
    }

    public void setModules(List<ExamModuleListData.Modules> modules) {
        // The default layout is 8 modules per page, 4 per grid row.
        setModulesPaged(modules,8,4);
    }

    public void setModulesPaged(List<ExamModuleListData.Modules> modules,int pageSize,int sizeLine) {
        this.modules = modules;
        this.pageSize = pageSize;
        this.sizeLine = sizeLine;
        // Before any page is built there is no fragment, so the data is only stored until getItem
        // runs.
        if(currentFragment!=null){
            // 刷新当前页的数据
            DebugLog.logInfo("StudyViewPagerAdapter module size:"+modules.size());
            List<ExamModuleListData.Modules> modulesList = new ArrayList<>();
            // Uses the new pageSize with the old currentPage, so a page-size change can select a
            // different slice for the same page index.
            for(int i=currentPage * pageSize; i<(currentPage*pageSize+pageSize>modules.size() ? modules.size():(currentPage*pageSize+pageSize)) ; i++){
                modulesList.add(modules.get(i));
            }
            currentFragment.setModules(modulesList);
        }

    }

    public void setCourses(ArrayList<CourseAllBean.CourseAllData.CourseConfig> courses) {
        this.courses = courses;
        if(currentFragment!=null){
            // 刷新当前页的数据
            DebugLog.logInfo("StudyViewPagerAdapter courseConfig size:"+courses.size());
            ArrayList<CourseAllBean.CourseAllData.CourseConfig> courseList = new ArrayList<>();
            for(int i=currentPage*8; i<(currentPage*8+8>courses.size() ? courses.size():(currentPage*8+8)) ; i++){
                courseList.add(courses.get(i));
            }
            currentFragment.setCourses(courseList);
        }

    }
}
