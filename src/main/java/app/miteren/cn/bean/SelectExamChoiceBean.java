/*
 * Holds an app type and a tree of exam choices, where each ExamList entry may list entries of the
 * same type in Children, to any depth.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class SelectExamChoiceBean  implements Serializable{

    public int AppType;
    public List<ExamList> ExamList;

    /**
     * An inner, non-static class, so each instance is tied to an enclosing SelectExamChoiceBean.
     */
    public class ExamList implements Serializable {
        public String ClassID;
        public String Title;
        public String Ico;
        //已学习 已做题 学习状况icon
        public String TypeIco;
        public int Sort;
        public int AppType;
        public String Sign;
        public String WeightColor;
        public int Weight;

        public List<ExamList> Children;

    }
}
