/*
 * Holds a comment summary of name, average score as a double, remark text and remark count, all
 * read through getters only.
 */
package app.miteren.cn.bean;

public class CommentSummaryBean {
    private String name;
    private double avgScore;
    private String remark;
    private int remarkCount;

    public String getName() {
        return name;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemarkCount() {
        return remarkCount;
    }
}
