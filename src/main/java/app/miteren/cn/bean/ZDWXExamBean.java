/*
 * Data holds ZDWXExamNewBean entries, while the nested Data type nests itself through Children.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ZDWXExamBean {
    public int State;
    public String Message;
    public List<ZDWXExamNewBean> Data;

    public static class Data {
        public List<Data> Children;
    }
}
