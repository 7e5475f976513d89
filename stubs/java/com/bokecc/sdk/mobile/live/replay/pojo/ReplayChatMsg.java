// Stand-in for CC live replay ReplayChatMsg (the stand-in never sends any).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayChatMsg {
}
