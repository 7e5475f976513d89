/*
 * Caches the child views of one inflated row, so code that fills the row reaches them through
 * public fields instead of repeating lookups. The constructor is the only place these fields are
 * set. It finds each view once by resource ID inside the passed view and casts it to the field's
 * declared type. The holder is a plain class rather than a RecyclerView.ViewHolder, so nothing
 * here ties it to a particular adapter or recycling scheme.
 */
package app.miteren.cn.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.ListViewOnMeasure;

import cn.miteren.jlyoutiku.R;

public class AnalysisViewHolder {

    public TextView sourceText;
    public TextView contentText;
    public TextView createTimeText;
    public ListViewOnMeasure analysisListView;
    public LinearLayout rootLayout;
    public EditText editText;
    public TextView confirmText;
    public TextView cancelText;
    public TextView updateText;
    public TextView deleteText;
    public RelativeLayout approveRootView;
    public TextView approveText;
    /**
     * Kept as a plain View, so only View methods such as setVisibility can be used on it without a
     * further cast.
     */
    public View cancelUpdateView;
    public LinearLayout rootLayout2;
    public RelativeLayout contentLayout;
    public TextView noApproveText;
    public View noApproveView;

    /**
     * Every lookup searches only convertView's own hierarchy. An ID missing from that layout
     * leaves its field null. A view of a different class than the cast target throws
     * ClassCastException here rather than at first use.
     */
    public AnalysisViewHolder(View convertView) {
        sourceText = (TextView) convertView.findViewById(R.id.text_anay_source);
        createTimeText = (TextView) convertView.findViewById(R.id.text_anay_createtime);
        contentText = (TextView) convertView.findViewById(R.id.text_anay_content);
        updateText = (TextView) convertView.findViewById(R.id.text_analysis_update);
        deleteText = (TextView) convertView.findViewById(R.id.text_analysis_delete);
        approveText = (TextView) convertView.findViewById(R.id.approve_test_analy);
        noApproveText = (TextView) convertView.findViewById(R.id.noapprove_test_analy);
        analysisListView = (ListViewOnMeasure) convertView.findViewById(R.id.all_analy_lvm);
        rootLayout = (LinearLayout) convertView.findViewById(R.id.text_analy_root_ll);
        rootLayout2 = (LinearLayout) convertView.findViewById(R.id.text_analy_root_ll2);
        editText = (EditText) convertView.findViewById(R.id.analy_root_edit);
        confirmText = (TextView) convertView.findViewById(R.id.confirm_update_analy);
        cancelText = (TextView) convertView.findViewById(R.id.cancel_update_analy);
        approveRootView = (RelativeLayout) convertView.findViewById(R.id.text_analysis_approve_rootview);
        cancelUpdateView = convertView.findViewById(R.id.cancel_update_view);
        contentLayout = (RelativeLayout) convertView.findViewById(R.id.text_anay_content_rl);
        noApproveView = convertView.findViewById(R.id.noapprove_test_analy_view);
    }
}
