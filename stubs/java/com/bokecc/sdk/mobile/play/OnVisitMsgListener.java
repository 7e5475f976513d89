// Stand-in for CC VOD OnVisitMsgListener.
package com.bokecc.sdk.mobile.play;

import org.json.JSONArray;

public interface OnVisitMsgListener {
    void onVisitMsg(int visitTime, String visitorId, int visitorType, String visitorKey, String nickName, String avatarUrl, JSONArray infos);
}
