/*
 * Shows the paged list of class hours for one course, plus a full-screen popup where hours can be
 * picked and fetched for offline use. Taps, pull gestures and button clicks post message codes to
 * messageHandler, which starts HTTP requests; on the matching reply code it parses the JSON with
 * Gson and then updates an adapter or opens another screen. The course list and the download list
 * each keep their own page counter and list, but both call the same endpoint. Selection lives in
 * each hour bean's flag (setBl/isBl), which the row checkboxes, select-all and the download button
 * all share. A local DownloadDao decides whether an hour plays from disk, hides its checkbox, or
 * is skipped when download records are saved, and a reply state of 15 opens a dialog that leads to
 * login.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.adapter.CourseDetailAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.MyCourseHourBean;
import app.miteren.cn.bean.VideoInfoBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.db.DownloadDao;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的课程的详细页面，显示课程的各章节列表
 */

public class Activity_MyCourseDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes come in request/reply pairs. Each odd code makes the handler show the loading
     * dialog and send a request whose HttpTask is built with the next even code, and that even
     * code's branch parses the reply.
     */
    private static final int MSG_LOAD_COURSES = 0x01;
    private static final int MSG_COURSES_LOADED = 0x02;
    private static final int MSG_LOAD_VIDEO_PLAY = 0x03;
    private static final int MSG_VIDEO_PLAY_LOADED = 0x04;
    private static final int MSG_LOAD_DOWNLOAD_LIST = 0x05;
    private static final int MSG_DOWNLOAD_LIST_LOADED = 0x06;
    private static final int MSG_LOAD_DOWNLOAD = 0x07;
    private static final int MSG_DOWNLOAD_LOADED = 0x08;
    private static final String EXTRA_WEB_KEY = "webkey";
    /**
     * Public so other code can post it to messageHandler, which then starts a new instance of this
     * activity from the application context with no extras.
     */
    public static final int MSG_RESTART_ACTIVITY = 100;

    //课程id
    private String courseId;
    /**
     * Sent with both list requests as "sectionversion", passed on to the chapter screen, and
     * stored with every download record inserted here.
     */
    private String sectionVersion;
    //请求码
    static final int REQUEST_DOWNLOAD = 11;
    static final int REQUEST_PLAY = 12;
    static final int REQUEST_LOGIN = 13;
    static final int REQUEST_PAY = 14;
    private String title;// 获取上一个页面传递过来的title
    private String username;//获取用户名

    //标题横条
    private TitleBar titleBar;

    /**
     * Course list widget: pull-down reloads page 1 and pull-up requests the next page.
     */
    private PullToRefreshListView courseListView;
    private ListView courseList;

    //声明适配器
    private CourseDetailAdapter courseAdapter;
    //当前请求的页码
    private int pageIndex = 1;

    private ContentDialog loginOutDialog;

    private View downloadView;
    private PopupWindow downloadPopup;
    private PullToRefreshListView downloadRefreshListView;
    private ListView downloadListView;
    private DownloadAdapter dloadAdapter;

    /**
     * Only downloadHours starts as an empty list. courseHours stays null until the first course
     * page arrives, and later pages are appended into whichever list that first page installed.
     */
    ArrayList<MyCourseHourBean.Data> courseHours, downloadHours = new ArrayList<>();
    ArrayList<MyCourseHourBean.Data> moreCourseHours, moreDownloadHours;

    /**
     * Page counter for the popup's list, kept apart from pageIndex so paging one list does not
     * move the other.
     */
    private int downloadPageIndex = 1;

    /**
     * Refreshed from preferences in onResume and passed to the play and download requests.
     */
    private String loginToken;
    private String examId;
    /**
     * Set to the base context in initUiAndListener; the course item click uses it to create a
     * DownloadDao if none exists yet.
     */
    private Context activityContext;

    private FrameLayout titleLayout;
    private LinearLayout bottomLayout;
    private TextView selectAllView, dloadBtn;

    //下载视频表的操作辅助类
    private DownloadDao downloadDao;

    //播放列表
    private ArrayList<VideoPlayBean.VideoPlayData> videoPlayList;

    public Activity_MyCourseDetail() {
        super();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mycourse;
    }

    /**
     * Nothing is fetched here; the first course request is posted from initUiAndListener once the
     * list is built.
     */
    @Override
    protected void initNetData() {

    }

    /**
     * Derives the title-bar text, builds the title bar, wires the course list and creates the
     * download popup. It reads title, which initBundle fills from the intent extra.
     */
    private void initTitleAndList() {
        // Full-width brackets are tried before ASCII ones. Each pattern has no capturing group, so
        // group(1) throws, and the catch branch takes the whole match and strips the brackets.
        // Because the loop keeps the last match, "课程（基础）（视频）" gives "视频" and "Java (Basics)" gives
        // "Basics". A title without brackets is used as it is.
        if(title.indexOf("（")!=-1){
                Pattern pattern = Pattern.compile("\\（.*?\\）");
                Matcher matcher = pattern.matcher(title);
                while (matcher.find()) {
                    try {
                        //截取括号内容
                        courseTitle = matcher.group(1);
                        courseTitle = courseTitle.replace("（", "");
                        courseTitle = courseTitle.replace("）", "");
                    } catch (Exception e) {
                        courseTitle = matcher.group();
                        courseTitle = courseTitle.replace("（", "");
                        courseTitle = courseTitle.replace("）", "");
                    }
                }
        }else if(title.indexOf("(")!=-1){
                Pattern pattern = Pattern.compile("\\(.*?\\)");
                Matcher matcher = pattern.matcher(title);
                while (matcher.find()) {
                    try {
                        //截取括号内容
                        courseTitle = matcher.group(1);
                        courseTitle = courseTitle.replace("(", "");
                        courseTitle = courseTitle.replace(")", "");
                    } catch (Exception e) {
                        courseTitle = matcher.group();
                        courseTitle = courseTitle.replace("(", "");
                        courseTitle = courseTitle.replace(")", "");
                    }
                }
        }else{
            courseTitle = title;
        }

        //初始化标题横条
        titleBar = new TitleBar(this);
        titleBar.setTitle(courseTitle);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back);
        titleBar.showBackButton().setOnClickListener(this);

        Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.ztgk_study_download_icon), R.attr.colorData);

        titleBar.showRightImage().setImageDrawable(drawable);
        titleBar.showRightImage().setOnClickListener(this);

        //课程章节列表
        courseAdapter = new CourseDetailAdapter(this);

        titleLayout = (FrameLayout) findViewById(R.id.title);
        courseListView = (PullToRefreshListView) findViewById(R.id.mycourse_lv);
        // 设置滚动更新监听
        courseListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 更新时间
                updateLastUpdatedLabel();
                // Resetting to 1 makes the reply branch replace courseHours instead of appending
                // to it.
                pageIndex = 1;
                messageHandler.sendEmptyMessage(MSG_LOAD_COURSES);
            }

            // 上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 更新时间
                updateLastUpdatedLabel();
                // Incremented before the request so that the reply branch, seeing a value other
                // than 1, appends the new rows.
                pageIndex++;
                messageHandler.sendEmptyMessage(MSG_LOAD_COURSES);
            }
        });
        // 首次加载数据
        updateLastUpdatedLabel();
        courseList = courseListView.getRefreshableView();
        courseList.setSelector(android.R.color.transparent);
        courseList.setAdapter(courseAdapter);
        courseList.setDividerHeight(1);

        //课程章节列表的点击事件
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //跳转到播放页面：本地已下载该课时则直接播放，否则请求网络

                if (courseHours.get(position).Status == 1) {   //上线
                    //点击位置
                    selectedIndex = position;

                    //如果课程存在,就直接跳转到视频播放界面,不存在就请求网络
                    if (downloadDao == null) {
                        downloadDao = new DownloadDao(activityContext);
                    }
                    //课时id
                    String classHoursId = courseAdapter.getDataAt(selectedIndex).Id;

                    // A stored record with a non-empty path plays from disk in MediaPlayerActivity
                    // and returns early. A missing record or an empty path falls through to the
                    // network play request.
                    if (downloadDao.existsByClassHoursId(classHoursId)) {
                        //如果视频存在，则直接跳到视频播放界面
                        VideoInfoBean video = downloadDao.getVideoByClassHoursId(classHoursId);
                        String videopath = video.getPath();
                        if (videopath != null && !"".equals(videopath)) {
                            Intent intent = new Intent(Activity_MyCourseDetail.this, MediaPlayerActivity.class);
                            intent.putExtra("videopath", video.getPath());
                            intent.putExtra("title", video.getTitle());
                            intent.putExtra("id", classHoursId);
                            DebugLog.logInfo("MediaPlayerActivity id:" + classHoursId);
                            startActivity(intent);
                            return;
                        }
                    }
                    messageHandler.sendEmptyMessage(MSG_LOAD_VIDEO_PLAY);
                } else {
                    myToast.showMessage("未上线");
                }
            }
        });

        //允许使用滚动更新
        courseListView.setPullLoadEnabled(true);
        courseListView.setPullRefreshEnabled(true);

        //下载列表
        downloadView = getLayoutInflater().inflate(R.layout.view_mydload_course, null);
        initDownloadView();
        downloadPopup = createPopupWindow(downloadView);
    }

    /**
     * Builds the adapter and pull listeners for the popup's list, and routes the select-all and
     * download buttons of its bottom bar to this activity's onClick.
     */
    private void initDownloadView() {
        dloadAdapter = new DownloadAdapter(this);

        downloadRefreshListView = (PullToRefreshListView) downloadView.findViewById(R.id.view_dload_lv);
        downloadListView = downloadRefreshListView.getRefreshableView();
        downloadListView.setSelector(android.R.color.transparent);
        downloadListView.setAdapter(dloadAdapter);
        downloadListView.setDividerHeight(1);

        // 设置滚动更新监听
        downloadRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 更新时间
                updateLastUpdatedLabel();
                // Page 1 makes the reply branch replace downloadHours; larger values append to it.
                downloadPageIndex = 1;
                messageHandler.sendEmptyMessage(MSG_LOAD_DOWNLOAD_LIST);
            }

            // 上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 更新时间
                updateLastUpdatedLabel();
                downloadPageIndex++;
                messageHandler.sendEmptyMessage(MSG_LOAD_DOWNLOAD_LIST);
            }
        });

        // 首次加载数据
        updateLastUpdatedLabel();
        // Ends any refresh state on the new list; its first load is requested only when the popup
        // is opened.
        downloadRefreshListView.onPullDownRefreshComplete();
        downloadRefreshListView.onPullUpRefreshComplete();


        bottomLayout = (LinearLayout) downloadView.findViewById(R.id.bottom);
        selectAllView = (TextView) downloadView.findViewById(R.id.view_bottom_all);
        dloadBtn = (TextView) downloadView.findViewById(R.id.view_bottom_dload);

        selectAllView.setOnClickListener(this);
        dloadBtn.setOnClickListener(this);
    }

    /**
     * Creates a popup that fills the parent in both directions, with the pop_bg background and the
     * AnimBottom animation style. The caller shows it below the title layout.
     */
    private PopupWindow createPopupWindow(View view) {
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.update();

        Resources resources = getResources();
        Drawable bg = resources.getDrawable(R.mipmap.pop_bg);
        popupWindow.setBackgroundDrawable(bg);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        return popupWindow;
    }

    /**
     * Stamps the current time as "yyyy-MM-dd HH:mm". It always writes to the course list's label,
     * also when called from the download list's listeners.
     */
    public void updateLastUpdatedLabel() {
        String label = UIUtils.getStringToday("yyyy-MM-dd HH:mm");
        courseListView.setLastUpdatedLabel(label);
    }

    @Override
    public void initUiAndListener() {

        activityContext = this.getBaseContext();

        //初始化列表
        initTitleAndList();
        // The first page is requested through the handler only after the adapter exists, because
        // the reply branch writes into courseAdapter.
        messageHandler.sendEmptyMessage(MSG_LOAD_COURSES);
    }

    @Override
    protected void initBundle() {
        // 获取上一个页面传递过来的数据
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        // Only "id", "title" and "sectionversion" come from the intent. The user name and exam id
        // come from shared preferences, with "" as the default.
        courseId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        sectionVersion = getIntent().getStringExtra("sectionversion");
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
    }

    //加载章节列表
    public void requestCourseHours() {
        // Fetches page pageIndex of this course's hours, 20 per page. The reply returns to
        // messageHandler as MSG_COURSES_LOADED.
        String url = ApiUrls.API_APP_BASE + "CourseHour.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("t", "list");
        params.add("CourseId", courseId);
        params.add("sectionversion", sectionVersion);
        params.add("PageSize", "20");
        params.add("PageIndex", pageIndex+"");
        params.add("key", UIUtils.getLoginToken());
        HttpTask httpTask = new HttpTask(Activity_MyCourseDetail.this, messageHandler, url, MSG_COURSES_LOADED);
        httpTask.send(params.build());
    }

    //加载章节列表
    public void requestDownloadHours() {
        // Same request as requestCourseHours, but paged by downloadPageIndex and answered with
        // MSG_DOWNLOAD_LIST_LOADED, so the two lists fill independently.
        String url = ApiUrls.API_APP_BASE + "CourseHour.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("t", "list");
        params.add("CourseId", courseId);
        params.add("sectionversion", sectionVersion);
        params.add("PageSize", "20");
        params.add("PageIndex", downloadPageIndex + "");
        params.add("key", UIUtils.getLoginToken());
        HttpTask httpTask = new HttpTask(Activity_MyCourseDetail.this, messageHandler, url, MSG_DOWNLOAD_LIST_LOADED);
        httpTask.send(params.build());
    }

    //播放请求
    public void requestVideoPlay() {
        // Asks for play data for the hour at selectedIndex in courseHours, identified by user
        // name, exam id and login token.
        String url = ApiUrls.API_APP_BASE + "letv.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("classHoursId", courseHours.get(selectedIndex).Id);
        params.add("username", username);
        params.add("sysClassId", examId);
        params.add("key", UIUtils.getLoginToken(loginToken));
        HttpTask httpTask = new HttpTask(Activity_MyCourseDetail.this, messageHandler, url, MSG_VIDEO_PLAY_LOADED);
        httpTask.send(params.build());
    }

    //下载请求
    public void requestDownload() {
        String url = ApiUrls.API_APP_BASE + "letv.ashx";
        FormEncodingBuilder params = new FormEncodingBuilder();
        // Sends the comma-joined ids built by the download button, so one request covers every
        // selected hour.
        params.add("classHoursId", selectedHourIds);
        params.add("username", username);
        params.add("sysClassId", examId);
        params.add("key", UIUtils.getLoginToken(loginToken));
        HttpTask httpTask = new HttpTask(Activity_MyCourseDetail.this, messageHandler, url, MSG_DOWNLOAD_LOADED);
        httpTask.send(params.build());
    }

    /**
     * Bound to the looper of the thread that creates the activity. Odd codes start work; even
     * codes consume HttpTask replies, whose body arrives as a String in msg.obj.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_COURSES:
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    //请求我购买的课程信息
                    requestCourseHours();
                    break;
                case MSG_COURSES_LOADED:
                    UIUtils.isDismissDialog(dialogLoad);
                    String mycourse_detail = (String) msg.obj;
                    DebugLog.logInfo("mycoursedetail WEB_DATE_SU:" + mycourse_detail);
                    try {
                        Gson gson = new Gson();
                        MyCourseHourBean cdata = gson.fromJson(mycourse_detail, MyCourseHourBean.class);
                        // A reply counts as data only with State 1 and a non-empty Data list;
                        // anything else, such as an empty page past the end, shows the server's
                        // Message. The cast relies on Gson filling List fields with ArrayList.
                        if (cdata.State == 1 && cdata.Data != null && cdata.Data.size() > 0) {
                            //将所购买的列表填充到相应的列表控件中
                            if (pageIndex == 1) {
                                // 下拉刷新
                                courseHours = (ArrayList<MyCourseHourBean.Data>) cdata.Data;
                            } else {
                                // 上拉加载
                                moreCourseHours = (ArrayList<MyCourseHourBean.Data>) cdata.Data;
                                for (int i = 0; i < moreCourseHours.size(); i++) {
                                    courseHours.add(moreCourseHours.get(i));
                                }
                            }
                            // The adapter is given the whole accumulated list after each page, not
                            // just the new rows.
                            courseAdapter.setItems(courseHours);
                            courseAdapter.notifyDataSetChanged();
                        } else {
                            //返回错误码，显示错误信息
                            myToast.showMessage(cdata.Message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //停止刷新
                    courseListView.onPullDownRefreshComplete();
                    courseListView.onPullUpRefreshComplete();
                    break;
                case MSG_LOAD_VIDEO_PLAY:
                    //请求播放数据
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    requestVideoPlay();
                    break;
                case MSG_VIDEO_PLAY_LOADED:
                    UIUtils.isDismissDialog(dialogLoad);
                    String play_data = (String) msg.obj;
                    DebugLog.logInfo("播放视频数据:" + play_data);
                    try {
                        Gson gson = new Gson();
                        VideoPlayBean cdata = gson.fromJson(play_data, VideoPlayBean.class);
                        // State 15 opens the login dialog; any other non-1 state shows the
                        // server's Message.
                        if (cdata.State == 1) {
                            videoPlayList = (ArrayList<VideoPlayBean.VideoPlayData>) cdata.Data;
                            if (videoPlayList == null || videoPlayList.isEmpty()) {
                                myToast.showMessage("暂无播放数据");
                                break;
                            }

                            //跳转到章节详情界面
                            Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                            // Only the first entry's class-hour id is passed on. An empty Data
                            // list is reported above and nothing opens.
                            intent.putExtra("id", videoPlayList.get(0).ClassHoursId);
                            intent.putExtra("classType", "1");
                            intent.putExtra("courseId",courseId);
                            intent.putExtra("sectionversion",sectionVersion);
                            DebugLog.logInfo("我的课程id;"+videoPlayList.get(0).ClassHoursId);
                            startActivity(intent);
                        } else if (cdata.State == 15) {
                            //去登录
                            showLoginOutDialog();
                        } else {
                            myToast.showMessage("" + cdata.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                /*
                * 以下是关于下载列表的请求的分割线
                *
                * */

                case MSG_LOAD_DOWNLOAD_LIST:
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    requestDownloadHours();
                    break;
                case MSG_DOWNLOAD_LIST_LOADED:
                    UIUtils.isDismissDialog(dialogLoad);
                    String downloadList_data = (String) msg.obj;
                    DebugLog.logInfo("mycoursedetail WEB_DATE_SU:" + downloadList_data);
                    try {
                        Gson gson = new Gson();
                        MyCourseHourBean cdata = gson.fromJson(downloadList_data, MyCourseHourBean.class);
                        // Same acceptance rule as the course list: State 1 and at least one row,
                        // otherwise the server's Message is shown.
                        if (cdata.State == 1 && cdata.Data != null && cdata.Data.size() > 0) {
                            //将所购买的列表填充到相应的列表控件中
                            if (downloadPageIndex == 1) {
                                // 下拉刷新
                                downloadHours = (ArrayList<MyCourseHourBean.Data>) cdata.Data;
                            } else {
                                // 上拉加载
                                moreDownloadHours = (ArrayList<MyCourseHourBean.Data>) cdata.Data;
                                for (int i = 0; i < moreDownloadHours.size(); i++) {
                                    downloadHours.add(moreDownloadHours.get(i));
                                }
                            }
                            selectedCount = 0;
                            // The adapter holds the activity's own downloadHours list, so its row
                            // indexes match those used by setAllChecked, the download button and
                            // updateSelectedCount.
                            dloadAdapter.setHours(downloadHours);
                            dloadAdapter.notifyDataSetChanged();
                        } else {
                            //返回错误码，显示错误信息
                            myToast.showMessage(cdata.Message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //停止刷新
                    downloadRefreshListView.onPullDownRefreshComplete();
                    downloadRefreshListView.onPullUpRefreshComplete();

                    break;
                case MSG_LOAD_DOWNLOAD:
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    requestDownload();
                    break;
                case MSG_DOWNLOAD_LOADED:
                    UIUtils.isDismissDialog(dialogLoad);
                    String str_data = (String) msg.obj;
                    DebugLog.logInfo("下载数据:" + str_data);
                    try {
                        Gson gson = new Gson();
                        VideoPlayBean cdata = gson.fromJson(str_data, VideoPlayBean.class);
                        if (cdata.State == 1) {
                            // Each returned entry whose vu is not stored yet is inserted with the
                            // current sectionVersion, so requesting the same video again adds no
                            // second row.
                            videoPlayList = (ArrayList<VideoPlayBean.VideoPlayData>) cdata.Data;
                            //将所有数据写进数据库
                            for (int i = 0, length = videoPlayList.size(); i < length; i++) {
                                if (!downloadDao.hasVideo(videoPlayList.get(i).vu)) {
                                    downloadDao.insertPlayData(videoPlayList.get(i), sectionVersion);
                                }
                            }

                            // After the records are saved, the download screen opens, the popup is
                            // closed and this activity finishes.
                            Intent intent = new Intent(Activity_MyCourseDetail.this, DownloadPlayActivity.class);
                            startActivity(intent);

                            //请求下载成功
                            downloadPopup.dismiss();
                            finish();
                        } else if (cdata.State == 15) {
                            //去登录
                            showLoginOutDialog();
                        } else {
                            myToast.showMessage("" + cdata.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case MSG_RESTART_ACTIVITY:
                    // Starts a fresh instance from the application context without the id, title
                    // or section extras this screen normally reads.
                    Intent intent = new Intent(UIUtils.getContext(), Activity_MyCourseDetail.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                // Opening the popup posts a download-list request at the current downloadPageIndex
                // and shows the popup below the title bar. It then swaps the download icon for a
                // "取消" text button, whose clicks arrive in the textview_title_right case.
                messageHandler.sendEmptyMessage(MSG_LOAD_DOWNLOAD_LIST);
                downloadPopup.showAsDropDown(titleLayout);
                titleBar.showRightImage().setVisibility(View.GONE);

                titleBar.showRightText().setText("取消");
                titleBar.showRightText().setBackgroundDrawable(getResources().getDrawable(R.drawable.ask_color_bg));
                titleBar.showRightText().setOnClickListener(this);

                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.textview_title_right:
                // Reverses what opening did: it hides the popup and bottom bar and puts the
                // download icon back via setImageResource, without the tint applied in
                // initTitleAndList.
                downloadPopup.dismiss();
                titleBar.showRightText().setVisibility(View.GONE);

                titleBar.showRightImage().setImageResource(R.mipmap.ztgk_study_download_icon);
                titleBar.showRightImage().setOnClickListener(this);

                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.view_bottom_all:

                //记录选中的个数,需要过滤掉已经被下载过的视频和未上线的课时
                try {
                    // The button's own text selects the mode: "全选" checks all, any other text
                    // clears all.
                    if (selectAllView.getText().toString().equals("全选")) {
                        setAllChecked(true);
                        dloadAdapter.notifyDataSetChanged();

                        if (downloadDao == null) {
                            downloadDao = new DownloadDao(this);
                        }
                        // The count starts from all rows, loses one per offline hour, and the
                        // downloaded hours are taken off at the end. Example: 10 hours, 2 offline
                        // and 3 downloaded give hourCount 8 and a button reading "下载(5)".
                        int haveDownloadedCount = 0;//已下载的视频个数
                        int hourCount = dloadAdapter.getCount();//当前总课时数
                        for (int i = 0; i < dloadAdapter.getCount(); i++) {
                            if (downloadDao.isClassHoursDownloaded(dloadAdapter.getHour(i).Id)) {
                                haveDownloadedCount++;
                            }
                            //不等于1就是还没上线就不允许下载
                            if (dloadAdapter.getHour(i).Status != 1) {
                                hourCount--;
                            }
                        }
                        dloadBtn.setText("下载(" + (hourCount - haveDownloadedCount) + ")");
                        // When the count is zero, both buttons go back to their idle text and grey
                        // color, and the not-online toast is shown.
                        if (hourCount - haveDownloadedCount == 0) {
                            selectAllView.setText("全选");
                            dloadBtn.setText("下载");
                            dloadBtn.setTextColor(Color.parseColor("#666666"));
                            myToast.showMessage("未上线，尚不能提供下载");
                        } else {
                            selectAllView.setText("取消全选");
                            dloadBtn.setText("下载(" + (hourCount - haveDownloadedCount) + ")");
                            dloadBtn.setTextColor(Color.RED);
                        }
                    } else {
                        setAllChecked(false);
                        dloadAdapter.notifyDataSetChanged();
                        selectAllView.setText("全选");
                        // Clearing also empties the comma-joined id string used by the download
                        // request.
                        selectedHourIds = "";
                        dloadBtn.setText("下载");
                        dloadBtn.setTextColor(Color.parseColor("#666666"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.view_bottom_dload:
                // Collects the ids of online, checked hours, each followed by a comma, then strips
                // the final comma; hours 5 and 9 give "5,9". If nothing qualifies, the string
                // stays empty and no request is sent.
                if (downloadHours != null && downloadHours.size() > 0) {
                    selectedHourIds = "";
                    for (int i = 0; i < downloadHours.size(); i++) {
                        if (downloadHours.get(i).Status == 1 && downloadHours.get(i).isBl()) {
                            selectedHourIds = selectedHourIds + downloadHours.get(i).Id + ",";
                            DebugLog.logInfo("Activity_MyCourseDetail classHoursId:" + selectedHourIds);
                        }
                    }
                    if (selectedHourIds != null && selectedHourIds.length() > 0) {
                        selectedHourIds = selectedHourIds.substring(0, selectedHourIds.length() - 1);
                        DebugLog.logInfo("Activity_MyCourseDetail classHoursId:" + selectedHourIds);
                        messageHandler.sendEmptyMessage(MSG_LOAD_DOWNLOAD);
                    }
                }
                break;
            // The button inside the dialog from showLoginOutDialog opens the password login screen
            // for a result under REQUEST_LOGIN.
            case R.id.login_out_tv:
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
                break;
            default:
                break;
        }
    }

    //设置全部选中
    private void setAllChecked(boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < downloadHours.size(); i++) {
                if (downloadHours.get(i).Status == 1)
                    downloadHours.get(i).setBl(true);
            }
        } else {
            for (int i = 0; i < downloadHours.size(); i++) {
                downloadHours.get(i).setBl(false);
            }
        }
    }

    /**
     * Number of checked, not-yet-downloaded hours, recomputed by updateSelectedCount and shown on
     * the download button.
     */
    private int selectedCount = 0;
    //被选中的课时id,以逗号分隔
    private String selectedHourIds = "";
    /**
     * -1 until an online hour in the course list is tapped.
     */
    private int selectedIndex = -1;

    /**
     * Adapter for the popup list. Check state lives in the hour beans' flags rather than in the
     * row views, so it survives view recycling.
     */
    class DownloadAdapter extends BaseAdapter {

        private ArrayList<MyCourseHourBean.Data> hours;

        private Map<Integer, Integer> checkedMap;

        private Context context;

        @Override
        public Object getItem(int i) {
            return getHour(i);
        }

        /**
         * Runs inside initDownloadView, so the DAO exists before any click handler or onDestroy
         * uses it.
         */
        public DownloadAdapter(Context context) {
            this.context = context;
            // The adapter stores its DownloadDao in the activity's field, not its own. Tapping a
            // course hour or pressing select-all reuses that instance, which is the one queried
            // here and closed in onDestroy.
            downloadDao = new DownloadDao(context);
        }

        /**
         * Replaces the rows with the given list and starts a new, empty checkedMap.
         */
        public void setHours(ArrayList<MyCourseHourBean.Data> hours) {
            this.hours = hours;
            checkedMap = new HashMap<Integer, Integer>();
        }

        @Override
        public int getCount() {
            // Zero rows until setHours is first called.
            return hours != null ? hours.size() : 0;
        }

        public MyCourseHourBean.Data getHour(int position) {
            return hours.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows reuse the course-detail item layout, with the play icon hidden and a checkbox for
         * selection.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final ViewHolder viewHolder;
            // 判断是否缓存
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LinearLayout.inflate(context, R.layout.item_mycoursedetail_list, null);
                viewHolder.indexView = (TextView) view.findViewById(R.id.item_mycoursedetail_tv_index);
                viewHolder.titleView = (TextView) view.findViewById(R.id.item_mycoursedetail_tv_title);
                viewHolder.playView = (ImageView) view.findViewById(R.id.item_mycoursedetail_iv_play);
                viewHolder.checkBox = (CheckBox) view.findViewById(R.id.item_mycoursedetail_checkbox);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.indexView.setText("[第" + hours.get(position).Sort + "课时]");
            viewHolder.titleView.setText(hours.get(position).Title);
            viewHolder.playView.setVisibility(View.GONE);

            // The downloaded check just below runs after this and its visibility wins. A
            // downloaded hour never shows a box, and any other hour shows one even when offline,
            // where the listener rejects a check with a toast.
            if (downloadHours.get(position).Status == 1) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            //判断该课程是否已经被下载,用到数据库的查询api
            if (downloadDao.isClassHoursDownloaded(hours.get(position).Id)) {
                //已下载状态
                viewHolder.titleView.setTextColor(Color.GRAY);
                viewHolder.checkBox.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setTextColor(Color.BLACK);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            }
            // The listener is replaced before setChecked restores the row's state, so on a
            // recycled view the restore cannot write through an older row's position. setChecked
            // may fire this listener, which then writes back the same flag and recounts.
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (viewHolder.checkBox.isChecked()) {
                        //添加到可下载列表中
                        if (downloadHours.get(position).Status == 1) {
                            downloadHours.get(position).setBl(true);
                            updateSelectedCount();
                        } else {
                            myToast.showMessage("未上线");
                            viewHolder.checkBox.setChecked(false);
                        }

                    } else {
                        //从可下载列表中移除
                        downloadHours.get(position).setBl(false);
                        updateSelectedCount();
                    }
                }
            });
            if (downloadHours.get(position).isBl()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            return view;
        }

        private void updateSelectedCount() {
            selectedCount = 0;//清0,防止老数据
            for (int i = 0; i < downloadHours.size(); i++) {
                // Only hours that are checked and not yet downloaded count toward the number on
                // the download button.
                if (downloadHours.get(i).isBl() && (!downloadDao.isClassHoursDownloaded(hours.get(i).Id))) {
                    selectedCount++;
                }
            }
            // A positive count shows in red on the button; zero shows plain "下载" in light grey.
            if (selectedCount > 0) {
                dloadBtn.setText("下载(" + selectedCount + ")");
                dloadBtn.setTextColor(Color.RED);
            } else {
                dloadBtn.setText("下载");
                dloadBtn.setTextColor(Color.parseColor("#eeeeee"));
            }
        }

        /**
         * Holds the looked-up child views in the row's tag so recycled rows skip the findViewById
         * calls.
         */
        public class ViewHolder {
            public TextView indexView;
            public TextView titleView;
            public ImageView playView;
            public CheckBox checkBox;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the DAO created in the adapter constructor and removes this activity from the
        // application's activity list.
        super.onDestroy();
        downloadDao.close();
        //将当前活动移除出活动管理器的栈中
        SysApplication.getInstance2().removeActivity(this);
    }
    
    /**
     * Builds a new ContentDialog on every call; its login button is handled by the login_out_tv
     * case in onClick.
     */
    public void showLoginOutDialog() {
        View dialogView = UIUtils.inflate(R.layout.login_out_dialog);
        TextView loginout_tv = (TextView) dialogView.findViewById(R.id.login_out_tv);
        loginout_tv.setOnClickListener(this);
        loginOutDialog = new ContentDialog(this, R.style.customDialog, dialogView);
        loginOutDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the token on each resume means a login finished on another screen is used by
        // the next play or download request. A login dialog still open on return is dismissed.
        loginToken = (String) SpUtils.get(UIUtils.getContext(), "loginToken", "");
        if (loginOutDialog != null && loginOutDialog.isShowing()) {
            loginOutDialog.dismiss();
        }
    }


    /**
     * Text shown in the title bar, derived from title in initTitleAndList.
     */
    String courseTitle = "";
}
