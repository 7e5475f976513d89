/*
 * Shows selectable degree cards in a RecyclerView, each with a title and an image loaded by Glide.
 * The selected state lives in each item's isSelect flag, and binding turns it into card elevation,
 * card colour and title colour. The adapter itself never changes that flag. A click reports only
 * the position to the OnUserDegreeClick listener. The caller then updates the flags and refreshes
 * the list.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.interf.OnUserDegreeClick;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

public class UserDegreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserDegreeBean.Data.Degrees> degrees;
    private OnUserDegreeClick degreeClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated through UIUtils with no reference to the parent.
        return new UserDegreeViewHolder(UIUtils.inflate(R.layout.item_user_fill_degree));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled, so every visual property below is set on each bind, whether or not
        // the item is selected.
        final UserDegreeBean.Data.Degrees degree = degrees.get(position);
        final UserDegreeViewHolder viewHolder = (UserDegreeViewHolder) holder;
        viewHolder.titleView.setText(degree.Title);
        // Glide decodes the image as a bitmap and BitmapImageViewTarget places it in this row's
        // image view. The request is built with the context returned by UIUtils.
        Glide.with(UIUtils.getContext()).asBitmap().load(degree.Img).into(new BitmapImageViewTarget(viewHolder.image));
        // Selected cards get an elevation of 10 dp passed through dip2px, and the others get 0, so
        // they lie flat.
        viewHolder.card.setCardElevation(UIUtils.dip2px(degree.isSelect ? 10 : 0));
        // Selected cards get a grey background, and the others get a transparent one.
        viewHolder.card.setCardBackgroundColor(degree.isSelect ? Color.parseColor("#c4c4c4") : UIUtils.getColor(android.R.color.transparent));
        // The title is blue when selected and dark grey otherwise.
        viewHolder.titleView.setTextColor(Color.parseColor(degree.isSelect ? "#417cff" : "#333333"));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (degreeClickListener != null) {
                    // Only the position captured at bind is reported, and the item is not passed.
                    degreeClickListener.degreeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the count every time the RecyclerView asks for it.
        DebugLog.logInfo("getItemCount ::" + (degrees == null ? 0 : degrees.size()));
        return degrees != null ? degrees.size() : 0;
    }

    class UserDegreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public CardView card;

        public UserDegreeViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_user_fill_imageview);
            titleView = (TextView) itemView.findViewById(R.id.item_user_fill_textview);
            card = (CardView) itemView.findViewById(R.id.item_user_fill_cardview);
        }
    }

    public void setOnDegreeClickListener(OnUserDegreeClick degreeClickListener) {
        this.degreeClickListener = degreeClickListener;
    }

    public void setDegrees(List<UserDegreeBean.Data.Degrees> degrees) {
        // Only swaps the reference and does not notify, so the caller refreshes after changing the
        // list or its flags.
        this.degrees = degrees;
    }
}
