package app.miteren.cn.bean;

import java.io.Serializable;

/**
 * Knowledge point (third level) of a self-study exam catalogue.
 */
public class ChildrenSingle implements Serializable {
    public String Id;
    public int ParentId;
    public String Title;
    public String StudyStatus;
    public int Status;
}
