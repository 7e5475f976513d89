/*
 * Data lists points, each with Type, Time and SeekToTime ints, Name and Text strings, and a
 * Question of type Questions that is null until set.
 */
package app.miteren.cn.bean;

import java.util.List;

public class VideoPointBean {
    public int ResultCode;
    public List<Data> Data;

    public static class Data {
        public int Type;
        public int Time;
        public int SeekToTime;
        public String Name;
        public String Text;
        public Questions Question;
    }
}
