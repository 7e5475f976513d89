/*
 * Course tab screen. It shows a title bar with a cart icon and count badge, an ad carousel, a
 * paged grid of course categories with dot indicators, and a course list. CourseBuyPresenter runs
 * the requests and reports back through the show* callbacks, which fill the adapters and the
 * badge. Data reloads when the tab becomes visible, or on resume after the exam id in UIUtils has
 * changed. A tapped live item is kept in pendingItem, because the later buy check and the cart
 * popup click both act on it.
 */
package app.miteren.cn.page_module.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.adapter.StudyPagerAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseLiveBuyBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.course.detail.CartContract;
import app.miteren.cn.page_module.course.presenter.CourseBuyPresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.WrapContentHeightViewPager;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class MainCourseFragment extends BaseLoadFragment implements View.OnClickListener,CartContract.CartDetailView{


    /**
     * These five views are filled by MainCourseFragment_ViewBinding and are null before binding
     * and after unbind.
     */
    RecyclerView fragment_course_rcv;
    AdLunBoPictureView adLunBoPictureView;
    LinearLayout fragment_course_btDots;
    WrapContentHeightViewPager fragment_course_btvp;
    RelativeLayout course_rcv_rootview;

    private TextView titleView;
    private TextView cartBadge;
    private CourseListAdapter3 courseAdapter;
    private StudyPagerAdapter coursePagerAdapter;

    /**
     * Index of the highlighted dot. It is reset to 0 by drawPageDots and moved by the page
     * listener.
     */
    private int currentPage = 0;
    /**
     * One dot per category page, in page order.
     */
    private List<ImageView> pageDots = new ArrayList<>();

    /**
     * Cart product ids joined with a trailing comma, e.g. ids 12 and 34 give "12,34,". Rebuilt in
     * showCartBuy and handed to the course adapter.
     */
    private String   cartProductIds  = "";
    /**
     * Exam id seen at the last load. onResume compares it with the current one to detect a change.
     */
    private String   examId;
    private DialogPrompt shopDialog;
    private DialogPrompt loginDialog;
    /**
     * Set by setUserVisibleHint. loadPageData loads nothing while it is false.
     */
    private boolean isVisibleToUser;

    /**
     * Last live item that needed a buy check. It is read by showLiveBuy and by the
     * course_pop_totalprice click.
     */
    private Object pendingItem;

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected BasePresenter buildPresenter() {
        // newPresenter is protected, so overriding it changes the presenter used here.
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before the view exists. The getView() check skips loading then, and
        // the stored flag still gates later loadPageData calls; a false hint loads nothing.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (getView() != null) {
            loadPageData();
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_course);
    }

    @Override
    protected void initView(View view) {
        adjustLoadingTopMarginWithStatusBar(view.findViewById(R.id.newcourse_titlebar), true);
        shopDialog = new DialogPrompt(getActivity(),2);
        loginDialog = new DialogPrompt(getActivity(),1);
        examId = UIUtils.getExamID();
        TitleBar titleBar = new TitleBar(view);
        titleBar.setTitle("课程");
        titleView = titleBar.getTitleText();
        titleBar.showRightImage();
        titleBar.showRightImage().setImageResource(R.mipmap.titel_shop_noyuan1);
        titleBar.showRightImage().setOnClickListener(this);
        // The same badge is passed to the adapter and updated by showCartCount.
        cartBadge = titleBar.showRightTopText();

        coursePagerAdapter = new StudyPagerAdapter(getChildFragmentManager());
        fragment_course_btvp.setAdapter(coursePagerAdapter);


        courseAdapter = new CourseListAdapter3(getActivity(),course_rcv_rootview,cartBadge,1);
        // Grid with six spans per row.
        fragment_course_rcv.setLayoutManager(new GridLayoutManager(getActivity(), 6,GridLayoutManager.VERTICAL,false));
        fragment_course_rcv.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                // Dispatches on the item's type. A live item that is both live now and free opens
                // LivingActivity directly. Any other live item starts a buy check whose answer
                // arrives in showLiveBuy. The three package types open CourseNewDetailActivity
                // with their DetailUrl under "courseUrl", and any other type is ignored.
                if (item instanceof CourseAllBean.CourseAllData.LiveTaocan) {
                    DebugLog.logInfo("直播条目");
                    CourseAllBean.CourseAllData.LiveTaocan liveTaocan = (CourseAllBean.CourseAllData.LiveTaocan) item;
                    DebugLog.logInfo("LiveActivityId:" + liveTaocan.LiveActivityId + ";ProductsId:" + liveTaocan.ProductsId);
                    if(liveTaocan.IsBeingLive && liveTaocan.IsFreeLive){
                        LivingActivity.start(getActivityContext(),liveTaocan.LiveActivityId,liveTaocan.ProductsId);
                    }else {
                        // Must be set before the request, because showLiveBuy reads it when the
                        // answer arrives.
                        pendingItem = liveTaocan;
                        ((CourseBuyPresenter) presenter).loadLiveBuy(liveTaocan.LiveActivityId);
                    }

                } else if (item instanceof CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) {
                    DebugLog.logInfo("其他套餐条目");
                    CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList courseTaocanList = (CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) item;
                    Intent intent0 = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    intent0.putExtra("courseUrl",courseTaocanList.DetailUrl);
                    startActivity(intent0);
                } else if (item instanceof CourseAllBean.CourseAllData.SysClassTaocan) {
                    CourseAllBean.CourseAllData.SysClassTaocan sysClassTaocan = (CourseAllBean.CourseAllData.SysClassTaocan) item;
                    Intent intent0 = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    intent0.putExtra("courseUrl",sysClassTaocan.DetailUrl);
                    startActivity(intent0);
                } else if (item instanceof CourseAllBean.CourseAllData.SysClassFastTrack) {
                    CourseAllBean.CourseAllData.SysClassFastTrack fastTrack = (CourseAllBean.CourseAllData.SysClassFastTrack) item;
                    Intent intent0 = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    intent0.putExtra("courseUrl",fastTrack.DetailUrl);
                    startActivity(intent0);
                }
            }
        });
    }

    /**
     * Only the course list loads here. Cart and ads are loaded by loadPageData and onResume.
     */
    @Override
    protected void initData() {
        ((CourseBuyPresenter) presenter).loadAllCourses();
    }

    /**
     * Loads courses, cart and ads only while visible. showCourseAll also requests the cart, so a
     * successful load asks for it twice.
     */
    public void loadPageData(){
        if(isVisibleToUser){
            ((CourseBuyPresenter) presenter).loadAllCourses();
            ((CourseBuyPresenter) presenter).loadCartBuy();
            loadStudyAd();
        }
    }

    public void loadStudyAd(){
        if(presenter != null){
            ((CourseBuyPresenter) presenter).loadStudyAd();
        }
    }

    protected CourseBuyPresenter newPresenter() {
        return new CourseBuyPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // examId is updated even when the tab is hidden, so that changed exam triggers no reload
        // on a later resume. The reload then comes from setUserVisibleHint.
        if(!UIUtils.getExamID().equals(examId)){
            examId = UIUtils.getExamID();
            loadPageData();
        }

        // Carousel autoplay runs only between onResume and onPause.
        if(adLunBoPictureView != null){
            adLunBoPictureView.resumeAutoPlay();
        }

        ((CourseBuyPresenter) presenter).loadCartBuy();
    }
    @Override
    public void onPause() {
        super.onPause();

        if(adLunBoPictureView != null){
            adLunBoPictureView.pauseAutoPlay();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_right_new:
                // Visitors, read from the "IsVisitor" preference with a default of false, get the
                // login dialog instead of the cart.
                boolean visitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (visitor){
                    loginDialog.onConfirm();
                }else {
                    startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                }

                break;
            case R.id.imageview_title_back:
                startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));

                break;

            // Visitors get shopDialog.onConfirm and stop here. Others close the dialog, and if
            // pendingItem is a live item its product is added to the cart, with the result
            // arriving in showCartMess.
            case R.id.course_pop_totalprice:
                boolean visitor2 = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if(visitor2 ){
                    shopDialog.onConfirm();
                    return;
                }

                shopDialog.onCancel();
                if(pendingItem instanceof CourseAllBean.CourseAllData.LiveTaocan){
                    CourseAllBean.CourseAllData.LiveTaocan  liveTaocan = (CourseAllBean.CourseAllData.LiveTaocan) pendingItem;
                    ((CourseBuyPresenter) presenter).loadCartMessage(liveTaocan.ProductsId);
                }
                break;
        }
    }

    /**
     * Builds count dots with the first one tinted with colorTheme as focused.
     */
    private void drawPageDots(LinearLayout dotLayout, int count, List<ImageView> pageDots) {
        // Clears the old dots so a redraw does not add duplicates. currentPage goes back to 0 to
        // match the first dot, which is highlighted.
        dotLayout.removeAllViews();
        pageDots.clear();
        currentPage = 0;
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageDots.add(img);
            if (i == 0) {
                pageDots.get(i).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused1), R.attr.colorTheme));
            } else {
                pageDots.get(i).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator1));
            }
            dotLayout.addView(pageDots.get(i));
        }
    }
    private void initPageListener(){
        // This setter keeps a single listener, so calling it again after each course load replaces
        // the old one rather than stacking them.
        fragment_course_btvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight from the old dot to the new one. This assumes one dot exists
                // for each pager position.
                if (currentPage != position) {
                    pageDots.get(currentPage).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator1));
                    pageDots.get(position).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused1), R.attr.colorTheme));
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //课程清单
    @Override
    public void showCourseAll(CourseAllBean bean) {
        // Nothing is shown unless ResultCode is 0.
        if (bean.ResultCode == 0){
            ((CourseBuyPresenter) presenter).loadCartBuy();
            courseAdapter.setData(bean.Data.LiveTaocan,bean.Data.CourseTaocanType,bean.Data.SysClassTaocan,bean.Data.SysClassFastTrack,
                    loadingDialog,cartBadge);
            courseAdapter.notifyDataSetChanged();

            coursePagerAdapter.setCourses(bean.Data.CourseConfig);
            coursePagerAdapter.notifyDataSetChanged();
            // Ceiling of the config count divided by 8. For example, 17 configs give 17/8 = 2, and
            // since 16 < 17 the count becomes 3. Exactly 16 gives 2, and 0 gives 0.
            int dotsCount = bean.Data.CourseConfig.size() / 8;
            if(dotsCount * 8 < bean.Data.CourseConfig.size()){
                dotsCount++;
            }
            // With one page or none, the dots are hidden and no page listener is set.
            if (dotsCount > 1){
                drawPageDots(fragment_course_btDots, dotsCount, pageDots);
                initPageListener();
                fragment_course_btDots.setVisibility(View.VISIBLE);
            }else {
                fragment_course_btDots.setVisibility(View.GONE);
            }

        }
    }

    //广告
    @Override
    public void showStudyAdList(StudyADBean bean) {
        // The carousel is shown only for State 1 with non-null data. Otherwise it is given null
        // and hidden.
        if(bean.State == 1 && bean.Data  != null){
            adLunBoPictureView.loadData(bean.Data,"课程","顶部");
            adLunBoPictureView.setVisibility(View.VISIBLE);
        }else {
            adLunBoPictureView.loadData(null,"","");
            adLunBoPictureView.setVisibility(View.GONE);
        }
    }

    //购物车id列表
    @Override
    public void showCartBuy(CartBuyBean bean) {
        // The badge shows the number of cart entries.
        showCartCount(bean.Data.size());
        // Reset first so ids from an earlier response are not appended to.
        cartProductIds = "";
        for (int i = 0; i < bean.Data.size(); i++) {
            cartProductIds += bean.Data.get(i).ProductId + ",";
        }
        if (courseAdapter != null) {
            courseAdapter.setCartProductIds(cartProductIds);
            courseAdapter.notifyDataSetChanged();
        }
    }
    //添加到购物车结果
    @Override
    public void showCartMess(CartMessBean bean,boolean flag) {
        // The count comes from the add-to-cart response. When flag is true, the cart opens with
        // request code 100.
        showCartCount(bean.Count);
        if (flag) {
            startActivityForResult(new Intent(UIUtils.getContext(), ShoppingCartActivity.class), 100);
        }
    }

    @Override
    public void showLiveBuy(CourseLiveBuyBean bean) {
        // On ResultCode 0 the reply sorts into three cases. A bought item, for a logged-in user
        // (non-empty "username"), opens LivingActivity if it is live and RecordPlayActivity
        // otherwise. An unbought live item, for a logged-in user, also opens RecordPlayActivity.
        // Users who are not logged in go to the login screen. Other codes show the message, where
        // a null message displays as "null" because of the + "".
        if(bean.ResultCode == 0){
            if(bean.Data.IsBuy){//已购买
                String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
                if (!TextUtils.isEmpty(userName)){
                    CourseAllBean.CourseAllData.LiveTaocan liveTaocan = (CourseAllBean.CourseAllData.LiveTaocan) pendingItem;
                    if(liveTaocan.IsBeingLive){
                        LivingActivity.start(getActivityContext(),liveTaocan.LiveActivityId,liveTaocan.ProductsId);
                    }else{
                        Intent intent1 = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                        intent1.putExtra("ProductsId",liveTaocan.ProductsId);
                        intent1.putExtra("Id",liveTaocan.LiveActivityId);
                        startActivity(intent1);
                    }

                }else {
                    startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                }
            }else {//未购买
                if(pendingItem instanceof CourseAllBean.CourseAllData.LiveTaocan){
                    String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
                    if (!TextUtils.isEmpty(userName)){
                        CourseAllBean.CourseAllData.LiveTaocan liveTaocan = (CourseAllBean.CourseAllData.LiveTaocan) pendingItem;
                        Intent intent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                        intent.putExtra("ProductsId",liveTaocan.ProductsId);
                        intent.putExtra("Id",liveTaocan.LiveActivityId);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                    }
                }
            }
        }else {
            loadingDialog.showMessage(bean.Message+"");
        }
    }

    @Override
    public Context getActivityContext() {
        // getActivity() returns null while the fragment is detached.
        return getActivity();
    }

    /**
     *
     * @param count
     * 小于等于0:不显示
     * 大于0:显示数量提示
     */
    public void showCartCount(int count){
        // A count of 0 or less uses INVISIBLE, so the badge keeps its space. The text is still
        // set, e.g. "0".
        cartBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        cartBadge.setText("" + count);
    }

}
