/*
 * Callback that passes one int list-type code.
 */
package app.miteren.cn.interf;

public interface ZhongChouDinDanInterface {
    void zhongChouListTyoe(int zhongChouListTyoe);
}
