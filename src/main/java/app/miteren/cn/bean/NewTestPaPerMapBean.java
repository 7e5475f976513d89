/*
 * Holds two maps of NewTestPaperUserBean, one keyed by Integer and one by String, exposed through
 * plain getters and setters.
 */
package app.miteren.cn.bean;

import java.util.Map;

public class NewTestPaPerMapBean {
    private Map<Integer,NewTestPaperUserBean> userTestInfoList;
    private Map<String,NewTestPaperUserBean> testIDInfoList;

    public Map<Integer,NewTestPaperUserBean> getUserTestInfoList() {
        return userTestInfoList;
    }

    /**
     * Both setters store the map they are given, not a copy, so later changes the caller makes to
     * that map show through here, and the getters hand back the same map.
     */
    public void setUserTestInfoList(Map<Integer,NewTestPaperUserBean> userTestInfoList) {
        this.userTestInfoList = userTestInfoList;
    }

    public Map<String,NewTestPaperUserBean> getTestIDInfoList() {
        return testIDInfoList;
    }

    public void setTestIDInfoList(Map<String,NewTestPaperUserBean> testIDInfoList) {
        this.testIDInfoList = testIDInfoList;
    }
}
