/*
 * Holds a single int switch state with a getter and setter; it reads 0 until set.
 */
package app.miteren.cn.bean;

public class SwitchInfoBean {

    /**
     * 开关状态
     */

    private int recruitStatus;

    public int getRecruitStatus() {
        return recruitStatus;
    }

    public void setRecruitStatus(int recruitStatus) {
        this.recruitStatus = recruitStatus;
    }
}
