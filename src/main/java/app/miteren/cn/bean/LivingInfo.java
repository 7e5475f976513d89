/*
 * Response wrapper for a live session: a State code and message around a Data object holding
 * schedule, pricing, teacher, video sources, recommended courses, subjects, push settings and
 * QR-code settings. Data and its nested classes are non-static inner classes, so each instance
 * holds a hidden reference to its enclosing object. Java serialisation of a Data therefore also
 * writes the LivingInfo that owns it, which is why the whole chain implements Serializable.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class LivingInfo implements Serializable {

    public Data Data;
    public int State;
    public String Message;

    public class Data implements Serializable {

        public String CreateTime;

        public String HandOut;//讲义url

        public String ChatRoomId;//聊天室id

        public String ID;

        public int IsRecord;

        public int LiveType;
        public int Sort;
        public int Status;

        /**
         * IntervalTimes and IsAppointment are boxed, so they can be null when absent. The
         * primitive int and boolean fields fall back to 0 and false instead.
         */
        public Integer IntervalTimes;
        public Boolean IsAppointment;

        public String LiveCourseID;
        public boolean IsBuyProducts;

        //视频信息
        public List<VideoInfo> VideoInfo;

        public int BuyType;//购买类型
        public int UseStatus;
        /**
         * Price is a double and CanPlaySeconds a long; no rounding or unit conversion happens
         * here.
         */
        public double Price;
        public long CanPlaySeconds;
        public String ProductsId;
        public String ProductIntro;
        public String TemplateId;
        public String BeginTime;
        public String EndTime;

        public String TeacherId;
        public String TeacherName;//老师名字
        public String TeacherPortrait;//头像

        public int Count;
        public int MemberCount;//参加直播的人数

        //推荐课程
        public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> RecommendCourse;

        /**
         * The element types are nested classes of RecordDetailBean, reused here rather than
         * declared again.
         */
        public List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType> CoursePlaySubjectType;
        public List<RecordDetailBean.RecordDetailData.Subjects> Subjects;

        public String ActivityTitle;//活动标题
        public String ActivityCover;//活动配图
        public String ActivityDescription;//活动描述
        public boolean IsTrySee;//是否可以试看
        public int BuyLiveCourseStatus;

        //推送信息
        public PushInfo PushInfo;

        //关注信息
        public QRCodeInfo QRCodeInfo;

        /**
         * Status in this class is a String, while Data.Status is an int, so the two cannot be
         * compared without converting one of them.
         */
        public class VideoInfo implements Serializable{

            public int ActivityStatus;
            public String Activityid;
            public String AliyunLivePlayBackUrl; //回放的url
            public String AliyunLiveUrl;//直播的url
            public CcParameterBean CcParameter;//cc 参数
            public String CreateTime;
            public String LastUpdateTime;
            public String LiveActivityId;
            public String Machine;
            public String PlayPageUrl;
            public String PushUrl;
            public String Status;
            public String StreamId;
            public String VideoId;
            public String VideoUnique;//cc回放code
            public int VideoSourse;

            public String activityName;

            public String UserUnique;//cc回放编码
        }

        public class QRCodeInfo implements Serializable{

            public boolean IsShow;
            public String QRCodeUrl;
            public String WeiXin;
            public String WeiXinImgUrl;
            public String QQ;
        }

        public class PushInfo implements Serializable{

            public int Times;
            public PushAction PushAction;

            /**
             * PushAction is nested two inner levels deep, so each instance holds references up
             * through PushInfo and Data to LivingInfo.
             */
            public class PushAction implements Serializable{

                public int Type;
                public int TypeAction;
                public PushData Data;

            }
        }
    }

}
