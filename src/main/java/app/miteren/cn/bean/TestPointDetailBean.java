/*
 * Wraps one serializable detail record, which the only constructor takes, under the public field
 * Data.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class TestPointDetailBean implements Serializable {
    public TestPointDetailBean(TestPointDetailData data) {
        Data = data;
    }

    /**
     * Static, so it can be built and serialized without an enclosing bean.
     */
    public static class TestPointDetailData implements Serializable {
        public String   ID;
        public String   NodeId;
        public String   SysClassId;
        public String   SubjectID;
        public String   ChapterID;
        public String   SectionID;
        public String   Username;
        /**
         * Counts and states here are boxed Integers, so any of them can be null and must be
         * checked before unboxing.
         */
        public Integer  QuestionCount;      //题目数量
        public Integer  QuestionType;       //题型
        public Integer  DoState;            //练习状态
        public Integer  isReal;
        public Integer  qyear;
        public String   TagID;
    }

    public TestPointDetailData Data;
}
