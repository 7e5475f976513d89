// Stand-in for CC live replay ReplayPageInfo (the stand-in never sends any).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
}
