/*
 * Shows a subject's user records as four swipeable pages under a tab bar: two
 * UserCollectQuestionFragment instances created with modes 1 and 2, the exam history page and the
 * notes page, all keyed by the subject id. initBundle reads the launching Intent's extras, and
 * initUiAndListener then uses them to title the bar, build the pages and pick the starting tab, so
 * the extras must be read first. setTabMargins respaces the tabs once TabLayout has made one view
 * per page.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.adapter.FragmentListAdapter2;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.alluserrecord.UserCollectQuestionFragment;
import app.miteren.cn.page_module.myself.alluserrecord.UserHistoryExamRecordFragment;
import app.miteren.cn.page_module.myself.alluserrecord.UserNoteQuestionFragment;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class AllUserRecordActivity extends BaseActivity {

    /**
     * Both view fields are package-private and filled by the generated binding class in the same
     * package during ButterKnife.bind, so they stay null until initUiAndListener runs.
     */
    TabLayout all_user_record_tablayout;

    ViewPager all_user_record_viewpager;

    private String subjectId;
    private String title;
    private int position;

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        // Missing extras leave subjectId and title null and position 0, which keeps the first tab
        // selected.
        subjectId = intent.getStringExtra("subjectID");
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_all_user_record;
    }

    @Override
    public void initUiAndListener() {

        ButterKnife.bind(this);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(title);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserCollectQuestionFragment.newInstance(1, subjectId));
        fragments.add(UserCollectQuestionFragment.newInstance(2, subjectId));
        fragments.add(UserHistoryExamRecordFragment.newInstance(subjectId));
        fragments.add(UserNoteQuestionFragment.newInstance(subjectId));

        FragmentListAdapter2 adapter = new FragmentListAdapter2(getSupportFragmentManager(),fragments,null);
        // Titles match the fragment list by index, so both must keep the same order and length.
        adapter.setTitles(new String[]{"收藏","错题","历史","笔记"});
        // 3.给ViewPager设置Adapter
        all_user_record_viewpager .setAdapter(adapter);
        // 4.将TabLayout与ViewPager绑定到一起
        all_user_record_tablayout.setupWithViewPager(all_user_record_viewpager);

        // Must run after setupWithViewPager, since that call creates the tab views whose margins
        // are changed.
        setTabMargins(all_user_record_tablayout,UIUtils.dip2px(23.0F));

        // A limit of 4 covers all three neighbours of any of the four pages, so no page is
        // destroyed while swiping.
        all_user_record_viewpager.setOffscreenPageLimit(4);
        // Item 0 is already current after setAdapter, so only later tabs need selecting; ViewPager
        // clamps a value past the last page to page 3.
        if (position>0) {
            all_user_record_viewpager.setCurrentItem(position);
        }
    }

    /**
     * Takes TabLayout's first child as the strip holding one view per tab and gives every tab the
     * passed pixel value as left and right margin, dip2px(1) top and bottom margins and dip2px(5)
     * padding; nothing happens if that child is not a ViewGroup.
     */
    public  void setTabMargins(TabLayout tabLayout, int leftDip) {
        View tabStrip = tabLayout.getChildAt(0);
        if(tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = ((ViewGroup) tabStrip).getChildCount();
            for(int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if(tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = leftDip;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = leftDip;

                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).topMargin = UIUtils.dip2px(1.0F);
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).bottomMargin = UIUtils.dip2px(1.0F);

                }
                tabView.setPadding(UIUtils.dip2px(5.0F), UIUtils.dip2px(5.0F), UIUtils.dip2px(5.0F), UIUtils.dip2px(5.0F));
            }

            // Editing the layout params in place does not remeasure anything, so a new layout pass
            // is requested.
            tabLayout.requestLayout();
        }
    }
}
