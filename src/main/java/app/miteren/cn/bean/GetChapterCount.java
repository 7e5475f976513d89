/*
 * Reply that carries ResultCode, Message and Data as a list of strings.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of Category_QuestionCount/Gets.
 */
public class GetChapterCount {
    public int ResultCode;
    public String Message;
    public List<String> Data;
}
