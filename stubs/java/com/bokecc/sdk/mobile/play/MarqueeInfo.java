// Stand-in for CC VOD MarqueeInfo (scrolling watermark settings; none are sent).
package com.bokecc.sdk.mobile.play;

public class MarqueeInfo {
}
