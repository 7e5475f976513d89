package cn.miteren.app.helper;

import android.graphics.Outline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of the RecyclerView it is made for: the list is clipped to a rounded
 * rectangle of the given radius (px), so the rows are cut at the corners too.
 */
public class CornerRadiusDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView recyclerView;
    private float radius;

    public CornerRadiusDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        recyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CornerRadiusDecoration.this.radius);
            }
        });
        recyclerView.setClipToOutline(true);
        recyclerView.invalidateOutline();
    }
}
