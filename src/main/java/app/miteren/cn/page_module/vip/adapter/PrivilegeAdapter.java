/*
 * Binds VIP service items into rows that show an icon, a name and a title, and passes a tapped
 * item to a listener. setType chooses between two text colour pairs. It only stores the value, so
 * rows already on screen keep their colours until they are rebound. Each row's click handler
 * captures the bean it was bound with, so the listener receives that bean and not a position.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class PrivilegeAdapter extends BaseRecyclerAdapter {
    private OnPrivilegeClickListener listener;
    private int type = 0;

    public PrivilegeAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Every item must be a ServiceItemsBean; any other type makes this cast throw.
        bindService(holder, (MyVipInfoBean.TabBean.ServiceItemsBean) data, position);
    }

    public void bindService(BaseViewHolder holder, MyVipInfoBean.TabBean.ServiceItemsBean service, final int position) {
        if (service == null) {
            return;
        }
        if (holder instanceof PrivilegeHolder) {
            updateHolder((PrivilegeHolder) holder, service, position);
        }
    }

    private void updateHolder(PrivilegeHolder holder, final MyVipInfoBean.TabBean.ServiceItemsBean service, int position) {
        // The bean's icon value and 0 are handed to ImageLoader unchanged.
        ImageLoader.loadBitmapImage(holder.icon, service.getIcon(), 0);
        // Appending an empty string turns a null name or title into the text "null" rather than
        // passing null to setText.
        holder.nameText.setText(service.getServiceItemName() + "");
        holder.descText.setText(service.getServiceItemTitle() + "");
        // Only type 63 uses the first colour pair; the default 0 and every other value use the
        // second.
        if (this.type == 63) {
            holder.nameText.setTextColor(Color.parseColor("#BDA188"));
            holder.descText.setTextColor(Color.parseColor("#878787"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#2E2E2E"));
            holder.descText.setTextColor(Color.parseColor("#AFB0B5"));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onPrivilegeClick(service);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One view type only, so viewType is ignored.
        return createItemHolder(viewGroup, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new PrivilegeHolder(inflater.inflate(R.layout.privilege_list_item_layout, viewGroup, false));
    }

    public void setListener(OnPrivilegeClickListener listener) {
        this.listener = listener;
    }

    class PrivilegeHolder extends BaseViewHolder {
        private ImageView icon;
        private TextView nameText;
        private TextView descText;
        private LinearLayout layout;

        public PrivilegeHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.plil_image);
            nameText = (TextView) view.findViewById(R.id.plil_name);
            descText = (TextView) view.findViewById(R.id.plil_desc);
            layout = (LinearLayout) view.findViewById(R.id.plil_item_layout);
        }
    }

    public interface OnPrivilegeClickListener {
        public void onPrivilegeClick(MyVipInfoBean.TabBean.ServiceItemsBean serviceItem);
    }
}
