/*
 * Shows a report's score distribution as a smoothed, non-interactive line chart, plus summary
 * texts for highest score, average score and defeat proportion. The chart is not built from the
 * fragment arguments. initView subscribes to RxBus topic "Reporting_mock", and each
 * DataReportingBGBean that arrives there, delivered on the main thread, rebuilds the shared
 * entries and labels lists. The same event then reconfigures the axis and chart and hands the
 * points to setChartData. The summary texts are filled only when showReportingData is called with
 * a bean. onDestroy unregisters the subscription taken in initView.
 */
package app.miteren.cn.page_module.examination.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.bean.DataReportingBGBean;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportingBGFrament extends BaseMvpFragment {

    TextView reportingHighNum;
    TextView reportingAverageNum;
    TextView reportingVictoryBai;
    TextView reportingLineCharName;
    LineChart reportingLineChar;
    private DataReportingBGBean reportingBean;
    private LineDataSet lineDataSet;
    /**
     * Chart points, one per chartDataList item. The list is reused and cleared on every event, and
     * each new LineDataSet wraps this same instance.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * X-axis labels parallel to entries. LabelAxisFormatter holds this very list, so clearing and
     * refilling it changes what the axis shows.
     */
    private List<String> labels = new ArrayList<>();
    private Observable subscription;


    /**
     * Packs the bean under key "dataReportingBGBean" as a Serializable argument; handleArguments
     * reads it back under the same key, so both must change together.
     */
    public static ReportingBGFrament newInstance(DataReportingBGBean dataReportingBGBean) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("dataReportingBGBean", dataReportingBGBean);
        ReportingBGFrament fragment = new ReportingBGFrament();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View createView() {
        View inflate = UIUtils.inflate(R.layout.fragment_reporting_bg);
        return inflate;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // The passed bundle is replaced by getArguments(). With no arguments, reportingBean is
        // left as it was.
        bundle = getArguments();
        if (bundle != null) {
            reportingBean = (DataReportingBGBean) bundle.getSerializable("dataReportingBGBean");
        }
    }

    @Override
    protected void initView(View view) {
        // Subscribes to bus topic "Reporting_mock" for DataReportingBGBean events; onDestroy
        // unregisters with this same topic and observable.
        subscription = RxBus.getInstance().observe("Reporting_mock", DataReportingBGBean.class);
        subscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataReportingBGBean>() {
                    @Override
                    public void call(DataReportingBGBean dataReportingBGBean) {
                        // Both lists are cleared so each event replaces the previous chart rather
                        // than appending to it.
                        entries.clear();
                        labels.clear();

                        if (dataReportingBGBean.chartDataList != null && dataReportingBGBean.chartDataList.size() > 0) {
                            for (int i = 0; i < dataReportingBGBean.chartDataList.size(); i++) {
                                // Point x is the item index and y is its userNum; the label is its
                                // rangeHighScore as text. Items with userNum 4, 10, 2 and
                                // rangeHighScore 60, 80, 100 give points (0,4), (1,10), (2,2) and
                                // labels "60", "80", "100".
                                entries.add(new Entry((float) i, (float) dataReportingBGBean.chartDataList.get(i).userNum));
                                labels.add(dataReportingBGBean.chartDataList.get(i).rangeHighScore + "");
                            }
                        }
                        //XY轴
                        XAxis xAxis = reportingLineChar.getXAxis();
                        xAxis.setAxisMinimum(0);//设置最小间隔
                        // The axis spans index 0 to the last index, 0 to 2 for three points. With
                        // granularity 1 every tick falls on a whole index and maps to one label.
                        // With no points the maximum becomes -1.
                        xAxis.setAxisMaximum(entries.size() - 1);
                        xAxis.setGranularity(1f);////设置轴间距
                        xAxis.setValueFormatter(new LabelAxisFormatter(labels));
                        // Extra space around the chart, in the order left, top, right, bottom.
                        reportingLineChar.setExtraOffsets(60, 80, 60, 0);
                        reportingLineChar.getAxisLeft().setEnabled(false);
                        reportingLineChar.getAxisRight().setEnabled(false);

                        // With touch, scaling and double-tap zoom off, the chart only displays and
                        // the user cannot trigger highlights.
                        reportingLineChar.setTouchEnabled(false);
                        reportingLineChar.setScaleEnabled(false);
                        reportingLineChar.setDoubleTapToZoomEnabled(false);
                        reportingLineChar.getLegend().setEnabled(false);//是否显示图标
                        reportingLineChar.getDescription().setEnabled(false);//是否显示描述
                        reportingLineChar.setDragEnabled(true);//是否可以拖动
                        // Data is set after the axis is configured. notifyDataSetChanged and
                        // invalidate make the chart recompute and redraw with the new values,
                        // while animateX plays the curve in over 1000 ms.
                        setChartData(entries);
                        reportingLineChar.animateX(1000);
                        reportingLineChar.notifyDataSetChanged();
                        reportingLineChar.invalidate();
                    }
                });

    }

    private void setChartData(ArrayList<Entry> entries) {
        // A new data set is built around the given list on every call. Its "Label" text is not
        // shown because the legend is disabled.
        lineDataSet = new LineDataSet(entries, "Label");
        lineDataSet.setColor(UIUtils.getColor(R.color.colorAccount));
        lineDataSet.setCircleColor(UIUtils.getColor(R.color.textColor6));//小圆点
        lineDataSet.setDrawFilled(true);//是否填充图表
        lineDataSet.setFillColor(UIUtils.getColor(R.color.colorAccount));//填充颜色
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//是否画十字实线
        lineDataSet.setHighLightColor(UIUtils.getColor(R.color.colorAccount));//实线
        lineDataSet.setDrawValues(false);//是否画平行虚线
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(lineDataSet);
        reportingLineChar.setData(lineData);
    }

    /**
     * Appends the score unit to both scores and a percent sign to the defeat proportion. A null
     * bean leaves the texts unchanged, and the text views must already be bound.
     */
    public void showReportingData(DataReportingBGBean reportingBean) {
        if (reportingBean != null) {
            reportingHighNum.setText(reportingBean.highestScore + "分");
            reportingAverageNum.setText(reportingBean.averageScore + "分");
            reportingVictoryBai.setText(reportingBean.defeatProportion + "%");
            reportingLineCharName.setText(reportingBean.chartTitle);
        }
    }


    /**
     * Looks up the entry at index (int) entry.getX() and keeps the text of its getY() value up to
     * the first ".". For example, "12.0" gives "12".
     */
    public class EntryLabelFormatter implements IValueFormatter {
        /**
         * Same list reference as passed in, so lookups see later changes to that list.
         */
        private ArrayList<Entry> entries;

        public EntryLabelFormatter(ArrayList<Entry> entries) {
            this.entries = entries;
        }

        @Override
        public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
            try {
                if (entries != null && entries.size() > 0) {
                    LogUtil.logInfo("标志：" + entries.get((int) entry.getX()).getY());
                    String str = entries.get((int) entry.getX()).getY() + "";
                    LogUtil.logInfo("标识返回：" + str.substring(0, str.indexOf(".")));
                    // Keeps the digits before the first "." of the text. A value with no "." makes
                    // substring throw, and the catch turns that into an empty string, as it does
                    // for an index outside the list.
                    return str.substring(0, str.indexOf("."));
                }
            } catch (Exception e) {

            }
            // Reached for a null or empty list and after any caught exception.
            return "";
        }
    }


    public class LabelAxisFormatter implements IAxisValueFormatter {
        private List<String> labels;

        public LabelAxisFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            // Values outside 0 to size-1 yield no label. Inside that range the value is truncated
            // to an index, so 1.7 shows labels[1].
            if (value < 0 || value > labels.size() - 1) {
                return "";
            }
            LogUtil.logInfo("x轴返回参数:" + labels.get((int) value));
            return labels.get((int) value);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the "Reporting_mock" subscription taken in initView.
        RxBus.getInstance().unregister("Reporting_mock", subscription);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: data reaches this fragment through the bus and showReportingData.
        return null;
    }
}
