// Stand-in for CC live PublishInfo (no fields are read by the app).
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
