/*
 * Request body whose Data names a user, area, city and province ids, plus an area name and a class
 * id.
 */
package app.miteren.cn.bean;

public class InsertUserZoneBean {
    public InsertUserZoneData Data;

    public static class InsertUserZoneData {
        public String UserName;
        public int AreaId;
        public String AreaName;
        public String SysClassId;
        public int CityId;
        public int ProviceId;
    }
}
