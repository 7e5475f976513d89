/*
 * Shows the user's course list in a ListView whose rows come from MyCoursePresenter.
 * initUiAndListener binds the views, creates and attaches the presenter and sets up the title bar
 * and adapter. initNetData then checks connectivity and asks the presenter to refresh. The
 * presenter replies through showSubjectLubo, which switches between the list and the
 * courseluboShow placeholder and passes the rows to CourseLuboAdapter. Tapping a row opens
 * RecordPlayActivity with that row's ProductsId.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.SubjectLuboBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.presenter.MyCoursePresenter;
import app.miteren.cn.page_module.myself.data.view.SubjectLuboContract;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * Description:我的课程-录播课程
 */
public class MyCourseAddLuboActivity extends BaseLoadAbstractActivity implements SubjectLuboContract.View2{
    /**
     * These are package-private so MyCourseAddLuboActivity_ViewBinding can assign them.
     */
    ListView courseluboLv;
    RelativeLayout courseluboShow;
    private CourseLuboAdapter adapter;
    private MyCoursePresenter myCoursePresenter;
    private TitleBar titleBar;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void finishThisActivity(int tag) {

    }

    @Override
    protected void initBundle() {}
    @Override
    public int initContentView() {
        return R.layout.activity_courseaddlubo;
    }
    @Override
    public void initUiAndListener() {
        // Binding has to come before setAdapter below, because courseluboLv is null until then.
        ButterKnife.bind(this);
        /*创建P层*/
        myCoursePresenter = new MyCoursePresenter();
        // Attaching this activity as the View2 lets the presenter deliver showSubjectLubo,
        // showLoading and the other callbacks here.
        myCoursePresenter.attachView(this);
        titleBar = new TitleBar(MyCourseAddLuboActivity.this);
        adapter = new CourseLuboAdapter();
        titleBar.setTitle("我的课程"); // 设置文字
        titleBar.showBackButton();
        courseluboLv.setAdapter(adapter);
        courseluboLv.setDividerHeight(0);
        courseluboLv.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void initNetData() {
        if (NetworkUtils.isNetworkAvailable(MyCourseAddLuboActivity.this)) {
            // Without a network no request is sent, and the screen shows the no-network state
            // instead.
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            myCoursePresenter.refreshSubjectLubo();
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    /**
     * Called by the back-button click listener set up in MyCourseAddLuboActivity_ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLoading() {
        // dialogLoad comes from the base activity and is checked for null before use.
        if (dialogLoad!=null) {
            dialogLoad.showDialog();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String str) {
        // Concatenating with an empty string shows a null message as the text "null" instead of
        // failing.
        myToast.showMessage(""+str);
    }

    @Override
    public void showSubjectLubo(SubjectLuboBean mSubjectLuboBean) {
        // A ResultCode of 0 takes the success path. An empty Data list shows the placeholder, and
        // any other code shows the placeholder along with the returned Message.
        if(mSubjectLuboBean.ResultCode == 0){
            if(mSubjectLuboBean.Data.size() <= 0){
                courseluboShow.setVisibility(View.VISIBLE);
                courseluboLv.setVisibility(View.GONE);
            }else{
                courseluboShow.setVisibility(View.GONE);
                courseluboLv.setVisibility(View.VISIBLE);
                adapter.setData(mSubjectLuboBean.Data);
                adapter.notifyDataSetChanged();
            }
        }else{
            courseluboShow.setVisibility(View.VISIBLE);
            courseluboLv.setVisibility(View.GONE);
            myToast.showMessage(mSubjectLuboBean.Message);
        }
    }

    /**
     * Serves the rows in data to the ListView, and setData must be followed by
     * notifyDataSetChanged for the list to redraw.
     */
    class CourseLuboAdapter extends BaseAdapter {
        private List<SubjectLuboBean.SubjectLuboData> data;
        /**
         * Reused for every row, it holds only the tags of the row bound most recently.
         */
        private List<SubjectLuboBean.SubjectLuboData.Tags> tags;

        public void setData(List<SubjectLuboBean.SubjectLuboData> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Before setData, data is null and the exception is swallowed, so the count is 0.
            int cout = 0;
            try {
                if (data.size() > 0) {
                    cout = data.size();
                }
            } catch (Exception e) {
            }
            return cout;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the course object, so callers read rows from data
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // A new row view is inflated only when there is none to recycle. Its child views are
            // stored in a ViewHolder tag so they are looked up once.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(MyCourseAddLuboActivity.this).inflate(R.layout.item_courseaddlubo, null);
                mHolder.tagsLayout = (LinearLayout) convertView.findViewById(R.id.courselubo_tags);
                mHolder.coverImage = (ImageView) convertView.findViewById(R.id.cours_iv);
                mHolder.classHoursText = (TextView) convertView.findViewById(R.id.courseupter_tv);
                mHolder.playImage = (ImageView) convertView.findViewById(R.id.coursebofang_iv);
                mHolder.titleText = (TextView) convertView.findViewById(R.id.courselubo_title);
                mHolder.progressText = (TextView) convertView.findViewById(R.id.courselubo_tv);
                mHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.courselubo_zhuce);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            try {
                // Recycled rows still hold the tag views of their previous course, so these are
                // cleared before new ones are added.
                mHolder.tagsLayout.removeAllViews();
                UIUtils.picassoImage(mHolder.coverImage,data.get(position).Img,R.mipmap.u_default);
                mHolder.titleText.setText(data.get(position).Title);
                mHolder.classHoursText.setText(data.get(position).ClassHoursCount);
                // The progress text and the bar share one value. For example, Progress 40 reads
                // "已完成40%" and fills the bar to 40 of a maximum of 100.
                mHolder.progressText.setText("已完成"+data.get(position).Progress+"%");
                mHolder.progressBar.setMax(100);
                mHolder.progressBar.setProgress(data.get(position).Progress);
                tags = data.get(position).Tags;
                for (int i = 0; i < tags.size(); i++) {
                    View view = UIUtils.inflate(R.layout.item_tags_curriculun);
                    TextView tagsText = (TextView) view.findViewById(R.id.taocan_tv);
                    tagsText.setText(tags.get(i).Title);
                    // The tag background must be a GradientDrawable. Its stroke, 0.5dp wide, and
                    // the text both use the tag's Color string.
                    GradientDrawable drawable = (GradientDrawable)tagsText.getBackground();
                    drawable.setStroke(UIUtils.dip2px(0.5), Color.parseColor(tags.get(i).Color+""));
                    tagsText.setTextColor(Color.parseColor(tags.get(i).Color+""));
                    mHolder.tagsLayout.addView(view);
                }
            } catch (Exception e) {}
            // A new listener is set on every bind, so a recycled view always opens the course at
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                    intent.putExtra("ProductsId",data.get(position).ProductsId);
                    intent.putExtra("IsFromUserCenter",1);
                    startActivity(intent);
                }

            });
            return convertView;
        }

        public class ViewHolder {
            /*课程章节的封面*/
            public ImageView coverImage;
            /*课时数*/
            public TextView classHoursText;
            /*播放图标*/
            public ImageView playImage;
            /*课程名称*/
            public TextView titleText;
            /*标签*/
            public LinearLayout tagsLayout;
            /*进度文字*/
            public TextView progressText;
            /*进度*/
            public ProgressBar progressBar;
        }
    }
}
