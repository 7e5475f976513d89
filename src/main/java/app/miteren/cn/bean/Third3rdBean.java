/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package app.miteren.cn.bean;

public class Third3rdBean {
}
