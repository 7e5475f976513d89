/*
 * Callback that passes an int type when a degree option is clicked.
 */
package app.miteren.cn.interf;

/**
 * 用户跳转目标设置考试专业
 */
public interface OnUserDegreeClick {
    void degreeClick(int type);
}
