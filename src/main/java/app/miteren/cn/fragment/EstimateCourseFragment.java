/*
 * Shows a lesson's rating summary and a paged list of user comments, and opens
 * MySelfEstimateActivity so the user can submit a rating. Hosts pass the lesson id through the
 * fragment arguments before the views are bound, or through setData, setCourseData or
 * setClassHourId afterwards, and these lead to loadComments. loadComments asks EstimatePresenter
 * for star averages and one page of comments. The callbacks showStarData and showComment cache the
 * rating item names and ids, fill the header rows, and replace or extend the comment list. The
 * page counter, the comment list and the cached ids are shared by refresh gestures, clicks and
 * activity results.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView2;
import app.miteren.cn.activity.MySelfEstimateActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateCourseCommBean;
import app.miteren.cn.bean.EstimateStarDataBean;
import app.miteren.cn.bean.InsertEstimateBean;
import app.miteren.cn.page_module.study.everyday.EstimateContract;
import app.miteren.cn.page_module.study.presenter.EstimatePresenter;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.EstimateListView;
import app.miteren.cn.view.SelfPagerScrollViewPager;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的课程评价
 */

public class EstimateCourseFragment extends BaseMvpFragment implements View.OnClickListener, EstimateContract.EstimateView {

    /**
     * Bound by EstimateCourseFragment_ViewBinding, so this and the other unmodified view fields
     * are null until the views are bound; several setters test estimate_lv to tell whether that
     * has happened.
     */
    PullToRefreshListView2 estimate_lv;
    TextView estimate_myself;
    LinearLayout fragment_estimate_ll;

    private EstimateListView listView;
    private EstimateCommentAdapter adapter;
    private List<EstimateCommentBean.Data> comments;
    TextView fragment_eatimate_tv;
    private EstimatePresenter presenter;
    private InsertEstimateBean insertBean;
    ImageView record_user_review;

    // 课时id
    private String classHourId;
    // 课程评价分页查询的当前页
    private int page = 1;
    // 录制，默认都是1，录制就传3
    private boolean isRecord = false;
    // 是否购买了班级
    private boolean isBuyProducts = false;
    /**
     * Takes priority over isRecord when loadComments picks the module id.
     */
    private boolean isSelfRecord = false;
    // 星星评级项名称和id
    private String starNames = "";
    private String scoreItemIds = "";
    private SelfPagerScrollViewPager viewPager;
    private int pagerIndex;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_estimate);
    }

    public EstimateCourseFragment() {
    }

    /**
     * Keeps the pager this fragment sits in and its page index.
     */
    public EstimateCourseFragment(SelfPagerScrollViewPager viewPager, int pagerIndex) {
        this.viewPager = viewPager;
        this.pagerIndex = pagerIndex;
    }

    @Override
    protected void initView(View view) {
        presenter = new EstimatePresenter(this);
        comments = new ArrayList<>();
        insertBean = new InsertEstimateBean();
        record_user_review.setOnClickListener(this);
        estimate_myself.setOnClickListener(this);
        // The host activity decides which rating entry is shown: the text link for chapter
        // details, the image button for record playback, and neither for self-exam course details.
        if (getActivity() instanceof ZhangJieDetailActivity) {
            record_user_review.setVisibility(View.GONE);
            estimate_myself.setVisibility(View.VISIBLE);
        }
        if (getActivity() instanceof RecordPlayActivity) {
            record_user_review.setVisibility(View.VISIBLE);
            estimate_myself.setVisibility(View.GONE);
        }
        if (getActivity() instanceof SelfExamCourseDetailActivity) {
            record_user_review.setVisibility(View.GONE);
            estimate_myself.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Type 4 comes from openEstimate when it ran before the views existed. It launches the
            // rating screen at once and removes the key, so a later rebuild of the view does not
            // launch it again. This branch does not read classHourID into the field, so the
            // loadComments call below returns early unless the id was set elsewhere.
            if (bundle.getInt("type") == 4) {
                Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
                intent.putExtra("starName", starNames);
                intent.putExtra("classHourID", bundle.getString("classHourID"));
                intent.putExtra("scoreItemID", scoreItemIds);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 0);
                bundle.remove("type");
            } else {
                classHourId = bundle.getString("classHourID");
                isRecord = bundle.getBoolean("isRecord", false);
                isBuyProducts = bundle.getBoolean("isBuyProducts", false);
                isSelfRecord = bundle.getBoolean("isSelfRecord", false);
                loadComments();
            }
        }
        // The refreshable view is an EstimateListView whose header holds the star rows that
        // bindStarData fills.
        listView = (EstimateListView) estimate_lv.getRefreshableView();
        estimate_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts from page 1 and empties the list, so showComment replaces
                // the list rather than appending to it.
                page = 1;
                comments.clear();
                UIUtils.setLastUpdateTime(estimate_lv);
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up asks for the next page, and showComment appends it because page is now
                // greater than 1.
                page++;
                loadComments();
            }
        });
        adapter = new EstimateCommentAdapter();
        listView.setAdapter(adapter);
        loadComments();
    }

    /**
     * If the views exist, opens the rating screen now with type 4. Otherwise it stores the same
     * values as arguments for initView to act on. The star names and ids come from the fields at
     * the moment of the call, so they are empty if star data has not arrived yet.
     */
    public void openEstimate(String classHourID) {
        if (estimate_lv != null){
            Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
            intent.putExtra("starName", starNames);
            intent.putExtra("classHourID", classHourID);
            intent.putExtra("scoreItemID", scoreItemIds);
            intent.putExtra("type", 4);
            startActivityForResult(intent, 0);
        }else{
            Bundle args = new Bundle();
            args.putString("starName", starNames);
            args.putString("classHourID", classHourID);
            args.putString("scoreItemID", scoreItemIds);
            args.putInt("type", 4);
            setArguments(args);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.estimate_myself:
                // An empty scoreItemIds means no star data has loaded. Inside the chapter
                // activity, a non-empty search key gets the offline-course message and anything
                // else gets the network-check message. Hosts other than the chapter activity get
                // no feedback.
                if (!TextUtils.isEmpty(scoreItemIds)) {
                    Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
                    intent.putExtra("starName", starNames);
                    intent.putExtra("classHourID", classHourId);
                    intent.putExtra("scoreItemID", scoreItemIds);
                    startActivityForResult(intent, 0);
                } else {
                    if (getActivity() instanceof ZhangJieDetailActivity) {
                        if (!TextUtils.isEmpty(((ZhangJieDetailActivity) getActivity()).getSearchKey())) {
                            loadingDialog.showMessage("离线课程暂不支持评价~");
                        } else {
                            loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
                        }
                    }
                }
                break;
            case R.id.record_user_review:
                // Same launch as above, but with type 3, and it silently does nothing when no star
                // data has loaded.
                if (!TextUtils.isEmpty(scoreItemIds)) {
                    Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
                    intent.putExtra("starName", starNames);
                    intent.putExtra("classHourID", classHourId);
                    intent.putExtra("scoreItemID", scoreItemIds);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by every launch of MySelfEstimateActivity here, and result code 1
        // is treated as a successful submission. The list is then reloaded from page 1 so the new
        // comment appears.
        if (requestCode == 0 && resultCode == 1) {
            loadingDialog.showMessage("评价成功");
            LogUtil.logInfo("评价成功");
            page = 1;
            comments.clear();
            UIUtils.setLastUpdateTime(estimate_lv);
            loadComments();
        }
    }

    //设置课时id
    public void setClassHourId(String classHourId) {
        this.classHourId = classHourId;
        LogUtil.logInfo("评价classHourID：" + classHourId);
        loadComments();
    }

    //设置课时id和isSelfRecord
    public void setData(String classHourId, boolean isSelfRecord) {
        LogUtil.logInfo("EstimateCourseFragment setData");
        // The views are bound, so it applies the values at once, reloads and hides both rating
        // entries. Otherwise it stores the values in arguments for initView; isRecord and
        // isBuyProducts are stored with their current field values, not new ones.
        if (estimate_lv != null) {
            this.classHourId = classHourId;
            this.isSelfRecord = isSelfRecord;
            loadComments();
            record_user_review.setVisibility(View.GONE);
            estimate_myself.setVisibility(View.GONE);
        } else {
            Bundle args = new Bundle();
            args.putString("classHourID", classHourId);
            args.putBoolean("isRecord", isRecord);
            args.putBoolean("isBuyProducts", isBuyProducts);
            args.putBoolean("isSelfRecord", isSelfRecord);
            setArguments(args);
        }
    }

    public void setCourseData(String classHourId, boolean isRecord, boolean isBuyProducts) {
        LogUtil.logInfo("EstimateCourseFragment setData");
        if (estimate_lv != null) {
            this.classHourId = classHourId;
            this.isRecord = isRecord;
            this.isBuyProducts = isBuyProducts;
            loadComments();
            // The image rating button is shown only for a recorded lesson that the user has
            // bought; in every other case it is hidden.
            if (isRecord == true && isBuyProducts == true) {
                record_user_review.setVisibility(View.VISIBLE);
            } else {
                record_user_review.setVisibility(View.GONE);
            }
        } else {
            // Unlike setData, these stored arguments carry no isSelfRecord, so initView reads it
            // as false.
            Bundle args = new Bundle();
            args.putString("classHourID", classHourId);
            args.putBoolean("isRecord", isRecord);
            args.putBoolean("isBuyProducts", isBuyProducts);
            setArguments(args);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    //获取数据
    public void loadComments() {

        // Without a lesson id no request is sent, which makes early calls from initView and
        // setClassHourId harmless.
        if (TextUtils.isEmpty(classHourId)) return;

        EstimateCourseCommBean bean = new EstimateCourseCommBean();
        EstimateCourseCommBean.EstimateCourseCommData data = new EstimateCourseCommBean.EstimateCourseCommData();
        EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery query = new EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery();
        query.FKID = classHourId;
        // The module id is chosen by checking isSelfRecord last. For example, with isRecord true
        // and isSelfRecord false the query sends 3, and with isSelfRecord true it sends 4 whatever
        // isRecord is.
        if (isRecord) {
            query.ModuleId = 3;
        } else {
            query.ModuleId = 1;
        }
        if (isSelfRecord) {
            query.ModuleId = 4;
        }
        data.Query = query;
        bean.Data = data;
        // The star request is issued before PageInfo is attached to the same bean object; the
        // comment request that follows asks for up to 20 comments on the current page.
        presenter.loadStarData(bean);
        EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommPageInfo pageInfo = new EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommPageInfo();
        pageInfo.CurrentPage = page;
        pageInfo.PageSize = 20;
        data.PageInfo = pageInfo;
        bean.Data = data;
        presenter.loadComments(bean);
        LogUtil.logInfo("EstimateCourseFRagment setData,String:" + new Gson().toJson(bean));
        LogUtil.logInfo("------,String:" + new Gson().toJson(bean));
    }

    // 数据不足4项时的异常被捕获
    private void bindStarData(EstimateStarDataBean bean) {
        // Fills the four fixed header rows from items 0 to 3 in order. The first row shows a
        // remark count, in the form "共N次", while the others show RemarkName. With only two items,
        // rows 0 and 1 are filled, get(2) throws, and rows 2 and 3 keep their previous text.
        try {
            EstimateStarDataBean.Data data1 = bean.Data.get(0);
            listView.name0View.setText(data1.ScoreItemName);
            listView.star0TextView.setText(data1.AvgScore + "");
            listView.star0Bar.setRating(data1.AvgScore);
            listView.mark0View.setText("共" + data1.RemarkCount + "次");

            EstimateStarDataBean.Data data2 = bean.Data.get(1);
            listView.name1View.setText(data2.ScoreItemName);
            listView.star1TextView.setText(data2.AvgScore + "");
            listView.star1Bar.setRating(data2.AvgScore);
            listView.mark1View.setText(data2.RemarkName);

            EstimateStarDataBean.Data data3 = bean.Data.get(2);
            listView.name2View.setText(data3.ScoreItemName);
            listView.star2TextView.setText(data3.AvgScore + "");
            listView.star2Bar.setRating(data3.AvgScore);
            listView.mark2View.setText(data3.RemarkName);

            EstimateStarDataBean.Data data4 = bean.Data.get(3);
            listView.name3View.setText(data4.ScoreItemName);
            listView.star3TextView.setText(data4.AvgScore + "");
            listView.star3Bar.setRating(data4.AvgScore);
            listView.mark3View.setText(data4.RemarkName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示星级评分数据
    @Override
    public void showStarData(EstimateStarDataBean bean) {
        // Both lists are reset first, so an empty or null Data leaves the rating buttons disabled
        // until star data arrives.
        starNames = "";
        scoreItemIds = "";
        if (bean.Data != null && bean.Data.size() > 0) {
            // The loop starts at index 1, so the first item is left out of the lists. For items A,
            // B and C, starNames becomes "B,C," with a trailing comma. bindStarData still shows
            // all four rows.
            for (int i = 1; i < bean.Data.size(); i++) {
                starNames += bean.Data.get(i).ScoreItemName + ",";
                scoreItemIds += bean.Data.get(i).ScoreItemID + ",";
            }
            LogUtil.logInfo("scoreItemID:" + scoreItemIds);
            bindStarData(bean);
        }
    }

    @Override
    public void showComment(EstimateCommentBean bean) {
        // A ResultCode of 0 counts as success. On page 1 the field is pointed at the returned list
        // itself, and setComments hands that same list object to the adapter. Later pages append
        // to it, and any clear() empties the adapter's data as well.
        if (bean.ResultCode == 0) {
            if (page == 1) {
                comments = bean.Data;
            } else {
                comments.addAll(bean.Data);
            }
            estimate_lv.setVisibility(View.VISIBLE);
            fragment_eatimate_tv.setVisibility(View.GONE);
            adapter.setComments(comments);
            adapter.notifyDataSetChanged();
        } else {
            // A failed first page hides the list and shows the empty-state text. A failed later
            // page only shows a "no more comments" message, and page keeps its increased value.
            if (page == 1) {
                estimate_lv.setVisibility(View.INVISIBLE);
                fragment_eatimate_tv.setVisibility(View.VISIBLE);
                comments.clear();
                adapter.setComments(comments);
                adapter.notifyDataSetChanged();
            } else {
                loadingDialog.showMessage("没有更多评论了~");
            }
        }
        if (getActivity() instanceof ZhangJieDetailActivity) {
            ((ZhangJieDetailActivity) getActivity()).showEstimateCount(bean.PageInfo.RowCount);
        }
        // Both refresh indicators are stopped, because the response does not record which gesture
        // started the load.
        estimate_lv.onPullDownRefreshComplete();
        estimate_lv.onPullUpRefreshComplete();
    }

    @Override
    public void clearData() {
        // Only ends the refresh animations; the list and the page counter are left as they are.
        estimate_lv.onPullDownRefreshComplete();
        estimate_lv.onPullUpRefreshComplete();
    }

    // 列表适配器
    class EstimateCommentAdapter extends BaseAdapter {

        private List<EstimateCommentBean.Data> comments = new ArrayList<>();

        @Override
        public int getCount() {
            // Returns 0 both for a null list and for an empty one.
            if (comments != null && comments.size() > 0)
                return comments.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the comment, so callers cannot get the data object
            // through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered. The holder stored in the
            // tag saves repeated findViewById calls, and the default head image shows until
            // Picasso loads HeadPic.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_fragment_estimate);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.eatimate_comm_username);
                holder.contentView = (TextView) convertView.findViewById(R.id.estimate_comm_text);
                holder.dateView = (TextView) convertView.findViewById(R.id.estimate_comm_date);
                holder.headerView = (CircleImageView) convertView.findViewById(R.id.comment_username_header);
                holder.headerView.setImageResource(R.mipmap.comment_default_head);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(comments.get(position).UserName);
            holder.contentView.setText(comments.get(position).CommentContent);
            holder.dateView.setText(comments.get(position).CreateTime);
            UIUtils.picassoImage(holder.headerView, comments.get(position).HeadPic);
            return convertView;
        }


        public void setComments(List<EstimateCommentBean.Data> comments) {
            // Keeps a reference to the caller's list rather than a copy, so notifyDataSetChanged
            // must follow any change made to it.
            this.comments = comments;
        }

    }

    public class ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView contentView;
        public CircleImageView headerView;
    }

}
