/*
 * Holds one order's details as public fields that callers read and assign directly: money amounts
 * as doubles, flags as booleans or ints, times as strings or boxed Longs, plus lists of product
 * and supporter records and one share record. Only four string fields have getters, and those turn
 * null or empty into "". Products, SupportList and Share are inner, non-static classes, so
 * creating one needs an existing MyOrderDataBean, as in order.new Products().
 */
package app.miteren.cn.bean;

import android.text.TextUtils;

import java.util.List;

public class MyOrderDataBean {

    public String Address;//地址明细
    public String AllowTailMoneyPayTime;//允许支付尾款时间
    public double FrontMoney;//	定金
    public double FrontMoneyExpand;//	追加定金
    public double TailMoney;//尾款
    public boolean IsAllowPayTailMoney;//是否允许支付尾款
    public boolean IsNeedCompleteInfo;//是否需要完善信息
    public boolean IsShowAddress;//是否显示地址区域
    public int IsShowRefund;
    public int IsTips;
    /**
     * FrontMoneyCountdown and CreateTimeStamp are boxed Longs, so they can be null, and unboxing a
     * null into a long throws NullPointerException.
     */
    public Long FrontMoneyCountdown;//支付尾款剩余时间
    public String Consignee;
    public String Mobile;
    public String PayWay;//支付方式
    public String Postcode;//邮编
    public String RefundTitle;
    public String ExpireInfo;//有效期说明
    public double Progress;
    /**
     * The field has the same name as its type, and inside this class a bare Share in an expression
     * resolves to the field, not the class; the same holds for SupportList and Products.
     */
    public Share Share;
    public List<SupportList> SupportList;
    public String RefundLink;
    public int SupportCount;//助力总数
    public int SupportOthersPay;//助力他人所需要支付的金额
    public double Funded;//获得的助力金额
    public int FundStatus;//助力进度
    public int ReFundStatus;//退款状态
    public int OrderStatus;
    public double SysExpressPrice;//邮费
    public String SysExpressNumber;//快递单号
    public Long CreateTimeStamp;//创建订单时间时间戳
    public String CancelTime;
    public String CreateTime;
    public String CompleteTime;
    public String OrderNumber;//订单号
    public String ProjectId;
    public String OrderTypeString;//订单类型 说明
    public int OrderType;//订单类型
    public int ClassType;//课程类型
    public double ProductsPrice;//产品总金额
    public int ProductsCount;//产品数量
    public List<Products> Products;
    public String ReceiptType;//发票类型
    public String companyName;
    public String TAXID;
    public String ReceiptTitle;

    /**
     * TextUtils.isEmpty is true for null and for "", so both come back as "". Other string fields,
     * such as TAXID, are read raw and may be null.
     */
    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : companyName;
    }

    public String getReceiptTitle() {
        return TextUtils.isEmpty(ReceiptTitle) ? "" : ReceiptTitle;
    }

    public String getReceiptType() {
        return TextUtils.isEmpty(ReceiptType) ? "" : ReceiptType;
    }

    public String getPayWay() {
        return TextUtils.isEmpty(PayWay) ? "" : PayWay;
    }

    public int ReceiptStatus;
    /**
     * Boxed Integer that may be null, unlike the primitive ReceiptStatus, which defaults to 0.
     */
    public Integer TipMsgType;//提示信息类型

    public class Products{
        public boolean IsComment;
        public String ProductsDetailUrl;
        public double Price;//产品价格
        public String Title;
        public int Count;//产品数量
        public String ProductsId;//产品Id
        public int ProductsType;//产品类型
        public int ClassType;
        public String Img;//图
        public String SysClassId;
        public String SysClassName;
        public int TagID;
        public int TagType;
        public String TagName;
        public boolean IsExpired;//当前产品是否过期
        public String ExpiryDate;//产品有效期
        public int DateType;//有效时间类型
        public int ExpiresType;
        public String ExpireTime;//过期时间
        public int IsUpGrade;
        public String FileUrl;
        public int OrderStatus;
        public String OrderNumber;
    }
    public class SupportList{
        public String HeadPic;
        public String TimeInfo;
        public String UserInfo;
    }
    public class Share{
        public String Description;
        public String Img;
        public String Title;
        public String Url;
    }
}
