/*
 * Binds question-and-answer items into rows, optionally highlighting a search term. For each
 * FindModuleIssueBean the base adapter hands to convert, the row shows the content text and a
 * browse-count line. Tapping the row opens the issue detail activity for that item. The highlight
 * term is shared adapter state set through setHighlightText and read at bind time.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import cn.miteren.app.AppResources;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.helper.TextHighlighter;

public class FindIssueAdapter extends BaseRecyclerAdapter {

    /**
     * This is the search term to highlight in the content text. When it is null or empty, the
     * content is shown plain.
     */
    private String highlightText;

    @Override
    public void convert(BaseViewHolder tagViewHolder, Object tagBaseModuleBean, int position) {
        // Items must be FindModuleIssueBean instances; any other type fails this cast.
        bindIssue(tagViewHolder, (FindModuleIssueBean) tagBaseModuleBean, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIssueViewHolder(parent, viewType);
    }

    public FindIssueAdapter(Context context) {
        super(context);
    }

    public void bindIssue(BaseViewHolder tagViewHolder, FindModuleIssueBean findModuleIssueBean, int position) {
        // Null beans and holders of other types are skipped, leaving the row as it was.
        if (findModuleIssueBean == null) {
            return;
        }

        if (tagViewHolder instanceof IssueViewHolder) {
            bindIssueContent((IssueViewHolder) tagViewHolder, findModuleIssueBean, position);
        }
    }

    /**
     * The new term only affects rows bound afterwards, so the caller has to trigger a rebind for
     * visible rows to change.
     */
    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    private void bindIssueContent(IssueViewHolder holder, FindModuleIssueBean bean, int position) {
        if (!TextUtils.isEmpty(highlightText)) {
            // Concatenating with an empty string turns the content into a String for both
            // branches; a null content becomes the text "null".
            TextHighlighter.setHighlightText(holder.contentText, AppResources.ColorRes.colorAccount, bean.getWendaContent() + "", highlightText);
        } else {
            holder.contentText.setText(bean.getWendaContent() + "");
        }
        //设置浏览数
        holder.browseText.setText("已有" + bean.getBrowseNumber() + "人浏览");

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 问答详情
                FindModuleIssueDetailActivity.start(context, bean.getWendaId(), false, -1);
            }
        });
    }

    public BaseViewHolder createIssueViewHolder(ViewGroup parent, int viewType) {
        return new IssueViewHolder(inflater.inflate(AppResources.LayoutRes.module_find_choiceness_inner_item_layout, parent, false));
    }

    class IssueViewHolder extends BaseViewHolder {
        private TextView contentText;
        private TextView browseText;

        public IssueViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(AppResources.IdRes.mfciil_title_text);
            browseText = (TextView) itemView.findViewById(AppResources.IdRes.mfciil_desc_text);
        }
    }

}
