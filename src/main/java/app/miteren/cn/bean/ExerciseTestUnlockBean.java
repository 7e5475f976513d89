/*
 * Request body whose Data names a user, an unlock way and an unlock type as ints, an ID and an
 * ApplicationID.
 */
package app.miteren.cn.bean;

public class ExerciseTestUnlockBean {
    public ExerciseTestUnlockBeanData Data;

    public static class ExerciseTestUnlockBeanData {
        public String username;
        public int UnlockWay;
        public int UnlockType;
        public String ID;
        public String ApplicationID;
    }
}
