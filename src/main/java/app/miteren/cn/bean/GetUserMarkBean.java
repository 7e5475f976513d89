package app.miteren.cn.bean;

/**
 * Reply of QuestionCorrectChapterSection/Get: ResultCode 0 = marked, 9 = not marked.
 */
public class GetUserMarkBean {
    public int ResultCode;
    public String Message;
}
