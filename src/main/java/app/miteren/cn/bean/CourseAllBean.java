/*
 * Models a course listing response: ResultCode, Message and a CourseAllData. The CourseAllData
 * holds lists for several promotional slots: live packages, card tiers, exam configs, fast-track
 * entries and packages. Every class in the tree implements Serializable. Most nested types are
 * non-static inner classes, so code that builds them with new needs an enclosing instance; only
 * CourseAllData and CourseTaocanType are static and need none.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseAllBean implements Serializable {


    /**
     * Data : {"CourseTaocanType":[],"SysClassFastTrack":[],"SysClassTaocan":[]}
     * ResultCode : 0
     * Message : 执行成功！
     */

    public CourseAllData Data;
    /**
     * A primitive int, so it reads 0 when absent.
     */
    public int ResultCode;
    public String Message;

    /**
     * Static nested, so it can be created on its own without a CourseAllBean instance.
     */
    public static class CourseAllData implements Serializable {
        /**
         * CourseTaocanType : []
         * SysClassFastTrack : []
         * SysClassTaocan : []
         */
        // 直播莫班运营位
        public ArrayList<LiveTaocan> LiveTaocan;
        // 金银铜卡
        public ArrayList<CourseTaocanType> CourseTaocanType;
        // # 考试运营位
        public ArrayList<CourseConfig> CourseConfig;
        /**
         * These two are declared as List, while the three above use ArrayList, so code assigning
         * to those three must pass an ArrayList.
         */
        public List<SysClassFastTrack> SysClassFastTrack;
        public List<SysClassTaocan> SysClassTaocan;

        // 直播购课运营位
        public class LiveTaocan implements Serializable {
            public String ProductsId;
            public String LiveActivityId;
            public String Img;
            public String Title;
            public String ClassHoursCount;
            /**
             * Boxed Double and Boolean fields stay null when unset. Unboxing them, for example in
             * arithmetic or an if test, then throws NullPointerException.
             */
            public Double Price;
            public int Count;
            public Boolean IsBeingLive;
            public Boolean IsFreeLive;
            public String Airtime;
            public String SysClassPath;
            public String DetailUrl;
            /**
             * Primitive, so it reads 0.0 rather than null when absent.
             */
            public double ClassHoursPrice; // 课时价格
        }

        // 直播首页运营位
        public class SysClassFastTrack implements Serializable {
            public String Img;
            public String PriceRange;
            public long EnrollmentCount;
            public String Title;
            public String SysClassId;
            public String DetailUrl;
        }

        // 套餐运营位
        public class SysClassTaocan implements Serializable {
            public int TaocanType;
            public String Img;
            public String Title;
            public String Discription;
            public String MinPrice;
            public String PriceRange;
            public List<String> teacher;
            public int Percentage;
            public String DetailUrl;
        }

        // 套餐数组
        public static class CourseTaocanType implements Serializable {
            public int ResultCode;
            public String Message;
            public String TaocanTypeName;

            /**
             * Two separate lists of the same element type; filling one leaves the other empty or
             * null, so a reader must use whichever one the source populated.
             */
            public List<CourseTaocanList> CourseTaocanList;
            public List<CourseTaocanList> Data;

            public class CourseTaocanList implements Serializable {
                public String ProductsId;
                public String Title;
                public String Img;
                public double Price;
                /**
                 * Both this field and CanSaleCount use -1 for no limit, while LimitSaleCount 0
                 * marks the item as sold out.
                 */
                public int LimitSaleCount;// -1不限制；0已售完；
                public int ActivityStatus;// 0：无活动；1：未开始；2：进行中；3：已结束
                /**
                 * Boxed, so it is null when no activity price is given, unlike the primitive Price
                 * and CurrentPrice, which default to 0.0.
                 */
                public Double ActivityPrice;// 活动价格
                public long ActivityTime;// 活动结束时间剩余的时间
                public String ActivitySuperscript;// #活动角标
                public String StopSaleDate;// # 停售时间
                public String ClassHoursCount;// # 课时数量
                public String SaleInfo;// 优惠活动信息
                public String TaocanTypeName;// #班型
                public String DetailUrl;// 套餐链接，跳到课程页面
                public int AppointmentStatus; //是否预约 
                public int pBuy;//是否可叠加
                public int Seconds;//结束秒
                public int Progress;//进度
                public String ActivityNoStartSaleInfo;//预售信息
                public int ActivityNoStartProgress;//预售进度
                public int CanSaleCount; // -1不限制 ；int可售数量
                public List<Tags> Tags;
                public double CurrentPrice;//降价的价格

                public class Tags implements Serializable {
                    public String Ico;
                    public String Title;
                    public String Color;
                    public Searcher Searcher;

                    /**
                     * A distinct type from CourseConfig.Searcher even though both hold the same
                     * five fields, so an instance of one cannot be assigned to the other.
                     */
                    public class Searcher implements Serializable {
                        public Integer ProductsCourseType;
                        public Integer SubjectType;
                        public Integer TaocanType;
                        /**
                         * An array field is null, not empty, when unset.
                         */
                        public int[] ProductsTypes;
                        public int ProOrder;
                    }
                }
            }
        }

        // 发现页考试配置
        public class CourseConfig implements Serializable {
            public String Title;
            public String Ico;
            public String Color;
            /**
             * The qualified name refers to the Searcher nested in CourseConfig, not the one under
             * Tags.
             */
            public CourseConfig.Searcher Searcher;

            public class Searcher implements Serializable {
                public Integer SubjectType;
                public Integer TaocanType;
                public int[] ProductsTypes;
                public int ProOrder;
                public Integer ProductsCourseType;
            }
        }
    }


}
