package app.miteren.cn.view.avatar.style;

import android.graphics.Color;

/**
 * How AvatarGridBuilder draws each cell: the corner radius of a cell and the colours of the
 * letter tile used when a member has no picture.
 */
public class AvatarStyle {
    public float cornerRadiusDp = 2f;
    public int tileColor = Color.parseColor("#B5C3D6");
    public int textColor = Color.WHITE;
}
