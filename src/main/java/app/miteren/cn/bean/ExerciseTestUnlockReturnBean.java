package app.miteren.cn.bean;

/**
 * Reply of UnlockHistory/Insert and QuestionCorrectChapterSection/Insert.
 */
public class ExerciseTestUnlockReturnBean {
    public int ResultCode;
    public String Message;
}
