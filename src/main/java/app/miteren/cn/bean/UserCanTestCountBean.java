package app.miteren.cn.bean;

/**
 * Reply of SysClassEstimate/GetUserCanTestQuestion: upgrade flags and the user's test count.
 */
public class UserCanTestCountBean {
    public int ResultCode;
    public String Message;
    public boolean IsStartUpGrades;
    public int UpGradesType;
    public int UpGradesUserType;
    public int TestCount;
}
