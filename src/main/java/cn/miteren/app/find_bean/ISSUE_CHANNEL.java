/*
 * Four channel constants whose ordinal order follows declaration, starting from ISSUE_DEFAULT.
 */
package cn.miteren.app.find_bean;

public enum ISSUE_CHANNEL {
    ISSUE_DEFAULT,
    ISSUE_FIND,
    ISSUE_CLASS,
    ISSUE_ANSWER
}
