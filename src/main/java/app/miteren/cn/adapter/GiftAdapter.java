/*
 * Lists gifts as rows with an image, a name and a select button, and tracks one selected row by
 * its position. Tapping the row or its button records the position and reports the gift's Id to
 * the listener. The selected state is only redrawn when rows are bound again, because the click
 * does not notify the RecyclerView.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.XCRoundRectImageView;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    List<GetProductsBean.Data.ListProductsFrontGift> gifts;

    public GiftAdapter(List<GetProductsBean.Data.ListProductsFrontGift> gifts) {
        this.gifts = gifts;
    }

    /**
     * -1 means no gift is selected; it is set only from a click and only while a listener is
     * present.
     */
    int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(UIUtils.inflate(R.layout.adapter_gift));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GiftHolder giftHolder = (GiftHolder) holder;
        // The image is drawn with a corner radius of 10 before loading, with the default image as
        // fallback.
        giftHolder.giftImg.setRoundPx(10);
        UIUtils.picassoImage(giftHolder.giftImg, gifts.get(position).Img, R.mipmap.u_default);
        giftHolder.giftName.setText(gifts.get(position).Title);
        // The button is cleared first because holders are recycled, so that only the row at
        // selectedPosition shows as selected.
        giftHolder.giftSelect.setSelected(false);
        if (selectedPosition == position) {
            giftHolder.giftSelect.setSelected(true);
        }
        giftHolder.giftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // position is the value captured at bind time, so it is used both as the
                    // stored selection and as the index of the gift that is reported.
                    selectedPosition = position;
                    listener.onGiftSelected(gifts.get(position).Id);
                }
            }
        });

        giftHolder.giftSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    selectedPosition = position;
                    listener.onGiftSelected(gifts.get(position).Id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return gifts != null && gifts.size() > 0 ? gifts.size() : 0;
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    GiftSelectListener listener;

    public interface GiftSelectListener {
        /**
         * 礼物被选中
         * @param giftId
         */
        void onGiftSelected(String giftId);
    }

    public class GiftHolder extends RecyclerView.ViewHolder{

        XCRoundRectImageView giftImg;
        Button giftSelect;
        TextView giftName;
        LinearLayout giftLl;

        public GiftHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
