package app.miteren.cn.bean;

/**
 * Request body of UserError/GetExamGroupCount; Data is the username.
 */
public class WrongExamBean {
    public String Data;
}
