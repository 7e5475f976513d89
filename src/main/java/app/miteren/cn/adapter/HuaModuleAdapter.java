/*
 * Binds DefiniteBean.Data titles into RecyclerView rows through BaseRecyclerAdapter. The base
 * class calls convert, which casts each item and hands it to bindItem. onCreateViewHolder
 * delegates to newViewHolder, which inflates the row with the inherited inflater.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.DefiniteBean;

import cn.miteren.jlyoutiku.R;

public class HuaModuleAdapter extends BaseRecyclerAdapter {

    public HuaModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
        // Items must be DefiniteBean.Data, otherwise the cast throws ClassCastException.
        bindItem(holder, (DefiniteBean.Data) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void bindItem(BaseViewHolder holder, DefiniteBean.Data item, int position) {
        if (item == null) {
            return;
        }
        // Holders of any other type are left unbound.
        if (holder instanceof HuaModuleHolder) {
            HuaModuleHolder huaModuleHolder = (HuaModuleHolder) holder;
            huaModuleHolder.titleView.setText(item.Title);
        }
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return new HuaModuleHolder(inflater.inflate(R.layout.myself_module_adapter_layout_hua, parent, false));
    }

    class HuaModuleHolder extends BaseViewHolder {

        private TextView titleView;

        public HuaModuleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.myself_module_text_hua);
        }
    }


}
