// Stand-in for Tencent IM TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Image
}
