/*
 * Reads two text regions from live camera preview frames with Tesseract OCR and hands the results
 * back to the calling activity. Once the surface exists, startPreview opens a CameraPreviewer that
 * delivers each frame to onPreviewFrame. That method converts the NV21 data to a bitmap, crops a
 * centred window and runs recognizeText on a name strip and a number strip. The name and num
 * fields persist across frames, so the two values can come from different frames. As soon as both
 * are set, returnResult ends the activity with them.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import app.miteren.cn.view.camera.CameraPreviewer;

import cn.miteren.jlyoutiku.R;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {


    private SurfaceView surfaceView;
    private CameraPreviewer cameraPreviewer;
    /**
     * Checked by setupSurface to choose between starting the preview at once and waiting for
     * surfaceCreated; surfaceDestroyed resets it to false.
     */
    private boolean surfaceReady;
    private ImageView iv_result;
    /**
     * Last accepted name reading; any later frame with a valid reading replaces it.
     */
    private String name;
    /**
     * First accepted 18-character number reading; once set, it is not replaced.
     */
    private String num;


    public final static String LANG_ENG = "eng";
    public final static String LANG_CHI_SIM = "chi_sim";
    /**
     * Evaluated once when the class loads and passed to TessBaseAPI.init as the data path, so
     * language data is looked up relative to external storage.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory() + "/";
    private final static String TAG_ID_CARD = "shenfenzheng";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_camera);
        try {
            setupSurface();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void setupSurface() throws IOException {
        surfaceView = (SurfaceView) findViewById(R.id.sfv);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        iv_result = (ImageView) findViewById(R.id.iv_result);
        // If the surface already exists, no callback will announce it, so the preview starts
        // directly; otherwise surfaceCreated starts it later.
        if (surfaceReady) {
            startPreview(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraPreviewer != null) {
            cameraPreviewer.stopPreview();
            cameraPreviewer.close();
        }
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            startPreview(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera on the given holder and registers this activity for preview frames. Any
     * exception from open or setPreviewCallback is logged and not rethrown.
     */
    private void startPreview(SurfaceHolder holder) throws IOException {
        cameraPreviewer = new CameraPreviewer();
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraPreviewer.isOpen()) {
            return;
        }
        try {
            cameraPreviewer.open(holder, this);
            cameraPreviewer.setPreviewCallback(this);
        } catch (Exception e) {
            Log.d("zk", e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        if (cameraPreviewer != null) {
            cameraPreviewer.stopPreview();
            cameraPreviewer.close();
            // Cleared so the null check in onDestroy skips a second stop and close.
            cameraPreviewer = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        //必须重新设置才会回调
        camera.addCallbackBuffer(data);
        // The preview size gives the NV21 frame dimensions needed to wrap the raw bytes in a
        // YuvImage.
        Camera.Size size = camera.getParameters().getPreviewSize();
        //设置位图压缩参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        YuvImage newImg = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        //把整个预览区域压缩成jpg，压缩率100%
        newImg.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, stream);
        //取出输出流中的jpg数据
        byte[] data2 = stream.toByteArray();
        //设置bitmap配置
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        //设置Bitmap的色彩的色彩编码
        factoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // The frame becomes a Bitmap by a round trip through a full-quality JPEG; RGB_565 uses two
        // bytes per pixel, against four for ARGB_8888.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length, factoryOptions);
        if (bitmap == null) {
            Log.d("zka", "bitmap is nlll");
            return;
        }

        int h = bitmap.getHeight();
        // Crops a 300x185 dp window centred on the frame. At density 2 that is 600x370 px. A
        // smaller decoded frame limits the window to the frame size.
        int cropW = Math.min(dpToPx(300), bitmap.getWidth());
        int cropH = Math.min(dpToPx(185), h);
        Bitmap bmp = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (h - cropH) / 2,
                cropW, cropH);
        // The number strip starts 34% across and 80% down the crop. For a 600x370 crop that is
        // (204, 296), and the strip is 360x44, so it ends at row 340, inside the crop.
        int left = (int) (bmp.getWidth() * 0.34);
        int top = (int) (bmp.getHeight() * 0.8);
        // The name strip is 20% wide and about 12% high, placed 14% across and 10% down. For a
        // 600x370 crop that is a 120x44 region at (84, 37).
        Bitmap nImg = Bitmap.createBitmap(bmp,
                (int) (bmp.getWidth() * 0.14),
                (int) (bmp.getHeight() * 0.1),
                (int) (bmp.getWidth() * 0.2),
                (int) (bmp.getHeight() * 0.12 + 0.5));

        Bitmap nImg2 = Bitmap.createBitmap(bmp,
                left, top,
                (int) (bmp.getWidth() * 0.6 + 0.5),
                (int) (bmp.getHeight() * 0.12 + 0.5));

        if (nImg != null) {
            String result = recognizeText(nImg, false);
            // A name is accepted only with 2 to 4 characters; the empty check also rejects the
            // null that a failed OCR init returns.
            if (!TextUtils.isEmpty(result) && result.length() > 1 && result.length() < 5) {
                Log.e(TAG_ID_CARD, "Name: " + result);
                name = result;
                if (!TextUtils.isEmpty(num)) {
                    returnResult();
                }
            }
        }
        if (nImg2 != null) {
            String result2 = recognizeText(nImg2, true);
            // The number is taken only while none is stored, and only when exactly 18 characters
            // come back.
            if (TextUtils.isEmpty(num) && !TextUtils.isEmpty(result2) && result2.length() == 18) {
                Log.e(TAG_ID_CARD, "Number: " + result2);
                num = result2;
                if (!TextUtils.isEmpty(name)) {
                    returnResult();
                }
            }
        }
    }

    /**
     * Passes both values back as the extras "name" and "num" with result code 1, then closes the
     * activity.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("num", num);
        setResult(1, intent);
        finish();
    }

    /**
     * OCR字符识别
     */
    private String recognizeText(Bitmap bitmap, boolean isNum) {
        // A mutable ARGB_8888 copy is shown in iv_result as a view of the region being read, and
        // the same copy is passed to Tesseract.
        Bitmap mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        iv_result.setImageBitmap(mBitmap);

        String result = null;
        // A fresh engine is created and ended on every call, so each frame initialises it twice,
        // once per strip. If init throws, the engine is ended and null is returned.
        TessBaseAPI baseAPI = new TessBaseAPI();
        try {
            if (isNum) {
                baseAPI.init(STORAGE_DIR, LANG_ENG);
            } else {
                baseAPI.init(STORAGE_DIR, LANG_CHI_SIM);
            }
        } catch (Exception e) {
            e.getMessage();
            e.getMessage();
            baseAPI.end();
            return null;
        }
        baseAPI.setImage(mBitmap);
        baseAPI.setPageSegMode(7);
        baseAPI.setVariable("tessedit_char_blacklist", "!@#$%^&*()_+=-[]}{;:'\"\\|~`,./<>?");
        if (isNum) {
            // Number mode limits recognition to digits and X or x.
            baseAPI.setVariable("tessedit_char_whitelist", "0123456789Xx");
        }
        result = baseAPI.getUTF8Text();
        // clear drops the image and results, and end releases the engine, so baseAPI must not be
        // used after this.
        baseAPI.clear();
        baseAPI.end();
        return result;
    }

    /**
     * Rounds to the nearest pixel: 185 dp at density 1.5 gives 277.5 + 0.5 = 278.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

}
