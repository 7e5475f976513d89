/*
 * Carries a typed action with a Data payload and gives both classes value-based equality. On each
 * class, equals and hashCode read the same fields, so equal instances hash alike and can serve as
 * HashSet or HashMap keys. Changing a field after insertion leaves the entry filed under its old
 * hash.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.Objects;

public class CourseJsInterBean implements Serializable {

    public int Type;// 7:错题解析
    public Data Data;
    public int TypeAction; //映射BaseType

    /**
     * Uses instanceof rather than getClass, so a subclass instance can compare equal. Data goes
     * through Objects.equals, which treats two null payloads as equal and otherwise calls
     * Data.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CourseJsInterBean)) return false;
        CourseJsInterBean that = (CourseJsInterBean) o;
        return Type == that.Type &&
                TypeAction == that.TypeAction &&
                Objects.equals(Data, that.Data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Type, TypeAction, Data);
    }

    /**
     * Data does not override toString, so its part prints as Object's default class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "CourseJsInterBean{" +
                "Type=" + Type +
                ", TypeAction=" + TypeAction +
                ", Data=" + Data +
                '}';
    }

    public static class Data implements Serializable {
        public String ChapterID;// 章节id/知识点id（1和2） 或则题目id
        public String TagID; // 随堂练习和强化测试
        public String ProductId; //主商品id 无订单情况id
        public String OrderCreateType; //订单类型/考试id
        public String ID;  //id，字符类型的未必都是guid
        public String SectionID; //主商品id,（测试id）
        public String Title;
        public String url;  //一般为跳转练习的地址
        public String SysClassName;// 直播间课程名称，拼接在视频上，讲义上传
        public String SubjectId;// 直播间科目名称，拼接在视频上，讲义上传
        public String DataType;//序列化，跳转界面的每一个类型的id（各个入口类型如作业、讲义、公告等）
        public int appcart_payfor;//直播间跳转过来的，自己买课    yes。0,1
        public String orderNumber;//pro订单号
        public String mockId;//为1249，跳转考试入口
        public String vipLevel;//1
        public String ExamId;//* 考试id，模考大赛需要
        public String ExamName;//* 考试名，模考大赛需要

        /**
         * Every field takes part. The int appcart_payfor is compared with ==, and each string with
         * Objects.equals, so two nulls match but null and "" do not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            return appcart_payfor == data.appcart_payfor &&
                    Objects.equals(ChapterID, data.ChapterID) &&
                    Objects.equals(TagID, data.TagID) &&
                    Objects.equals(ProductId, data.ProductId) &&
                    Objects.equals(OrderCreateType, data.OrderCreateType) &&
                    Objects.equals(ID, data.ID) &&
                    Objects.equals(SectionID, data.SectionID) &&
                    Objects.equals(Title, data.Title) &&
                    Objects.equals(url, data.url) &&
                    Objects.equals(SysClassName, data.SysClassName) &&
                    Objects.equals(SubjectId, data.SubjectId) &&
                    Objects.equals(DataType, data.DataType) &&
                    Objects.equals(orderNumber, data.orderNumber) &&
                    Objects.equals(mockId, data.mockId) &&
                    Objects.equals(vipLevel, data.vipLevel) &&
                    Objects.equals(ExamId, data.ExamId) &&
                    Objects.equals(ExamName, data.ExamName);
        }

        /**
         * Lists the same seventeen fields as equals, so a field added to one must also be added to
         * the other.
         */
        @Override
        public int hashCode() {
            return Objects.hash(appcart_payfor, ChapterID, TagID, ProductId, OrderCreateType, ID,
                    SectionID, Title, url, SysClassName, SubjectId, DataType, orderNumber, mockId,
                    vipLevel, ExamId, ExamName);
        }
    }
}
