/*
 * Shared constants: two UUID-format strings, the string flag "1", and the integer zero.
 */
package cn.miteren.constants;

public class AppConstants {
    public static final String primaryUuid = "d09d6a26-6a66-4fbf-9c73-0d3a4f955935";
    public static final String placeholderUuid = "11111111-1111-1111-1111-111111111111";
    public static final String enabledFlag = "1";
    public static final int zeroValue = 0;
}
