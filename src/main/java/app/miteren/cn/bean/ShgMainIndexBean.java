/*
 * Maps a home index response: a result code, a message and a Data payload. The payload holds
 * scroll strings, a module list, a system class package, recommended products, a live list, free
 * courses and reminder text. The section classes are inner, non-static classes, so each instance
 * is tied to an enclosing Data.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ShgMainIndexBean implements Serializable {

    public int ResultCode;
    public String Message;
    public Data Data;
    public class Data{
        public List<String> Scroll;
        public List<ExamModuleListData.Modules> Modules;
        public SysClassTaocan SysClassTaocan;
        public Recommend Recommend;
        public Live Live;
        public FreeCourse FreeCourse;
        public ReminderInfo ReminderInfo;

        public class ReminderInfo implements Serializable {
           public String Year;
           public String Day;
        }

        public class Live implements Serializable {
            public String Title;
            public String Desc;
            public String BTtext;
            public List<RcentLive.RcentLiveList> List;
        }

        public class Recommend implements Serializable {
            public String Title;
            public String Desc;
            public String BTtext;
            public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> Products;
        }
        public class SysClassTaocan implements Serializable {
            public String Title;
            public String Desc;
            public String BTtext;

            public CourseAllBean.CourseAllData.SysClassTaocan Taocan;
        }
        public class FreeCourse implements Serializable {
            public String Title;
            public String Desc;
            public String BTtext;
            /**
             * A boxed Boolean, so it can be null when absent, and unboxing it directly would then
             * throw.
             */
            public Boolean IsShowChange;
            /**
             * A list of lists, where each inner list holds its own course entries.
             */
            public List<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>> List;
        }
    }
}
