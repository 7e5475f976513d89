/*
 * Shows company search results in a RecyclerView, where row 0 can be a grey header that holds a
 * title or an empty-result hint and ignores clicks. setCompanies rebuilds the list and sets
 * headerMode. onBindViewHolder styles each row, highlights the keyword and records an exact name
 * match. Clicks on company rows go to the OnCompanySelectedListener. Call setKeyword before
 * setCompanies, because only setCompanies triggers a rebind.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.helper.TextHighlighter;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchAdapter extends RecyclerView.Adapter {
    private List<ChangeUserInfoSearchCompanyDataBean> companies = new ArrayList<>();
    private String keyword;
    private boolean hasExactMatch = false;
    private OnCompanySelectedListener listener;
    private String emptyHint = "暂无关联搜索，输入其他关键词试试";
    private String saveHint = "点击下方选项方可保存";
    /**
     * Read on every bind and click: 1 makes row 0 a grey header that ignores clicks, and 0 makes
     * every row a company. setCompanies always overwrites it.
     */
    int headerMode = 1;//0=不显示头部，1=显示头部

    public CompanySearchAdapter() {
    }

    public CompanySearchAdapter(String emptyHint, String saveHint) {
        if (!TextUtils.isEmpty(emptyHint)) this.emptyHint = emptyHint;
        if (!TextUtils.isEmpty(saveHint)) this.saveHint = saveHint;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanySearchAdapter.CompanyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_mohu_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanySearchAdapter.CompanyHolder companyHolder = (CompanyHolder) holder;
        // The listener is replaced on each bind so it uses the position this view now holds. A
        // click passes only when UIUtils.isFastClick() returns true and the row is not a header.
        companyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastClick()) {
                    if (listener != null && ((position != 0) || (headerMode == 0))) {
                        listener.onCompanySelected(companies.get(position));
                    }
                }
            }
        });
        // Both branches set size and color because holders are recycled; otherwise a company row
        // could keep the header's 14sp grey style.
        if (position == 0 && headerMode != 0) {
            companyHolder.textView.setText(companies.get(position).name);
            companyHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            companyHolder.textView.setTextColor(Color.parseColor("#AFB0B5"));
        } else {
            companyHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            companyHolder.textView.setTextColor(UIUtils.getColor(R.color.textColor4e));
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.equals(companies.get(position).name)) {
                    // Set only while a row binds, so a matching row not yet scrolled into view
                    // does not count; only setKeyword clears it.
                    hasExactMatch = true;
                }
                TextHighlighter.setHighlightText(companyHolder.textView, R.color.colorAccount, companies.get(position).name, keyword);
            } else {
                companyHolder.textView.setText(companies.get(position).name);
            }
        }
    }

    /**
     * Clears the match flag but does not notify, so the new keyword appears only at the next
     * rebind.
     */
    public void setKeyword(String keyword) {
        hasExactMatch = false;
        this.keyword = keyword;
    }

    public boolean isExactMatch() {
        return hasExactMatch;
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    public void setListener(CompanySearchAdapter.OnCompanySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 支持设置头部
     */
    public void setCompanies(List<ChangeUserInfoSearchCompanyDataBean> companies, String title) {
        // Example: three companies with title "T" give four rows and headerMode 1, and a click on
        // row 2 passes the second company. With an empty title the same list gives three clickable
        // rows and headerMode 0. A null or empty list gives one header row with id "-1" holding
        // emptyHint.
        this.companies.clear();
        headerMode = 0;
        ChangeUserInfoSearchCompanyDataBean bean = new ChangeUserInfoSearchCompanyDataBean();
        if (companies != null && companies.size() > 0) {
            this.companies.addAll(companies);
            if (!TextUtils.isEmpty(title)) {//有头部
                headerMode = 1;
                bean.id = "-1";
                bean.name = title;
                this.companies.add(0, bean);
            }
        } else {
            headerMode = 1;
            bean.id = "-1";
            bean.name = emptyHint;
            this.companies.add(0, bean);
        }
        notifyDataSetChanged();
    }

    public interface OnCompanySelectedListener {
        void onCompanySelected(ChangeUserInfoSearchCompanyDataBean keyword);
    }

    class CompanyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public CompanyHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tvContent_moHuAdapter);
        }
    }
}
