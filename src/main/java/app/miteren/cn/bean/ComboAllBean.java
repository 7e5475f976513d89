/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package app.miteren.cn.bean;

public class ComboAllBean {
}
