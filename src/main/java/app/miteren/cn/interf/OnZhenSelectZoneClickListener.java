package app.miteren.cn.interf;

/**
 * 点击全部真题zone_id
 */
public interface OnZhenSelectZoneClickListener {
    /**
     * @param zoneId  试卷id
     * @param position  哪个考试年
     * @param examId    试卷子ID
     * @param name      试卷name
     */
    void onClick(String zoneId, int position, int examId, String name);
}
