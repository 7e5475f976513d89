/*
 * Describes a mock exam contest as a product: join state, participant count, title, price, detail
 * text, test period, and lesson, live and product identifiers. All values are Strings held in
 * getter/setter pairs with no checks.
 */
package app.miteren.cn.bean;

public class MockProductDetailBean {
    /**
     * isJoin is text rather than a boolean, so callers compare it against the string values the
     * source uses.
     */
    private String isJoin;//是否参与此模考大赛
    private String joinNum;//模考大赛参赛人数
    private String mockId;//模考大赛Id
    private String mockTitle;//模考大赛名称
    /**
     * price is a String, so any formatting or arithmetic needs the caller to parse it and cope
     * with empty or non-numeric text.
     */
    private String price;//模考大赛费用
    private String productDetail;//产品详情
    private String testTime;//模考大赛时间段
    /**
     * lessonId, liveStatus and liveTime get no defaults and stay null until set.
     */
    private String lessonId;
    private String liveStatus;
    private String liveTime;
    private String productId;

    /**
     * Prints only the first seven fields; lessonId, liveStatus, liveTime and productId are left
     * out of logged output.
     */
    @Override
    public String toString() {
        return "MockProductDetailBean{" +
                "isJoin='" + isJoin + '\'' +
                ", joinNum='" + joinNum + '\'' +
                ", mockId='" + mockId + '\'' +
                ", mockTitle='" + mockTitle + '\'' +
                ", price='" + price + '\'' +
                ", productDetail='" + productDetail + '\'' +
                ", testTime='" + testTime + '\'' +
                '}';
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public String getMockTitle() {
        return mockTitle;
    }

    public void setMockTitle(String mockTitle) {
        this.mockTitle = mockTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }
}
