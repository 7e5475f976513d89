/*
 * Lists VIP live courses in two tabs that share one ListView: all courses for the stored examId,
 * and the stored user's own courses. Each tab has its own adapter. loadAllCourses and
 * loadMyCourses post a form request through HttpTask. handler parses the reply into the shared
 * vipInfo field and passes it to the adapter that matches the message type. Tab clicks swap the
 * adapter and tab styling before loading, and a return with request and result code 100 reloads
 * the user's courses.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.adapter.PPLiveMyCourseAdapter;
import app.miteren.cn.adapter.PPLiveVipAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

/*
PPLive VIP直播
 */
public class PPLiveVIPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced on every reply. Both adapters start from the same empty instance and get later
     * values through setVipInfo.
     */
    private PPliveVipInfo vipInfo;
    private PPLiveVipAdapter allAdapter;
    private PPLiveMyCourseAdapter myAdapter;
    private  ListView courseList;
    private  TextView allCourseTab,myCourseTab,emptyView;
    private TitleBar titleBar;
    private String  examId;

    @Override
    public void initUiAndListener() {
        vipInfo=new PPliveVipInfo();
        // examId and username come from SharedPreferences with empty defaults. username is read
        // again in onResume, so a value changed while another screen was on top is used by the
        // next my-courses request.
        examId=(String) SpUtils.get(this, "examId", "");
        username=(String) SpUtils.get(this, "username", "");
        titleBar=new TitleBar(this);
        titleBar.setTitle("VIP直播");
        titleBar.showBackButton().setOnClickListener(this);
        allCourseTab=(TextView)findViewById(R.id.pplive_vip_allcourse);
        allCourseTab.setOnClickListener(this);
        myCourseTab=(TextView)findViewById(R.id.pplive_vip_my);
        myCourseTab.setOnClickListener(this);
        courseList=(ListView)findViewById(R.id.pplive_vip_lv);
        emptyView=(TextView)findViewById(R.id.pplive_vip_none);
        allAdapter=new PPLiveVipAdapter(this,vipInfo);
        myAdapter=new PPLiveMyCourseAdapter(this,vipInfo);
        courseList.setAdapter(allAdapter);

        // The screen opens on the all-courses tab and starts that load here; initNetData does
        // nothing.
        loadAllCourses();
    }

    private String username;
    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_pplive_vip;
    }

    @Override
    protected void initNetData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        username=(String) SpUtils.get(this, "username", "");
    }

    /**
     * These what codes go to HttpTask and come back as msg.what, telling handler which adapter a
     * reply belongs to.
     */
    private final int MSG_ALL=1,MSG_MY=2;
    private Handler handler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case MSG_ALL:
                    UIUtils.isDismissDialog(dialogLoad);
                    String obj= (String) msg.obj;
                    DebugLog.logInfo("PPLiveVipActivity obj:"+obj);
                    try {
                        vipInfo= new Gson().fromJson(obj, PPliveVipInfo.class);
                        // A non-empty Data list hides emptyView and refreshes the all-courses
                        // adapter. An empty one only shows emptyView, so the adapter keeps the
                        // data it held before.
                        if(vipInfo.Data!=null&&vipInfo.Data.size()>0){
                            emptyView.setVisibility(View.GONE);
                            allAdapter.setVipInfo(vipInfo);
                            allAdapter.notifyDataSetChanged();
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){
                        // On a parse or null failure, a network-check toast is shown. The adapter
                        // then gets vipInfo as the last assignment left it, which is the previous
                        // value when fromJson itself threw.
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                        allAdapter.setVipInfo(vipInfo);
                        allAdapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    break;
                case MSG_MY:
                    UIUtils.isDismissDialog(dialogLoad);
                    String objMy= (String) msg.obj;
                    DebugLog.logInfo("PPLiveVIPActivity mycourse:"+objMy);
                    UIUtils.isDismissDialog(dialogLoad);
                    try {
                        // Handled the same way as the all-courses reply, but applied to myAdapter.
                        // emptyView is shared, so whichever reply arrives last decides its
                        // visibility, whatever adapter is attached.
                        vipInfo= new Gson().fromJson(objMy, PPliveVipInfo.class);
                        if(vipInfo.Data!=null&&vipInfo.Data.size()>0){
                            emptyView.setVisibility(View.GONE);
                            myAdapter.setVipInfo(vipInfo);
                            myAdapter.notifyDataSetChanged();
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                        myAdapter.setVipInfo(vipInfo);
                        emptyView.setVisibility(View.VISIBLE);
                        myAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.pplive_vip_allcourse){
            courseList.setAdapter(allAdapter);
            allCourseTab.setBackgroundResource(R.drawable.image_sliding_block);
            myCourseTab.setBackgroundResource(R.drawable.sliding_tab_strip_background);
            // setBackgroundResource can replace a view's padding with the drawable's own. The 8dp
            // vertical padding is therefore set again after the swap.
            allCourseTab.setPadding(0, UIUtils.dip2px(8),0, UIUtils.dip2px(8));
            myCourseTab.setPadding(0, UIUtils.dip2px(8),0, UIUtils.dip2px(8));
            loadAllCourses();
        }else if(id==R.id.pplive_vip_my){
          // loadMyCourses switches the adapter and tab styling itself before posting.
          loadMyCourses();
        }else if(id==R.id.imageview_title_back){
           finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100 for the my-courses list to reload.
        if(requestCode==100&&resultCode==100){
            loadMyCourses();
        }
    }


    /**
     * Posts t=list, sysClassIds set to examId, and key from UIUtils.getMD5() to livecourse.ashx.
     * The reply arrives as MSG_ALL.
     */
    private void loadAllCourses(){
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        String url= ApiUrls.LIVE_HOST+"livecourse.ashx";
        FormEncodingBuilder requestParams=new FormEncodingBuilder();
        requestParams.add("t","list");
        requestParams.add("sysClassIds",examId);
        requestParams.add("key",UIUtils.getMD5());
        new HttpTask(this, handler, url, MSG_ALL).post(requestParams.build());
    }

    /**
     * Attaches myAdapter and marks the my-courses tab before posting. The form uses SysClassIds
     * with a capital S and adds UserName, unlike the all-courses request. The reply arrives as
     * MSG_MY.
     */
    private void loadMyCourses(){
        courseList.setAdapter(myAdapter);
        allCourseTab.setBackgroundResource(R.drawable.sliding_tab_strip_background);
        myCourseTab.setBackgroundResource(R.drawable.image_sliding_block);
        allCourseTab.setPadding(0, UIUtils.dip2px(8),0, UIUtils.dip2px(8));
        myCourseTab.setPadding(0, UIUtils.dip2px(8),0, UIUtils.dip2px(8));
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        String url= ApiUrls.LIVE_HOST+"MyLiveCourse.ashx";
        FormEncodingBuilder requestParams=new FormEncodingBuilder();
        requestParams.add("t","list");
        requestParams.add("SysClassIds",examId);
        requestParams.add("UserName",username);
        requestParams.add("key",UIUtils.getMD5());
        new HttpTask(this, handler, url, MSG_MY).post(requestParams.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }




}
