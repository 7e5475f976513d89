/*
 * Models a home page response: the outer object carries a result code, a message and one
 * DataBeanX. DataBeanX groups five sections: three titled lists with a More flag, a live entry and
 * a module list. Every class only stores values. Getters return the stored reference, so a caller
 * that changes a returned list changes the bean's own list. Unset objects and lists read null and
 * unset booleans read false, so readers check each section before drawing it.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ZhenMainHomePageBean {

    /**
     * A primitive, so it reads 0 when never set and cannot tell a missing code from a real 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null when never set, so getData() callers check it before reaching any section.
     */
    private DataBeanX Data;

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

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    /**
     * Static nested, like every nested class in this file, so each can be built without an outer
     * instance.
     */
    public static class DataBeanX {
        private RecommendCourseBean RecommendCourse;
        private SysClassTaocanBean SysClassTaocan;
        private FreeCourseBean FreeCourse;
        /**
         * The element type belongs to ExamModuleListData, so changing that class changes what this
         * list carries.
         */
        private List<ExamModuleListData.Modules> Modules;
        private HomePageLiveBean Live;

        public SysClassTaocanBean getSysClassTaocan() {
            return SysClassTaocan;
        }

        public void setSysClassTaocan(SysClassTaocanBean Live) {
            // The parameter named Live shadows the Live field, so this stores the argument in
            // SysClassTaocan and leaves Live untouched.
            this.SysClassTaocan = Live;
        }

        public RecommendCourseBean getRecommendCourse() {
            return RecommendCourse;
        }

        public void setRecommendCourse(RecommendCourseBean Live) {
            // As in setSysClassTaocan, Live here is the parameter, so only RecommendCourse
            // changes.
            this.RecommendCourse = Live;
        }

        public HomePageLiveBean getLive() {
            return Live;
        }

        public void setLive(HomePageLiveBean Live) {
            this.Live = Live;
        }

        public FreeCourseBean getFreeCourse() {
            return FreeCourse;
        }

        public void setFreeCourse(FreeCourseBean FreeCourse) {
            this.FreeCourse = FreeCourse;
        }

        public List<ExamModuleListData.Modules> getModules() {
            return Modules;
        }

        /**
         * Stores the given list reference as is; passing null clears the section.
         */
        public void setModules(List<ExamModuleListData.Modules> Modules) {
            this.Modules = Modules;
        }

        /**
         * Pairs a title and a More flag with a list of ListBeanX entries.
         */
        public static class SysClassTaocanBean {
            private String Title;
            /**
             * Primitive, so it reads false when never set.
             */
            private boolean More;
            private java.util.List<ListBeanX> List;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isMore() {
                return More;
            }

            public void setMore(boolean More) {
                this.More = More;
            }

            public java.util.List<ListBeanX> getList() {
                return List;
            }

            public void setList(java.util.List<ListBeanX> List) {
                this.List = List;
            }

            public static class ListBeanX {
                private String Title;
                private String Discription;
                /**
                 * Accepts any int, negatives included; nothing here clamps it, so readers apply
                 * their own bounds.
                 */
                private int Percentage;
                /**
                 * An int code that is not checked here; it reads 0 until set.
                 */
                private int TaocanType;
                /**
                 * Colors are kept as raw strings; parsing them, and coping with a bad or null
                 * value, falls to the code that reads them.
                 */
                private String LeftColor;
                private String RightColor;
                private String PriceRange;
                private String DetailUrl;

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getDiscription() {
                    return Discription;
                }

                public void setDiscription(String Discription) {
                    this.Discription = Discription;
                }

                public int getPercentage() {
                    return Percentage;
                }

                public void setPercentage(int Percentage) {
                    this.Percentage = Percentage;
                }

                public int getTaocanType() {
                    return TaocanType;
                }

                public void setTaocanType(int TaocanType) {
                    this.TaocanType = TaocanType;
                }

                public String getLeftColor() {
                    return LeftColor;
                }

                public void setLeftColor(String LeftColor) {
                    this.LeftColor = LeftColor;
                }

                public String getRightColor() {
                    return RightColor;
                }

                public void setRightColor(String RightColor) {
                    this.RightColor = RightColor;
                }

                public String getPriceRange() {
                    return PriceRange;
                }

                public void setPriceRange(String PriceRange) {
                    this.PriceRange = PriceRange;
                }

                public String getDetailUrl() {
                    return DetailUrl;
                }

                public void setDetailUrl(String DetailUrl) {
                    this.DetailUrl = DetailUrl;
                }
            }
        }

        public static class RecommendCourseBean {
            private String Title;
            private boolean More;
            /**
             * Entries reuse the nested list type from CourseAllBean, so this section and that
             * response share one element shape.
             */
            private List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> List;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isMore() {
                return More;
            }

            public void setMore(boolean More) {
                this.More = More;
            }

            public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> getList() {
                return List;
            }

            public void setList(List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> ListBeanXX1) {
                this.List = ListBeanXX1;
            }

        }

        /**
         * Unlike the other sections, this one exposes public fields without accessors; Status
         * reads 0 until set.
         */
        public static class HomePageLiveBean {
            public String Img;
            public String Title;
            public String TeacherName;
            public String Time;
            public String HeadPic;
            public String StatusImg;
            public int Status;
        }


        /**
         * Same shape as SysClassTaocanBean, but its entries are ListBeanXX items that may each
         * carry a TagBean.
         */
        public static class FreeCourseBean {
            private String Title;
            private boolean More;
            private java.util.List<ListBeanXX> List;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isMore() {
                return More;
            }

            public void setMore(boolean More) {
                this.More = More;
            }

            public java.util.List<ListBeanXX> getList() {
                return List;
            }

            public void setList(java.util.List<ListBeanXX> List) {
                this.List = List;
            }

            public static class ListBeanXX {
                private String Img;
                private String Title;
                /**
                 * A count kept as text, so it is shown as received and must be parsed before any
                 * arithmetic.
                 */
                private String StudyCount;
                /**
                 * Null until set, so readers check it before calling getName or getColor.
                 */
                private TagBean Tag;
                /**
                 * An int code left unchecked here; it reads 0 until set.
                 */
                private int Type;
                private String Id;

                public String getImg() {
                    return Img;
                }

                public void setImg(String Img) {
                    this.Img = Img;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getStudyCount() {
                    return StudyCount;
                }

                public void setStudyCount(String StudyCount) {
                    this.StudyCount = StudyCount;
                }

                public TagBean getTag() {
                    return Tag;
                }

                public void setTag(TagBean Tag) {
                    this.Tag = Tag;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    // The lowercase parameter differs from the field, so the assignment needs no
                    // this.
                    Id = id;
                }

                /**
                 * Holds a label name and a color string, both passed through unchanged.
                 */
                public static class TagBean {
                    /**
                     * Name : 新学科
                     * Color : #ff3300
                     */

                    private String Name;
                    /**
                     * Kept as a string, so converting it to a usable color, and coping with a bad
                     * format, falls to the reader.
                     */
                    private String Color;

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public String getColor() {
                        return Color;
                    }

                    public void setColor(String Color) {
                        this.Color = Color;
                    }
                }
            }
        }
    }
}
