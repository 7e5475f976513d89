/*
 * Lists exam subjects in one or two non-scrolling lists. When both the common and major lists have
 * items, both titled sections are shown. Otherwise the bottom section is hidden and a single
 * "考试科目" section shows whichever list has items. The subject lists must be set before
 * onDialogCreated runs, because it reads them once to pick the layout and build one ProjectAdapter
 * per shown list. The close and confirm controls both only dismiss the dialog, and the height is
 * capped through getMaxHeight.
 */
package app.miteren.cn.page_module.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.page_module.vip.adapter.ProjectAdapter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectDialog extends BaseDialogHelper {

    // 公共科目
    private List<CoverProjectBean.ProjectBean> commonSubjects = new ArrayList<>();
    // 专业科目
    private List<CoverProjectBean.ProjectBean> majorSubjects = new ArrayList<>();

    private LinearLayout container;
    private TextView confirmText;
    private ImageView closeBtn;
    private TextView firstTitle;
    private TextView secondTitle;
    private RecyclerView topRecycler;
    private RecyclerView bottomRecycler;
    private ProjectAdapter topAdapter;
    private ProjectAdapter bottomAdapter;
    private LinearLayout bottomLayout;

    public SelectProjectDialog(Context context) {
        super(context);
    }

    public SelectProjectDialog setCommonSubjects(List<CoverProjectBean.ProjectBean> subjects) {
        commonSubjects = subjects;
        return this;
    }

    public SelectProjectDialog setMajorSubjects(List<CoverProjectBean.ProjectBean> subjects) {
        majorSubjects = subjects;
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        container = view.findViewById(R.id.select_project_dialog_parent);
        confirmText = view.findViewById(R.id.spdl_btn_text);
        closeBtn = view.findViewById(R.id.spdl_close_btn);
        firstTitle = view.findViewById(R.id.spdl_first_title);
        secondTitle = view.findViewById(R.id.spdl_second_title);
        topRecycler = view.findViewById(R.id.spdl_top_recycler_view);
        bottomRecycler = view.findViewById(R.id.spdl_btm_recycler_view);
        bottomLayout = view.findViewById(R.id.spdl_btm_layout);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {

        container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The two-section layout is chosen only when both lists are non-null and non-empty.
        if (commonSubjects != null && commonSubjects.size() > 0
                && majorSubjects != null && majorSubjects.size() > 0) {

            firstTitle.setText("公共科目");
            secondTitle.setText("专业科目");
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            firstTitle.setText("考试科目");
            // If common is empty and major has three items, commonSubjects is pointed at the major
            // list so the top section shows those three. The bottom recycler still gets an adapter
            // below, but its layout stays hidden.
            if (commonSubjects == null || commonSubjects.size() == 0) {
                commonSubjects = majorSubjects;
            }
        }


        // When both lists are empty, neither recycler gets an adapter, and only the "考试科目" title
        // is shown above an empty list.
        if (commonSubjects != null && commonSubjects.size() > 0) {
            topAdapter = new ProjectAdapter(context);
            topAdapter.setDataList(commonSubjects);
            // Disabling vertical scrolling keeps the recycler from scrolling on its own.
            topRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            topRecycler.setAdapter(topAdapter);
        }

        // This runs independently of the layout choice above, so the bottom adapter is built
        // whenever majorSubjects has items, even while bottomLayout is GONE.
        if (majorSubjects != null && majorSubjects.size() > 0) {
            bottomAdapter = new ProjectAdapter(context);
            bottomAdapter.setDataList(majorSubjects);
            bottomRecycler.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            bottomRecycler.setAdapter(bottomAdapter);
        }
    }

    @Override
    protected int getMaxHeight() {
        // The cap is 375 dp passed through UIUtils.dip2px, so the dialog height follows screen
        // density.
        return UIUtils.dip2px(375.0F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_project_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Unlike the other dialogs here, tapping outside closes this one.
        return true;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }
}
