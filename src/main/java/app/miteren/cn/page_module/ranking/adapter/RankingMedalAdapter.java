/*
 * Shows medal icons in a list, one image per RankingMedalBean, loaded through ImageLoader with a
 * default picture as placeholder. Every view type gets the same medal holder, and bindItem skips
 * null beans.
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.RankingMedalBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

/**
 * 勋章适配器
 */
public class RankingMedalAdapter extends BaseRecyclerAdapter<RankingMedalBean> {

    public RankingMedalAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder baseHolder, RankingMedalBean questionsBean, int i) {
        this.bindItem(baseHolder, questionsBean, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Only MedalHolder rows are filled; since createHolder builds nothing else, every non-null
     * bean gets its icon.
     */
    public void bindItem(BaseViewHolder baseHolder, RankingMedalBean medalBean, int position) {

        if (medalBean == null) return;
        if (baseHolder instanceof MedalHolder) {
            bindMedal((MedalHolder) baseHolder, medalBean, position);
        }
    }

    private void bindMedal(final MedalHolder holder, RankingMedalBean bean, final int position) {
        // Only the icon URL is used; the position is not read.
        ImageLoader.loadBitmapImage(holder.imageView, bean.getIcon(), R.mipmap.ranking_multi_photo_default_img);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MedalHolder(inflater.inflate(R.layout.ranking_medal_item, parent, false));
    }

    class MedalHolder extends BaseViewHolder {

        private ImageView imageView;

        public MedalHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.rmi_image);
        }
    }
}
