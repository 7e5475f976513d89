package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of the collect/error/note GetCategoryGroupCount endpoints: chapters, and after a second
 * request the sections of one chapter stored in its Data.
 */
public class CollectChapterAndSectionBean {
    public int ResultCode;
    public String Message;
    public List<CollectChapterAndSectionData> Data;

    public static class CollectChapterAndSectionData {
        public String Id;
        public String Name;
        public int Count;
        public List<CollectChapterAndSectionData> Data;
        /** Set on the device once the sections of this chapter were requested. */
        public transient boolean isGetSectionData;
    }
}
