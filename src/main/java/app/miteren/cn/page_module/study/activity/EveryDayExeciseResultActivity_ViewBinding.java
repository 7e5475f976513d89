/*
 * Butter Knife view binding for the daily practice result screen: the constructor looks up each
 * bound view in the inflated layout by id, casts it and stores it in the matching field of the
 * activity, and unbind reverses this. Lookups are required, so a missing id or wrong view type
 * throws during construction. Eight views are clickable and all of them forward to the single
 * target.onClick, so the activity must tell them apart by view id. The clickable views are also
 * kept in private fields so unbind can detach their listeners after the target's fields are
 * cleared.
 */
package app.miteren.cn.page_module.study.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.RoundProgressBarUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 每日一练成绩单
 * butterknife
 */
public class EveryDayExeciseResultActivity_ViewBinding<T extends EveryDayExeciseResultActivity> implements Unbinder {

    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * 绑定上的子view
     */
    private View enterNextView;
    /**
     * Each of these eight handles keeps a clickable view so unbind can remove the listener it was
     * given; the target's own field for the same view is nulled separately.
     */
    private View wrongAnalysisView;
    private View rightBtnView;
    private View moreBtnView;
    private View dayRankingLayoutView;
    private View weekRankingLayoutView;
    private View pointClickView;
    private View remindBtnView;

    /**
     * target is final so the anonymous listeners below can capture it; source is the root view
     * searched for every id.
     */
    public EveryDayExeciseResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable for the clickable views: each is looked up once, cast into the
        // target field, remembered in a handle field and given a listener.
        View view;
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.question_num_EveryDayExeciseResultActivity, "field 'tvQuestionNum'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.ranking_EveryDayExeciseResultActivity, "field 'tvRanking'", TextView.class);
        target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.right_rate_EveryDayExeciseResultActivity, "field 'tvRightRate'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_EveryDayExeciseResultActivity, "field 'tvRight'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.error_EveryDayExeciseResultActivity, "field 'tvError'", TextView.class);
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.none_EveryDayExeciseResultActivity, "field 'tvNone'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // findRequiredView followed by castView lets the same uncast View be stored both as a
        // typed field and as a handle for unbinding; the description string names the field and
        // method in the error raised if the lookup fails.
        view = Utils.findRequiredView(source, R.id.reply_choice_EveryDayExeciseResultActivity, "field 'tvEnterNext' and method 'onClick'");
        target.tvEnterNext = Utils.castView(view, R.id.reply_choice_EveryDayExeciseResultActivity, "field 'tvEnterNext'", TextView.class);
        enterNextView = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
        // been handled, so a fast double tap does not run onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view, not a fixed id, so target.onClick has to branch on the
                // id of p0.
                target.onClick(p0);
            }
        });
        //错题解析
        view = Utils.findRequiredView(source, R.id.reply_wrong_analysis, "field 'replyWrongAnalysis' and method 'onClick'");
        // Same lookup, cast, remember and listen sequence as the previous clickable view.
        target.replyWrongAnalysis = Utils.castView(view, R.id.reply_wrong_analysis, "field 'replyWrongAnalysis'", TextView.class);
        wrongAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Third clickable view, bound the same way; its click also lands in target.onClick.
        view = Utils.findRequiredView(source, R.id.every_day_bottom_right_btn, "field 'tvRightBtn' and method 'onClick'");
        target.tvRightBtn = Utils.castView(view, R.id.every_day_bottom_right_btn, "field 'tvRightBtn'", TextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The display views from here on are bound without listeners, so unbind only needs to null
        // their fields.
        target.new_answer_sheet_true = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_true, "field 'new_answer_sheet_true'", ImageView.class);
        target.new_answer_sheet_error = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_error, "field 'new_answer_sheet_error'", ImageView.class);
        target.new_answer_sheet_select = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_select, "field 'new_answer_sheet_select'", ImageView.class);
        target.new_answer_sheet_select_ll = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_select_ll, "field 'new_answer_sheet_select_ll'", LinearLayout.class);
        // RoundProgressBarUtils is checked as the view type here, so the layout must place that
        // class under this id or binding fails.
        target.test_result_progress_every_day = Utils.findRequiredViewAsType(source, R.id.test_result_progress_every_day, "field 'test_result_progress_every_day'", RoundProgressBarUtils.class);
        target.result2_num_ll = Utils.findRequiredViewAsType(source, R.id.result2_num_ll, "field 'result2_num_ll'", LinearLayout.class);
        target.result2_average_ll = Utils.findRequiredViewAsType(source, R.id.result2_average_ll, "field 'result2_average_ll'", LinearLayout.class);
        target.paper_bg_ll = Utils.findRequiredViewAsType(source, R.id.paper_bg_ll, "field 'paper_bg_ll'", LinearLayout.class);
        target.tv_result2_num = Utils.findRequiredViewAsType(source, R.id.tv_result2_num, "field 'tv_result2_num'", TextView.class);
        target.tv_result2_average = Utils.findRequiredViewAsType(source, R.id.tv_result2_average, "field 'tv_result2_average'", TextView.class);
        target.tv_answer_sheet = Utils.findRequiredViewAsType(source, R.id.tv_answer_sheet, "field 'tv_answer_sheet'", TextView.class);
        target.new_answer_sheet_no = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_no, "field 'new_answer_sheet_no'", ImageView.class);
        // The field name differs from the layout id, so renaming either side means editing this
        // line.
        target.answerSheetLayout = Utils.findRequiredViewAsType(source, R.id.aeder_answer_sheet_layout, "field 'answerSheetLayout'", LinearLayout.class);

        target.tvSpread = Utils.findRequiredViewAsType(source, R.id.every_day_result_spread_text, "field 'tvSpread'", TextView.class);
        target.spreadImg = Utils.findRequiredViewAsType(source, R.id.every_day_result_spread_img, "field 'spreadImg'", ImageView.class);
        // A type mismatch between the layout and SmartRefreshLayout surfaces here at bind time
        // rather than later in the activity.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.every_day_result_smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Bound as a LinearLayout yet clickable; it is the fourth handle kept for unbind.
        view = Utils.findRequiredView(source, R.id.every_day_result_show_more_layout, "field 'moreBtnLayout' and method 'onClick'");
        target.moreBtnLayout = Utils.castView(view, R.id.every_day_result_show_more_layout, "field 'moreBtnLayout'", LinearLayout.class);
        moreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Ranking header and list views follow; among them only the day and week layouts get click
        // listeners.
        target.rankingParentLayout = Utils.findRequiredViewAsType(source, R.id.everyday_result_ranking_parent_layout, "field 'rankingParentLayout'", LinearLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.every_day_ranking_head_title, "field 'headerTitle'", TextView.class);
        target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.everyday_result_header_recycler_view, "field 'headerRecyclerView'", RecyclerView.class);
        //日排行榜
        view = Utils.findRequiredView(source, R.id.everyday_result_day_ranking_layout, "field 'dayRankingLayout' and method 'onClick'");
        // Bound as a RelativeLayout; tapping it forwards to onClick like the buttons above.
        target.dayRankingLayout = Utils.castView(view, R.id.everyday_result_day_ranking_layout, "field 'dayRankingLayout'", RelativeLayout.class);
        dayRankingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dayRankingText = Utils.findRequiredViewAsType(source, R.id.everyday_result_ranking_list_left_text, "field 'dayRankingText'", TextView.class);
        // Bound without a type argument, so the field receives a plain View and any widget under
        // this id is accepted.
        target.dayRankingView = Utils.findRequiredView(source, R.id.everyday_result_left_line, "field 'dayRankingView'");
        //周排行榜
        view = Utils.findRequiredView(source, R.id.everyday_result_week_ranking_layout, "field 'weekRankingLayout' and method 'onClick'");
        target.weekRankingLayout = Utils.castView(view, R.id.everyday_result_week_ranking_layout, "field 'weekRankingLayout'", RelativeLayout.class);
        weekRankingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.weekRankingText = Utils.findRequiredViewAsType(source, R.id.everyday_result_ranking_list_right_text, "field 'weekRankingText'", TextView.class);
        // Same untyped lookup as the day line view.
        target.weekRankingView = Utils.findRequiredView(source, R.id.everyday_result_right_line, "field 'weekRankingView'");
        // Day and week lists each get their own RecyclerView field.
        target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.everyday_result_ranking_day_recycler_view, "field 'dayRecyclerView'", RecyclerView.class);
        target.weekRecyclerView = Utils.findRequiredViewAsType(source, R.id.everyday_result_ranking_week_recycler_view, "field 'weekRecyclerView'", RecyclerView.class);
        // Point hint views; only the click text below gets a listener.
        target.pointHintLayout = Utils.findRequiredViewAsType(source, R.id.every_day_result_point_hint_layout, "field 'pointHintLayout'", RelativeLayout.class);
        target.tvPointHint = Utils.findRequiredViewAsType(source, R.id.every_day_result_point_hint_text, "field 'tvPointHint'", TextView.class);
        // Seventh clickable view, handled like the others.
        view = Utils.findRequiredView(source, R.id.every_day_result_point_click_text, "field 'tvPointClick' and method 'onClick'");
        target.tvPointClick = Utils.castView(view, R.id.every_day_result_point_click_text, "field 'tvPointClick'", TextView.class);
        pointClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //答题卡的RecyclerView
        target.cardResult = Utils.findRequiredViewAsType(source, R.id.answer_card_every_day_result, "field 'cardResult'", RecyclerView.class);

        // Remaining display views, bound without listeners.
        target.paperBgZongLl = Utils.findRequiredViewAsType(source, R.id.paper_bg_zong_ll, "field 'paperBgZongLl'", LinearLayout.class);
        target.result2NumAccuracy = Utils.findRequiredViewAsType(source, R.id.result2_num_accuracy, "field 'result2NumAccuracy'", RelativeLayout.class);
        target.question_num_accuracy = Utils.findRequiredViewAsType(source, R.id.question_num_accuracy, "field 'question_num_accuracy'", TextView.class);

        target.eve_day_exe_result_imgtype = Utils.findRequiredViewAsType(source, R.id.eve_day_exe_result_imgtype, "field 'eve_day_exe_result_imgtype'", ImageView.class);

        target.remindLayout = Utils.findRequiredViewAsType(source, R.id.every_day_header_remind_layout, "field 'remindLayout'", RelativeLayout.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.every_day_header_remind_text, "field 'tvRemind'", TextView.class);
        // Last clickable view; remindBtnView is the eighth handle released in unbind.
        view = Utils.findRequiredView(source, R.id.every_day_header_remind_btn, "field 'remindBtn' and method 'onClick'");
        target.remindBtn = Utils.castView(view, R.id.every_day_header_remind_btn, "field 'remindBtn'", TextView.class);
        remindBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * 解绑view
     */
    @Override
    public void unbind() {
        // The local copy lets the method clear this.target last while still nulling fields through
        // target.
        T target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the view tree; this list has to
        // match the constructor's assignments or a view stays reachable.
        target.tvQuestionNum = null;
        target.tvRanking = null;
        target.tvRightRate = null;
        target.tvRight = null;
        target.tvError = null;
        target.tvNone = null;
        target.nestedScrollView = null;
        target.tvEnterNext = null;
        target.replyWrongAnalysis = null;
        target.tvRightBtn = null;

        target.new_answer_sheet_true = null;
        target.new_answer_sheet_error = null;
        target.new_answer_sheet_select = null;
        target.new_answer_sheet_select_ll = null;
        target.test_result_progress_every_day = null;
        target.result2_num_ll = null;
        target.result2_average_ll = null;
        target.paper_bg_ll = null;
        target.tv_result2_num = null;
        target.tv_result2_average = null;
        target.tv_answer_sheet = null;
        target.new_answer_sheet_no = null;
        target.answerSheetLayout = null;

        target.tvSpread = null;
        target.spreadImg = null;
        target.refreshLayout = null;
        target.moreBtnLayout = null;
        target.rankingParentLayout = null;
        target.headerTitle = null;
        target.headerRecyclerView = null;
        target.dayRankingLayout = null;
        target.dayRankingText = null;
        target.dayRankingView = null;
        target.weekRankingLayout = null;
        target.weekRankingText = null;
        target.weekRankingView = null;
        target.dayRecyclerView = null;
        target.weekRecyclerView = null;
        target.pointHintLayout = null;
        target.tvPointHint = null;
        target.tvPointClick = null;

        target.cardResult = null;
        target.paperBgZongLl = null;
        target.result2NumAccuracy = null;
        target.question_num_accuracy = null;

        target.eve_day_exe_result_imgtype = null;

        target.remindLayout = null;
        target.tvRemind = null;
        target.remindBtn = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds target; each handle is then nulled. All eight handles are set in the constructor,
        // so no null check is needed here.
        enterNextView.setOnClickListener(null);
        enterNextView = null;
        wrongAnalysisView.setOnClickListener(null);
        wrongAnalysisView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        moreBtnView.setOnClickListener(null);
        moreBtnView = null;
        dayRankingLayoutView.setOnClickListener(null);
        dayRankingLayoutView = null;
        weekRankingLayoutView.setOnClickListener(null);
        weekRankingLayoutView = null;
        pointClickView.setOnClickListener(null);
        pointClickView = null;
        remindBtnView.setOnClickListener(null);
        remindBtnView = null;

        // Cleared last, marking the binding as spent for the check at the top.
        this.target = null;
    }
}
