/*
 * Binds a list of image strings into rows that each hold one ImageView, and passes each non-empty
 * string to ImageLoader for loading.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

/**
 * 会员布局顶部，标题下面的可选图片
 */
public class TitleTagImageAdapter extends BaseRecyclerAdapter {
    public TitleTagImageAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Every item must be a String; any other type makes this cast throw.
        bindImage(holder, (String) data, position);
    }

    public void bindImage(BaseViewHolder holder, String image, final int position) {
        // A null item returns before the holder is touched.
        if (image == null) {
            return;
        }
        if (holder instanceof ImageHolder) {
            updateHolder((ImageHolder) holder, image, position);
        }
    }

    private void updateHolder(ImageHolder holder, final String image, int position) {
        // An empty string loads nothing, so the ImageView keeps whatever it showed before.
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.loadBitmapImage(holder.image, image, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Single view type, so viewType is ignored.
        return createItemHolder(viewGroup, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false; RecyclerView adds the view to the list itself.
        return new ImageHolder(inflater.inflate(R.layout.vip_title_btm_tag_img_item_layout, viewGroup, false));
    }

    class ImageHolder extends BaseViewHolder {
        private ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.vtbtiil_image);
        }
    }
}
