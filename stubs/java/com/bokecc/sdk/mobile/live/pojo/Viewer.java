// Stand-in for CC live Viewer (no fields are read by the app).
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {
}
