/*
 * giftId starts as a non-null empty HashSet, which ignores duplicate ids.
 */
package app.miteren.cn.bean;

import java.util.HashSet;
import java.util.Set;

public class CourseNewDJBean {

    public Set<String> giftId = new HashSet<>();
    public String Id;
}
