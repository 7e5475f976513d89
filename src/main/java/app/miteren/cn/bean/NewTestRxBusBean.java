/*
 * Mutable holder for a status, a list position, an image URL and a question ID. It has only the
 * implicit default constructor, so the ints start at 0 and the strings at null until their setters
 * are called.
 */
package app.miteren.cn.bean;

public class NewTestRxBusBean {
    private int status;
    private int position;
    private String imageUrl;
    private String questionID;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }
}
