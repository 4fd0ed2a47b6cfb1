/*
 * init limits the reader to QR codes read as UTF-8. With no camera, it hides the preview and stops
 * there; otherwise it registers for surface events and asks for camera permission. The camera
 * opens once both the surface exists and the permission is granted, from whichever callback comes
 * second, because openCamera ignores repeat calls. surfaceDestroyed and onDestroy release the
 * camera. Preview frames are decoded one at a time on worker threads, and a picked picture is
 * decoded through decodeFile on the main thread. Both paths share one MultiFormatReader through
 * the synchronized decode, and finishWith ends the screen with the result.
 */
package com.garriro.energyhome.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.util.PictureTools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫: reads a QR code from the camera's preview, or from a picture picked in the gallery (the
 * only way on a device without a camera). The caller gets RESULT_OK with "result_type" 1 and the
 * code's text in "result_data", or "result_type" 2 when a picked picture holds no readable code.
 */
public class CustomCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_CAMERA = 1;

    @BindView(R.id.sv_preview)
    SurfaceView sv_preview;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Null whenever the camera is closed; openCamera and releaseCamera both keep this true, so
     * either can be called repeatedly.
     */
    Camera camera;
    /**
     * Shared by the main thread and the decoding threads, which is why decode is synchronized.
     */
    MultiFormatReader reader = new MultiFormatReader();
    /**
     * True while a preview frame is being decoded; frames arriving meanwhile are skipped.
     */
    volatile boolean decoding;

    /**
     * The result is delivered to the caller's onActivityResult with this requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    protected void init() {
        setBlackBar();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        // Returns before registering the surface callback or asking for permission, leaving the
        // album as the only way to read a code.
        if (Camera.getNumberOfCameras() == 0) {
            sv_preview.setVisibility(View.GONE);
            tv_hint.setText("未检测到摄像头，请点击“相册”选择二维码图片");
            return;
        }
        // Registered before the permission request, so the camera opens whichever of the two
        // events finishes last.
        sv_preview.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_album:
                PictureTools.gallery(this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Only one permission was requested, so only the first result is checked. If the
            // surface is not ready yet, surfaceCreated will open the camera later.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (sv_preview.getHolder().getSurface().isValid()) {
                    openCamera(sv_preview.getHolder());
                }
            } else {
                tv_hint.setText("没有相机权限，请点击“相册”选择二维码图片");
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Checked again here because the surface can be created before the user answers the
        // permission prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        // Any failure in this block goes to the catch, including Camera.open() returning null on a
        // device with no back-facing camera.
        try {
            camera = Camera.open();
            // Rotates only what is shown on screen; the frames passed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the camera supports it; otherwise the default
            // parameters are kept.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases a half-opened camera and sets the field back to null, so a later openCamera
            // can try again.
            releaseCamera();
            tv_hint.setText("打开相机失败，请点击“相册”选择二维码图片");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each frame is decoded off the main thread; a frame without a code just waits for the next.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Only one frame is decoded at a time. decoding is cleared only after a frame yields no
        // code, so once a code is found no further frames are decoded while the screen finishes.
        if (decoding) {
            return;
        }
        decoding = true;
        // No preview format is set, so frames use the default NV21, whose first width*height bytes
        // are the luminance plane that PlanarYUVLuminanceSource reads.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The crop covers the whole frame starting at 0,0, and false means the image is
                // not mirrored horizontally.
                final String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isFinishing check stops a late frame from setting a second result
                        // after another path has already finished the screen.
                        if (text != null && !isFinishing()) {
                            finishWith(1, text);
                        } else {
                            decoding = false;
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with PictureSelector's choose request code is handled here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty pick leaves the screen open.
            if (list.isEmpty()) {
                return;
            }
            // Only the first picked picture is read.
            String text = decodeFile(list.get(0).getRealPath());
            if (text != null) {
                finishWith(1, text);
            } else {
                // Type 2 with empty text tells the caller the picture contained no code.
                finishWith(2, "");
            }
        }
    }

    /**
     * The picture at path, read at no more than about 1024 pixels a side, or null when it holds no
     * readable code.
     */
    private String decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the picture's size; outWidth and outHeight are -1 if it can't be
        // read, the loop below then doesn't run, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: 4000x3000 gives 4000 at 1,
        // 2000 at 2 and 1000 at 4, so the picture is decoded at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, in the layout RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Synchronized because the reader is stateful and can be called from a decoding thread and the
     * main thread at once. Returns null on any ReaderException, and the finally block resets the
     * reader after every attempt, whether it succeeded or not.
     */
    private synchronized String decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * The result code is always RESULT_OK; type carries the outcome, 1 for a decoded code and 2
     * for none.
     */
    private void finishWith(int type, String text) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_data", text);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the camera here in case surfaceDestroyed has not already done so; releaseCamera
        // does nothing when the camera is null.
        releaseCamera();
        super.onDestroy();
    }
}
