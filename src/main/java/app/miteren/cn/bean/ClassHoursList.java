/*
 * Class-hour tree node. Children nests the same type, so chapters hold their lessons recursively,
 * along with study and video lengths and grasp counts.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class ClassHoursList implements Serializable {
    public String Id;
    public String ParentID;
    public String Title;
    public int ClassHoursType;
    public boolean HasBuy;
    public int UnlockWay;
    public int HasStudyLength;
    public int VideoLength;
    public int TotalGraspCount;
    public int TotalHasGraspCount;
    public String VideoUnique;
    public int pBuy;
    public List<ClassHoursList> Children;
}
