/*
 * Fills a grid of icon cells from one of two sources: exam modules when any are set, otherwise
 * course configs. A module cell runs the module's ModuleAction through CourseActionHelper. A
 * config cell opens CurriculumNewActivity with the config's search fields. In both cases the cell
 * first plays a shrink animation and acts only when the animation ends. columnCount, fixed at
 * construction, sets the size of module icons.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import app.miteren.cn.activity.CurriculumNewActivity;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.interf.OnAnimationEndListener;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.animation.ViewAnimHelper;
import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ModuleListAdapter extends BaseAdapter {

    private List<ExamModuleListData.Modules> modules;
    private Context context;
    /**
     * Column count of the hosting grid; more than 4 columns shrinks module icons to 30 dp.
     */
    private int columnCount;
    /**
     * Stays null until setCourseConfigs is called, and is used only when modules is null or empty.
     */
    private ArrayList<CourseAllBean.CourseAllData.CourseConfig> courseConfigs;

    public ModuleListAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        modules = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Modules take precedence: if both lists have items, the count and every cell come from
        // modules.
        if (modules != null && modules.size() > 0) {
            return modules.size();
        }else if (courseConfigs != null && courseConfigs.size() > 0){
            return courseConfigs.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; getView reads the lists directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        final AppModuleHolder holder;
        final View itemView;
        // A new cell stores its holder in the tag, and a recycled cell reads it back.
        if (convertView == null) {

            itemView = UIUtils.inflate(R.layout.item_module_app);
            holder = new AppModuleHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (AppModuleHolder) itemView.getTag();
        }


        if (modules != null && modules.size() > 0) {
            final ExamModuleListData.Modules module = modules.get(position);
            // For example, columnCount 4 uses the model_size_w and model_size_h dimensions, while
            // columnCount 5 gives a 30x30 dp icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnCount <= 4 ? UIUtils.getDimens(R.dimen.model_size_w) : UIUtils.dip2px(30), columnCount <= 4 ? UIUtils.getDimens(R.dimen.model_size_h) : UIUtils.dip2px(30));
            params.gravity = Gravity.CENTER;
            holder.icon.setLayoutParams(params);
            Glide.with(UIUtils.getContext()).load(module.Ico).into(holder.icon);
            holder.title.setText(module.Title + "");

            // Set on every bind, so a recycled cell drops the listener of its previous item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action waits for the shrink to end, so tracking and dispatch run after
                    // the animation rather than on touch.
                    ViewAnimHelper.shrink(itemView, new OnAnimationEndListener() {
                        @Override
                        public void endAnimation() {
                            EventTracker.trackIconClick(module.Title);
                            CourseActionHelper.dispatchCourseJsAction(module.ModuleAction);
                        }
                    });
                }
            });


        }

        // This block runs only when modules is null or empty, matching the precedence in
        // getCount.
        if ((modules == null || modules.size() == 0) && courseConfigs != null && courseConfigs.size() > 0){

            // Config icons are always 30x30 dp, whatever the columnCount.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(30), UIUtils.dip2px(30));
            params.gravity = Gravity.CENTER;
            holder.icon.setLayoutParams(params);
            final CourseAllBean.CourseAllData.CourseConfig config = courseConfigs.get(position);
            Glide.with(UIUtils.getContext()).load(config.Ico).into(holder.icon);
            holder.title.setText(config.Title + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewAnimHelper.shrink(itemView, new OnAnimationEndListener() {
                        @Override
                        public void endAnimation() {
                            // Each Searcher field becomes its own extra, keyed by the field's
                            // name.
                            Intent intent = new Intent(UIUtils.getContext(), CurriculumNewActivity.class);
                            intent.putExtra("SubjectType", config.Searcher.SubjectType);
                            intent.putExtra("TaocanType", config.Searcher.TaocanType);
                            intent.putExtra("ProductsCourseType", config.Searcher.ProductsCourseType);
                            intent.putExtra("ProOrder", config.Searcher.ProOrder);
                            intent.putExtra("ProductsTypes", config.Searcher.ProductsTypes);
                            context.startActivity(intent);
                        }
                    });

                }
            });
        }

        return itemView;
    }

    /**
     * The setters replace a list without notifying, so call notifyDataSetChanged afterwards;
     * passing null or an empty module list lets courseConfigs show instead.
     */
    public void setModules(List<ExamModuleListData.Modules> modules) {
        this.modules = modules;
    }

    public void setCourseConfigs(ArrayList<CourseAllBean.CourseAllData.CourseConfig> courseConfigs) {
        this.courseConfigs = courseConfigs;
    }
}
