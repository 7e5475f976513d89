/*
 * Feeds the course page's header ad carousel. setAds pads the ad list so the pager can scroll
 * around from end to start. instantiateItem inflates one page per entry, with the ad image and a
 * tap handler that opens that ad. destroyItem detaches pages again.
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

import java.util.ArrayList;
import java.util.List;

/**
 *  课程页头部广告 viewpagerAdapter
 */

public class AdPagerAdapter extends PagerAdapter {
    List<ImageView> views = new ArrayList<>();
    private List<StudyADBean.StudyADData> ads=new ArrayList<>();

    @Override
    public int getCount() {
        // The count includes the two padding entries added by setAds, so three ads give five
        // pages.
        return ads == null ? 0 : ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = UIUtils.inflate(R.layout.item_course_fragment_ad_shg);
        ImageView imageView = (ImageView) view.findViewById(R.id.shg_course_ad_img);
        try {
            // Any exception thrown while setting the image or the listener is caught, and the page
            // is still added to the container below.
            UIUtils.picassoImage(imageView, ads.get(position).img, R.mipmap.u_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad is looked up at tap time from the current list, not when the page was
                    // built.
                    CourseActionHelper.openAdAction(ads.get(position),"","");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setAds(List<StudyADBean.StudyADData> ads) {
        // With two or more ads, a copy of the last goes first and a copy of the first goes last,
        // so [A,B,C] becomes [C,A,B,C] and then [C,A,B,C,A]. The caller's own list is changed in
        // place. A null or single-ad list is stored unchanged.
        if (ads != null && ads.size() > 1) {
            ads.add(0, ads.get(ads.size()-1));
            ads.add(ads.size(), ads.get(1));
            this.ads =ads;
        } else {
            this.ads =ads;
        }
    }
}
