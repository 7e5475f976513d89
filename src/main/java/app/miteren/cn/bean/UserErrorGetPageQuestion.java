/*
 * Builds a paged query and turns it into JSON. A caller fills UserErrorGetPageInfo and
 * UserErrorQuery through setters and attaches both to a UserErrorGetPageData. It then sets that
 * object as Data and calls ToJSONSerialize. No getters exist, so the JSON text is the only way the
 * values leave the object.
 */
package app.miteren.cn.bean;

import com.google.gson.Gson;

/**
 * Request body of UserError|UserCollect|UserNotes/GetPageQuestion.
 */
public class UserErrorGetPageQuestion {
    private UserErrorGetPageData Data;

    /**
     * Gson reads the private fields by reflection and by default leaves out null ones. Any part
     * left unset, such as a missing Query or ChapterID, is therefore absent from the output, while
     * unset CurrentPage and PageSize are written as 0.
     */
    public String ToJSONSerialize() {
        return new Gson().toJson(this);
    }

    public void setData(UserErrorGetPageData Data) {
        this.Data = Data;
    }

    public static class UserErrorGetPageData {
        private UserErrorGetPageInfo PageInfo;
        private UserErrorQuery Query;

        public void setPageInfo(UserErrorGetPageInfo PageInfo) {
            this.PageInfo = PageInfo;
        }

        public void setQuery(UserErrorQuery Query) {
            this.Query = Query;
        }

        public static class UserErrorGetPageInfo {
            private int CurrentPage;
            private int PageSize;

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public void setPageSize(int PageSize) {
                this.PageSize = PageSize;
            }
        }

        public static class UserErrorQuery {
            private String SubjectID;
            private String ChapterID;
            private String SectionID;
            private String Username;

            public void setSubjectID(String SubjectID) {
                this.SubjectID = SubjectID;
            }

            public void setChapterID(String ChapterID) {
                this.ChapterID = ChapterID;
            }

            public void setSectionID(String SectionID) {
                this.SectionID = SectionID;
            }

            public void setUsername(String Username) {
                this.Username = Username;
            }
        }
    }
}
