package app.miteren.cn.bean;

import java.util.List;
import java.util.Map;

/**
 * Pairs a list of ExamAndSubjectBean with a string map of user info; the constructor stores both
 * references as given.
 */
public class CourseUserInfoBean {

    public List<ExamAndSubjectBean> Data;

    public Map<String, String> UserInfo;

    public CourseUserInfoBean(List<ExamAndSubjectBean> data, Map<String, String> userInfo) {
        Data = data;
        UserInfo = userInfo;
    }


}
