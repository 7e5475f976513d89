/*
 * A Serializable holder of a single Weixin string, with no nested types.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class UnlockWeiXinBean implements Serializable {
    public String Weixin;
}
