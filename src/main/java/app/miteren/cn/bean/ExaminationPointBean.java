/*
 * Models a serializable tree of exam points. Children holds the nested points directly, and
 * UserDic maps string keys to further points of the same type.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 考点
 */
public class ExaminationPointBean implements Serializable {


    public String Id;
    public String ParentId;
    public String Title;
    public String Description;
    public int Process;
    public int ClassType;
    public int Sort;
    public boolean IsBuy;
    public String QuestionInfo;
    public int Status;
    public String ProcessInfo;
    public String QuestionCountInfo;
    public UnlockWeiXinBean WeChatNum;
    public Map<String, ExaminationPointBean> UserDic;


    /**
     * The code sets no depth limit, and the list is null until assigned, so code that walks the
     * tree has to check for null.
     */
    public List<ExaminationPointBean> Children;

}
