/*
 * Builds a note query request. The outer constructor passes its six arguments to
 * UserNoteSubmitData, which splits them into a PageInfo with page size and number and a
 * UserNoteSubmitQuery with flag, class, subject and parent ids. The query reads the user name from
 * UIUtils when it is built, so it holds whoever was current at that moment.
 */
package app.miteren.cn.bean;

import app.miteren.cn.utils.UIUtils;

public class UserNoteSubmitBean {

    public UserNoteSubmitData Data;

    public UserNoteSubmitBean(int pageSize, int currentPage, int queryFlag, String classId, String subjectId, String classParentId) {
        Data = new UserNoteSubmitData(pageSize, currentPage, queryFlag, classId, subjectId, classParentId);
    }

    public class UserNoteSubmitData {

        /** 页信息对象 */
        public PageInfo PageInfo;

        /** 查询对象 */
        public UserNoteSubmitQuery Query;

        public UserNoteSubmitData(int pageSize, int currentPage, int queryFlag, String classId, String subjectId, String classParentId) {
            this.PageInfo = new PageInfo(pageSize, currentPage);
            this.Query = new UserNoteSubmitQuery(queryFlag, classId, subjectId, classParentId);
        }

        public class PageInfo {
            /**
             * Never set by the constructor, so PageCount and RowCount stay 0 in a freshly built
             * request.
             */
            public int PageCount;
            public int RowCount;
            /** 每页大小 */
            public int PageSize;
            /** 页码 */
            public int CurrentPage;

            /**
             * The arguments come in the order pageSize, then currentPage; both are ints, so
             * swapping them at a call site still compiles but sends the wrong paging.
             */
            public PageInfo(int pageSize, int currentPage) {
                this.PageSize = pageSize;
                this.CurrentPage = currentPage;
            }
        }

        public class UserNoteSubmitQuery {

            /** 查询标识*/
            public int QueryFlag;
            /** 班级ID */
            public String ClassId;
            /** 科目ID */
            public String SubjectId;
            /** 用戶名 */
            public String username;

            public String ClassParentId;

            public UserNoteSubmitQuery(int queryFlag, String classId, String subjectId, String classParentId) {
                this.QueryFlag = queryFlag;
                this.ClassId = classId;
                this.SubjectId = subjectId;
                this.username = UIUtils.getUserName();
                this.ClassParentId = classParentId;
            }

        }
    }
}
