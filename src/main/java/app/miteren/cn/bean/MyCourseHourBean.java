/*
 * Reply with a state, a message and a list of class hours.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Class hours of one of my courses (CourseHour.ashx).
 */
public class MyCourseHourBean {
    public int State;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String Id;
        public String Title;
        public int Sort;
        public int Status;
        /**
         * Unlike the public fields, bl is private with a getter and a setter, so it can change at
         * run time; it starts as false.
         */
        private boolean bl;

        public boolean isBl() {
            return bl;
        }

        public void setBl(boolean bl) {
            this.bl = bl;
        }
    }
}
