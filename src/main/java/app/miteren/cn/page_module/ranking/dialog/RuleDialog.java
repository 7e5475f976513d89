/*
 * Lists the ranking rules for one rank type in a bottom dialog. onViewCreated fills the rules from
 * fixed texts chosen by rankType. onDialogCreated hands them to a RankingRuleAdapter and makes
 * both close and confirm dismiss the dialog.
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
import app.miteren.cn.page_module.ranking.adapter.RankingRuleAdapter;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class RuleDialog extends BaseDialogHelper {

    private ImageView closeView;

    private RecyclerView recyclerView;

    private TextView confirmView;

    /**
     * 0 selects the group rules, 1 the unit rules, and any other value the rules for the list of
     * followed users; the default is 0.
     */
    private int rankType;

    private List<String> rules=new ArrayList<>();

    private RankingRuleAdapter adapter;

    public RuleDialog(Context context) {
        super(context);
    }

    public RuleDialog setRankType(int rankType) {
        this.rankType = rankType;
        return this;
    }

    /**
     * The caller's list is stored by reference, so buildRules later clears and refills that same
     * list object.
     */
    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    @Override
    protected void onViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.rrddl_close_img);
        recyclerView = contentView.findViewById(R.id.rrddl_recycler_view);
        confirmView = contentView.findViewById(R.id.rrddl_confirm_btn);
        // rankType is read here, so setRankType takes effect only when it is called before the
        // views are created.
        buildRules();
    }

    private void buildRules() {
        // Clearing first means any rules passed through setRules, or from an earlier build, are
        // replaced rather than added to.
        rules.clear();
        if(rankType==0){
            rules.add("1、邀请好友组建自己的小组，2人即可组成小组参与排名。");
            rules.add("2、小组人员小于2人时，将被强制解散，所有成绩清零。");
            rules.add("3、退出小组后，个人小组做题成绩将清零。");
        }else if(rankType==1){
            rules.add("1、展示所有单位答对的总题数(所有类型)。");
            rules.add("2、7天为一个统计周期，每周一凌晨统计上周的最终排名并清零做题数量。");
            rules.add("3、周最终排名前三的单位，分别可以得到一枚荣誉勋章。");
            rules.add("4、如果出现做对题数量一致的情况，完成时间较早的名次靠前。");
            rules.add("5、已经在某单位下的用户，如果修改了个人单位信息，个人做题记录仍旧保留，且在上一个单位的数据不做增减，但在新单位的做题数据需要从0开始。");
        }else{
            rules.add("1、我关注的人榜单成员：我关注的人，我 ，我放在第一位。");
            rules.add("2、按照全站答对题目的数量进行排名，以周为单位，答题数目相同的情况下，先答的人排名考前。");
            rules.add("3、关注人榜单上最多显示100人个人，做题数从多到少排列。");
            rules.add("4、一周为一个统计周期，每周日晚24时更新。");
            rules.add("5、点击页面上人的头像，进入该用户的个人主页。");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_rule_detail_dialog_layout;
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
    protected void onDialogCreated(final Dialog dialog) {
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
        // The adapter receives the list built in onViewCreated, so that method must run before
        // this one.
        adapter=new RankingRuleAdapter(context);
        adapter.setDataList(rules);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
