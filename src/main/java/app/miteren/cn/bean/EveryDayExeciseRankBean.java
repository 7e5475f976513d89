package app.miteren.cn.bean;

/**
 * Holds ranking data for daily exercises. Its public fields also have plain getters and setters,
 * so direct access and the accessors reach the same value. No accessor converts or defaults, so
 * null strings and zero ints come back as stored.
 */
public class EveryDayExeciseRankBean {
    /**
     * rank and continuityDay are strings while rightRate and totalCount are ints, so rank must be
     * parsed before any numeric ordering.
     */
    public String rank;
    public int rightRate;
    public String continuityDay;// 连续天数
    public String wordDescription;
    public String headImg;
    public String shareWords;// 分享词
    public String ztkDownLoadTwoDimensionalCodeUrl;// 二维码
    /**
     * A primitive int, so it reads 0 when absent.
     */
    public int totalCount;
    public String userName;
    public String imgUrl;
    public int canShareMini;// 1和2没有分享资格0有分享资格

    public String getContinuityDay() {
        return continuityDay;
    }

    public void setContinuityDay(String continuityDay) {
        this.continuityDay = continuityDay;
    }

    public String getShareWords() {
        return shareWords;
    }

    public void setShareWords(String shareWords) {
        this.shareWords = shareWords;
    }

    public String getZtkDownLoadTwoDimensionalCodeUrl() {
        return ztkDownLoadTwoDimensionalCodeUrl;
    }

    public void setZtkDownLoadTwoDimensionalCodeUrl(String ztkDownLoadTwoDimensionalCodeUrl) {
        this.ztkDownLoadTwoDimensionalCodeUrl = ztkDownLoadTwoDimensionalCodeUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getWordDescription() {
        return wordDescription;
    }

    public void setWordDescription(String wordDescription) {
        this.wordDescription = wordDescription;
    }

    public int getRightRate() {
        return rightRate;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the raw code. An eligibility check must test for 0, since both 1 and 2 deny sharing,
     * and an unset field also reads 0.
     */
    public int getCanShareMini() {
        return canShareMini;
    }

    public void setCanShareMini(int canShareMini) {
        this.canShareMini = canShareMini;
    }
}
