/*
 * Pairs an int lock status with an optional UnlockWeiXin and chapter id, and derives a type and an
 * account string from them for callers.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class TestPaperLockBean implements Serializable {
    public int status;
    public String chapterId;
    public UnlockWeiXin unlockWeiXin;
    public boolean isThisLock;

    /**
     * With this constructor chapterId stays null, and isThisLock stays false until set.
     */
    public TestPaperLockBean(int status, UnlockWeiXin unlockWeiXin) {
        this.status = status;
        this.unlockWeiXin = unlockWeiXin;
    }

    public TestPaperLockBean(int status, String chapterId,UnlockWeiXin unlockWeiXin) {
        this.status = status;
        this.chapterId = chapterId;
        this.unlockWeiXin = unlockWeiXin;
    }



    // 状态 3 按类型 1 处理，其余原样返回
    public int getType() {
        if (status == 3) {
            return 1;
        } else {
            return status;
        }
    }

    public String getWeiXinNumber(){
        // Returns an empty string rather than null when no unlock object is attached, but a null
        // Weixin inside an attached object is still returned as null.
        return unlockWeiXin != null ? unlockWeiXin.Weixin : "";
    }
}
