// Stand-in for Tencent IM V2TIMSDKListener (connection events; none are raised by the stand-in).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
