/*
 * open must succeed before setPreviewCallback does anything, since every other method returns
 * early while no camera is held. stopPreview detaches the frame callback and stops the preview.
 * close releases the camera, after which isOpen is false.
 */
package app.miteren.cn.view.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on a SurfaceHolder and hands its preview frames (NV21) to a callback
 * through one reused buffer; the callback gives the buffer back with addCallbackBuffer.
 */
public class CameraPreviewer {
    private Camera camera;

    public boolean isOpen() {
        return camera != null;
    }

    public void open(SurfaceHolder holder, Activity activity) throws IOException {
        // The no-argument open gives the first back-facing camera, or null when there is none.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // A sensor mounted at 90° with the display at 0 gives 90; with the display at 90 it gives
        // 0.
        camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
        Camera.Parameters parameters = camera.getParameters();
        // Continuous-picture focus is set only when supported; otherwise the default parameters
        // stay.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 uses 12 bits per pixel, so a 640×480 preview needs 460800 bytes.
        int bytes = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        // With one buffer, a new frame is delivered only after the callback hands this buffer
        // back; until then frames are dropped.
        camera.addCallbackBuffer(new byte[bytes]);
        camera.setPreviewCallbackWithBuffer(callback);
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
        }
    }

    public void close() {
        if (camera != null) {
            camera.release();
            // Clearing the field makes isOpen false and every later call a no-op.
            camera = null;
        }
    }
}
