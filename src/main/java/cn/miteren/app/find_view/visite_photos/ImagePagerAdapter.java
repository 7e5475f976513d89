/*
 * Pager adapter that builds one zoomable page per image, from either a bean list or a Uri list.
 * Beans take priority: getCount and instantiateItem use beans whenever that list is not empty, and
 * use uris only when beans is empty and uris is non-null. A tap on a page's image, its thumbnail
 * or its root dismisses the owning popup. getItemPosition returns POSITION_NONE, so after setBeans
 * calls notifyDataSetChanged, every page is recreated rather than reused.
 */
package cn.miteren.app.find_view.visite_photos;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.app.AppResources;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * ViewPager适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    private PopupWindow popup;
    /**
     * Stays null when the bean constructor is used.
     */
    private List<Uri> uris;
    /**
     * Never null. Its contents are copied in, so later changes to the caller's list do not reach
     * it.
     */
    private List<ModuleImgBean> beans = new ArrayList<>();

    public ImagePagerAdapter(PopupWindow popupWindow, List<Uri> list){
        popup = popupWindow;
        uris = list;
    }

    public ImagePagerAdapter(List<ModuleImgBean> bean, PopupWindow popupWindow) {
        // A null list leaves beans empty; with uris also null, getCount returns 0.
        if (bean != null) {
            beans.clear();
            beans.addAll(bean);
        }
        popup = popupWindow;
    }

    @Override
    public int getCount() {
        // For example, 3 beans give 3; 0 beans with 5 uris give 5; no beans and null uris give 0.
        if (beans.isEmpty() && uris == null) {
            return 0;
        } else if (beans.isEmpty()){
            return uris.size();
        }
        return beans.size();
    }

    public void setBeans(List<ModuleImgBean> beans) {
        this.beans.clear();
        // The caller's list is copied rather than kept.
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with a null root; the page is added to the pager below.
        View itemView = LayoutInflater.from(container.getContext()).inflate(AppResources.LayoutRes.module_find_img_browse, null);

        PhotoView photoView = (PhotoView) itemView.findViewById(AppResources.IdRes.img_plan);
        // Second PhotoView, filled with the thumbnail and passed to the loader together with the
        // progress bar while the original image loads.
        PhotoView ImageViews = (PhotoView) itemView.findViewById(AppResources.IdRes.img_plan_default);
        ProgressBar progress = (ProgressBar) itemView.findViewById(AppResources.IdRes.progrss_imgbrowse);

        if (!beans.isEmpty()) {
            // Indexing by position is valid here because getCount returns beans.size() whenever
            // beans is non-empty.
            ImageLoader.loadBitmapImage(ImageViews,beans.get(position).getThumbnail(), 0);
            ImageLoader.loadImageWithLoadingViews(photoView, beans.get(position).getOriginal(),
                    false,ImageViews, progress);
        } else if (uris != null){
            try {
                // Any exception from setting the Uri is logged, and the page stays blank.
                photoView.setImageURI(uris.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The same dismiss is attached to both PhotoViews and to the root, so a tap anywhere on
        // the page closes the popup.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });

        ImageViews.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        ((ViewPager) container).addView(itemView);
        // The inflated view itself is the page key; isViewFromObject matches it by identity and
        // destroyItem removes it.
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager drops and rebuilds all of them on each data
        // change.
        return POSITION_NONE;
    }


}
