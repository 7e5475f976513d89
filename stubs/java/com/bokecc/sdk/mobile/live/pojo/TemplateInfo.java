// Stand-in for CC live TemplateInfo (no fields are read by the app).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
