/*
 * Full-screen, focusable popup that shows image beans in a swipeable ViewPager. The public
 * constructor inflates the layout with the application context and passes the view on to the
 * private one. That constructor creates the adapter with this popup, so tapping a page dismisses
 * the popup. setImages replaces the adapter data. show selects a page, then centers the popup over
 * the parent's window.
 */
package cn.miteren.app.find_view.visite_photos;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.ModuleImgBean;

import cn.miteren.app.AppResources;

import java.util.List;

/**
 * 图片放大的弹框, 可左右滑的ViewPager
 */
public class ImageBrowsePopup extends PopupWindow {

    private ViewPager viewPager;

    private ImagePagerAdapter adapter;

    public ImageBrowsePopup(List<ModuleImgBean> bean) {
        // The layout is inflated with a null root, so the popup's own MATCH_PARENT width and
        // height size it.
        this(LayoutInflater.from(BaseApplication.getContext()).inflate(AppResources.LayoutRes.module_find_item_imgpop, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true,bean);
    }
    private ImageBrowsePopup(View contentView, int width, int height,
                             boolean focusable, List<ModuleImgBean> bean) {
        super(contentView, width, height, focusable);
        setContentView(contentView);
        setAnimationStyle(AppResources.StyleRes.module_find_pop_animation);
        viewPager = (ViewPager) contentView.findViewById(AppResources.IdRes.module_find_vp_itemimgpop);
        // The adapter gets this popup so that its tap listeners can dismiss it.
        adapter = new ImagePagerAdapter(bean,this);
        viewPager.setAdapter(adapter);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    /**
     * 重新设置数据
     */
    public void setImages(List<ModuleImgBean> bean){
        // The adapter copies the list and rebuilds all pages.
        adapter.setBeans(bean);
    }

    /**
     * 显示popup window
     */
    public void show(View parent, int index) {
        if (viewPager != null) {
            // The page is chosen before the popup appears. ViewPager limits an out-of-range index
            // to the last valid page.
            viewPager.setCurrentItem(index);
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
