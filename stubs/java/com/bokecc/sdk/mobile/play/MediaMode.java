// Stand-in for CC VOD MediaMode.
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO,
    AUDIO
}
