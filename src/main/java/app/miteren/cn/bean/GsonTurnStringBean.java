/*
 * Builds request payloads for several server calls. Each static method fills a request bean from
 * its arguments plus the current user and exam context read through UIUtils, then serializes it
 * with Gson. The exceptions are webUserCollectInfo, which returns the bean itself, and
 * nextPageQuestion, which edits an existing JSON string. The class keeps no state, and each call
 * creates its own Gson instance.
 */
package app.miteren.cn.bean;

import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;

import com.google.gson.Gson;

public class GsonTurnStringBean {
    //这个是收藏一道题
    public static UserCollectGet webUserCollectInfo(Questions question){
        // The wrapper is created before the data fields are filled. The question's exam, subject,
        // chapter, section, creation time and ID are copied over, and a null question throws
        // NullPointerException on the first field read.
        UserCollectGet.UserCollectGetData data = new UserCollectGet.UserCollectGetData();
        UserCollectGet userCollectGet = new UserCollectGet(data);
        data.Username = UIUtils.getUserName();
        data.ExamID = question.ExamID;
        data.SubjectID = question.SubjectID;
        data.ChapterID = question.ChapterID;
        data.SectionID = question.SectionID;
        data.CreateTime = question.CreateTime;
        data.QuestionID = question.ID;
        return userCollectGet;
    }

    //这个是交试卷
    public static String getTestPaperInfo(GetPaperRuleQuestionsInfo.Data.TestPaper testPaper,int time,float score,int testPaperType,String ...args){
        GetLastDetailAndSubmit.GetLastDetailAndSubmitData data = new GetLastDetailAndSubmit.GetLastDetailAndSubmitData();
        GetLastDetailAndSubmit getLastDetailAndSubmit = new GetLastDetailAndSubmit(data);
        // Any exception raised while filling fields is caught below, and the method still returns
        // JSON. That JSON holds only the fields assigned before the throw.
        try {
            // Status is set to 1 here. Source takes the testPaperType argument.
            data.Status = 1;
            data.Source = testPaperType;
            data.PassingScore = testPaper.PassingScore;
            data.Username = UIUtils.getUserName();
            data.PaperID = testPaper.ID;
            data.TotalScore = testPaper.TotalScore;
            data.SubjectID = testPaper.SubjectID;
            data.ExamID = testPaper.ExamID;
            data.PaperTitle = testPaper.Title;
            data.UsedSeconds = time;
            // Math.round on a float gives an int rounded half up. For example, 87.5f becomes 88
            // and 87.49f becomes 87.
            data.UserScore =  Math.round(score);//原来的四舍五入
            data.NewUserScore = UIUtils.setTwoFormat(score);//新的两位小数

            // Only the first extra argument is used, as the record ID. Any further varargs values
            // are ignored.
            if (args != null) {
                data.ID = args[0];
            }
        }
        catch (Exception ex){

        }

        Gson gson = new Gson();
        return gson.toJson(getLastDetailAndSubmit);
    }


    public static String resetExamineData(String SubjectId){
        UserCanTestQuestionBean userCanTestQuestionBean = new UserCanTestQuestionBean();
        UserCanTestQuestionBean.CanTestQuestionData requestData = new UserCanTestQuestionBean.CanTestQuestionData();
        requestData.SubjectId = SubjectId;
        requestData.SysClassId = UIUtils.getCurrentZTKId(); //系统id
        requestData.username = UIUtils.getUserName();
        userCanTestQuestionBean.Data = requestData;

        // The same bean is serialized twice, once for the log and once for the return value. Both
        // strings are identical.
        DebugLog.logInfo("重新请求json:" + new Gson().toJson(userCanTestQuestionBean));
        return new Gson().toJson(userCanTestQuestionBean);
    }


    public static String nextPageQuestion(int ExamId,int QuestionType,int SubjectId,String body){
        // String.replace swaps every literal occurrence of "CurrentPage":1 for the value passed as
        // ExamId. For example, ExamId 3 turns "CurrentPage":1 into "CurrentPage":3. If the body
        // spells the key differently, such as with a space after the colon, it is returned
        // unchanged.
        String userCanTestQuestionJson = body.replace("\"CurrentPage\":1","\"CurrentPage\":"+ExamId);
        DebugLog.logInfo("分页加载的数据:"+userCanTestQuestionJson);
        return userCanTestQuestionJson;
    };


    //标记章节
    public static String markQuestion(String questId){
        MarkChapterBean.MarkChapterData data = new MarkChapterBean.MarkChapterData();
        MarkChapterBean markChapterBean = new MarkChapterBean(data);
        data.QuestionId = questId;
        data.Username = UIUtils.getUserName();
        DebugLog.logInfo("标记章节:" + new Gson().toJson(markChapterBean));
        return new Gson().toJson(markChapterBean);
    }


    public static String module2TestData(String paperType){
        LinianSubmit.LinianQuery linianQuery = new LinianSubmit.LinianQuery();
        linianQuery.examID = UIUtils.getExamID();
        linianQuery.subjectID = UIUtils.getSubjectID();
        linianQuery.paperType = paperType;
        linianQuery.UserName = UIUtils.getUserName();
        linianQuery.ApplicationID = UIUtils.getCurrentZTKId();
        // The page info uses fixed string values, so every call sends the same paging settings.
        // Only the query part varies between calls.
        LinianSubmit.LinianPageInfo linianPageInfo = new LinianSubmit.LinianPageInfo("6","1");
        LinianSubmit.LinianInfo linianInfo = new LinianSubmit.LinianInfo(linianQuery,linianPageInfo);
        LinianSubmit linianSubmit = new LinianSubmit(linianInfo);
        String json = new Gson().toJson(linianSubmit);
        return json;
    }




}
