/*
 * Reply with a state, a message and a list of PPliveVipData entries.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Live VIP course packages (livecourse.ashx, MyLiveCourse.ashx).
 */
public class PPliveVipInfo {
    public int State;
    public String Message;
    public List<PPliveVipData> Data;

    /**
     * Only this entry class is Serializable, so an entry can be serialized on its own, but the
     * enclosing reply cannot.
     */
    public static class PPliveVipData implements Serializable {
        public String Id;
        public String Title;
        public String TeacheNames;
        /**
         * The prices and the begin, end and next times are all strings, so comparing or computing
         * with them needs parsing first.
         */
        public String Price;
        public String CurrentPrice;
        public String CourseBegin;
        public String CourseEnd;
        public String CourseDetail;
        public String ProductIntro;
        public String NextTime;
        public int ActivityCount;
        public int EndCount;
    }
}
