package app.miteren.cn.bean;

/**
 * One daily reminder: its "HH:mm" time and its switch state ("0" on, "1" off).
 */
public class Add_Clock_bean {
    private String time;
    private String statu;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }
}
