/*
 * Forms a serializable tree of items, each holding ids, a title, a media link, int level, status
 * and progress, and a Children list of the same type.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ZJKClassHoursData implements Serializable {

    /**
     * Id : 2a5cd54ea2b0403495051529d5ff230d
     * ParentID : 35fd3db2f1ba42ffa42fa070c5576b14
     * Title : 第一节
     * MP4Url :
     * Level : 1
     * Status : 1
     * LectureNotesInfo : 3
     * ClassHoursInfo : 27
     * Children : []
     */

    public String Id;
    public String ParentID;
    public String Title;
    public String MP4Url;
    public int Level;
    public int Status;
    public String LectureNotesInfo;
    public String ClassHoursInfo;
    public int Process;
    public String pBuyInfo;
    /**
     * Java serialization writes the whole subtree, so the List placed here must itself be
     * serializable. With no serialVersionUID declared, changing the fields changes the computed
     * one.
     */
    public List<ZJKClassHoursData> Children;
    public boolean self_spread;
}
