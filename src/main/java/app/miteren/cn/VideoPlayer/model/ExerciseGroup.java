/*
 * Holds a titled group of exercises, with a count and a list of QuestionDetail entries that each
 * link to a full QuestionType.
 */
package app.miteren.cn.VideoPlayer.model;

import java.util.List;

public class ExerciseGroup {
    public String title;
    public int count;
    public List<QuestionDetail> details;

    public static class QuestionDetail {
        public int id;
        public QuestionType questionType;
        public String name;
        public String description;
        public long duration;
        public int status;
    }
}
