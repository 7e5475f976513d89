/*
 * Binds project beans into a list of single-text rows that show each project's name, with no click
 * handling or selection state.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.CoverProjectBean;

import cn.miteren.jlyoutiku.R;

public class ProjectAdapter extends BaseRecyclerAdapter {
    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Items must be CoverProjectBean.ProjectBean. A null item is skipped and nothing on the
        // row is changed.
        bindProject(holder, (CoverProjectBean.ProjectBean) data, position);
    }

    public void bindProject(BaseViewHolder holder, CoverProjectBean.ProjectBean project, int position) {
        if (project == null) {
            return;
        }
        // A holder not made by createItemHolder is left untouched.
        if (holder instanceof ProjectHolder) {
            updateHolder((ProjectHolder) holder, project, position);
        }
    }

    private void updateHolder(ProjectHolder holder, CoverProjectBean.ProjectBean project, int position) {
        holder.nameText.setText(project.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Single view type, so viewType is ignored.
        return createItemHolder(viewGroup, viewType);
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row view itself.
     */
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new ProjectHolder(inflater.inflate(R.layout.select_proejct_dialog_item_layout, viewGroup, false));
    }

    class ProjectHolder extends BaseViewHolder {
        private TextView nameText;

        public ProjectHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.spdil_text);
        }
    }

}
