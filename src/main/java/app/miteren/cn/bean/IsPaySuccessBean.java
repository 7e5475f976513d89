/*
 * Holds a single int State and nothing else.
 */
package app.miteren.cn.bean;

public class IsPaySuccessBean {
    public int State;
}
