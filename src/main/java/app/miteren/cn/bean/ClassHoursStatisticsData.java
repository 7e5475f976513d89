package app.miteren.cn.bean;

import android.text.TextUtils;

/**
 * Holds learning statistics whose getters fall back from the hour-based fields to the grasp-based
 * ones when the hour field is empty or zero.
 */
public class ClassHoursStatisticsData {
    private String TotalHoursCount;
    private String TotalHasHoursCount;
    private String TotalGraspCount;
    private String TotalHasGraspCount;
    private int StudyProgress;
    private int GraspProgress;
    public int PreviousYear; //是否属于上一年的：0不是，1属于
    public int SectionYear;
    private int TotalStudyMinuteCount;//总学习时长：分钟

    public String getTotalCount() {
        // TextUtils.isEmpty treats null and "" alike. For example, TotalHoursCount "" with
        // TotalGraspCount "12" returns "12".
        return !TextUtils.isEmpty(TotalHoursCount) ? TotalHoursCount : TotalGraspCount;
    }

    public String getHasStudyCount() {
        return !TextUtils.isEmpty(TotalHasHoursCount) ? TotalHasHoursCount : TotalHasGraspCount;
    }

    public int getStudyProgress() {
        // Zero counts as unset, so StudyProgress 0 with GraspProgress 40 returns 40, and a real
        // zero study progress is replaced too.
        return StudyProgress == 0 ? GraspProgress : StudyProgress;
    }

    public int getTotalStudyMinuteCount() {
        return TotalStudyMinuteCount;
    }
}
