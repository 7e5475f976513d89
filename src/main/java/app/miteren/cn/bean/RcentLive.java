/*
 * Holds a live date string and a list of nested, static, Serializable entries, each a bundle of
 * public fields.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RcentLive implements Serializable {

    /**
     * Starts as an empty list, so it is never null unless replaced.
     */
    public List<RcentLiveList> List = new ArrayList<RcentLiveList>();

    public String LiveDate;

    public static class RcentLiveList implements Serializable {
        public String date;
        public String LiveAcitivityId;
        public String ProductsImg;
        public String ActivityTitle;
        public String TeacherName;
        public String TeacherPortrait;
        public String ProductsId;
        public int AppointmentCount;
        public String LiveDate;
        public int ViewCount;

        /**
         * 课程类型
         * 0、直播
         * 1、录播
         */
        public int ClassHoursStatus;
        public int CanReplay;
        /**
         * Boxed Boolean, so it may be null; unboxing it in a condition would throw, unlike the
         * primitive IsRecommend and IsFree.
         */
        public Boolean IsBuy;
        public Boolean CanStudy;
        public boolean IsRecommend;
        public String LiveTime;
        public boolean IsFree;

        public String label;
        public int itemType;
    }
}
