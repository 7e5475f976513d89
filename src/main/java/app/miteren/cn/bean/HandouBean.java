/*
 * Maps a response of Message, ResultCode and a Data object. IsGrasp is a boxed Boolean and may be
 * null.
 */
package app.miteren.cn.bean;

public class HandouBean {

    public String Message;
    public int ResultCode;
    public Data Data;

    public class Data {
        public String LectureNotesUrl;
        public String JiangYiHtml;
        public String subjectId;
        public String username;
        public String ClassHoursId;
        public Boolean IsGrasp;

    }


}
