/*
 * Wraps one question together with the user's state for it while a test paper is shown or
 * answered. The state covers the user's answer and its id, the right answer, a correctness flag,
 * favourite and mark flags, display switches and the per-question and per-option scores. All
 * fields are plain mutable values with no logic between them. The class is Serializable, so a
 * whole wrapped question can be passed as one object.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

/**
 * QuestionsInfo Bean 的上层封装
 */

public class NewTestPaperUserBean implements Serializable {
    /**
     * The optional material for the question, typed as a class nested inside
     * GetPaperRuleQuestionsInfo. It stays null unless it is set.
     */
    private GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials materials;
    private Questions questions;
    private String rightChoice;//正确选择
    private int isRight;//正确与否
    /**
     * Both user-choice fields start as empty strings rather than null, so before any answer they
     * read as "". rightChoice and shortAnswerString start as null instead.
     */
    private String userChoice = "";//用户选择
    private String userChoiceID = "";//用户选择
    private String shortAnswerString;//用户的简答答案与答案解析
    private int currentPosition;//当前的位置
    private int userCollectStatus;//收藏状态
    private boolean isShowAnswer;//是否展示答案
    /**
     * An extra display switch that is separate from isShowAnswer. It defaults to false like the
     * other booleans.
     */
    private boolean isShowItemState;
    /**
     * Kept as an int like isRight and userCollectStatus, not as a boolean, so any integer value is
     * stored unchanged.
     */
    private int isMarkQuestion;
    private float everyOptionScore =  0;    //每个选项的分值
    /**
     * score defaults to 0.0 here even without an initializer, just like everyOptionScore. The two
     * are set independently of each other.
     */
    private float score ;//每题的分值

    /**
     * The boolean accessors use the isX/setX bean naming pattern, so the field isShowItemState is
     * reached through isShowItemState() and setShowItemState().
     */
    public boolean isShowItemState() {
        return isShowItemState;
    }

    public void setShowItemState(boolean showItemState) {
        isShowItemState = showItemState;
    }

    public int getIsMarkQuestion() {
        return isMarkQuestion;
    }

    public void setIsMarkQuestion(int isMarkQuestion) {
        this.isMarkQuestion = isMarkQuestion;
    }

    public Questions getQuestions() {
        return questions;
    }

    public void setQuestions(Questions questions) {
        this.questions = questions;
    }

    public GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials getMaterials() {
        return materials;
    }

    public void setMaterials(GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials materials) {
        this.materials = materials;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getUserChoice() {
        return userChoice;
    }

    public void setUserChoice(String userChoice) {
        this.userChoice = userChoice;
    }

    public String getRightChoice() {
        return rightChoice;
    }

    public void setRightChoice(String rightChoice) {
        this.rightChoice = rightChoice;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public String getShortAnswerString() {
        return shortAnswerString;
    }

    public void setShortAnswerString(String shortAnswerString) {
        this.shortAnswerString = shortAnswerString;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getUserChoiceID() {
        return userChoiceID;
    }

    public void setUserChoiceID(String userChoiceID) {
        this.userChoiceID = userChoiceID;
    }

    public int getUserCollectStatus() {
        return userCollectStatus;
    }

    public void setUserCollectStatus(int userCollectStatus) {
        this.userCollectStatus = userCollectStatus;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getEveryOptionScore() {
        return everyOptionScore;
    }

    public void setEveryOptionScore(float everyOptionScore) {
        this.everyOptionScore = everyOptionScore;
    }

}
