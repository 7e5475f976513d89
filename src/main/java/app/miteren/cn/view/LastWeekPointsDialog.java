/*
 * Shows a centered summary of last week's points from a LastWeekGetPointsBean: two messages, a
 * date line, the total passed through AppUtils.changTextSize, and a non-scrolling list of point
 * explanations. Data is meant to be set with setData() before the dialog is built. onDialogCreated
 * fills the views, wires the button, creates the adapter and attaches the dismiss listener only
 * when dataBean is non-null. An outside touch does not cancel the dialog; the button dismisses it,
 * and any dismissal notifies the DismissListener.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.PointsExplainAdapter;
import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.PointsExplainBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class LastWeekPointsDialog extends BaseDialogHelper{
    private TextView topText;//上面第一行提示语
    private TextView timeText;//日期对应积分内容
    private TextView totalPointsText;//共计获取了多少积分文本显示
    private TextView explainText;//下面第二行提示语
    private RecyclerView recyclerView;//积分说明列表
    private TextView button;//按钮

    private LastWeekGetPointsBean dataBean;
    /**
     * Refilled in place by setExplains() rather than replaced, so the reference handed to the
     * adapter in initRecycler() stays the same list.
     */
    private List<PointsExplainBean> explains = new ArrayList<>();
    private PointsExplainAdapter adapter;
    private DismissListener listener;

    public LastWeekPointsDialog(Context context) {
        super(context);
    }

    public LastWeekPointsDialog setListener(DismissListener listener){
        this.listener = listener;
        return this;
    }

    public LastWeekPointsDialog setData(LastWeekGetPointsBean bean){
        this.dataBean = bean;
        // Only a non-empty detail list replaces the explanations; a bean with an empty or null
        // list leaves the previous ones in place.
        if(bean != null && bean.getJFDetailList() != null && bean.getJFDetailList().size() > 0){
            this.setExplains(bean.getJFDetailList());
        }
        return this;
    }

    public void setExplains(List<PointsExplainBean> explains) {
        this.explains.clear();
        // Null or empty input leaves the list cleared. Before initRecycler() the adapter is null,
        // and the data is picked up when the adapter is created.
        if(explains != null && explains.size() > 0) {
            this.explains.addAll(explains);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.last_week_get_points_dialog_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        topText = (TextView) view.findViewById(ResourceIds.id.lwgpdl_top_text);
        timeText = (TextView) view.findViewById(ResourceIds.id.lwgpdl_time_text);
        totalPointsText = (TextView) view.findViewById(ResourceIds.id.lwgpdl_total_points_text);
        explainText = (TextView) view.findViewById(ResourceIds.id.lwgpdl_total_points_explain);
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.id.lwgpdl_recycler_view);
        button = (TextView) view.findViewById(ResourceIds.id.lwgpdl_btn);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // With no data none of the setup below runs: the button has no click listener, the list
        // has no adapter and dismissals are not reported.
        if(dataBean == null) return;
        topText.setText(dataBean.getTopMessage());
        timeText.setText(dataBean.getDateInfo());
        String jiFenSum = dataBean.getJiFenSum();
        // A sum of "120" becomes "120 积分", and the full string, the number alone and a factor of
        // 2.0f are passed to changTextSize.
        String string = jiFenSum +" 积分";
        totalPointsText.setText(AppUtils.changTextSize(string,jiFenSum,2.0f));
        explainText.setText(dataBean.getTwoMessage());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        initRecycler();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener != null){
                    listener.onDismis();
                }
            }
        });

    }

    private void initRecycler(){
        adapter = new PointsExplainAdapter(context);
        adapter.setDataList(explains);
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getMaxHeight() {
        // 455 dp converted to pixels for the current screen density.
        return AppUtils.dip2px(455.0F);
    }

    @Override
    protected int getWindowAnimations() {
        return ResourceIds.style.appearStyle;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public interface DismissListener{
        void onDismis();
    }

}
