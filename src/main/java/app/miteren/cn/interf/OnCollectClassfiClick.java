/*
 * Callback reporting a collect toggle, with product ID, section ID and class type.
 */
package app.miteren.cn.interf;

public interface OnCollectClassfiClick {
    void collectClassfiClick(boolean isCollect, String ProductsID, String SectionID, int classtype);
}
