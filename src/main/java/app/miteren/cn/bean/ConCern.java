/*
 * Wraps one followed item in a ResultCode and Data pair. The data constructor fills only Data and
 * leaves ResultCode at 0. The empty constructor leaves both at their defaults. Price and both
 * lengths are kept as strings.
 */
package app.miteren.cn.bean;

public class ConCern {
    public int ResultCode;
    public ConCernData Data;

    public ConCern() {
    }

    public ConCern(ConCernData Data) {
        this.Data = Data;
    }

    public static class ConCernData {
        public String username;
        public String FKID;
        public int ConcernType;
        public String content;
        public String SubjectID;
        public String Url;
        public String Price;
        public String StasticsInfo;
        public String HasStudyLength;
        public String VideoLength;
    }
}
