/*
 * Holds a user name and content; the setters take lowercase parameters and assign the capitalised
 * fields.
 */
package app.miteren.cn.bean;

public class FollowBean {

    private String UserName;
    private String Content;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

}
