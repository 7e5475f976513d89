/*
 * Models quiz results by chapter. Each SaveInvolve holds a chapter's name, question count, correct
 * count and order position, plus a child list of ChapterChildren sections with the same kind of
 * counts and an id. Both classes sort ascending by position through compareTo, so sorting a
 * chapter list or a child list orders it by position.
 */
package app.miteren.cn.bean;

import java.util.ArrayList;
import java.util.List;

public class SaveInvolve implements Comparable<SaveInvolve>{
    public String chapterName;
    public int chapterCount;//章总数
    public int truechapterCount;//章回答正确总数
    public int position;//章顺序

    /**
     * Starts as an empty list, so callers can add sections without a null check.
     */
    public List<ChapterChildren> child=new ArrayList<>();

    /**
     *  二级章节
     */
    public static class ChapterChildren implements Comparable<ChapterChildren>{
        private String sectionName;             //节的名称
        private int sectionCount;               //节题量总数
        private int trueSectionCount;           //正确题量总数
        private String id;                      //二级id
        private int position;                   //二级顺序

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public int getSectionCount() {
            return sectionCount;
        }

        public void setSectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
        }

        public int getTrueSectionCount() {
            return trueSectionCount;
        }

        public void setTrueSectionCount(int trueSectionCount) {
            this.trueSectionCount = trueSectionCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int compareTo(ChapterChildren o) {
            // Subtracts the positions. For example, 3 against 1 gives 2, so the section at 3 sorts
            // after the one at 1, and equal positions give 0.
            return position-o.position;
        }
    }


    @Override
    public int compareTo(SaveInvolve o) {
        // Orders chapters by the same position subtraction as the sections.
        return position-o.position;
    }
}
