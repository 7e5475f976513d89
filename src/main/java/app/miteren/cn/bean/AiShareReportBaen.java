/*
 * Holds a shareable report's cover and QR images, title, text, right count and right percentage.
 */
package app.miteren.cn.bean;

public class AiShareReportBaen {

    public String CoverImg;
    public String QRCodeImg;
    public String Title;
    public String Contents;
    public int RightCount;
    public String RightPercentage;
}
