/*
 * Lists ad banners in a RecyclerView from the list given to setAds. Each row loads the ad image
 * and shows a check-in count line only for one kind of ad. Clicks go to
 * CourseActionHelper.openAdAction with two fixed label strings.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class WaistAdAdapter extends RecyclerView.Adapter {
    List<StudyADBean.StudyADData> ads;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaistHolder recyView = new WaistHolder(LayoutInflater.from(UIUtils.getContext()).inflate(
                R.layout.adapter_waist_ad, parent, false));
        return recyView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof WaistHolder) {
            WaistHolder view = (WaistHolder) holder;
            // Hidden first, so a recycled row that showed the count does not keep it for an ad of
            // another kind.
            view.waistAdText.setVisibility(View.GONE);
            // Only ads with type 7 and type_action 1 show the line, built from AttCount between
            // two fixed coloured text spans.
            if(ads.get(position).type == 7 && ads.get(position).type_action == 1){
                view.waistAdText.setVisibility(View.VISIBLE);
                view.waistAdText.setText(Html.fromHtml("<font color = '#8B9AE5'>今日</font><font color = '#F98933'>"+ads.get(position).AttCount+"</font><font color = '#8B9AE5'>人打卡</font>"));
            }
            ImageLoader.loadBitmapImage(view.waistAd, ads.get(position).img, R.mipmap.u_default);

            view.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked ad is looked up by the position captured at bind time.
                    CourseActionHelper.openAdAction(ads.get(position),"首页","腰部");

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the adapter can be attached before setAds is
        // called.
        return ads != null && ads.size() > 0 ? ads.size() : 0;
    }



    public void setAds(List<StudyADBean.StudyADData> ads) {
        this.ads = ads;
    }

    public class WaistHolder extends RecyclerView.ViewHolder {

        ImageView waistAd;

        TextView waistAdText;

        public WaistHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
