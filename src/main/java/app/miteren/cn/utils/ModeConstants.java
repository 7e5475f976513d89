/*
 * Three fixed int codes, 0 to 2, inlined as compile-time constants.
 */
package app.miteren.cn.utils;

public class ModeConstants {
    public final static int modeNone = 0;
    public final static int modeFirst = 1;
    public final static int modeSecond = 2;
}
