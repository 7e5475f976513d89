/*
 * Generic response envelope: isSuccess reads ResultCode and isJavaSuccess reads the separate code
 * field, each true only when its field is 0.
 */
package app.miteren.cn.bean;

public class BaseBean<T> {

    //请求成功:0
    public int ResultCode;
    //提示信息
    public String Message;
    //接口返回的数据
    public  T Data;

    public PageInfoBean PageInfo;

    public int State;

    public long OperationTime;

    public boolean isSuccess(){
        return ResultCode==0;
    }

    public int code;

    public boolean isJavaSuccess(){
        return code==0;
    }
}
