/*
 * Three-level catalogue: a subject holds ContentProductsListBean entries, and each of those holds
 * CourseListBean entries. The subject and product levels each have an open flag with a setter, and
 * each course has a courseStatus with a setter. Every other field is read-only and filled by
 * reflection. Open flags default to false, so every level starts closed unless the data or a
 * caller sets it.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SKUProductContentBean {
    private String subjectName;
    private String containPlayLesson;
    /**
     * This flag is separate from the product-level flags, so setting it changes no
     * ContentProductsListBean; each level keeps its own open state.
     */
    private boolean open;
    private List<ContentProductsListBean> productsList;

    public String getSubjectName() {
        return subjectName;
    }

    public String getContainPlayLesson() {
        return containPlayLesson;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Returns the list field itself, not a copy, so changes made through its entries, such as open
     * or courseStatus, stay in this object.
     */
    public List<ContentProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ContentProductsListBean {
        private String productsName;
        /**
         * This flag belongs to one product group only; changing it leaves the subject's flag and
         * other groups unchanged.
         */
        private boolean open;
        private List<CourseListBean> courseList;

        public String getProductsName() {
            return productsName;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {
            private String productsId;
            private String productsName;
            private String lessonId;
            private String lessonTitle;
            private String courseTitle;
            private String courseStatus;
            /**
             * freeLength is a string, so any numeric use needs parsing, and a null or non-numeric
             * value fails there.
             */
            private String freeLength;
            private String ccVideoId;
            private String ccVerificationCode;
            private String lsVideoUnique;

            public String getProductsId() {
                return productsId;
            }

            public String getProductsName() {
                return productsName;
            }

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getCourseStatus() {
                return courseStatus;
            }

            /**
             * The only course field with a setter, so a course's status can be updated in place
             * while the rest stays as loaded.
             */
            public void setCourseStatus(String courseStatus) {
                this.courseStatus = courseStatus;
            }

            public String getFreeLength() {
                return freeLength;
            }

            public String getCcVideoId() {
                return ccVideoId;
            }

            public String getCcVerificationCode() {
                return ccVerificationCode;
            }

            public String getLsVideoUnique() {
                return lsVideoUnique;
            }
        }
    }
}
