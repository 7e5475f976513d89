/*
 * Wraps a list of FindModulePostInfoBean entries, which is null until something fills the field.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleSearchPostDetailBean {
    private List<FindModulePostInfoBean> list;

    public List<FindModulePostInfoBean> getList() {
        return list;
    }
}
