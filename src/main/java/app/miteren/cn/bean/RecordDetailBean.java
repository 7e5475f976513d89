/*
 * Wraps a result code, message and a Data object describing a course: title, intro, price,
 * purchase flags, a subject tree down to class-hour lists, play parameters, selectable subject
 * types and gifts. All nested classes are non-static inner classes. Each instance therefore needs
 * an enclosing instance to be created, and Java serialization of one also writes the objects that
 * enclose it. Fields are public and carry no logic.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已购商品 课程详情数据
 */

public class RecordDetailBean implements Serializable {

    public int ResultCode;
    public String Message;
    public RecordDetailData Data;

    /**
     * Non-static inner class: creating one outside this bean takes an enclosing instance, as in
     * bean.new RecordDetailData().
     */
    public class RecordDetailData implements Serializable {

        public Boolean IsHasLive;
        public int Count;
        public int pHit;
        public int pBuy;

        /**
         * Entries are of a nested type from CourseAllBean, not of any class declared here.
         */
        public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> RecommendCourse;
        public String Title;
        public String VideoUnique;
        public String UserUnique;
        public String ProductIntro;

        public String Jiangyi;
        public Boolean LiveActivityId;
        public double Price;
        /**
         * Refers to RecordDetailData.Subjects; CoursePlaySubjectType declares its own Subjects
         * class, which is a different type.
         */
        public List<Subjects>Subjects;

        public Boolean IsBuyClassHours;//判断是否购买单独的课时列表
        public Boolean IsBuyProducts;
        public int BuyType;
        public CoursePlayClassHours CoursePlayClassHours;//课时详情播放参数
        public List<CoursePlaySubjectType> CoursePlaySubjectType;

        public List<Gifts> Gifts;

        public class Subjects implements Serializable{
            public String Id;
            public String ParentId;
            public String Name;
            public int sort;
            public Boolean IsSpread;
            public List<Courses> Courses;

            public class Courses implements Serializable {
                public String Id;
                public String ParentId;
                public String Title;
                public String ExpireTime;
                public boolean IsExpired;
                /**
                 * Both flags start false for each new Courses object; OldClassHours stays null
                 * until set, so readers must check it before use.
                 */
                public boolean isShowOldClass = false;//是否显示过期课时
                public boolean isRequestData;//是否请求过过期数据
                public List<RecentClassHours> RecentClassHours;//近期课时列表
                public List<RecentClassHours> OldClassHours;//过期课时列表
                public Boolean IsSpread;
            }
        }

        public class CoursePlayClassHours implements Serializable {
            public String Id;
            public String Title;
            public String JiangYi;
            public String VideoUnique;
            public String UserUnique;
            public String MP4Url;
            public String LiveActivityId;
            public String LiveStartTime;
            public int ClassHoursStatus;//课时状态 0直播 1录播
            public int OpenProgressTime;
            public long Times;
            public double ClassHoursPrice;
            public int IsOpenClassHoursToFind;
            public boolean IsBuyClassHours;//是否购买课时
            public boolean IsSupportSingleBuy;//是否支持单独购买
            public CcParameterBean CcParameter;
        }

        public class CoursePlaySubjectType implements Serializable {
            public String Name;
            public String Description;
            /**
             * Inside CoursePlaySubjectType the name Subjects resolves to its own nested class
             * below, shadowing RecordDetailData.Subjects.
             */
            public List<Subjects> Subjects;
            /**
             * Boxed Boolean, null until set; conditions on it need a null check to avoid an
             * unboxing exception.
             */
            public Boolean IsSelected;

            public class Subjects implements Serializable{
                public String Name;
                public String SubjectId;
                public String ProductsId;
                public int SubjectCount;
                public double Price;
                public double CurrentPrice;
                public int SubjectType;
                public Boolean IsSelected;
            }
        }

        public class Gifts implements Serializable {
            public String Img;
            public String Title;
        }
    }
}
