/*
 * Specializes BaseBean with MyOrderDataBean as type argument, adding no members.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class MyOrderDetailsBean extends BaseBean<MyOrderDataBean> implements Serializable {
}
