/*
 * Serializable pair of an account string and a QR code address, both null until set.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class UnlockWeiXin implements Serializable{

    /** 微信账号 */
    public String Weixin;
    /** 二维码地址 */
    public String QrCodeUrl;
}
