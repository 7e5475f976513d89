/*
 * Serializable question record with public fields that callers fill directly. source and prefix
 * default to empty strings, other references start as null, and items holds the answer options.
 */
package app.miteren.cn.VideoPlayer.model;

import java.io.Serializable;
import java.util.List;

public class QuestionType implements Serializable{

	/**
	 * A fixed serial version keeps serialized instances compatible as long as this number stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	public int id;
    public int type;
    public int level;
    public String source = "";
    // 题目
    public String content;
    public String analysis;
    public String answer;
    public int answerMode;
    public String remark;
    public String prefix = "";
    public String keyword;
    public String tag;
    public String name;
    public String title;
    public int count;
    // 难度
    public Double difficulty;
    public int state;
    public int sort;
    public long createTime;
    public long updateTime;
    // 选项内容
    public List<QuestionItem> items;
    public String url;
    public int flag;

    public int grade;
    public String image;
    public String chapterId;
    public String sectionId;

    /**
     * Prints only type, content, source and the chapter and section ids; null fields appear as the
     * text null.
     */
    @Override
    public String toString(){
        return "QuestionType=" + type + ";Content:" + content + ";source:" + source + ";ChapterID:" + chapterId +
                ";SectionID:" + sectionId;
    }
}
