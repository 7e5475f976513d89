// Stand-in for CC live replay ReplayBroadCastMsg (the stand-in never sends any).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayBroadCastMsg {
}
