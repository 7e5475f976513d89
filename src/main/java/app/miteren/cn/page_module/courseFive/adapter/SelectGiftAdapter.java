/*
 * Shows gifts with an image, a title and a check mark, and lets the user pick them by tapping.
 * selectedPosition is learned while rows bind, from whichever gift is marked selected. A tap
 * clears the gift at that position, toggles the tapped gift and rebinds every row, which refreshes
 * selectedPosition.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class SelectGiftAdapter extends BaseRecyclerAdapter<GiftBean> {
    /**
     * NO_POSITION (-1) until a selected gift is bound. It is updated only in bindGift, never in
     * the click handler.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SelectGiftAdapter(Context context) {
        super(context);
    }

    public void convert(BaseViewHolder holder, GiftBean item, int position) {
        if (item == null) {
            return;
        }
        if (holder instanceof GiftViewHolder) {
            bindGift((GiftViewHolder) holder, item, position);
        }
    }

    private void bindGift(GiftViewHolder holder, final GiftBean gift, int
            pos) {
        // When several gifts are marked selected, the last one bound wins.
        if (gift.isSelected()) selectedPosition = pos;
        ImageLoader.loadImageWithRadius(holder.giftImage,gift.getImg(),0, 10,0, 0);
        holder.checkBox.setSelected(gift.isSelected());
        holder.titleText.setText(gift.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected gift clears it here and then flips it back to true
                // below, so it stays selected.
                if (selectedPosition != RecyclerView.NO_POSITION){
                    dataList.get(selectedPosition).setSelected(false);
                }
                gift.setSelected(!gift.isSelected());
                // The full rebind redraws every check mark and lets bindGift record the new
                // selected position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup root, int type) {
        return new GiftViewHolder(inflater.inflate(R.layout.select_gift_adapter_item, root,
                false));
    }

    class GiftViewHolder extends BaseViewHolder {

        private ImageView giftImage;
        private ImageView checkBox;
        private TextView titleText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = (ImageView) itemView.findViewById(R.id.gift_img);
            checkBox = (ImageView) itemView.findViewById(R.id.gift_check_box_img);
            titleText = (TextView) itemView.findViewById(R.id.gift_title);
        }
    }
}
