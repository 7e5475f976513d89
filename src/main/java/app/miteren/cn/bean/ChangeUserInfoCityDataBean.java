/*
 * Pairs a province name and id with a city name and id, all as strings.
 */
package app.miteren.cn.bean;

public class ChangeUserInfoCityDataBean {

    public String provinceName;
    public String provinceId;
    public String cityName;
    public String cityId;
}
