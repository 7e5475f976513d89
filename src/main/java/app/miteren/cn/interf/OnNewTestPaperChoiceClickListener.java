/*
 * Choice click callback carrying the list position, a zone ID and a display name.
 */
package app.miteren.cn.interf;

public interface OnNewTestPaperChoiceClickListener {
    void clickView(int position, String zoneId, String name);
}
