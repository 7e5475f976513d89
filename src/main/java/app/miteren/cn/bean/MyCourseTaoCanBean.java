/*
 * Reply with a state, a message and a two-level tree: each Data entry has a title and Children
 * entries, and each of those holds a product id and a title.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * My course packages and their courses (Course.ashx?t=tree).
 */
public class MyCourseTaoCanBean {
    public int State;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String Title;
        public List<Children> Children;

        public static class Children {
            public String ProductId;
            public String Title;
        }
    }
}
