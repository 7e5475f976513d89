/*
 * Read-only holder of a single content string.
 */
package app.miteren.cn.bean;

public class JfTaskTipsBean {
    private String content;

    public String getContent() {
        return content;
    }
}
