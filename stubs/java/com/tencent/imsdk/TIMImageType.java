// Stand-in for Tencent IM TIMImageType.
package com.tencent.imsdk;

public enum TIMImageType {
    Original,
    Thumb,
    Large
}
