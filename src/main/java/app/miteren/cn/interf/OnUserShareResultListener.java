/*
 * Share-result base class: subclasses must implement success, while error and cancel do nothing by
 * default.
 */
package app.miteren.cn.interf;

public abstract class OnUserShareResultListener {
    public abstract void success();

    public void error(){};

    public void cancel(){};

}
