package app.miteren.cn.bean;

public class CourseNewShareBean {
    /*
         ModuleType:模块对应的类型
         DataType:模块对应的子类型
         ChannelId：平台
         Title
         Content
         ShareOrder:优先级，用于整个组件中分享项的顺序
         Url:链接
        */
    public int ModuleType;// 0 不显示分享 ;  1 显示分享 ; 2 显示打开二维码
    public int DataType;
    /**
     * One item may list several platforms. ShareOrder places this item among the other share
     * items.
     */
    public int[] ChannelId;
    public String Title;
    public String Content;
    public int ShareOrder;
    public String Url;
}
