/*
 * Records one answered question with ids, source, user, creation time and right and deleted flags.
 */
package app.miteren.cn.bean;

public class UpdateUserQuestionData {

    public String CreateTime;
    public String ExamID;
    public int IsRight;
    public String QuestionID;
    public String Source;
    public String SubjectID;
    public String Username;
    /**
     * These two fields start as empty strings rather than null, so they stay non-null unless a
     * caller assigns null.
     */
    public String UserOptionsID = "";
    public String UserOptionsName = "";
    public int IsDel;
    public String PaperHistoryID;
}
