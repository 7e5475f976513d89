/*
 * Wraps one nested Data object whose only value is a public ID string.
 */
package cn.miteren.app.find_bean;

public class FindModuleGetOneBean {

    public GetOneBeanDate Data;

    public static class GetOneBeanDate {
        public String ID;
    }
}
