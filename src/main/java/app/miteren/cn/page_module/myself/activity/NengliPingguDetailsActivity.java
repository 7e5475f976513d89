/*
 * Shows one subject's ability assessment: answer statistics, a round progress view with level and
 * estimated score, two site-wide ranking bars, a recommended course card and an expandable chapter
 * tree of question progress. initUiAndListener binds the views first, then creates a
 * CoursePresenter and asks it for chapter counts, ability data and recommended courses. Results
 * come back through the RecommendCourseView methods below, and each fills its own part of the
 * screen and hides abilityLayout on success. For the chapter tree, the response is flattened into
 * flatNodes, turned into roots with TreeBuilder, and the root list is handed to
 * ChapterTreeAdapter, which grows and shrinks that same list as rows are tapped. Membership state,
 * checked on every resume, decides whether the test point area is shown plainly or behind a
 * blurred snapshot of the histogram.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;
import app.miteren.cn.page_module.myself.presenter.CoursePresenter;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.BlurUtils;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.RoundProgressBarUtils;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ScrollViewAndList;
import app.miteren.cn.view.histogram.CustomHistogram;
import app.miteren.cn.view.histogram.HistogramItem;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the view side of the contract (loading dialog, toasts and the three data callbacks)
 * and routes taps on the no-data button, the recommendation card and the report button through
 * onClick.
 */
public class NengliPingguDetailsActivity extends BaseAbstractActivity implements View.OnClickListener, AbilityStatisticsContract.RecommendCourseView {
    private TitleBar titleBar;

    private LinearLayout noDataLayout;

    private LinearLayout dataLayout;

    private ScrollViewAndList listView;

    private TextView testPointChartText;

    private CustomHistogram histogram;

    private RelativeLayout abilityLayout;

    private TextView rightRateText, rightCountText, avgScoreText, avgRightText, testCountText;
    private TextView recommendNameText,recommendTitleText,recommendDescText;
    private ImageView recommendImage;
    private TextView noDataButton;
    private TextView testPointTitleText;

    private LinearLayout recommendLayout;
    private GetChapterCountNew chapterCountData;
    private RoundProgressBarUtils roundProgress;

    private LinearLayout reportButton;
    private LinearLayout reportLayout;
    private TextView bottomText;
    private RelativeLayout blurLayout;
    private ImageView blurImage;
    private LinearLayout testPointLayout;

    /**
     * Both stay empty strings unless initViews finds an intent; subjectId is the key passed to the
     * chapter and ability loads.
     */
    private String subjectName = "";
    private String subjectId = "";
    /**
     * Copied from the first recommended course; it stays 0 until a recommendation arrives, and
     * onClick only acts on 1 and 2, so tapping the card before then does nothing.
     */
    private int recommendActionType;
    private String recommendProductId;
    @Override
    public int initContentView() {
        return R.layout.activity_ability_assessmen_details;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * initViews must run before the presenter calls because it reads subjectId from the intent;
     * the recommended-course load is given UIUtils.getSubjectID() instead of that id.
     */
    @Override
    public void initUiAndListener() {
        // Paired with the removeActivity call in onDestroy, so the application-wide list only
        // holds this activity while it is alive.
        SysApplication.getInstance2().addActivity(this);
        initViews();
        presenter = new CoursePresenter(this);

        presenter.loadChapterCount(subjectId);

        presenter.loadAbility(subjectId);

        presenter.loadRecommendCourseList(UIUtils.getSubjectID());
    }

    @Override
    protected void initNetData() {

    }


    public void initViews() {
        // Only the intent is null-checked; the extras bundle is read directly, so the launcher has
        // to supply it with the "Name" and "ID" keys.
        if(getIntent()!=null){
            Bundle extras = getIntent().getExtras();
            subjectName = extras.getString("Name");
            subjectId = extras.getString("ID");
        }
        titleBar = new TitleBar(this);
        titleBar.setRightVisibility(View.GONE);
        titleBar.setTitle(subjectName);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataLayout = findViewById(R.id.evaluate_top_no_data_layout);
        //点击无数据控件进行刷题
        noDataButton = findViewById(R.id.evaluate_no_data_btn);
        noDataButton.setOnClickListener(this);
        dataLayout = findViewById(R.id.data_first_layout);
        abilityLayout = findViewById(R.id.ability_rll);
        rightRateText = findViewById(R.id.ability_details_zhengque);
        rightCountText = findViewById(R.id.ability_details_tuiti);
        testCountText = findViewById(R.id.ability_details_zongshu);
        avgRightText = findViewById(R.id.tv_detailpjdtnum);
        avgScoreText = findViewById(R.id.tv_detailpjdtlnum);
        recommendNameText = findViewById(R.id.ability_details_tuijianname);
        recommendTitleText = findViewById(R.id.ability_details_tuijian1);
        recommendDescText = findViewById(R.id.ability_details_tuijian2);
        recommendImage = findViewById(R.id.ability_details_tuijianim);
        recommendLayout = findViewById(R.id.ability_details_tuijianll);
        recommendLayout.setOnClickListener(this);
        testPointTitleText = findViewById(R.id.tv_detaildkaodian);
        listView = findViewById(R.id.nengli_list);
        // The adapter gets the activity's own nodes list, which is empty at this point;
        // showChapterCount later refills that same list in place, so the activity and adapter
        // share one visible-row list.
        adapter = new ChapterTreeAdapter(this, listView, nodes);
        listView.setAdapter(adapter);
        histogram = findViewById(R.id.custom_histogram);
        blurImage = findViewById(R.id.blur_image);
        testPointLayout = findViewById(R.id.test_point_layout);
        roundProgress = findViewById(R.id.round_progress);

        reportButton = findViewById(R.id.select_intact_report_btn);
        reportButton.setOnClickListener(this);
        reportLayout = findViewById(R.id.select_intact_report_layout);
        bottomText = findViewById(R.id.tv_bottom);
        blurLayout = findViewById(R.id.blur_layout);

        // Runs once on the UI thread 500 ms later, capturing the histogram as drawn at that moment
        // and blurring it with radius 25; nothing redoes this when showAbilityData sets new
        // histogram data, so the blurred image is a single snapshot.
        histogram.postDelayed(new Runnable() {
            @Override
            public void run() {
                blurImage.setImageBitmap(BlurUtils.blurBitmap(NengliPingguDetailsActivity.this, BlurUtils.captureView(histogram), 25));
            }
        },500);
    }


    /**
     * Re-evaluated on every resume, so a membership change made on another screen takes effect
     * when the user comes back. With member service open, members see the test point layout and
     * bottom text while others get the blur image and blur layout; with it closed, everyone gets
     * the member view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isOpenMemberService()) {
            blurImage.setVisibility(AppUtils.isMember() ? View.GONE : View.VISIBLE);
            testPointLayout.setVisibility(AppUtils.isMember() ? View.VISIBLE : View.GONE);

            blurLayout.setVisibility(AppUtils.isMember() ? View.GONE : View.VISIBLE);
            bottomText.setVisibility(AppUtils.isMember() ? View.VISIBLE : View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            testPointLayout.setVisibility(View.VISIBLE);
            blurLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluate_no_data_btn:
                startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class));
                break;
            case R.id.ability_details_tuijianll:
                // Card taps are routed by the stored type: 2 goes through UIUtils.startType with
                // the product id, and 1 starts RecordPlayActivity with the id under "ProductsId";
                // any other value leaves the tap unhandled.
                if(recommendActionType ==2){
                    UIUtils.startType(UIUtils.getContext(),null,"5","1",null,recommendProductId,null,true);
                }else if(recommendActionType ==1){
                    Intent intent8 = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                    intent8.putExtra("ProductsId", recommendProductId);
                    startActivity(intent8);
                }
                break;
            case R.id.select_intact_report_btn:
                //查看完整报告
                MyVipActivity.start(this, UIUtils.getExamID(), 24, "能力评估");
                break;
            default:
                break;
        }
    }

    private final int maxDepth = 3;
    public ChapterTreeAdapter adapter;
    /**
     * Rows currently shown by the list, in display order: the top-level roots plus the children of
     * every expanded node. ChapterTreeAdapter inserts and removes entries here directly.
     */
    private LinkedList<TreeNode> nodes = new LinkedList<TreeNode>();
    /**
     * Every chapter at every depth in preorder, rebuilt on each successful chapter load and passed
     * to TreeBuilder.
     */
    private List<TreeNode> flatNodes = new ArrayList<TreeNode>();
    /**
     * Holds the last successful chapter response; it starts as an empty response so it is never
     * null.
     */
    private GetChapterCountNew chapterCount = new GetChapterCountNew(new ArrayList<>());

    /**
     * Adds each top-level chapter with both trailing flags false and then its whole subtree right
     * after it, so flatNodes ends up in preorder with siblings in response order. A null top-level
     * list throws here, unlike addChapters; showChapterCount catches that and shows its network
     * toast.
     */
    private void addTopChapters(List<GetChapterCountNew.GetChapterCountChildren> list) {
        for (int i = 0; i < list.size(); i++) {
            flatNodes.add(new ChapterItem(list.get(i).ID, list.get(i).ParentID,
                    list.get(i).Name, list.get(i).QuestionCount,
                    list.get(i).UnlockWay, "", false, false, list.get(i)));
            addChapters(list.get(i).Children, true);
        }
    }

    /**
     * @param isForLast 最后一个是否是展示的最后一个
     */
    private void addChapters(List<GetChapterCountNew.GetChapterCountChildren> list, boolean isForLast) {

        // A null Children list marks a leaf and adds nothing.
        if (list == null) {
            return;
        }
        // Each index lands in exactly one branch. Only a last child whose chain of ancestors is
        // made of last children from a top-level chapter gets the eight-argument ChapterItem with
        // true, false; every other child gets the seven-argument form with true and passes
        // isForLast false down. Example: top A with children [B, C], C with [D, E]: C and E take
        // the eight-argument form, while B, D and all of B's descendants take the seven-argument
        // one.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1 && isForLast == true) {
                flatNodes.add(new ChapterItem(list.get(i).ID, list.get(i).ParentID,
                        list.get(i).Name, list.get(i).QuestionCount,
                        list.get(i).UnlockWay, "", true, false, list.get(i)));
                addChapters(list.get(i).Children, true);

            } else if (i != list.size() - 1) {
                flatNodes.add(new ChapterItem(list.get(i).ID, list.get(i).ParentID,
                        list.get(i).Name, list.get(i).QuestionCount,
                        list.get(i).UnlockWay, "", true, list.get(i)));
                addChapters(list.get(i).Children, false);
            } else if (i == list.size() - 1 && isForLast == false) {
                flatNodes.add(new ChapterItem(list.get(i).ID, list.get(i).ParentID,
                        list.get(i).Name, list.get(i).QuestionCount,
                        list.get(i).UnlockWay, "", true, list.get(i)));
                addChapters(list.get(i).Children, false);
            }

        }

    }

    /**
     * Reused across calls; showAbilityData clears it before adding its two bars, so repeated loads
     * never stack extra bars.
     */
    private List<HistogramItem> histogramItems = new ArrayList<>();

    @Override
    public void showLoading() {
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String tips) {
        myToast.showMessage(tips);
    }

    @Override
    public void finishThisActivity(int result) {

    }

    @Override
    public void showAbilityData(AbilityGetDataBean GetData) {
        try {
            // ResultCode 0 counts as success; anything else, or a null response, switches to the
            // no-data layout. Any exception, such as a missing Data object, is only logged and
            // leaves the views as they were.
            if (GetData != null && GetData.ResultCode == 0) {
                abilityLayout.setVisibility(View.GONE);
                rightCountText.setText(GetData.Data.RightCount + "");
                testCountText.setText(GetData.Data.TestCount + "");
                avgRightText.setText(GetData.Data.Avg + "");
                avgScoreText.setText(GetData.Data.AvgRight + "");
                rightRateText.setText(GetData.Data.RightRate + "%");
                roundProgress.setTopText(GetData.Data.Level);
                roundProgress.setCurrentProgress(GetData.Data.EstimateScore);
                // A subject with TestCount 0 hides the progress view and stats and shows the
                // no-data layout with its practice button, even though the texts above were
                // already filled.
                roundProgress.setVisibility(GetData.Data.TestCount > 0 ? View.VISIBLE : View.GONE);
                dataLayout.setVisibility(GetData.Data.TestCount > 0 ? View.VISIBLE : View.GONE);
                noDataLayout.setVisibility(GetData.Data.TestCount > 0 ? View.GONE : View.VISIBLE);


                //对题排名
                histogramItems.clear();
                // First bar: right answers in the subject with the user's rank. Its maximum is
                // rounded up by roundUpScale, so a value of 1234 gets a bar scale of 1500.
                HistogramItem duiItem = new HistogramItem();
                duiItem.setTitle("全站对题量排名");
                duiItem.setValue(GetData.Data.SubjectStatisticsRightCount);
                duiItem.setRank(GetData.Data.RightRank);
                duiItem.setMaxValue(roundUpScale(GetData.Data.SubjectStatisticsRightCount));
                histogramItems.add(duiItem);
                // Read only after value, rank and maximum are set on the item; both positions go
                // to the histogram together with the items.
                int keTuiRightPosition = duiItem.getRankPosition();
                //总答题量排名
                HistogramItem totalItem = new HistogramItem();
                totalItem.setTitle("全站总答题量排名");
                totalItem.setValue(GetData.Data.SubjectStatisticsCount);
                totalItem.setRank(GetData.Data.Rank);
                totalItem.setMaxValue(roundUpScale(GetData.Data.SubjectStatisticsCount));
                histogramItems.add(totalItem);
                int totalItemRightPosition = totalItem.getRankPosition();
                if (histogram != null) {
                    histogram.setData(histogramItems, keTuiRightPosition, totalItemRightPosition);
                }
            } else {

                roundProgress.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logInfo("出错了");
        }
    }

    @Override
    public void showRecommendCourses(GetRecommendCourseBean courseData) {
        try {
            // The card uses only the first course in the list, while the two description texts
            // come from the response's Data rather than from the course. A failed, empty or
            // malformed response hides the card, and so does one that throws while being read.
            if (courseData != null && courseData.ResultCode==0 &&courseData.Data.CourseList!=null &&courseData.Data.CourseList.size()>0){
                abilityLayout.setVisibility(View.GONE);
                // Saved for onClick, which routes taps on the card by these two values.
                recommendActionType = courseData.Data.CourseList.get(0).TypeAction;
                recommendProductId = courseData.Data.CourseList.get(0).ProductsId;
                recommendNameText.setText(courseData.Data.EstimateDescription);
                recommendTitleText.setText(courseData.Data.CourseList.get(0).Title);
                recommendDescText.setText(courseData.Data.CourseDescription);
                ImageLoader.loadImageWithRadius(recommendImage,
                        courseData.Data.CourseList.get(0).Img,0,10, UIUtils.dip2px(72),UIUtils.dip2px(128));
                recommendLayout.setVisibility(View.VISIBLE);
            }else {
                recommendLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChapterCount(GetChapterCountNew sectionCount) {
        try{
            // Clearing both lists first keeps a repeated load from duplicating rows.
            if (sectionCount != null && sectionCount.ResultCode == 0) {
                abilityLayout.setVisibility(View.GONE);
                nodes.clear();
                flatNodes.clear();
                chapterCount = sectionCount;
                DebugLog.logInfo("sectionCount...." + sectionCount);
                addTopChapters(sectionCount.Data);
                // Whatever TreeBuilder returns for the flat list becomes the initially visible
                // rows.
                nodes.addAll(TreeBuilder.buildTree(flatNodes));
                // setData re-binds the same nodes list and replaces the list's item-click listener
                // with an equivalent one, then the ListView is told to re-read the list.
                adapter.setData(this, listView, nodes);
                adapter.notifyDataSetChanged();

            } else if(sectionCount != null){
                myToast.showMessage(sectionCount.Message+"");

            }
        }catch (Exception e){
            // Any exception while building the tree, such as a null Data list, ends in the
            // network-check toast.
            e.printStackTrace();
            myToast.showMessage("请检查网络");
        }

    }

    /**
     * Returns the smallest multiple of 500 that is at least number, and never less than 500. Trace
     * for 1234: scale 100 gives 500, 200 gives 1000, 300 gives 1500, which is not below 1234, so
     * the result is 1500. Inputs of 0, negatives or exactly 500 all return 500.
     */
    private int roundUpScale(int number) {
        int scale = 100;
        while (scale * 5 < number) {
            scale += 100;
        }
        return scale * 5;
    }

    /**
     * Created in initUiAndListener and used directly for all three loads.
     */
    CoursePresenter presenter;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Adapter over the shared visible-row list. Expanding a row inserts its direct children right
     * after it. Collapsing removes every visible descendant and folds expanded ones on the way, so
     * the list matches the expanded flags of the tree.
     */
    public class ChapterTreeAdapter extends BaseAdapter {
        private ListView listView;
        private int clickState = 0;

        private LayoutInflater inflater;
        Activity activity;
        private LinkedList<TreeNode> nodes;

        /**
         * 10dp converted to pixels with rounding; for example, density 2.75 gives 27.5 + 0.5 = 28
         * px.
         */
        private int indentPx;

        public ChapterTreeAdapter(Activity activity, ListView listView, LinkedList<TreeNode> nodes) {
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.nodes = nodes;
            // The tapped position is used as an index into nodes, which holds because each row
            // maps one to one to an entry in that list (getItemId also returns the position).
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    toggleNode(position);
                    DebugLog.logInfo("NodeTreeAdapter的position::" + position);
                    ChapterTreeAdapter.this.clickState = 1;
                }
            });

            float density = activity.getResources().getDisplayMetrics().density;
            indentPx = (int) (density * 10 + 0.5f);
        }


        /**
         * Leaves and null entries are ignored. Expanding inserts only the direct children. Any
         * child that was expanded when its parent last collapsed had its flag cleared, so it comes
         * back closed. Collapsing relies on each direct child sitting at index + 1 when its turn
         * comes: that child's visible descendants are removed first, then the child itself.
         */
        private void toggleNode(int index) {
            TreeNode node = nodes.get(index);
            if (node == null || node.isLeaf()) {
                return;
            }

            boolean shouldExpanded = !node.isExpanded();
            if (shouldExpanded) {
                nodes.addAll(index + 1, node.getChildren());
            } else {
                List<TreeNode> childrenList = node.getChildren();
                // Example: nodes [P, C1, g1, g2, C2] with P at 0 and C1 expanded.
                // collapseChildren(C1, 1) removes g1 and then g2 from index 2, then C1 and C2 are
                // each removed from index 1, leaving [P].
                for (int i = 0, len = childrenList.size(); i < len; i++) {
                    TreeNode childNode = childrenList.get(i);
                    if (childNode.isExpanded()) {
                        collapseChildren(childNode, index + 1);
                    }
                    nodes.remove(index + 1);
                }
            }
            node.setExpanded(shouldExpanded);

            // Required after every list edit so the ListView re-reads the counts and positions it
            // caches.
            notifyDataSetChanged();
        }

        /**
         * index is the position of node itself. Its children are removed one by one from index +
         * 1, and each expanded child recurses first so its subtree is gone before the child is
         * removed. The node is marked collapsed so it shows closed the next time its parent
         * expands.
         */
        private void collapseChildren(TreeNode node, int index) {
            node.setExpanded(false);

            List<TreeNode> childrenList = node.getChildren();
            for (int i = 0, len = childrenList.size(); i < len; i++) {
                TreeNode childNode = childrenList.get(i);
                if (childNode.isExpanded()) {
                    collapseChildren(childNode, index + 1);
                }
                nodes.remove(index + 1);
            }
        }

        /**
         * Also shows the test point heading only while there is at least one row, so the heading
         * follows the list whenever the ListView asks for the count.
         */
        @Override
        public int getCount() {
            if (nodes != null && nodes.size() > 0) {
                testPointTitleText.setVisibility(View.VISIBLE);
                return nodes.size();
            } else {
                testPointTitleText.setVisibility(View.GONE);
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return nodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, so defaults (bottom line gone, icon margin 0, a 1x40dp default group
         * line) are reset first, and the checks below only override them.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.new_item_testpoint_group, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TreeNode node = nodes.get(position);


            holder.titleText.setText(node.getTitle());
            holder.bottomLine.setVisibility(View.GONE);

            // Resetting the icon margin to 0 here keeps a recycled row that had the 2dp up-line
            // margin from carrying it over.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(40));
            layoutParams.setMargins(UIUtils.dip2px(20), 0, 0, 0);
            holder.groupLineDefault.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(UIUtils.dip2px(0), 0, 0, 0);
            holder.expandIcon.setLayoutParams(layoutParams2);
            // An icon resource of -1 always gets the fixed center icon. Any other node picks an
            // expanded or collapsed icon from the pair that matches whether it shows the up-line;
            // those that do also get a 2dp left margin.
            if (node.getIconRes() == -1) {
                holder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText));
            } else {
                holder.expandIcon.setVisibility(View.VISIBLE);
                if (node.isShowUpLine() != true) {
                    if (node.isExpanded()) {
                        holder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.item_zjk_section_expand_one_icon), R.attr.colorPagerText));
                    } else {
                        holder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.item_zjk_section_no_expand_one_icon), R.attr.colorPagerText));
                    }
                } else {
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams3.setMargins(UIUtils.dip2px(2), 0, 0, 0);
                    holder.expandIcon.setLayoutParams(layoutParams3);
                    if (!node.isExpanded()) {
                        holder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.item_zjk_section_no_expand_icon), R.attr.colorPagerText));
                    } else {
                        holder.expandIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.item_zjk_section_expand_icon), R.attr.colorPagerText));
                    }
                }
            }

            //是否显示底部横线 和线的间隙效果
            if(node.isShowDownLine()){
                holder.groupLine.setVisibility(View.VISIBLE);
            }else {
                holder.groupLine.setVisibility(View.GONE);

                //判断 如果是最后一个则不显示横线
                holder.bottomLine.setVisibility(nodes.size() - 1 == position ? View.GONE : View.VISIBLE);

            }

            // Both branches give the up line the same 1x4dp size at a 20dp margin; only visibility
            // differs, and INVISIBLE keeps the line's space so rows stay aligned whether or not it
            // shows.
            if (node.isShowUpLine()) {
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(4));
                layoutParams3.setMargins(UIUtils.dip2px(20), 0, 0, 0);
                holder.upLine.setLayoutParams(layoutParams3);
                holder.upLine.setVisibility(View.VISIBLE);

            } else {

                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(4));
                layoutParams3.setMargins(UIUtils.dip2px(20), 0, 0, 0);
                holder.upLine.setLayoutParams(layoutParams3);
                holder.upLine.setVisibility(View.INVISIBLE);
            }
            // This is applied after the isShowDownLine check on purpose. An expanded row always shows
            // the group line and never the bottom line, whatever was decided above.
            if (node.isExpanded()) {
                holder.groupLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.GONE);
            }

            // Only the first row gets the blank spacer view.
            if (position == 0) {
                holder.blankView.setVisibility(View.VISIBLE);
            } else {
                holder.blankView.setVisibility(View.GONE);
            }
            // The question count is split as "done/total": "12/40" gives a maximum of 40, progress
            // 12 and the text "12/40道". Any other shape throws and is swallowed, so the bar and
            // count text keep what the recycled view last showed.
            try {
                String limitString = node.getQuestionCount() + "";
                String[] strings = limitString.split("/");
                holder.progressBar.setMax(Integer.parseInt(strings[1]));
                holder.progressBar.setProgress(Integer.parseInt(strings[0]));
                holder.countText.setText(node.getQuestionCount() + "道");
            }catch (Exception e){

            }

            return convertView;
        }

        /**
         * Looked up once per inflated row and stored as the view's tag. chapterTestIcon and
         * groupLineGap are hidden here, and nothing in getView shows them again.
         */
        public class ViewHolder {
            public ImageView expandIcon;
            public ImageView chapterTestIcon;
            public TextView titleText;
            public TextView countText;
            public ProgressBar progressBar;
            public RelativeLayout pointLayout;
            public View groupLine;
            public View groupLineGap;
            public View groupLineDefault;
            public View bottomLine;
            public View upLine;
            public View blankView;

            public ViewHolder(View convertView) {
                bottomLine = convertView.findViewById(R.id.bottom_line);
                expandIcon = (ImageView) convertView.findViewById(R.id.testpoint_iv);
                titleText = (TextView) convertView.findViewById(R.id.kaodian_sign);
                countText = (TextView) convertView.findViewById(R.id.testpoint_count);
                progressBar = (ProgressBar) convertView.findViewById(R.id.testpoint_pb);
                groupLine = convertView.findViewById(R.id.testpoint_group_line);
                groupLineDefault = convertView.findViewById(R.id.testpoint_group_line_default);
                chapterTestIcon = convertView.findViewById(R.id.chapter_test);
                chapterTestIcon.setVisibility(View.GONE);
                groupLineGap = convertView.findViewById(R.id.testpoint_group_line_gaop);
                groupLineGap.setVisibility(View.GONE);
                pointLayout = convertView.findViewById(R.id.testpoint_rll);
                upLine = convertView.findViewById(R.id.testpoint_group_upline);
                blankView = convertView.findViewById(R.id.testpoint_view_blank);

            }
        }

        /**
         * Rebinds the adapter to a list and re-registers the item-click listener; a ListView holds
         * one such listener, so this replaces the one set in the constructor. indentPx is
         * recomputed the same way as there.
         */
        public void setData(Activity activity, ListView listView, LinkedList<TreeNode> nodes) {
            inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.nodes = nodes;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DebugLog.logInfo("setData的position::" + position);
                    toggleNode(position);
                    ChapterTreeAdapter.this.clickState = 1;
                }
            });

            float density = activity.getResources().getDisplayMetrics().density;
            indentPx = (int) (density * 10 + 0.5f);
        }


    }

}
