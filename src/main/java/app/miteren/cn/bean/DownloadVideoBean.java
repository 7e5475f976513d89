/*
 * Describes a video to download: two ids named uu and vu, product, course and lesson ids and
 * names, and a save path. Public string constants give key names for these values. The constructor
 * fixes all of them except the save path, which is the only field with a setter.
 */
package app.miteren.cn.bean;

public class DownloadVideoBean {
    /**
     * Each key's text matches a field name except SaveFilePath and SaveFileName, whose texts are
     * savePath and saveName; no field is named saveName.
     */
    public static final String VU = "vu";
    public static final String UU = "uu";
    public static final String ProductID = "productId";// 商品Id，直播课sysclassId，其他的课程textbookId/productId
    public static final String ProductName = "productName";
    public static final String CourseID = "courseId";// courseId
    public static final String CourseName = "courseName";// courseName
    public static final String ClassHourName = "classHoursName";// sectionName
    public static final String ClassHourId = "classHoursId";// sectionId
    public static final String SaveFilePath = "savePath";// saveFilePath
    public static final String SaveFileName = "saveName";// saveFileName
    private String uu;
    private String vu;
    private String productId;
    private String productName;
    private String courseId;
    private String courseName;
    private String classHoursName;
    private String classHoursId;
    /**
     * The constructor does not set this field, so it stays null until setSaveFilePath is called.
     */
    private String saveFilePath;

    /**
     * The lesson id comes before the lesson name here, the reverse of the field order. Both are
     * strings, so swapped arguments compile without error.
     */
    public DownloadVideoBean(String uu, String vu, String productId, String productName, String courseId, String courseName, String classHoursId, String classHoursName) {
        this.uu = uu;
        this.vu = vu;
        this.productId = productId;
        this.productName = productName;
        this.courseId = courseId;
        this.courseName = courseName;
        this.classHoursName = classHoursName;
        this.classHoursId = classHoursId;
    }

    public String getUu() {
        return uu;
    }

    public String getVu() {
        return vu;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClassHoursName() {
        return classHoursName;
    }

    public String getClassHoursId() {
        return classHoursId;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }
}
