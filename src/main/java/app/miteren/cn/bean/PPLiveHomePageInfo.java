package app.miteren.cn.bean;

import java.util.List;

public class PPLiveHomePageInfo {
    public int State;//状态码
    public List<PPLiveHomePageData> Data;

    /**
     * This class is static, so it can be created without a PPLiveHomePageInfo instance. The times
     * are kept as strings, and CanReplay, IsRecord and LiveStatus are ints with no range check.
     */
    public static class PPLiveHomePageData{
        public String ID;//id
        public String LiveCourseID;//直播课程的ID
        public String CreateTime;//创建时间
        public String TeacherName;//教师名字
        public String TeacherId;//教师的id
        public String TemplateId;//模板id
        public int LiveStatus;//直播状态
        public String TeacherPortrait;//老师头像地址
        public String ActivityCover;//封面
        public String ActivityTitle;//标题
        public String ActivityDescription;//直播描述
        public String BeginTime;//直播开始时间
        public String EndTime;//直播结束时间
        public String HandOut;//视频讲义
        public String VideoInfo;//视频信息
        public int CanReplay;//是否可以回看
        public int IsRecord;//是否录播
        public int Sort;//排序
        public int Status;//状态

    }
}
