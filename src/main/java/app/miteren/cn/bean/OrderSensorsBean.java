/*
 * Carries course and order context fields (course name and id, class species, service life, module
 * type, entry type) as one Serializable object. Every setter stores its value unchanged, so all
 * five strings stay null and enterType stays 0 until they are set.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class OrderSensorsBean implements Serializable {
 private String courseName;
 private  String courseId;
 private String classSpecies;
 private  String serviceLife;
 private String moduleType;
 /**
  * enterType is the only int field. A reader cannot tell an unset value from an explicit 0.
  */
 private int enterType;

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(String serviceLife) {
        this.serviceLife = serviceLife;
    }


    public String getClassSpecies() {
        return classSpecies;
    }

    public void setClassSpecies(String classSpecies) {
        this.classSpecies = classSpecies;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
