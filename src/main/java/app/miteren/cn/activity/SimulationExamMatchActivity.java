/*
 * Shows a two-tab pager with a sign-up page and a "mine" page, and chooses the tab and subject
 * from the launching intent. start() puts the tab choice into the intent. applyIntent reads it on
 * creation and again in onNewIntent, then removes the extras so a later call does not reapply
 * them. The subject falls back to UIUtils.getSubjectID() and is passed to the sign-up fragment.
 * updateSubjectId fixes the mock id on its first call and resends that id to the "mine" fragment
 * on later calls.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.CyclicFragmentPagerAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.fragment.MineMatchFragment;
import app.miteren.cn.fragment.SignupMatchFragment;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟大赛
 */
public class SimulationExamMatchActivity extends BaseAbstractActivity implements View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;

    private SignupMatchFragment signupFragment;
    private MineMatchFragment mineFragment;

    private CyclicFragmentPagerAdapter pagerAdapter;

    /**
     * -1 means no choice, which applyIntent treats as the first tab.
     */
    private int choiceColumn = -1;
    private String subjectId;
    private String mockId;//模考id

    @Override
    public void initUiAndListener() {

        TitleBar titleBar = new TitleBar(this);
        titleBar.showBackButton();
        titleBar.applyLightStyle(SimulationExamMatchActivity.this);
        titleBar.setTitle("模考大赛");

        signupFragment = new SignupMatchFragment();
        mineFragment = new MineMatchFragment();

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(signupFragment);
        fragmentList.add(mineFragment);

        // The titles follow the order of fragmentList, so "报名" is page 0 and "我的" is page 1.
        pagerAdapter = new CyclicFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"报名", "我的"});
        viewPager.setAdapter(pagerAdapter);

        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);//设置预加载两个page

        tabLayout.setupWithViewPager(viewPager);
        UIUtils.reduceMarginsInTabs(tabLayout, 60);


        // Child 0 of the TabLayout is the strip holding the tab views; the divider is drawn
        // between tabs with 8dp of padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(UIUtils.getContext(), R.drawable.item_tab_line_divide));
        linearLayout.setDividerPadding(UIUtils.dip2px(8));

        // Called after the adapter is set so that setCurrentItem can select an existing page.
        applyIntent();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_simulation_exam_match;
    }

    public static void start(Context ctx, int choiceCloum) {
        Intent intent = new Intent(ctx, SimulationExamMatchActivity.class);
        // The key "choiceCloum" matches the one that applyIntent reads and removes.
        intent.putExtra("choiceCloum", choiceCloum);
        ctx.startActivity(intent);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because applyIntent reads getIntent(), which would otherwise still
        // return the old intent.
        setIntent(intent);
        applyIntent();
    }

    private void applyIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            choiceColumn = intent.getIntExtra("choiceCloum", -1);
            subjectId = intent.getStringExtra("subjectId");
            mockId = intent.getStringExtra("mockId");

            if (viewPager != null) {
                // Only the value 1 selects the "mine" tab; any other value, including a missing
                // extra (-1), selects the sign-up tab.
                if (choiceColumn == 1) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
                // Extras are removed only once they have been applied to the pager.
                intent.removeExtra("choiceCloum");
                intent.removeExtra("subjectId");
                intent.removeExtra("mockId");
            }
        }

        // A missing extra gives null above, so every call with an intent falls back to the stored
        // subject id.
        if (TextUtils.isEmpty(subjectId)) {
            subjectId = UIUtils.getSubjectID();
        }
        if (!TextUtils.isEmpty(subjectId)) {
            if (signupFragment != null) {
                signupFragment.setSourceId(subjectId);
            }
        }
    }

    @Override
    protected void initNetData() {

    }

    /**
     * For example, calls with "a" and then "b" both send "a", because the first id is kept in
     * mockId. An id from the intent takes priority.
     */
    public void updateSubjectId(String datumId) {
        if (mineFragment != null) {
            if (TextUtils.isEmpty(mockId)){
                mineFragment.setMockId(datumId);
                mockId=datumId;
            }else{
                mineFragment.setMockId(mockId);//模考id不为空  刷新我的模考
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}
