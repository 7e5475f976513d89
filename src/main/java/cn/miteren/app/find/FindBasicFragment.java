/*
 * Shows a tabbed page with a search icon, a notice area with a red dot, and a ViewPager. The topic
 * tab is always present, and a question tab is added when a locally stored switch is on. initView
 * creates the presenter and binds the views, and initData asks the presenter for member status.
 * The presenter answers through showMemberStatus, or through finishLoading after a 500 ms delay.
 * Both read the stored switches and then either rebuild the tabs with updateTabs or reload the
 * existing children. lastShowIssue holds the switch value last applied, so the tab set is rebuilt
 * only when that value changes.
 */
package cn.miteren.app.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.SwitchInfoBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_activity.FindModuleInteractActivity;
import cn.miteren.app.find_activity.FindModuleSearchActivity;
import cn.miteren.app.find_adapter.FragmentTabAdapter;
import cn.miteren.app.presenter.MemberPresenter;
import cn.miteren.app.view.FindMemberView;

import java.util.ArrayList;
import java.util.List;

public class FindBasicFragment extends BaseMvpFragment implements View.OnClickListener, FindMemberView{
    private ImageView searchImage;
    private RelativeLayout noticeLayout;
    private View noticeRedPoint;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private FindFragment3 topicFragment;//话题fragment
    private FindIssueFragment2 questionFragment;//发现小吖问答fragment
    private String[] tabTitles;
    /**
     * This one list instance is handed to the adapter once. Later rebuilds clear and refill it in
     * place and then call notifyDataSetChanged, so its order must match tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;

    private MemberPresenter presenter;

    private String examId;

    /**
     * -1 means no switch state has been applied yet, so the first status callback always rebuilds
     * the tabs rather than refreshing them.
     */
    private int lastShowIssue = -1;//记录上次问答的显示状态，0为不显示，1为显示

    @Override
    protected View createView() {
        // The channel checks run in order and the first true one picks the layout; if none match,
        // the default layout is used.
        int layoutId;
        if (AppUtils.getOppoVivoChanne()){
            layoutId = AppResources.LayoutRes.module_find_fragment_main_oppo1;
        }else if (AppUtils.getOppoVivoTJChanne()){
            layoutId = AppResources.LayoutRes.module_find_fragment_main_tj1;
        }else if (AppUtils.getOppoVivoJZ1Channe()){
            layoutId = AppResources.LayoutRes.module_find_fragment_main_jz1;
        }else if (AppUtils.getOppoVivoJiJChanne()){
            layoutId = AppResources.LayoutRes.module_find_fragment_main_jijin;
        }else {
            layoutId = AppResources.LayoutRes.module_find_fragment_main_chs;
        }
        return LayoutInflater.from(getActivity()).inflate(layoutId,null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only records the stored exam id. A later resume that finds a different
        // stored id requests member status again, and that callback rebuilds or refreshes the
        // tabs.
        if (TextUtils.isEmpty(examId)){
            examId = AppUtils.getExamID();//获取本地保存的考试id
        }else if (!examId.equals(AppUtils.getExamID())){
            examId = AppUtils.getExamID();
            //考试id变化后重新请求
            presenter.loadMemberStatus();
        }
    }

    @Override
    protected void initView(View view) {
        //Mvp Presenter初始化
        presenter = new MemberPresenter(this);
        //搜索按钮初始化
        searchImage = (ImageView) view.findViewById(AppResources.IdRes.module_find_main_search_img);
        searchImage.setOnClickListener(this);
        //悬浮头部区域：通知图标、TabLayout、ViewPager
        noticeLayout = (RelativeLayout) view.findViewById(AppResources.IdRes.module_find_main_notice_layout);
        noticeLayout.setOnClickListener(this);
        noticeRedPoint = view.findViewById(AppResources.IdRes.module_find_main_notice_red_point);
        tabLayout = (SlidingTabLayout) view.findViewById(AppResources.IdRes.module_find_main_tab_layout);
        viewPager = (ViewPager) view.findViewById(AppResources.IdRes.module_find_main_view_pager);

    }

    /**
     * 更新页签
     */
    private void updateTabs(boolean isShowEnter,boolean isPlusCourse){
        //页签初始化
        fragments.clear();
        //话题页签始终显示
        if (topicFragment == null){
            // The topic fragment is created on the first rebuild and reused after that. On later
            // rebuilds it is reloaded instead of replaced, so the adapter keeps the same instance.
            topicFragment = new FindFragment3();
        }else{
            topicFragment.reload();
        }
        if (!fragments.contains(topicFragment)){
            fragments.add(topicFragment);
        }
        if (isShowEnter){
            // Titles are listed in the same order the fragments are added: topic first, question
            // second.
            tabTitles = new String[]{"话题","问答"};
            //显示发现问答
            if (questionFragment == null){
                // The question fragment is reused in the same way. isPlusCourse is passed at
                // construction the first time and through reload afterwards.
                questionFragment = new FindIssueFragment2(isPlusCourse);
            }else{
                questionFragment.reload(isPlusCourse);
            }
            if (!fragments.contains(questionFragment)){
                fragments.add(questionFragment);
            }
        }else{
            tabTitles = new String[]{"话题"};
            if (fragments.contains(questionFragment)){
                fragments.remove(questionFragment);
            }
        }
        //适配器
        if (pagerAdapter == null){
            // The adapter is created on the first rebuild only, using the child fragment manager
            // because the pages are nested in this fragment. Later rebuilds just notify it of the
            // changed list.
            pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(),fragments);
            viewPager.setAdapter(pagerAdapter);
        }else{
            pagerAdapter.notifyDataSetChanged();
        }
        //刷新
        tabLayout.setViewPager(viewPager,tabTitles);
        // Every rebuild returns the selection to the topic tab.
        viewPager.setCurrentItem(0);//恢复默认位置
    }

    @Override
    protected void initData() {
        presenter.loadMemberStatus();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes.module_find_main_search_img) {
            //搜索
            startActivity(new Intent(getActivity(),FindModuleSearchActivity.class));
        } else if (id == AppResources.IdRes.module_find_main_notice_layout) {
            //互动界面
            startActivity(new Intent(getActivity(),FindModuleInteractActivity.class));
        }
    }

    public void updateNoticeDot(int count){
        // A count of 1 or more shows the dot. A count of 0 or less hides it with GONE, so it takes
        // no layout space.
        noticeRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showMemberStatus(MemberStatueBean bean) {
        // The boolean switch becomes 0 or 1 so it can be compared with lastShowIssue. For example,
        // first call (last -1, now 1) rebuilds with two tabs; a repeat with 1 only refreshes the
        // children; a change to 0 rebuilds with the topic tab alone.
        final int isShowIssue = AppUtils.getIsShowIssue() ? 1 : 0;
        final boolean isOpenPlus = AppUtils.isOpenPlus();
        //直接用本地保存的数据
        searchImage.setVisibility(isShowIssue == 1 ? View.VISIBLE : View.GONE);
        if (lastShowIssue != -1 && lastShowIssue == isShowIssue){
            //不需要重新显示tab,但是需要刷新
            refreshChildren(isOpenPlus);
        }else{
            //需要切换页签的数据：发现小吖是否显示
            lastShowIssue = isShowIssue;
            updateTabs(lastShowIssue == 1,isOpenPlus);
        }
    }

    @Override
    public void finishLoading() {
        //延迟500ms后再读取本地保存的开关数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 500 ms after finishLoading and repeats the showMemberStatus logic
                // using the stored values.
                final int isShowIssue = AppUtils.getIsShowIssue() ? 1 : 0;
                final boolean isOpenPlus = AppUtils.isOpenPlus();

                //直接用本地保存的数据
                searchImage.setVisibility(isShowIssue == 1 ? View.VISIBLE : View.GONE);
                if (lastShowIssue != -1 && lastShowIssue == isShowIssue){
                    //不需要重新显示tab,但是需要刷新
                    refreshChildren(isOpenPlus);
                }else{
                    //需要切换页签的数据：发现小吖是否显示
                    if (isAdded()){//判断Fragment是否还存活
                        lastShowIssue = isShowIssue;
                        updateTabs(lastShowIssue == 1,isOpenPlus);
                    }
                }
            }
        },500);
    }

    @Override
    public void onSwitchLoaded() {

    }

    @Override
    public void showSwitchInfo(SwitchInfoBean bean) {
    }

    /**
     * 刷新子结点，意味着子结点所需要的数据改变了。
     * @param isOpenPlus
     */
    private void refreshChildren(boolean isOpenPlus){
        //更新各页签的数据
        if (topicFragment != null){
            // Only children that have already been created are reloaded; either may still be null
            // if the tabs have never been built.
            topicFragment.reload();
        }
        if (questionFragment != null){
            questionFragment.reload(isOpenPlus);
        }
    }
}
