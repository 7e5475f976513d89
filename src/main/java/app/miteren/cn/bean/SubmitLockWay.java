/*
 * Request body that wraps one SubmitLockWayData, passed in at construction, holding a username, an
 * ID, an application ID and two int unlock settings.
 */
package app.miteren.cn.bean;

public class SubmitLockWay {
    public SubmitLockWayData Data;

    public SubmitLockWay(SubmitLockWayData Data) {
        this.Data = Data;
    }

    public static class SubmitLockWayData {
        public String username;
        public String ID;
        public int UnlockType;
        public int UnlockWay;
        public String ApplicationID;
    }
}
