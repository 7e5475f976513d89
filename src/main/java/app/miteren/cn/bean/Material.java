/*
 * Serializable plain record of a material: IDs, title, creation time and content, all held as
 * strings.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class Material implements Serializable {
    public String ID;
    public String ExamID;
    public String Title;
    public String CreateTime;
    public String Content;
}
