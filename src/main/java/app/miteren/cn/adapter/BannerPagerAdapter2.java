/*
 * Pages a list of banner ads through a ViewPager: each page is an ImageView inflated from a
 * layout, loaded from the entry's img with a default picture, and opening the entry's ad action
 * when tapped; destroyed pages are removed from the container.
 */
package app.miteren.cn.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    private List<StudyADBean.StudyADData> banners;

    public void setBanners(List<StudyADBean.StudyADData> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the adapter can exist before setBanners. setBanners
        // only swaps the reference, so the caller must notify the adapter afterwards.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject( View view,  Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem( ViewGroup container,  final int position) {
        ImageView imageView = (ImageView) UIUtils.inflate(R.layout.item_scroll_picture_image);
        // Any exception from the lookup or image load is printed and the bare view is still added,
        // so a bad entry yields an empty page instead of a crash.
        try {
            UIUtils.picassoImage(imageView, banners.get(position).img,
                    R.mipmap.u_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up when tapped, not when the page was built, so it reads
                    // whatever list is set at that moment.
                    CourseActionHelper.openAdAction(banners.get(position), "", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(imageView);
        // 返回一个与该View相关的事物,会自动的通过这个方法返回的对象进行判断
        return imageView;
    }

    @Override
    public void destroyItem( ViewGroup container,  int position,  Object object) {
        container.removeView((View) object);
    }
}
