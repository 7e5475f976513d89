/*
 * Response envelope for a finished chapter: ResultCode and Message plus a DataBean with the next
 * item's title and id, a success text and a show-test flag. All fields are private with getters
 * and setters, and only getNextTitle turns null into an empty string.
 */
package app.miteren.cn.bean;

public class ChapterBreakBean {

    private DataBean Data;
    private String Message;
    private int ResultCode;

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
     * Static nested, so it can be built without an outer ChapterBreakBean.
     */
    public static class DataBean {
        private String NextTitle;
        private String ShowSuccessInfo;
        private boolean IsShowTest;
        private String NextId;

        public String getNextTitle() {
            // Returning an empty string for null lets callers show or join the title without a
            // check; the other getters may return null.
            return NextTitle == null ? "" : NextTitle;
        }

        public void setNextTitle(String NextTitle) {
            this.NextTitle = NextTitle;
        }

        public String getShowSuccessInfo() {
            return ShowSuccessInfo;
        }

        public void setShowSuccessInfo(String ShowSuccessInfo) {
            this.ShowSuccessInfo = ShowSuccessInfo;
        }

        /**
         * False when the flag was never set, the primitive default.
         */
        public boolean isIsShowTest() {
            return IsShowTest;
        }

        public void setIsShowTest(boolean IsShowTest) {
            this.IsShowTest = IsShowTest;
        }

        public String getNextId() {
            return NextId;
        }

        public void setNextId(String NextId) {
            this.NextId = NextId;
        }
    }
}
