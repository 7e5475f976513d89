/*
 * Binds a list of image sources to circular avatars with a 1-pixel white border and stacks them so
 * that each avatar overlaps its neighbour. Every row except the last gets a start margin of -30
 * pixels on its container, which pulls it over the adjacent avatar. The last row keeps a margin of
 * 0. createHolder builds every row from one layout.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.haha.resource.R;

public class AvatarStackAdapter extends BaseRecyclerAdapter<String> {

    public AvatarStackAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {
        if (holder instanceof AvatarViewHolder) {
            bindAvatarView((AvatarViewHolder) holder, item, position);
        }
    }

    private void bindAvatarView(AvatarViewHolder holder, String item, int position) {

        // Uses the item string as the image source and default_head as the placeholder, with a
        // border width of 1 in white taken from the context.
        ImageLoader.loadCircleBorderImage(holder.avatarView, R.mipmap.default_head,
                item, 1, ContextCompat.getColor(context, R.color.white));

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The position is compared with dataList.size() - 1, so with three items positions 0
            // and 1 get -30 and position 2 gets 0. Any exception while building or applying the
            // params is ignored, and the row keeps its previous layout.
            if (position == dataList.size() - 1) {
                params.setMarginStart(0);
            }else {
                params.setMarginStart(-30);
            }
            holder.container.setLayoutParams(params);
        }catch (Exception e) {
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(inflater.inflate(R.layout.my_notice_more_people_item_layout,
                parent, false));
    }

    class AvatarViewHolder extends BaseViewHolder {

        private LinearLayout container;
        private ImageView avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.mnmpil_layout);
            avatarView = itemView.findViewById(R.id.mnmpil_image_view);
        }
    }
}
