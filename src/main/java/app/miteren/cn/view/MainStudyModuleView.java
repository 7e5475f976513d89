/*
 * A RelativeLayout that inflates a layout holding a ViewPager and a row of page dots. setModules
 * or setModulesRange fill one reused StudyPagerAdapter and rebuild one dot per page, and a
 * page-change listener moves the highlight between dots. The listener and buildDots share
 * currentIndex and dotViews. buildDots resets both, so tracking restarts at dot 0 after each new
 * data set. When either of two AppUtils channel checks is true, dots use background drawables
 * instead of image drawables.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.StudyPagerAdapter;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块ViewPager
 * 小圆点
 *
 */
public class MainStudyModuleView extends RelativeLayout {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * One dot per adapter page, in page order, so a pager position indexes straight into this
     * list.
     */
    private List<ImageView> dotViews;
    /**
     * Position of the dot currently drawn as focused.
     */
    private int currentIndex = 0;
    private StudyPagerAdapter adapter;
    private List<ExamModuleListData.Modules> moduleList;

    public MainStudyModuleView(Context context) {
        this(context, null);
    }

    public MainStudyModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainStudyModuleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list must exist before initViews registers the listener that reads it.
        dotViews = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        View view = UIUtils.inflate(R.layout.item_home_page_module);
        this.addView(view);
        viewPager = (ViewPager) view.findViewById(R.id.home_page_module_viewPager);
        dotsLayout = (LinearLayout) view.findViewById(R.id.home_page_module_dots);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Acts only when the page really changed and currentIndex is inside the list.
                // Example: going from page 0 to 2 resets dot 0 to the plain drawable, gives dot 2
                // the focused drawable tinted with colorTheme, and sets currentIndex to 2.
                if (currentIndex != position && dotViews.size() > currentIndex) {
                    dotViews.get(currentIndex).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
                    dotViews.get(position).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused), R.attr.colorTheme));
                    // On these channels the image drawable is cleared and backgrounds are used.
                    // The TJ channel uses drawable resources and leaves the unselected dot
                    // untinted; the other channel uses tinted mipmaps for both states.
                    if (AppUtils.getOppoVivoChanne()||AppUtils.getOppoVivoTJChanne()){
                        dotViews.get(currentIndex).setImageDrawable(null);
                        dotViews.get(position).setImageDrawable(null);
                        dotViews.get(position).setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(AppUtils.getOppoVivoTJChanne()?R.drawable.page_indicator_focused2_tj:R.mipmap.page_indicator_focused2), R.attr.colorTheme));
                        dotViews.get(currentIndex).setBackground(AppUtils.getOppoVivoTJChanne()?UIUtils.getDrawable(R.drawable.page_indicator2_tj):UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator2), R.attr.colorTheme));
                    }
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setModules(FragmentManager fragmentManager, List<ExamModuleListData.Modules> modules) {
        this.moduleList = modules;
        // The adapter is created once; on later calls the fragmentManager argument is not used.
        if (adapter == null) {
            adapter = new StudyPagerAdapter(fragmentManager);
        }
        adapter.setModules(modules);
        // The adapter is set again on every call, and the dots are sized from the adapter's count
        // after the new data is in.
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        buildDots(dotsLayout, adapter.getCount(), dotViews);
    }

    public void setModulesRange(FragmentManager fragmentManager, List<ExamModuleListData.Modules> modules,int arg1,int arg2) {
        // The full list is stored even though the adapter gets only the paged view from arg1 and
        // arg2.
        this.moduleList = modules;
        if (adapter == null) {
            adapter = new StudyPagerAdapter(fragmentManager);
        }
        adapter.setModulesPaged(modules,arg1,arg2);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        buildDots(dotsLayout, adapter.getCount(), dotViews);
    }

    public List<ExamModuleListData.Modules> getTopModuleList() {
        return this.moduleList;
    }

    private void buildDots(LinearLayout dotLayout, int dotCount, List<ImageView> dotViews) {
        // Old dots are removed first; otherwise repeat calls would append a second set and their
        // indices would no longer match pager positions.
        dotLayout.removeAllViews();
        dotViews.clear();

        currentIndex = 0;
        // With zero or one page there is nothing to page between, so the dot row is hidden.
        if (dotCount <= 1) {
            dotLayout.setVisibility(GONE);
        } else {
            dotLayout.setVisibility(VISIBLE);
        }
        for (int i = 0; i < dotCount; i++) {
            ImageView dotView = new ImageView(getContext());
            if (AppUtils.getOppoVivoChanne()||AppUtils.getOppoVivoTJChanne()){
                dotView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else {
                // Dots are 15dp squares by default. On the two channels they wrap their background
                // drawable instead.
                dotView.setLayoutParams(new ViewGroup.LayoutParams(UIUtils.dip2px(15), UIUtils.dip2px(15)));
            }
            dotViews.add(dotView);
            if (i == 0) {
                dotViews.get(i).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused), R.attr.colorTheme));
            } else {
                dotViews.get(i).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
            }
            if (AppUtils.getOppoVivoChanne()||AppUtils.getOppoVivoTJChanne()){
                dotViews.get(i).setImageDrawable(null);
                if (i==0){
                    dotViews.get(i).setBackground(UIUtils.tintDrawable(UIUtils.getDrawable(AppUtils.getOppoVivoTJChanne()?R.drawable.page_indicator_focused2_tj:R.mipmap.page_indicator_focused2),R.attr.colorTheme));
                }else {
                    dotViews.get(i).setBackground(AppUtils.getOppoVivoTJChanne()?UIUtils.getDrawable(R.drawable.page_indicator2_tj):UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator2),R.attr.colorTheme));
                }
            }
            dotLayout.addView(dotViews.get(i));
        }
    }

}
