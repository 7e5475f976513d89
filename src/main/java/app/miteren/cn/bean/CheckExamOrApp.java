package app.miteren.cn.bean;

/**
 * JSON body of STExams/CheckExamOrApp: which exam or app a product belongs to.
 */
public class CheckExamOrApp {
    public int DeviceType;
    public String ProductsId;
    public String ExamId;
    public String SysClassId;
}
