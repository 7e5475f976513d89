/*
 * Models a chapter-detail response made of a result code, a message and a DataBean. The DataBean
 * holds the lesson catalog as ClassHoursList items, an info string, and flags and text for the
 * success icon, the practice display and the next lesson. Fields are private and are reached only
 * through getters and setters. Three getters, for NextTitle, ShowSuccessInfo and NextId, turn null
 * into an empty string; the rest return what is stored.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ChapterDetailBean {

    /**
     * Data : {"Catalog":[],"Info":"","IsNeedToDestroy":true}
     * ResultCode : 0
     * Message : 执行成功！
     */

    private DataBean Data;
    /**
     * A primitive int, so it reads 0 when the response leaves it out, the same value the sample
     * shows for success.
     */
    private int ResultCode;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Static nested, so it can be created without a ChapterDetailBean instance.
     */
    public static class DataBean {
        /**
         * Catalog : []
         * Info :
         * IsNeedToDestroy : true
         */

        private String Info;
        private boolean IsNeedToDestroy;
        private List<ClassHoursList> Catalog;
        private boolean IsShowSuccess;  // 是否显示（已掌握/已听完）icon
        private String ShowSuccessInfo;
        private boolean IsShowTest;  // 是否展示练习和笔记
        private String NextId; // 下一节课id
        private String NextTitle;   // 下一节课名称
        private String SpreadIndex; // 当前章节课程序号（1.1 ...）

        public String getNextTitle() {
            // Null maps to "", so a missing next title can be shown or compared without a null
            // check.
            return NextTitle == null ? "" : NextTitle;
        }

        public void setNextTitle(String nextTitle) {
            NextTitle = nextTitle;
        }

        public String getSpreadIndex() {
            // Unlike NextTitle, this getter has no null default, so a missing index comes back as
            // null.
            return SpreadIndex;
        }

        public void setSpreadIndex(String spreadIndex) {
            SpreadIndex = spreadIndex;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }

        /**
         * This boolean getter keeps the field's Is prefix, which gives the doubled name
         * isIsNeedToDestroy.
         */
        public boolean isIsNeedToDestroy() {
            return IsNeedToDestroy;
        }

        public void setIsNeedToDestroy(boolean IsNeedToDestroy) {
            this.IsNeedToDestroy = IsNeedToDestroy;
        }

        public List<ClassHoursList> getCatalog() {
            return Catalog;
        }

        public void setCatalog(List<ClassHoursList> Catalog) {
            this.Catalog = Catalog;
        }

        /**
         * These accessors drop the field's Is prefix, so their names differ from the field name.
         */
        public boolean isShowSuccess() {
            return IsShowSuccess;
        }

        public void setShowSuccess(boolean showSuccess) {
            IsShowSuccess = showSuccess;
        }

        public String getShowSuccessInfo() {
            return ShowSuccessInfo == null ? "" : ShowSuccessInfo;
        }

        public void setShowSuccessInfo(String showSuccessInfo) {
            ShowSuccessInfo = showSuccessInfo;
        }

        public boolean isShowTest() {
            return IsShowTest;
        }

        public void setShowTest(boolean showTest) {
            IsShowTest = showTest;
        }

        public String getNextId() {
            return NextId == null ? "" : NextId;
        }

        public void setNextId(String nextId) {
            NextId = nextId;
        }
    }
}
