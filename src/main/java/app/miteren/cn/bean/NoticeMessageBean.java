package app.miteren.cn.bean;

import java.util.List;

public class NoticeMessageBean {
    public String Message;//异常信息
    public int ResultCode;//状态码
    public List<NoticeMessageData> Data;
    public PageInfo PageInfo;

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * NoticeMessageBean. Creating one from outside needs an outer instance.
     */
    public class NoticeMessageData{
        public String Id;//消息ID
        public String MessContent;//内容
        public String Title;//标题
        public int Status;//消息状态
        public String CreateTime;//消息发送时间
        public String MessageId;//消息记录
        public String SysClassId;//类目id
        public String MessageCreateTime;//记录创建时间
        public int IsRead;//读取状态
        public String Username;//用户名
        public int Type;//消息类型
        public String DetailsUrl;//详情h5地址
    }
    /**
     * The field PageInfo above shares this class's name. In type positions the name means the
     * class, and in expressions it means the field.
     */
    public class PageInfo{
        public int RowCount ;//当前搜索记录总数
        public int PageCount ;//分页总数
        public int PageSize ;//分页大小
        public int CurrentPage ;//当前所在页
    }

}
