package app.miteren.cn.bean;

/**
 * 推送返回数据
 * <p>
 * //	Data	String[]	成功返回 Message对象
 * //	Message	String	消息提示
 * //	State	int	消息状态 1：返回成功 0:返回失败
 */

public class JPushBean {

    /**
     * An unset State reads 0, the same value the doc above gives for failure.
     */
    public int State;
    public String Message;
    public String[] Data;
}
