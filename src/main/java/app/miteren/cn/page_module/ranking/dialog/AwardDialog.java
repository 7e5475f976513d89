/*
 * Shows a bottom-anchored dialog that lists last week's ranking entries for either groups or
 * units. Callers configure it through chained setters for the rank type, the top and time texts
 * and the items. onViewCreated looks up the views, and onDialogCreated fills them, makes both
 * close and confirm dismiss the dialog, and attaches a GroupRankingAdapter over the dialog's item
 * list. Calling setItems after creation refreshes the adapter through notifyDataSetChanged.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.page_module.ranking.adapter.GroupRankingAdapter;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class AwardDialog extends BaseDialogHelper {



    private ImageView closeView;

    private TextView titleView;

    private RecyclerView recyclerView;

    private TextView confirmView;

    private TextView topTextView;

    private TextView timeView;

    private GroupRankingAdapter adapter;

    /**
     * 0 selects the group title and 1 the unit title; the value is also passed to the adapter as
     * its mode.
     */
    private int rankType=0;

    private String topText;

    private String timeText;

    /**
     * The dialog's own list: setItems copies entries into it, so later changes to the caller's
     * list do not reach it.
     */
    private List<GroupRangkingListBean> items=new ArrayList<>();

    private OnAwardDismissListener listener;

    public AwardDialog setListener(OnAwardDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public AwardDialog setRankType(int rankType) {
        this.rankType = rankType;
        return this;
    }

    public AwardDialog setTopText(String topText) {
        this.topText = topText;
        return this;
    }

    public AwardDialog setTimeText(String timeText) {
        this.timeText = timeText;
        return this;
    }



    public AwardDialog setItems(List<GroupRangkingListBean> items) {
        // A null or empty list is ignored and leaves the previous items in place, so this setter
        // cannot empty the dialog.
        if(items!=null && items.size()>0){
            this.items.clear();
            this.items.addAll(items);
            // adapter stays null until onDialogCreated, so before that only the list is filled and
            // the adapter receives it when it is created.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
        return this;
    }

    public AwardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View contentView) {
        topTextView = contentView.findViewById(R.id.radl_top_text);
        closeView = contentView.findViewById(R.id.radl_exit_btn);
        titleView = contentView.findViewById(R.id.radl_title_text);
        timeView = contentView.findViewById(R.id.radl_time_text);
        recyclerView = contentView.findViewById(R.id.radl_recycler_view);
        confirmView = contentView.findViewById(R.id.rrddl_confirm_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_award_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected int getWindowAnimations() {
        return android.R.style.Animation_InputMethod;
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        topTextView.setText(topText);
        timeView.setText(timeText);
        // For any rank type other than 0 or 1 the title keeps whatever text the layout gives it.
        if(rankType==0){
            titleView.setText("上周小组排行");
        }else if(rankType==1){
            titleView.setText("上周单位排行");
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter is built here because it needs the rank type and items from the setter
        // calls, so those calls must come before the dialog is created.
        adapter=new GroupRankingAdapter(context);
        adapter.setMode(rankType);
        adapter.setDataList(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public interface OnAwardDismissListener {
        void onDismiss();
    }
}
