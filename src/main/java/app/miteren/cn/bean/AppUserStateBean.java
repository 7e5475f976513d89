/*
 * Request wrapper holding a class id and a user name under Data.
 */
package app.miteren.cn.bean;

public class AppUserStateBean {
    public AppUserStateBeanData Data;

    public static class AppUserStateBeanData {
        public String SysClassId;
        public String UserName;
    }
}
