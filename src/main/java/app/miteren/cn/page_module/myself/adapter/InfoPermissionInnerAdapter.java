/*
 * Renders the entries of one nested permission list, each with a title and a divider above it, and
 * reports a tapped entry through OnItemClickListener. InfoPermissionAdapter creates one of these
 * per outer row, fills it with setDataList and forwards its taps. convert casts each item and
 * passes it through bind to bindItem.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.InfoPermissionInnerBean;

import cn.miteren.jlyoutiku.R;

/**
 * 消息权限RecyclerView Inner adapter
 */
public class InfoPermissionInnerAdapter extends BaseRecyclerAdapter {

    private OnItemClickListener listener;

    public InfoPermissionInnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int realPosition) {
        // Items must be InfoPermissionInnerBean; any other type throws ClassCastException.
        bind(holder, (InfoPermissionInnerBean) item, realPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bind(BaseViewHolder holder, InfoPermissionInnerBean bean, int realPosition) {
        if (bean == null) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, bean, realPosition);
        }
    }

    private void bindItem(ItemViewHolder holder, final InfoPermissionInnerBean bean, int realPosition) {
        // Only the first row hides its divider, so the lines sit between rows. With three entries,
        // positions 1 and 2 show a divider and position 0 does not.
        holder.divider.setVisibility(realPosition == 0 ? View.GONE : View.VISIBLE);
        holder.titleText.setText(bean.getTitle());
        // bean is final, so each row's listener reports the bean that row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    class ItemViewHolder extends BaseViewHolder {
        private View divider;
        private TextView titleText;

        public ItemViewHolder(View view) {
            super(view);
            this.divider = view.findViewById(R.id.line_view);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the same layout.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.info_permission_inner_item, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(InfoPermissionInnerBean bean);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
