/*
 * Request body for changing a question's collected state; the constructor packs the user ID,
 * question ID and flag into a nested data object.
 */
package app.miteren.cn.bean;

public class LatestCollectSubmitBean {
    /**
     * Has no getter, so its content can only be reached through reflection-based serialisation.
     */
    private LatestCollectSubmitData data;

    public LatestCollectSubmitBean(String userID, String questionId, Integer isCollected) {
        data = new LatestCollectSubmitData();
        data.Username = userID;
        data.SubjectID = questionId;
        data.flag = isCollected;
    }

    public static class LatestCollectSubmitData {
        public String Username;
        public String SubjectID;
        public Integer flag;
    }
}
