/*
 * Holds a tree of sections and chapters; the constructor sets Data only, so Message stays null and
 * ResultCode stays 0.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * 返回章节和篇目结构
 */

public class GetSectionAndChapter {

    public String Message;
    public int ResultCode;

    public List<GetSectionAndChapterData> Data;

    public GetSectionAndChapter(List<GetSectionAndChapterData> data) {
        Data = data;
    }

    public static class GetSectionAndChapterData {

        public String ID;
        public String Name;
        public String Year;
        public int position;
        /**
         * Each node nests nodes of the same type to any depth, and the list is null until
         * assigned.
         */
        public List<GetSectionAndChapterData> Children;
    }
}
