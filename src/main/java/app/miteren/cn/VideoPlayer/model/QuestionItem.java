/*
 * Serializable answer-choice record holding question text, four option strings, a score and an
 * order value.
 */
package app.miteren.cn.VideoPlayer.model;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    // 题目
    public String question;
    // 选项A
    public String optionA;
    // 选项B
    public String optionB;
    // 选项C
    public String optionC;
    // 选项D
    public String optionD;
    public int score;
    public int order;
}
