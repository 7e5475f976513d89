/*
 * Shows a list of ModuleImgBean thumbnails as fixed-size rounded images, and a tap opens an
 * ImageBrowsePopup over the whole list at the tapped position. The adapter keeps its own list,
 * which setImages replaces before a full rebind, and passes that list to the popup on every tap.
 * When a holder is recycled, its Glide load is cleared so a late image cannot land in a reused
 * view.
 */
package cn.miteren.app.find_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.XCRoundRectImageView;
import cn.miteren.app.R;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;

import java.util.ArrayList;
import java.util.List;

public class ModuleImageAdapter extends RecyclerView.Adapter {

    private List<ModuleImgBean> images = new ArrayList<>();

    /**
     * One popup instance serves every row; each tap sets its images again before showing it.
     */
    ImageBrowsePopup photoBrowser = new ImageBrowsePopup(null);


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_find_viewholder_image, parent, false));
        return (ImageViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // 给图片一个固定的宽度高度
        ImageLoader.loadImageWithRadius(viewHolder.imageView, images.get(position).getThumbnail(), 0, AppUtils.dip2px(4), AppUtils.dip2px(102), AppUtils.dip2px(102));
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoBrowser.setImages(images);
                photoBrowser.show(viewHolder.imageView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ImageViewHolder) {
            final XCRoundRectImageView imageView = ((ImageViewHolder) holder).imageView;
            // Clearing through Glide cancels any request still running for this view and releases
            // its resource, so a reused holder does not briefly show an earlier row's image.
            Glide.with(BaseApplication.getContext()).clear(imageView);
        }
    }

    public void setImages(List<ModuleImgBean> modules) {
        this.images.clear();
        // modules must not be null; ArrayList.addAll throws NullPointerException on it.
        this.images.addAll(modules);
        notifyDataSetChanged();
    }

    // 图片ViewHolder
    class ImageViewHolder extends RecyclerView.ViewHolder {

        private XCRoundRectImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImg_moduleFindImageViewHolder);
            // Rounding is set once per holder with 5dp through setRoundPx, separately from the 4dp
            // radius passed to the loader on each bind.
            imageView.setRoundPx(AppUtils.dip2px(5));
        }
    }
}
