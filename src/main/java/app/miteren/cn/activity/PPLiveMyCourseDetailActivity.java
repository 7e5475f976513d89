/*
 * Shows the detail of one VIP live course passed in as the PPliveVipData extra. It shows start and
 * end dates, a progress bar with a caption of finished versus total sessions, an HTML course
 * description, and a list of the course's live sessions. initUiAndListener fills the static parts
 * from vipData and shows the loading dialog. initNetData builds its URL from vipData, so it
 * depends on initUiAndListener having set it. handler fills the adapter and the live-status label
 * from the reply, and two tab views switch between the description and the list.
 */
package app.miteren.cn.activity;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.adapter.PPLiveHomeAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.PPLiveHomePageInfo;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.HtmlImageGetter;
import app.miteren.cn.utils.ApiUrls;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
PPLive课程详情
 */
public class PPLiveMyCourseDetailActivity  extends BaseActivity implements View.OnClickListener {
    private PPliveVipInfo.PPliveVipData vipData;
    private ImageView playButton;
    private TextView learnStatusText;
    private TextView  startDateText,endDateText;
    private ProgressBar vipProgress;
    private TextView  totalHourText,livingStatusText,detailButton,detailListButton,detailText;
    private ListView detailList;
    private PPLiveHomeAdapter courseAdapter;
    private List<PPLiveHomePageInfo.PPLiveHomePageData> dataList;

    @Override
    public void initUiAndListener() {
        // The extra must be present, because every later use of vipData dereferences it, including
        // the request URL.
        vipData= (PPliveVipInfo.PPliveVipData) getIntent().getSerializableExtra("PPliveVipData");
        dataList=new ArrayList<>();
        // The adapter starts on the empty dataList. handler later swaps in the reply's list
        // through setData.
        courseAdapter=new PPLiveHomeAdapter(this,dataList,false,true,true);
        // This loading dialog is dismissed only in handler, when the session-list reply arrives.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);

        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("课程详情");
        titleBar.showBackButton().setOnClickListener(this);

        playButton=(ImageView)findViewById(R.id.mycourse_play);

        learnStatusText=(TextView)findViewById(R.id.mycourse_learn_status);
        startDateText=(TextView)findViewById(R.id.mycourse_start_date);
        endDateText=(TextView)findViewById(R.id.mycourse_end_date);
        vipProgress=(ProgressBar)findViewById(R.id.mycourse_vip_pb);
        totalHourText=(TextView)findViewById(R.id.mycourse_vip_totalhour);
        livingStatusText=(TextView)findViewById(R.id.mycourse_vip_living);
        detailButton=(TextView)findViewById(R.id.mycourse_vip_detail);
        detailListButton=(TextView)findViewById(R.id.mycourse_vip_detail_list);
        detailText=(TextView)findViewById(R.id.mycourse_vip_detail_tv);
        detailList=(ListView)findViewById(R.id.mycourse_vip_lv);
        // CourseBegin and CourseEnd are shown as month and day only, through the MM月dd日 pattern.
        startDateText.setText(""+ UIUtils.longSdfTime(vipData.CourseBegin,"MM月dd日"));
        endDateText.setText(""+ UIUtils.longSdfTime(vipData.CourseEnd,"MM月dd日"));


        // Max is set before progress, so EndCount is measured against ActivityCount. Otherwise it
        // would be clamped to the default max of 100 first.
        vipProgress.setMax(vipData.ActivityCount);
        vipProgress.setProgress(vipData.EndCount);
        // The Html.fromHtml result is kept as styled text, so EndCount is shown in red.
        // For example, EndCount 12 and ActivityCount 30 give "直播进度:12/30课时".
        Spanned totalHourStr=Html.fromHtml("直播进度:<font color='#ff0000'>"+ vipData.EndCount+"</font>/"+vipData.ActivityCount+"课时");
        totalHourText.setText(totalHourStr);
        // HtmlImageGetter is given detailText, so images inside CourseDetail are loaded for that
        // view. No tag handler is passed.
        HtmlImageGetter imgGetter = new HtmlImageGetter(detailText);
        Spanned htmlSpan = Html.fromHtml(vipData.CourseDetail, imgGetter, null);
        detailText.setText(htmlSpan);
        DebugLog.logInfo("PPLiveMyCourseDetailActivity data.CourseDetail:"+vipData.CourseDetail);
        detailList.setAdapter(courseAdapter);


        detailButton.setOnClickListener(this);
        detailListButton.setOnClickListener(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_mycourse_vip_detail;
    }

    @Override
    protected void initNetData() {
        // A GET request with LiveCourseID set to the course's Id. The reply returns to handler as
        // MSG_LOAD.
        String url= ApiUrls.LIVE_HOST+"LiveActivity.ashx?t=getLiveActivitys&LiveCourseID="+vipData.Id;
        new HttpTask(UIUtils.getContext(),handler, url,MSG_LOAD).get();
    }

    private final int MSG_LOAD=1;

    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case MSG_LOAD:
                    UIUtils.isDismissDialog(dialogLoad);
                    String objMy= (String) msg.obj;
                    DebugLog.logInfo("PPLIveMycourseActivity objMy:"+objMy);
                    try {
                        PPLiveHomePageInfo info= new Gson().fromJson(objMy,PPLiveHomePageInfo.class);
                        // Only the first session's LiveStatus sets the label: 0 shows 直播中 with the
                        // in-progress icon, and any other value shows 敬请期待.
                        if(info.Data!=null&&info.Data.size()>0){
                            if(info.Data.get(0).LiveStatus!=0){
                                livingStatusText.setText("敬请期待");
                                livingStatusText.setCompoundDrawables(null,null, null, UIUtils.getMeasureDrawable(R.mipmap.pplive_homepage_unappoint));
                            }else{
                                livingStatusText.setText("直播中");
                                livingStatusText.setCompoundDrawables(null,null, null, UIUtils.getMeasureDrawable(R.mipmap.pplive_homepage_ing));
                            }
                            courseAdapter.setData(info.Data);
                            courseAdapter.notifyDataSetChanged();

                        }else{
                            // An empty or missing Data list clears the adapter and toasts 暂无数据. A
                            // parse failure toasts the same message but leaves the adapter's
                            // earlier data in place.
                            courseAdapter.setData(new ArrayList<PPLiveHomePageInfo.PPLiveHomePageData>());
                            courseAdapter.notifyDataSetChanged();
                            myToast.showMessage("暂无数据");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        myToast.showMessage("暂无数据");
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Tab switching only swaps the tab backgrounds and the visibility of detailText and
        // detailList. Nothing is reloaded.
        int id=v.getId();
        if(id==R.id.imageview_title_back){
            finish();
        }else if(id==R.id.mycourse_vip_detail){
            detailButton.setBackgroundResource(R.drawable.image_sliding_block);
            detailListButton.setBackgroundResource(R.drawable.sliding_tab_strip_background);
            detailText.setVisibility(View.VISIBLE);
            detailList.setVisibility(View.GONE);
        }else if(id==R.id.mycourse_vip_detail_list){
            detailButton.setBackgroundResource(R.drawable.sliding_tab_strip_background);
            detailListButton.setBackgroundResource(R.drawable.image_sliding_block);
            detailText.setVisibility(View.GONE);
            detailList.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from SysApplication after the base teardown.
        SysApplication.getInstance2().removeActivity(this);
    }

}
