/*
 * Enum of nine constants naming the practice and exam modes.
 */
package app.miteren.cn.constant;

public enum PracticeType {
    EXAMINE, PRACTICE, EVERYDAYPRACTICE, TESTPOINTPRACTICE, HIGHFREQUENTDATA, ERRORPRACTICE, USERNOTEPRACTICE, COLLECTIONPRACTIVE, MOCK
}
