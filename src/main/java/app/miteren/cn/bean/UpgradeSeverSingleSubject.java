/*
 * Holds the display values of one subject offer, with a nullable Long end time and a list of
 * YatiList items.
 */
package app.miteren.cn.bean;

import java.util.ArrayList;

public class UpgradeSeverSingleSubject {

    public Long EndTime;
    public Boolean IsShowBuy;
    public String IncreasedPricesTips;
    public String IncreasedPricesTipsFormat;
    public String ProductsIntro;
    public ArrayList<YatiList> List;

    public int SubjectType;
}
