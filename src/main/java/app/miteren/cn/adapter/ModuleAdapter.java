/*
 * Shows exam modules as RecyclerView cells, each with a title and an icon loaded by Glide. Tapping
 * a cell records the tap with EventTracker and hands the module's ModuleAction to
 * CourseActionHelper. The list starts empty, and setModules replaces it whole.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ExamModuleListData.Modules> modules;

    public ModuleAdapter(Context context) {
        this.context = context;
        modules = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is a ModuleViewHolder.
        return new ModuleViewHolder(UIUtils.inflate(R.layout.item_module_app));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ModuleViewHolder) {
            final ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;
            // Padding and a centered 40x40 dp icon size are set in code on every bind, overriding
            // the layout's values for this grid.
            moduleHolder.rootLayout.setPadding(UIUtils.dip2px(25), UIUtils.dip2px(20), UIUtils.dip2px(25), UIUtils.dip2px(10));
            final ExamModuleListData.Modules module = modules.get(position);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(40), UIUtils.dip2px(40));
            params.gravity = Gravity.CENTER;
            moduleHolder.icon.setLayoutParams(params);
            Glide.with(UIUtils.getContext()).load(module.Ico).into(moduleHolder.icon);
            moduleHolder.title.setText(module.Title + "");
            // The listener captures this module and is replaced on each bind, so a recycled cell
            // never fires the action of an earlier module.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackIconClick(module.Title);
                    CourseActionHelper.dispatchCourseJsAction(module.ModuleAction);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list passed to setModules counts as empty.
        if (modules != null && modules.size() > 0) {
            return modules.size();
        }
        return 0;
    }

    /**
     * Replaces the list without notifying, so the caller has to call notifyDataSetChanged for the
     * RecyclerView to redraw.
     */
    public void setModules(List<ExamModuleListData.Modules> modules) {
        this.modules = modules;
    }


    class ModuleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public ImageView icon;
        public TextView title;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.module_rootviewll);
            icon = (ImageView) itemView.findViewById(R.id.module_imageview);
            title = (TextView) itemView.findViewById(R.id.module_title);
        }
    }
}
