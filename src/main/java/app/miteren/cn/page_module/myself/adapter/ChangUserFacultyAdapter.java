/*
 * Shows a list of ChangeUserInfoSearchCompanyDataBean entries as rows of names and reports a
 * tapped entry to a CompanySearchView. setItems replaces the list and redraws every row, and
 * setListener registers the receiver. RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder for each visible row.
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

public class ChangUserFacultyAdapter extends RecyclerView.Adapter {
    List<ChangeUserInfoSearchCompanyDataBean> items;
    CompanySearchView listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangUserFacultyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cahng_user_faculty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChangUserFacultyViewHolder) {
            ChangUserFacultyViewHolder myHolder = (ChangUserFacultyViewHolder) holder;

            // Rows are recycled, so the text and the click listener are set on every bind rather
            // than once at creation.
            myHolder.facultyName.setText(items.get(position).name);

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // gets the tap; with none set, taps do nothing.
                    if (listener != null) {
                        listener.showCompanySearchResult(items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives 0 rows, so onBindViewHolder never reads items
        // before setItems.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setItems(List<ChangeUserInfoSearchCompanyDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(CompanySearchView listener) {
        this.listener = listener;
    }

    public class ChangUserFacultyViewHolder extends RecyclerView.ViewHolder {
        TextView facultyName;

        public ChangUserFacultyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
