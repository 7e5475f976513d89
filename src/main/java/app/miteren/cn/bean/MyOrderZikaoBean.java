/*
 * Specializes BaseBean with a List of MyOrderDataBean, adding no members.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MyOrderZikaoBean extends BaseBean<List<MyOrderDataBean>> {
}
