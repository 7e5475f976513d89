package app.miteren.cn.bean;

/**
 * disType is a boxed Integer that can be null, while disMoney is a primitive double that defaults
 * to 0.0.
 */
public class DiscountDetail {
    private Integer disType;
    private double disMoney;

    public Integer getDisType() {
        return disType;
    }

    public void setDisType(Integer disType) {
        this.disType = disType;
    }

    public double getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(double disMoney) {
        this.disMoney = disMoney;
    }
}
