/*
 * Shows the signed-in user's purchased courses as a two-level expandable list: groups come from
 * the reply's Data list, and each group has a Children list of rows. initUiAndListener starts with
 * an empty MyCourseTaoCanBean, shows the loading dialog, reads the stored username and builds the
 * views. initView wraps that empty bean in the adapter and then sends a GET request. The handler
 * parses the JSON reply and, only when State is 1 and Data is non-empty, gives the new bean to the
 * adapter and refreshes; otherwise it shows a toast. Each child row has two buttons that open
 * Activity_MyCourseDetail with the same id and title but a different sectionversion extra.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.MyCourseTaoCanBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * dialogLoad and myToast, used below, are inherited from BaseActivity.
 */
public class MyCourseActivity extends BaseActivity implements View.OnClickListener {

    private String username;
    private CourseExpandableAdapter adapter;
    /**
     * Starts as an empty bean so the adapter has an object to read before the reply arrives; the
     * handler replaces it with the parsed reply.
     */
    private MyCourseTaoCanBean courseBean;
    private ExpandableListView courseListView;

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void initUiAndListener() {
        // Created before initView so the adapter built there is never given null; while the bean's
        // Data is null, getGroupCount returns 0 and the list is empty.
        courseBean = new MyCourseTaoCanBean();
        // The handler dismisses this dialog as soon as MSG_LOAD arrives, before parsing, so it
        // closes on both success and failure.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // Falls back to an empty string when no username is stored; the request is still sent with
        // an empty username parameter.
        username = (String) SpUtils.get(this, "username", "");
        initView();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_course;
    }

    private void initView() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("我的课程");
        titleBar.showBackButton().setOnClickListener(this);
        courseListView = (ExpandableListView) findViewById(R.id.mycourse_elv);
        adapter = new CourseExpandableAdapter(this, courseBean, courseListView);
        courseListView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the handler never calls
        // setBean on a null adapter.
        loadCourses();
    }

    /**
     * 加载接口
     */
    private void loadCourses() {
        // Uri.encode percent-escapes the username, so characters such as spaces or '&' cannot
        // break the query string.
        String url = ApiUrls.API_APP_BASE + "Course.ashx?t=tree&username=" + Uri.encode(username);
        DebugLog.logInfo("请求课程:" + url);
        // The reply comes back to handler with what equal to MSG_LOAD, and msg.obj is read as the
        // response body string.
        HttpTask httpTask = new HttpTask(this, handler, url, MSG_LOAD);
        httpTask.requestGet();
    }

    /**
     * Must equal the what value checked in handleMessage.
     */
    private final int MSG_LOAD = 1;
    /**
     * Created on the main thread, so handleMessage runs on the UI thread and may update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD) {
                UIUtils.isDismissDialog(dialogLoad);
                String objString = (String) msg.obj;
                DebugLog.logInfo("course objString :" + objString);
                try {
                    // A malformed body throws here and is caught below; for a null body Gson
                    // returns null, and the field access on the next line then throws and is
                    // caught the same way.
                    courseBean = new Gson().fromJson(objString, MyCourseTaoCanBean.class);
                    // Example: a reply of State 1 with an empty Data array fails the size check
                    // and shows the not-purchased toast instead of an empty list.
                    if (courseBean.State == 1 && courseBean.Data != null && courseBean.Data.size() > 0) {
                        // The adapter holds its own reference, so setBean is required; reassigning
                        // courseBean alone would not change what the list shows.
                        adapter.setBean(courseBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        myToast.showMessage("还未购买课程");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myToast.showMessage("请检查网络");
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }

    }

    /**
     * Shared by group and child rows, since both inflate item_mycourse_list; child rows fill
     * viewLine, group rows fill groupUpLine, and the other field stays null.
     */
    class CourseViewHolder {
        public TextView titleView;
        public Button preButton;
        public Button newButton;
        public View lineView;
        public ImageView dotImage;
        public View viewLine;
        public View groupUpLine;
    }

    /**
     * Reads straight from bean.Data and each group's Children list; only getGroupCount checks for
     * null, so the other methods rely on the list view passing positions within the reported
     * counts.
     */
    class CourseExpandableAdapter extends BaseExpandableListAdapter {
        private MyCourseTaoCanBean bean;
        private Context context;
        private ExpandableListView listView;

        public CourseExpandableAdapter(Context context, MyCourseTaoCanBean bean, ExpandableListView listView) {
            this.context = context;
            this.bean = bean;
            this.listView = listView;
        }


        public void setBean(MyCourseTaoCanBean bean) {
            this.bean = bean;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return bean.Data.get(groupPosition).Children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
            final CourseViewHolder holder;
            // A recycled row gets its holder back from its tag; the views are looked up only when
            // a new row is inflated.
            if (view == null) {
                view = UIUtils.inflate(R.layout.item_mycourse_list);
                holder = new CourseViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.item_mycourse_tv_title);
                holder.preButton = (Button) view.findViewById(R.id.bt_pre_course);
                holder.newButton = (Button) view.findViewById(R.id.bt_news_course);
                holder.lineView = view.findViewById(R.id.mycourse_line);
                holder.viewLine = view.findViewById(R.id.mycourse_view);
                holder.dotImage = (ImageView) view.findViewById(R.id.mycourse_imagedot);
                view.setTag(holder);
            } else {
                holder = (CourseViewHolder) view.getTag();
            }
            // Every child row shows the center dot image, tinted with the theme's colorPagerText
            // attribute.
            holder.dotImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText));
            holder.viewLine.setVisibility(View.GONE);
            // b is the isLastChild flag, so the connecting line is hidden under the last child of
            // a group.
            if (b) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.titleView.setText(bean.Data.get(groupPosition).Children.get(childPosition).Title);
            // Listeners are set again on every bind, so a recycled row opens the course at its
            // current positions rather than the ones it was first built for.
            holder.preButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击旧版
                    Intent intent = new Intent(UIUtils.getContext(), Activity_MyCourseDetail.class);
                    intent.putExtra("id", bean.Data.get(groupPosition).Children.get(childPosition).ProductId);
                    intent.putExtra("title", bean.Data.get(groupPosition).Children.get(childPosition).Title);
                    // Both buttons send the same id and title; only sectionversion, "old" or
                    // "new", differs.
                    intent.putExtra("sectionversion", "old");
                    context.startActivity(intent);
                }
            });
            holder.newButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击新版
                    Intent intent = new Intent(UIUtils.getContext(), Activity_MyCourseDetail.class);
                    intent.putExtra("id", bean.Data.get(groupPosition).Children.get(childPosition).ProductId);
                    intent.putExtra("title", bean.Data.get(groupPosition).Children.get(childPosition).Title);
                    intent.putExtra("sectionversion", "new");
                    context.startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return bean.Data.get(groupPosition).Children.size();

        }

        @Override
        public Object getGroup(int groupPosition) {
            return bean.Data.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            if (bean.Data != null) {
                return bean.Data.size();
            } else {
                return 0;
            }
        }


        @Override
        public void onGroupExpanded(int groupPosition) {
            // Goes through every group index and collapses each index other than groupPosition,
            // but only while groupPosition itself reports as expanded.
            for (int i = 0; i < bean.Data.size(); i++) {
                if (groupPosition != i && courseListView.isGroupExpanded(groupPosition)) {
                    courseListView.collapseGroup(i);
                }
            }
        }


        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            CourseViewHolder holder;
            if (view == null) {
                view = UIUtils.inflate(R.layout.item_mycourse_list);
                holder = new CourseViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.item_mycourse_tv_title);
                holder.preButton = (Button) view.findViewById(R.id.bt_pre_course);
                holder.newButton = (Button) view.findViewById(R.id.bt_news_course);
                holder.lineView = view.findViewById(R.id.mycourse_line);
                holder.dotImage = (ImageView) view.findViewById(R.id.mycourse_imagedot);
                holder.groupUpLine = view.findViewById(R.id.mycourse_group_upline);
                view.setTag(holder);
            } else {
                holder = (CourseViewHolder) view.getTag();
            }

            // The upper line keeps its 8dp of space in group rows but is never drawn.
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            // dip2px converts the 1 by 8 dp size to pixels, so the line scales with screen
            // density.
            LinearLayout.LayoutParams parmsUp = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(8));
            holder.groupUpLine.setLayoutParams(parmsUp);
            // The course buttons are for child rows only.
            holder.preButton.setVisibility(View.GONE);
            holder.newButton.setVisibility(View.GONE);
            // Concatenating with "" makes a null Title show as the text "null" instead of passing
            // null to setText.
            holder.titleView.setText("" + bean.Data.get(groupPosition).Title);
            holder.titleView.setTextSize(17);
            // The connector is 1dp wide and 30dp tall, placed below mycourse_group_ll and moved
            // 17dp in from the left.
            RelativeLayout.LayoutParams parmsLine = new RelativeLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(30));
            parmsLine.leftMargin = UIUtils.dip2px(17);
            parmsLine.addRule(RelativeLayout.BELOW, R.id.mycourse_group_ll);
            holder.lineView.setLayoutParams(parmsLine);
            holder.lineView.setBackgroundColor(getResources().getColor(R.color.colorAccount));
            // b is isExpanded: an expanded group shows the connector to its children and the
            // second dot image, while a collapsed group shows the first dot image and no line.
            if (b) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.dotImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_second), R.attr.colorPagerText));
            } else {
                holder.dotImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_first), R.attr.colorPagerText));
                holder.lineView.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the activity list that SysApplication keeps.
        SysApplication.getInstance2().removeActivity(this);
    }
}
