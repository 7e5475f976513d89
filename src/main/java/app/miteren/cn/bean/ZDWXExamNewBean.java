/*
 * Forms a tree of nodes through Children; Gson fills examSign from the JSON key Sign and fills the
 * other fields by their exact names.
 */
package app.miteren.cn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZDWXExamNewBean {

    public String Id;
    public List<ZDWXExamNewBean> Children;
    public String Name;
    public String ShortTitle;
    public String Ico;
    public int Type;
    @SerializedName("Sign")
    public String examSign;
}
