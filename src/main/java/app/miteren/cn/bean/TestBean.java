/*
 * Public-field holder for a list of TestPaper entries, a result code, a message, flags and paging
 * info.
 */
package app.miteren.cn.bean;

import java.util.List;

public class TestBean {
    public List<TestPaper> Data;

    public Integer ProductsType;    //试卷类型

    public PageInfo info;
    /**
     * Non-static inner class, so it needs an enclosing TestBean; its paging counts are Strings,
     * not numbers.
     */
    class PageInfo{
        public String CurrentPage;
        public String PageCount;
        public String PageSize;
        public String RowCount;
    }

    public String Message;
    /**
     * 描述
     */
    public String Description;

    public int ResultCode;

    public int ExpiresType;

    public Boolean IsBuy;

    public int IsShowImg;


    public int memberValidState;


    public UnlockWeiXinBean UnlockWeiXin;

}
