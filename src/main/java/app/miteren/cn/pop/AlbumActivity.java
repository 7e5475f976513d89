/*
 * Picker screen with no UI of its own. It opens the system image chooser, allowing several picks.
 * Each returned URI is copied into a file in the picture folder and added as an ImageItem to the
 * shared SelectedImages.images, with the total capped at MAX_IMAGES. The activity then finishes,
 * setting RESULT_OK when the chooser returned a result.
 */
package app.miteren.cn.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册：opens the system picture picker and adds the chosen pictures (up to 3 in all) to
 * SelectedImages.images, then returns to the form.
 */
public class AlbumActivity extends Activity {
    private static final int MAX_IMAGES = 3;
    private static final int REQUEST_ALBUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the earlier chooser request is still pending, so a second chooser is not
        // launched. The result still comes to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_ALBUM);
        } catch (Exception e) {
            // If no chooser can be started, the activity finishes without a result.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            // Multiple picks arrive as ClipData and a single pick as getData. Both paths go
            // through add, which enforces the cap.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(clip.getItemAt(i).getUri());
                }
            } else {
                add(data.getData());
            }
            // RESULT_OK is set even if every add was skipped for the cap or a copy error.
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Copies the picture into the app's picture folder so the form can upload it by path.
     */
    private void add(Uri uri) {
        // Items beyond the cap are dropped silently. For example, with 2 already picked, only the
        // first of 3 new picks is kept.
        if (uri == null || SelectedImages.images.size() >= MAX_IMAGES) {
            return;
        }
        // The timestamp plus the current count makes names such as "<millis>_2.jpg", keeping
        // copies made in one loop apart.
        String path = PhotoFileHelper.getPicPath(this, System.currentTimeMillis() + "_" + SelectedImages.images.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including a URI that cannot be opened, leaves the picture out of the
            // list.
            return;
        }
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        SelectedImages.images.add(item);
    }
}
