/*
 * Holds two lists of project entries, one major and one public. Each entry is read-only and
 * carries just a name.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CoverProjectBean {
    private List<ProjectBean> majorSubjectList;
    private List<ProjectBean> publicSubjectList;

    public List<ProjectBean> getMajorSubjectList() {
        return majorSubjectList;
    }

    public List<ProjectBean> getPublicSubjectList() {
        return publicSubjectList;
    }

    /**
     * Both lists share this nested type, so any change to it affects major and public entries
     * alike.
     */
    public static class ProjectBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
