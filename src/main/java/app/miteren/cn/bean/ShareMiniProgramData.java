/*
 * Carries the values for a mini program share: a scene number, a question id with right and wrong
 * counts, product and class hour ids, and an optional content type. Use the full constructor when
 * all of these are known. The scene-only constructor leaves every other field null.
 */
package app.miteren.cn.bean;

public class ShareMiniProgramData {
    /**
     * A boxed Integer. Both constructors take an int and autobox it, so it is non-null after
     * construction unless setScene(null) is called.
     */
    private Integer Scene;//场景值
    private String QuestionId;//试题id，
    /**
     * The counts are strings, not ints, so no arithmetic happens here.
     */
    private String RightNum;//当前试题正确人数
    private String ErrorNum;//当前试题错误人数
    private String ProductId;//章节分享需要传的产品id
    private String ClassHourId;//章节分享需要传的课时id

    /**
     * The full constructor stores it as given, so it can be null there too, and a caller must
     * check it before unboxing.
     */
    private Integer Type;//可选 内容类型

    public ShareMiniProgramData(int scene, String questionId, String rightNum, String errorNum, String ProductId,String classHourId,Integer type) {
        Scene = scene;
        QuestionId = questionId;
        RightNum = rightNum;
        ErrorNum = errorNum;
        this.ProductId = ProductId;
        this.ClassHourId = classHourId;
        this.Type = type;
    }

    public ShareMiniProgramData(int scene) {
        Scene = scene;
    }

    public Integer getScene() {
        return Scene;
    }

    public void setScene(Integer scene) {
        Scene = scene;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getRightNum() {
        return RightNum;
    }

    public void setRightNum(String rightNum) {
        RightNum = rightNum;
    }

    public String getErrorNum() {
        return ErrorNum;
    }

    public void setErrorNum(String errorNum) {
        ErrorNum = errorNum;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getClassHourId() {
        return ClassHourId;
    }

    public void setClassHourId(String classHourId) {
        ClassHourId = classHourId;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
