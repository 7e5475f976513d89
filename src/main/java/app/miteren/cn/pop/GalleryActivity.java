/*
 * Full-screen preview of one picked picture from the shared SelectedImages.images. The picture is
 * chosen by the "ID" extra. A delete button removes it, keeps the grid's loadedCount in step and
 * returns RESULT_OK.
 */
package app.miteren.cn.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 预览：shows the picked picture at index "ID" of SelectedImages.images; the button removes it.
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means index 0. An index outside the list closes the screen at once.
        final int index = getIntent().getIntExtra("ID", 0);
        if (index < 0 || index >= SelectedImages.images.size()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getBitmap may decode the file here on the main thread if it was not decoded yet.
        imageView.setImageBitmap(SelectedImages.images.get(index).getBitmap());
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal shifts later items down by one, so indexes held elsewhere move too.
                SelectedImages.images.remove(index);
                // Resetting loadedCount to the new size tells the form's grid how many items it
                // has drawn after the removal.
                SelectedImages.loadedCount = SelectedImages.images.size();
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
