/*
 * Binds PointsExplainBean items to rows showing a title and a points value, on top of
 * BaseRecyclerAdapter. convert casts each item and passes it through the public bindPointsItem to
 * the private overload that sets both texts, and rows are inflated with the inherited inflater.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.PointsExplainBean;

import cn.miteren.haha.resources.ResourceIds;

public class PointsExplainAdapter extends BaseRecyclerAdapter {

    public PointsExplainAdapter(Context context) {
        super(context);
    }

    /**
     * Null data leaves the row as it is, and holders of other types are skipped.
     */
    public void bindPointsItem(BaseViewHolder holder, PointsExplainBean data, int position) {
        if (data == null) return;
        if (holder instanceof PointsViewHolder) {
            bindPointsItem((PointsViewHolder) holder, data, position);
        }
    }

    private void bindPointsItem(PointsViewHolder holder, PointsExplainBean data, int position) {
        // Joining with an empty string shows the text "null" instead of failing when a field is
        // null.
        holder.titleText.setText("" + data.getTitle());
        holder.pointText.setText("" + data.getJiFen());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(ResourceIds.layout.last_week_get_points_dialog_item_layout, parent, false);
        return new PointsViewHolder(inflate);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the list holds an item of another type.
        bindPointsItem(holder, (PointsExplainBean) item, position);
    }

    class PointsViewHolder extends BaseViewHolder {

        private TextView titleText;
        private TextView pointText;

        public PointsViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(ResourceIds.id.lwrdil_title_text);
            pointText = (TextView) itemView.findViewById(ResourceIds.id.lwrdil_point_text);
        }
    }
}
