/*
 * Backs a list of followed or favourited items: setData supplies the rows and a mode string, and
 * getView binds each row from a ConCernData record. A row with ConcernType 0 shows study progress
 * and opens ZhangJieDetailActivity when tapped. Any other type shows statistics text and a price,
 * and opens ProductPlaceOrderActivity. A tap on the delete area goes to the ConcernActionListener
 * with the row's position, FKID, type and title, so the removal itself is left to the caller.
 * setData does not call notifyDataSetChanged, so the caller has to refresh the list after setting
 * data.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.bean.ConCern;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 课程关注Adapter
 *
 */
public class ConcernAdapter extends BaseAdapter {

    private Context context;
    private List<ConCern.ConCernData> concerns;
    /**
     * Starts empty; any non-empty value passed to setData makes every row's delete label read
     * "取消收藏" instead of "取消关注".
     */
    private String mode = "";

    public ConcernAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 while setData has not been called, so the adapter can be attached to a list
        // before data arrives.
        if (concerns != null && concerns.size() > 0) {
            return concerns.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        // Requires setData to have supplied a list that covers position.
        return concerns.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // On first use the row layout is inflated and its views are cached in a holder kept as the
        // view's tag; recycled rows reuse that holder. Every value set below is therefore set
        // again on each bind, or the row would keep what the previous item showed.
        ConcernViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_concern_course);
            viewHolder = new ConcernViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConcernViewHolder) convertView.getTag();
        }
        final ConCern.ConCernData data = concerns.get(position);
        viewHolder.deleteText.setText(!TextUtils.isEmpty(mode) ? "取消收藏" : "取消关注");
        viewHolder.titleText.setText(concerns.get(position).content + "");

        // Type 0 builds the progress line by concatenation, e.g. HasStudyLength "10" and
        // VideoLength "30" give "已学习至10,共30"; the price is hidden. The else branch makes it
        // visible again, because a recycled view may have been hidden here.
        if (data.ConcernType == 0) {
            viewHolder.learnText.setText("已学习至" + concerns.get(position).HasStudyLength + ",共" + concerns.get(position).VideoLength);
            viewHolder.priceText.setVisibility(View.GONE);

        } else {
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.learnText.setText(data.StasticsInfo);
            viewHolder.priceText.setText(data.Price);
        }

        // Both click listeners are rebuilt on every bind so that the captured position and data
        // match the row now shown, not the item the recycled view held before.
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener registered, a tap on the delete area does nothing.
                if (listener != null) {
                    listener.onConcernAction(position, concerns.get(position).FKID,
                            concerns.get(position).ConcernType, concerns.get(position).content);
                }
            }
        });
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity is chosen by the same ConcernType test used for binding:
                // type 0 gets id, SubjectID and title; others get productId and courseUrl.
                if (data.ConcernType == 0) {
                    Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", data.FKID);
                    intent.putExtra("SubjectID", data.SubjectID);
                    intent.putExtra("title", data.content);
                    // The intent is started through UIUtils.getContext() rather than an activity,
                    // and FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), ProductPlaceOrderActivity.class);
                    intent.putExtra("productId", data.FKID);
                    intent.putExtra("courseUrl", data.Url + "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                }
            }

        });
        return convertView;
    }

    /**
     * Stores the caller's list by reference and the mode string; later edits to that list show up
     * on the next refresh.
     */
    public void setData(List<ConCern.ConCernData> concerns, String mode) {
        this.concerns = concerns;
        this.mode = mode;
    }

    ConcernActionListener listener;

    public void setOnConcernActionListener(ConcernActionListener listener) {

        this.listener = listener;
    }

    /**
     * Implemented by the screen that owns the list; it receives the row position, FKID,
     * ConcernType and title of the row whose delete area was tapped.
     */
    public interface ConcernActionListener {

        void onConcernAction(int position, String id, int type, String name);
    }

    class ConcernViewHolder {

        public TextView titleText;
        public TextView learnText;
        public LinearLayout contentLayout;
        public LinearLayout deleteLayout;
        public ImageView courseImage;
        private TextView priceText;
        private TextView deleteText;

        /**
         * Looks up the row views once and tints the row image with the theme's colorTheme
         * attribute, so this work is not repeated when the row is rebound.
         */
        public ConcernViewHolder(View rootView) {

            titleText = (TextView) rootView.findViewById(R.id.concern_course_title);
            learnText = (TextView) rootView.findViewById(R.id.concern_course_learn);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.concern_course_ll);
            deleteLayout = (LinearLayout) rootView.findViewById(R.id.concern_course_delete);
            courseImage = (ImageView) rootView.findViewById(R.id.concern_course_image);
            priceText = (TextView) rootView.findViewById(R.id.concern_course_price);
            courseImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.plays_concern),
                    R.attr.colorTheme));
            deleteText = (TextView) rootView.findViewById(R.id.concern_course_delete_tv);
        }
    }
}
