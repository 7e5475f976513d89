package app.miteren.cn.bean;

/**
 * Request body of PaperHistory/GetDetail (one finished attempt).
 */
public class ViewAnswerBean {
    public ViewAnsweData Data;

    public ViewAnswerBean(ViewAnsweData Data) {
        this.Data = Data;
    }

    public static class ViewAnsweData {
        public String Username;
        public String ID;
    }
}
