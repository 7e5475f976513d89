/*
 * Serializable holder for four Cc ids: live, record, video and room.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class CcParameterBean implements Serializable {
    public String CcLiveId;
    public String CcRecordId;
    public String CcVideoId;
    public String CcRoomId;
}
