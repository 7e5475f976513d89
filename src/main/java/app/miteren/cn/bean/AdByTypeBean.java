/*
 * Holds a flag and a list of entries, each an icon with a CourseJsInterBean action; both levels
 * are Serializable so they can be passed whole.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class AdByTypeBean implements Serializable {

    public List<AdByList> List;
    public int flag;

    public class AdByList implements Serializable {

        public String Ico;
        public CourseJsInterBean ModuleAction;
    }

}
