/*
 * Wraps a given UpdateUserQuestionData as Data; the class declares no no-arg constructor.
 */
package app.miteren.cn.bean;

public class UpdateUserQuestionHistory {
    public UpdateUserQuestionData Data;

    public UpdateUserQuestionHistory(UpdateUserQuestionData Data) {
        this.Data = Data;
    }
}
