/*
 * Holds answer statistics for one test, split into six question categories (single, mul,
 * shortanswer, judge, indefinite, pack). Each category has a total, a correct and a wrong counter.
 * Every counter starts at zero and changes only through its setter, so whoever fills the bean must
 * do all the counting. The class is Serializable, so a filled instance can be passed along as one
 * object through Java serialization.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

/**
 * 类目测试结果数据(总数,正确的,错误的)
 */
public class NewTestPaperTestCountStatusBean implements Serializable {
    /**
     * Each category uses the same Total/True/False triple of plain ints. No code here checks that
     * Total equals True plus False, or that any value is non-negative. A caller that counts 10
     * questions with 7 right must set all three values, 10, 7 and 3, on its own.
     */
    private int singleTotal = 0;
    private int singleTrue = 0;
    private int singleFalse = 0;

    /**
     * The mul counters follow the same rules as the single ones; all start at 0.
     */
    private int mulTotal = 0;
    private int mulTrue = 0;
    private int mulFalse = 0;

    /**
     * Short-answer counters are kept separately from the choice types, in the same three-value
     * pattern.
     */
    private int shortanswerTotal = 0;
    private int shortanswerTrue = 0;
    private int shortanswerFalse = 0;

    /**
     * The judge counters start at 0 like every other group.
     */
    private int judgeTotal = 0;
    private int judgeTrue = 0;
    private int judgeFalse = 0;

    /**
     * The indefinite and pack groups sit apart from the four groups above, but they behave the
     * same way.
     */
    private int indefiniteTotal = 0;
    private int indefiniteTrue = 0;
    private int indefiniteFalse = 0;

    private int packTotal = 0;
    private int packTrue = 0;
    private int packFalse = 0;

    /**
     * Each getter returns its field unchanged and each setter overwrites it. Nothing is added up
     * or derived anywhere in the class.
     */
    public int getIndefiniteTotal() {
        return indefiniteTotal;
    }

    public void setIndefiniteTotal(int indefiniteTotal) {
        this.indefiniteTotal = indefiniteTotal;
    }

    public int getIndefiniteTrue() {
        return indefiniteTrue;
    }

    public void setIndefiniteTrue(int indefiniteTrue) {
        this.indefiniteTrue = indefiniteTrue;
    }

    public int getIndefiniteFalse() {
        return indefiniteFalse;
    }

    public void setIndefiniteFalse(int indefiniteFalse) {
        this.indefiniteFalse = indefiniteFalse;
    }


    public int getPackTotal() {
        return packTotal;
    }

    public void setPackTotal(int packTotal) {
        this.packTotal = packTotal;
    }

    public int getPackTrue() {
        return packTrue;
    }

    public void setPackTrue(int packTrue) {
        this.packTrue = packTrue;
    }

    public int getPackFalse() {
        return packFalse;
    }

    public void setPackFalse(int packFalse) {
        this.packFalse = packFalse;
    }


    public int getSingleTotal() {
        return singleTotal;
    }

    public void setSingleTotal(int singleTotal) {
        this.singleTotal = singleTotal;
    }

    public int getSingleTrue() {
        return singleTrue;
    }

    public void setSingleTrue(int singleTrue) {
        this.singleTrue = singleTrue;
    }

    public int getSingleFalse() {
        return singleFalse;
    }

    public void setSingleFalse(int singleFalse) {
        this.singleFalse = singleFalse;
    }

    public int getMulTotal() {
        return mulTotal;
    }

    public void setMulTotal(int mulTotal) {
        this.mulTotal = mulTotal;
    }

    public int getMulTrue() {
        return mulTrue;
    }

    public void setMulTrue(int mulTrue) {
        this.mulTrue = mulTrue;
    }

    public int getMulFalse() {
        return mulFalse;
    }

    public void setMulFalse(int mulFalse) {
        this.mulFalse = mulFalse;
    }

    public int getShortanswerTotal() {
        return shortanswerTotal;
    }

    public void setShortanswerTotal(int shortanswerTotal) {
        this.shortanswerTotal = shortanswerTotal;
    }

    public int getShortanswerTrue() {
        return shortanswerTrue;
    }

    public void setShortanswerTrue(int shortanswerTrue) {
        this.shortanswerTrue = shortanswerTrue;
    }

    public int getShortanswerFalse() {
        return shortanswerFalse;
    }

    public void setShortanswerFalse(int shortanswerFalse) {
        this.shortanswerFalse = shortanswerFalse;
    }

    public int getJudgeTotal() {
        return judgeTotal;
    }

    public void setJudgeTotal(int judgeTotal) {
        this.judgeTotal = judgeTotal;
    }

    public int getJudgeTrue() {
        return judgeTrue;
    }

    public void setJudgeTrue(int judgeTrue) {
        this.judgeTrue = judgeTrue;
    }

    public int getJudgeFalse() {
        return judgeFalse;
    }

    public void setJudgeFalse(int judgeFalse) {
        this.judgeFalse = judgeFalse;
    }

}
