package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of QuestionAnalysis/GetList: one page of the user's notes.
 */
public class UserNoteListBean {
    public int ResultCode;
    public String Message;
    public List<LatestNotesBean.LatestNotesData.LatestNotesList> Data;
}
