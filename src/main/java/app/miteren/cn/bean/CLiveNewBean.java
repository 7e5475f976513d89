/*
 * Response envelope whose Data is a list of RcentLive entries.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CLiveNewBean {

    public int ResultCode;
    public String Message;
    public List<RcentLive> Data;


}
