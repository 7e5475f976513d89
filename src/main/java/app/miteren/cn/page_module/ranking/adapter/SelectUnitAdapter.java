/*
 * Lists unit names for selection, highlights the search keyword inside each name and reports taps
 * through OnUnitClickListener. While binding, it records in hasSelected whether any bound name
 * equals the keyword exactly. The flag stays set until resetSelected is called. setKeyword must be
 * given a non-null keyword before real unit names are bound, because fillUnit calls
 * keyword.equals.
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 单位选择列表
 */
public class SelectUnitAdapter extends BaseRecyclerAdapter<String> {

    private OnUnitClickListener listener;

    private String keyword;

    /**
     * Reflects only the rows bound so far, that is, those the list has displayed since the last
     * reset.
     */
    private boolean hasSelected = false;

    public boolean isSelected() {
        return hasSelected;
    }

    public void resetSelected() {
        hasSelected = false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public SelectUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder baseHolder, String s, int i) {
        bind(baseHolder, s, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void bind(BaseViewHolder baseHolder, String unit, int position) {
        if (unit == null) return;
        if (baseHolder instanceof UnitHolder) {
            fillUnit((UnitHolder) baseHolder, unit, position);
        }
    }

    private void fillUnit(UnitHolder holder, final String unit, int position) {

        // Both views are hidden first because holders are recycled between message rows and unit
        // rows.
        holder.hintText.setVisibility(View.GONE);
        holder.unitText.setVisibility(View.GONE);

        // Any entry containing "暂无" is treated as a message: it is shown as plain hint text and
        // gets no click handler.
        if (unit.contains("暂无")) {
            holder.hintText.setVisibility(View.VISIBLE);
            holder.hintText.setText("" + unit);
        } else {
            holder.unitText.setVisibility(View.VISIBLE);
            // Only an exact match sets the flag; a name that merely contains the keyword is
            // highlighted but does not count as selected.
            if (keyword.equals(unit)) {
                hasSelected = true;
            }
            // AppUtils.changeColorText receives the name, the keyword and a red color to mark the
            // match.
            holder.unitText.setText(AppUtils.changeColorText(unit, keyword, Color.parseColor("#E51600")));
            holder.unitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until setListener is called; the listener receives the unit
                    // string bound to this row.
                    if (listener != null) listener.onUnitClick(unit);
                }
            });
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new UnitHolder(inflater.inflate(R.layout.select_unit_item_layout, parent, false));
    }

    class UnitHolder extends BaseViewHolder {

        private TextView unitText;
        private TextView hintText;

        public UnitHolder(View itemView) {
            super(itemView);
            unitText = (TextView) itemView.findViewById(R.id.suil_text);
            hintText = (TextView) itemView.findViewById(R.id.hint_text);
        }
    }

    /**
     * Called with the exact unit name of the tapped row.
     */
    public interface OnUnitClickListener {
        void onUnitClick(String unit);
    }

    public void setListener(OnUnitClickListener listener) {
        this.listener = listener;
    }
}
