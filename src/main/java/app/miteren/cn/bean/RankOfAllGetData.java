/*
 * Public fields for one ranking row; RightRate is a boxed Double and may be null.
 */
package app.miteren.cn.bean;

public class RankOfAllGetData {

    public String Username;
    public String ExamID;
    public String HeadPic;
    public int RightCount;
    public int TestCount;
    public int WrongCount;
    public Double RightRate;
    public String Day;

}
