/*
 * Cart request body: an action code, product ids and a user name.
 */
package app.miteren.cn.bean;

public class AddCartNewBean {
    public int Action;
    public String[] ProductsIds;
    public String username;
}
