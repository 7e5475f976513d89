/*
 * Declares nothing, so an instance carries no data.
 */
package app.miteren.cn.bean;

public class LiveAbBean {
}
