/*
 * Feeds a ViewPager banner from one of two ad lists: a study-ad list, which wins whenever it is
 * set, or a by-type list used otherwise. Each page is a newly inflated rounded image that loads
 * the ad picture, animated for .gif URLs, and runs the ad's action on tap. The setters pad lists
 * longer than one with wrap copies at both ends, so getCount and positions include those extra
 * pages.
 */
package app.miteren.cn.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.RoundImageView;

import com.bumptech.glide.Glide;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class AdBannerAdapter extends PagerAdapter {

    /**
     * Null until setAds receives a list; while non-null it overrides adsByType for the count, the
     * images and the clicks.
     */
    private List<StudyADBean.StudyADData> ads;
    /**
     * Starts empty rather than null, so with no lists set the banner has zero pages.
     */
    private List<AdByTypeBean.AdByList> adsByType = new ArrayList<>();
    List<ImageView> imageViews = new ArrayList<>();
    private String sourcePage;
    private String sourceModule;


    public AdBannerAdapter(String sourcePage,String sourceModule) {
        this.sourcePage = sourcePage;
        this.sourceModule = sourceModule;
    }

    @Override
    public int getCount() {
        // Uses the same branch order as instantiateItem, so the page count and the list read for
        // each position agree.
        if (ads == null) {
            return adsByType == null ? 0 : adsByType.size();
        } else {
            return ads == null ? 0 : ads.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final RoundImageView view = (RoundImageView) UIUtils.inflate(R.layout.item_course_fragment_ad);
        final StudyADBean.StudyADData ad;
        final AdByTypeBean.AdByList adByType;
        String image = null;
        // The chosen branch fixes both the image URL and which object the click handler uses
        // later; the final locals let the anonymous listener capture them.
        if (ads != null) {
            ad = ads.get(position);
            adByType = null;
            image = ad.img;
        } else if (adsByType != null) {
            ad = null;
            adByType = adsByType.get(position);
            image = adByType.Ico;
        } else {
            ad = null;
            adByType = null;
        }

        try {
            // A URL containing .gif goes through Glide's animated decoding; any other URL goes
            // through the app's bitmap loader with 0 as its third argument.
            if (image.contains(".gif")) {
                // 加载gif图
                Glide.with(UIUtils.getContext())
                        .asGif()
                        .load(image)
                        .into(view);
            } else {
                ImageLoader.loadBitmapImage(view, image, 0);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A study ad opens through openAdAction with the page and module labels given
                    // at construction; otherwise the by-type entry's ModuleAction string is
                    // dispatched.
                    if (ad != null) {
                        CourseActionHelper.openAdAction(ad, sourcePage, sourceModule);
                    } else {
                        CourseActionHelper.dispatchCourseJsAction(adByType.ModuleAction);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }


        // The view is attached before it is returned, so destroyItem can later remove the same
        // object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setAds(List<StudyADBean.StudyADData> ads) {
        if (ads != null) {
            // Wraps the list for looping: [A,B,C] becomes [C,A,B,C] after the first add, and
            // get(1) is then A, giving [C,A,B,C,A]. This changes the caller's list in place, and
            // calling again with the same list pads it again.
            if (ads.size() > 1) {
                ads.add(0, ads.get(ads.size() - 1));
                ads.add(ads.size(), ads.get(1));
                this.ads = ads;
            } else {
                this.ads = ads;
            }
        } else {
            this.ads = ads;
        }
    }

    public void setAdsByType(List<StudyADBean.StudyADData> ads, List<AdByTypeBean.AdByList> adsByType) {
        if (adsByType != null) {
            // Same wrap padding as setAds, applied to the by-type list, so [X,Y] becomes [Y,X,Y]
            // and then [Y,X,Y,X].
            if (adsByType.size() > 1) {
                adsByType.add(0, adsByType.get(adsByType.size() - 1));
                adsByType.add(adsByType.size(), adsByType.get(1));
                this.adsByType = adsByType;
            } else {
                this.adsByType = adsByType;
            }
        } else {
            this.adsByType = adsByType;
        }
    }
}
