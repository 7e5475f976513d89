/*
 * Click callback carrying a living flag, a section ID and a position.
 */
package app.miteren.cn.interf;

public interface OnLatestItemClick {
    void latestItemClick(boolean living, String sectionId, int p);
}
