/*
 * Works like the faculty list but with its own row layout and view holder: it shows position names
 * from ChangeUserInfoSearchCompanyDataBean entries and hands a tapped entry to a
 * CompanySearchView. The public items field and setItems share the same list. setItems swaps that
 * list and triggers a full redraw.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.page_module.views.CompanySearchView;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class ChangUserNeedPositionAdapter extends RecyclerView.Adapter {
    public List<ChangeUserInfoSearchCompanyDataBean> items;
    CompanySearchView listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangUserNeedPositionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chang_user_need_position, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChangUserNeedPositionViewHolder) {
            ChangUserNeedPositionViewHolder myHolder = (ChangUserNeedPositionViewHolder) holder;

            // The text comes from the entry's name field, and the click listener is replaced on
            // each bind because holders are reused across positions.
            myHolder.changUserPositionName.setText(items.get(position).name);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // At tap time the entry is looked up again from items, using the position
                        // captured at bind.
                        listener.showCompanySearchResult(items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setItems(List<ChangeUserInfoSearchCompanyDataBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(CompanySearchView listener) {
        this.listener = listener;
    }

    public class ChangUserNeedPositionViewHolder extends RecyclerView.ViewHolder {
        TextView changUserPositionName;

        public ChangUserNeedPositionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
