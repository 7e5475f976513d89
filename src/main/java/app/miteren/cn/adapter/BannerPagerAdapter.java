/*
 * Pages a list of ad banners, one rounded image per page, and falls back to a placeholder image
 * when there is no data. setBannerData supplies the list, plus a source type and an exam prefix
 * that the click handler reads later. A click finishes the hosting activity. It then appends the
 * prefix plus the current exam ID to a comma-separated record in shared preferences, with the key
 * chosen by the source type. Last, it hands the clicked ad to CourseActionHelper.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{

    /**
     * Must be an Activity, because the click handler casts it in order to finish the host.
     */
    private Context context;
    private List<StudyADBean.StudyADData> bannerList;
    private String savedFlag;
    private String sourceType;
    private String examPrefix;

    public BannerPagerAdapter(Context context)
    {
        this.context = context;

    }

    @Override
    public int getCount() {
        int i=0;
        try {
            // A list that was never set throws here, and the catch turns that into 0 pages; an
            // empty list also gives 0.
            if(bannerList.size()>0) i=bannerList.size();
        } catch (Exception e) {

        }
        return i;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        XCRoundRectImageView imageView = (XCRoundRectImageView) LayoutInflater.from(context).inflate(R.layout.activity_main_guanggao_image,null).findViewById(R.id.content_main_im);
        if(bannerList!=null&&bannerList.size()>0)
        {
            try {
                // Loads the item's img with u_default as the fallback resource. If loading throws,
                // the catch skips addView, yet the image view is still returned.
                UIUtils.picassoImage(imageView,bannerList.get(position).img, R.mipmap.u_default);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity is finished first; the record and the ad action follow in
                        // the same call.
                        DebugLog.logInfo("选择："+position);
                        ((Activity)context).finish();
                        //记录
                        if(sourceType.equals("study"))
                        {
                            // Appends to the stored value rather than replacing it. With nothing
                            // stored, prefix "s" and exam ID 7, the value becomes ",s7", and a
                            // second click makes it ",s7,s7".
                            savedFlag= (String)SpUtils.get(UIUtils.getContext(),"mainFlag","");
                            SpUtils.put(UIUtils.getContext(),"mainFlag",savedFlag+","+examPrefix+ UIUtils.getExamID());
                            DebugLog.logInfo("首界面adapterflag:"+savedFlag);
                        }
                        else if(sourceType.equals("course"))
                        {
                            savedFlag= (String)SpUtils.get(UIUtils.getContext(),"kechengFlag","");
                            SpUtils.put(UIUtils.getContext(),"kechengFlag",savedFlag+","+examPrefix+ UIUtils.getExamID());
                        }
                        if(bannerList!=null&&bannerList.get(position)!=null)
                        {
                            CourseActionHelper.openAdAction(bannerList.get(position),"首页","弹窗");
                        }
                    }
                });
            } catch (Exception e) { }

        }
        else
        {
            imageView.setImageResource(R.mipmap.u_default);
            container.addView(imageView);
        }

        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view that instantiateItem returned; isViewFromObject matches by identity
        // because that view is itself the page key.
        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A type of "study" writes the mainFlag record and "course" writes the kechengFlag record; any
     * other value records nothing. The pager is not told to refresh here.
     */
    public void setBannerData(List<StudyADBean.StudyADData> bannerList,String type,String examPrefix) {
        this.bannerList = bannerList;
        sourceType=type;
        this.examPrefix=examPrefix;
    }
}
