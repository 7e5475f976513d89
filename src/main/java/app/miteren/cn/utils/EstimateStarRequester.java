/*
 * Fetches the rating-item summary for one class hour and then opens MySelfEstimateActivity with
 * the item names and ids. The constructor sends the request at once. resultHandler receives the
 * reply with what 1, fills starNames and scoreItemIds, and starts the screen. sourceType selects
 * both the query's ModuleId and the screen's type extra, using the same groups of values.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.miteren.cn.activity.MySelfEstimateActivity;
import app.miteren.cn.bean.EstimateCourseCommBean;
import app.miteren.cn.bean.EstimateStarDataBean;

import com.google.gson.Gson;

/**
 * 星级评分请求
 */
public class EstimateStarRequester {

    private Context context;
    private String starNames;
    private String scoreItemIds;
    private String urlSuffix;
    private String classHourId;
    final private int defaultType = 1;
    private int sourceType;//来源

    public EstimateStarRequester(Context context,String classHourId,int sourceType) {
        this.starNames = "";
        this.scoreItemIds = "";
        this.classHourId = classHourId;
        this.sourceType = sourceType;
        this.context =context;
        urlSuffix = ApiUrls.TIKU_API_PREFIX_BASE+"Comment/GetChapterSectionCommentsSummary";
        EstimateCourseCommBean bean = new EstimateCourseCommBean();
        EstimateCourseCommBean.EstimateCourseCommData data = new EstimateCourseCommBean.EstimateCourseCommData();
        EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery query =
                        new EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery();
        query.FKID=classHourId;
        // Sources 1, 6, 7 and 8 map to module 3, source 9 to module 1, and sources 20 and 21 to
        // module 4; any other value leaves ModuleId unset here.
        if (sourceType == 1 || sourceType == 6 || sourceType == 7 || sourceType == 8){
            query.ModuleId = 3;
        }else if (sourceType == 9){
            query.ModuleId = 1;
        }else if (sourceType == 20 || sourceType == 21 ){
            query.ModuleId = 4;
        }
        data.Query = query;
        bean.Data = data;
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), resultHandler, urlSuffix, new Gson().toJson(bean), 1);
        httpTask.execute();
        DebugLog.logInfo("去评价String:"+new Gson().toJson(bean));
    }

    /**
     * Field initialisers run before the constructor body, so this handler already exists when the
     * request above is created. The no-argument Handler binds to the Looper of the thread that
     * constructs the requester.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String data = (String) msg.obj;
                DebugLog.logInfo("星级评分:"+data);
                try {
                    // Cleared on each reply so that a second response does not append to the first
                    // one's lists.
                    starNames="";
                    scoreItemIds="";
                    Gson gson = new Gson();
                    EstimateStarDataBean estimateStarDataBean = gson.fromJson(data, EstimateStarDataBean.class);
                    // Null or empty Data ends here without opening the screen.
                    if(estimateStarDataBean.Data==null||estimateStarDataBean.Data.size()<=0){
                        return;
                    }
                    // Starts at index 1, so the first entry is not included; for items A, B and C
                    // the names become "B,C," with a trailing comma, and the ids follow the same
                    // pattern.
                    for (int i = 1; i < estimateStarDataBean.Data.size(); i++) {
                        starNames+=estimateStarDataBean.Data.get(i).ScoreItemName+",";
                        scoreItemIds+=estimateStarDataBean.Data.get(i).ScoreItemID+",";
                    }
                    Intent totalRankIntent = new Intent(context,MySelfEstimateActivity.class);
                    // NEW_TASK lets startActivity work when the stored context is not an Activity.
                    totalRankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(sourceType==1||sourceType==6||sourceType==7||sourceType==8){
                        totalRankIntent.putExtra("type",3);
                    }else if(sourceType==9){
                        totalRankIntent.putExtra("type",1);
                    }else if(sourceType==20||sourceType==21){
                        totalRankIntent.putExtra("type", 4);
                    }
                    totalRankIntent.putExtra("starName",starNames);
                    totalRankIntent.putExtra("classHourID",classHourId);
                    totalRankIntent.putExtra("scoreItemID",scoreItemIds);
                    context.startActivity(totalRankIntent);
                } catch (Exception e) {
                    // Any parse or start failure is only printed, and the screen is not opened.
                    e.printStackTrace();
                }
            }
        }
    };

}
