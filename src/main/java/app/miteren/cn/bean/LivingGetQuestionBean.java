/*
 * Serializable flat record of push, activity, product, exam, chapter and section identifiers,
 * display content and a list of PushData.Button entries. It has no logic beyond toString.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class LivingGetQuestionBean implements Serializable{
    public String ID;
    public String Type;
    public String TypeAction;
    /**
     * url and Url are separate fields because Java names are case-sensitive; each one is filled
     * and read independently of the other.
     */
    public String url;
    public String PushTime;
    public String PushAdminUserName;

    public int ring;
    public String LiveActivityId;
    public String ProductId;
    public String ExamId;
    public String ExamName;
    public String TagID;
    public String DataType;
    public int appcart_payfor;
    public String ChapterID;
    public String SectionID;
    public int Position;
    public String Content;
    public String Url;
    public int MyProperty;
    public String Title;

    /**
     * Holds PushData.Button elements; Java serialisation of this bean also writes these elements.
     */
    public List<PushData.Button> Button;

    public String orderNumber;
    public String SubjectId;
    public String mockId;
    public String vipLevel;

    /**
     * Builds its text from every field except PushAdminUserName and vipLevel, so those two never
     * appear in logged output.
     */
    @Override
    public String toString() {
        return "LivingGetQuestionBean{" +
                "ID='" + ID + '\'' +
                ", Type='" + Type + '\'' +
                ", TypeAction='" + TypeAction + '\'' +
                ", url='" + url + '\'' +
                ", PushTime='" + PushTime + '\'' +
                ", ring=" + ring +
                ", LiveActivityId='" + LiveActivityId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ExamId='" + ExamId + '\'' +
                ", ExamName='" + ExamName + '\'' +
                ", TagID='" + TagID + '\'' +
                ", DataType='" + DataType + '\'' +
                ", appcart_payfor=" + appcart_payfor +
                ", ChapterID='" + ChapterID + '\'' +
                ", SectionID='" + SectionID + '\'' +
                ", Position=" + Position +
                ", Content='" + Content + '\'' +
                ", Url='" + Url + '\'' +
                ", MyProperty=" + MyProperty +
                ", Title='" + Title + '\'' +
                ", Button=" + Button +
                ", orderNumber='" + orderNumber + '\'' +
                ", SubjectId='" + SubjectId + '\'' +
                ", mockId='" + mockId + '\'' +
                '}';
    }
}
