/*
 * Shows study entries in a RecyclerView, each row holding a title and a banner image loaded with
 * rounded corners. setStudies copies the given list into the adapter's own list and redraws every
 * row, and onBindViewHolder reads that copy by position.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.PersonalBean;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class LatelyStudyAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list starts empty, so getItemCount is 0 until data arrives.
     */
    private List<PersonalBean.StudiesBean> studies = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_latelystudy, parent, false);
        return new LatelyStudyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LatelyStudyViewHolder viewHolder = (LatelyStudyViewHolder) holder;
        PersonalBean.StudiesBean studiesBean = studies.get(position);
        viewHolder.titleText.setText(studiesBean.getStuyContent());
        // The rounding and size arguments are given in dp and converted to pixels here: 5dp, 79dp
        // and 140dp.
        ImageLoader.loadImageWithRadius(viewHolder.bannerImage, studiesBean.getImageUrl(), 0, UIUtils.dip2px(5), UIUtils.dip2px(79), UIUtils.dip2px(140));
    }

    class LatelyStudyViewHolder extends RecyclerView.ViewHolder {

        private ImageView bannerImage;
        private TextView titleText;

        public LatelyStudyViewHolder(View itemView) {
            super(itemView);
            bannerImage = ((ImageView) itemView.findViewById(R.id.ivBanner_latelyStudyAdapter));
            titleText = ((TextView) itemView.findViewById(R.id.tvTitle_latelyStudyAdapter));
        }
    }

    public void setStudies(List<PersonalBean.StudiesBean> stuies){
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (null == stuies){
            return;
        }
        // Clearing and then copying means later edits to the caller's list don't show until
        // setStudies is called again.
        this.studies.clear();
        this.studies.addAll(stuies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return studies.size();
    }
}
