/*
 * Carries three strings, name, head and intro, readable only through getters and without setters.
 */
package app.miteren.cn.bean;

public class TeacherMessageBean {
    private String name;
    private String head;
    private String intro;

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getIntro() {
        return intro;
    }
}
