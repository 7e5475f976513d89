/*
 * Holds an int activity flag and two URL strings with getters and setters.
 */
package app.miteren.cn.bean;

public class TicketBean {
    private int IsActivity;

    private String ActivityUrl;
    private String ActivityImageUrl;

    public int getIsActivity() {
        return IsActivity;
    }

    /**
     * The setters assign without this. because the capitalized field names differ from the
     * lower-case parameters; giving a parameter the field's exact name would turn the assignment
     * into a no-op.
     */
    public void setIsActivity(int isActivity) {
        IsActivity = isActivity;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }

    public String getActivityImageUrl() {
        return ActivityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        ActivityImageUrl = activityImageUrl;
    }
}
