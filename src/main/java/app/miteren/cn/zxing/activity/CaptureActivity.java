/*
 * Shows the camera preview in a full-screen SurfaceView and tries to decode a QR code from single
 * preview frames. The camera opens in onResume when permission is already held, or after it is
 * granted. The preview starts once both camera and surface exist, whichever comes second. Each
 * frame goes to a decode thread created in each onResume; the result comes back to the main
 * thread, where a miss asks for one more frame and a hit goes to onDecoded. An autofocus task
 * repeats while the camera is open, and onPause closes the camera and quits the decode thread.
 */
package app.miteren.cn.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import app.miteren.cn.page_module.myself.activity.Activity_WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：scans a QR code with the back camera. A web address opens in Activity_WebView; any other
 * text is shown in a dialog. The decoded text is also set as the result under "result".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Milliseconds between autofocus calls.
     */
    private static final long FOCUS_INTERVAL = 2000;

    private SurfaceView surfaceView;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * The camera and this flag together decide which path starts the preview. openCamera starts it
     * if the surface already exists; surfaceCreated starts it if the camera opened first.
     */
    private boolean surfaceReady;
    /**
     * Set by the first decoded result. It drops any later results and stops openCamera from
     * opening the camera again.
     */
    private boolean done;

    /**
     * Reposts itself every FOCUS_INTERVAL while a camera is held. closeCamera removes it and sets
     * camera to null, which ends the loop. autoFocus failures are printed, so the loop goes on.
     */
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mainHandler.postDelayed(this, FOCUS_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        // The hints limit the reader to QR codes only.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is created on every resume because onPause quits the previous one, and a
        // quit HandlerThread cannot be restarted.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which opens the camera or finishes
            // the activity.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released first. Quitting the looper then drops any decode jobs still
        // queued.
        closeCamera();
        decodeThread.quit();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as when the request is cancelled, is treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "请允许使用相机后再扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openCamera() {
        // Does not open a second camera while one is held, and opens none after a code has been
        // decoded.
        if (camera != null || done) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null if
            // there is none. Both null and an exception end the activity below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Rotates only the on-screen preview to portrait. The frame bytes passed to onPreviewFrame
        // are not rotated.
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame. onPreviewFrame re-arms it after a miss,
            // so at most one frame is being decoded at a time.
            camera.setOneShotPreviewCallback(this);
            mainHandler.post(focusTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        // Removing focusTask first stops the autofocus loop before the camera goes away.
        mainHandler.removeCallbacks(focusTask);
        if (camera != null) {
            // Camera is set to null below so that focusTask, the frame-result handler and
            // openCamera all see that no camera is held.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each frame is decoded off the main thread; a frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview size is read here on the main thread, because the camera may be released by
        // the time the decode job runs.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the decode thread; only the result is posted back to the main thread.
                final Result result = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onDecoded(result.getText());
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // The whole frame is used, with no crop and no horizontal flip.
            // PlanarYUVLuminanceSource reads the luminance plane at the start of the YUV data.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // Any exception, such as finding no code, returns null, which onPreviewFrame treats as
            // a miss. The reset in finally clears the reader before the next frame.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // A second result can already be queued before the camera closes; this guard ignores it.
        if (done) {
            return;
        }
        done = true;
        closeCamera();
        // The result is set before branching, so both the web page path and the dialog path return
        // the text under "result".
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, Activity_WebView.class);
            intent.putExtra("url", text);
            // An empty title is passed along with the url.
            intent.putExtra("title", "");
            startActivity(intent);
            finish();
            return;
        }
        // Dismissing the dialog in any way, by the button or by going back, finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("扫描结果")
                .setMessage(text)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where the camera opened before the surface existed.
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the preview itself is stopped in closeCamera.
        surfaceReady = false;
    }
}
