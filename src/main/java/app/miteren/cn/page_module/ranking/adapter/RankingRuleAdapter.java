/*
 * Shows the ranking rule lines, one string per row in a single TextView.
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;

import cn.miteren.jlyoutiku.R;

/**
 * 排行规则说明列表
 */
public class RankingRuleAdapter extends BaseRecyclerAdapter<String> {

    public RankingRuleAdapter(Context context) {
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

    /**
     * Null strings leave the row as it was; only RuleHolder rows are filled.
     */
    public void bind(BaseViewHolder baseHolder, String titleBean, int position) {
        if (titleBean == null) return;
        if (baseHolder instanceof RuleHolder) {
            bindRule((RuleHolder) baseHolder, titleBean, position);
        }
    }

    private void bindRule(final RuleHolder holder, String text, final int position) {
        // bind has already skipped null strings, so the text is shown as given.
        holder.titleView.setText("" + text);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // All view types share this one row layout.
        return new RuleHolder(inflater.inflate(R.layout.ranking_rule_detail_dialog_item_layout, parent, false));
    }

    class RuleHolder extends BaseViewHolder {
        TextView titleView;

        public RuleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.rrddil_title);
        }

    }
}
