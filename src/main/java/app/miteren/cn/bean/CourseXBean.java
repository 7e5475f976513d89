/*
 * Has no members, so an instance holds nothing.
 */
package app.miteren.cn.bean;

public class CourseXBean {
}
