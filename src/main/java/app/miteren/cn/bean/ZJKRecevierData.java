/*
 * Pairs a map from String keys to ClassHourUserData entries with one UnlockWeiXin value; the map
 * is null until assigned.
 */
package app.miteren.cn.bean;

import java.util.Map;

public class ZJKRecevierData {
    public Map<String,ClassHourUserData> UserDataInfo;
    public UnlockWeiXin UnlockWeiXin;
}
