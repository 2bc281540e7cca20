/*
 * Scans a QR code from the back camera's preview. The camera is opened and set up in onResume and
 * released in onPause. The preview starts only when the camera and the surface both exist, so
 * whichever of onResume and surfaceCreated comes second starts it. Frames are requested one at a
 * time: each failed decode asks for the next frame, and a successful one ends the screen with its
 * result.
 */
package com.quavevan.scanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Toast;

import com.quavevan.R;
import com.quavevan.scanner.camera.open.CameraFacing;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码：用后置相机预览，逐帧解码预览画面中央 SCAN_WIDTH x SCAN_HEIGHT 的区域，
 * 解出后以结果码 102 返回，extra "id" 为二维码内容
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private Camera.Size previewSize;
	private SurfaceHolder holder;
	private boolean hasSurface = false;
	private int scanWidth, scanHeight;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		// The scan window defaults to 600 by 600 and is clipped to the preview size in
		// onPreviewFrame.
		scanWidth = getIntent().getIntExtra("SCAN_WIDTH", 600);
		scanHeight = getIntent().getIntExtra("SCAN_HEIGHT", 600);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open(backCameraId());
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		// Continuous focus is set only when the camera lists it; otherwise the default focus mode
		// stays.
		if (parameters.getSupportedFocusModes() != null
				&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		// This size gives the layout of the frame bytes that onPreviewFrame receives, so it must
		// be the size the camera is actually previewing at.
		previewSize = parameters.getPreviewSize();
		// This rotates only the on-screen preview; the frame data stays in the sensor's
		// orientation.
		camera.setDisplayOrientation(90);
		// One-shot: only the next frame is delivered, and onPreviewFrame asks again after each
		// failed decode.
		camera.setOneShotPreviewCallback(this);
		// If the surface already exists, as when the screen is resumed, the preview can start now;
		// otherwise surfaceCreated starts it.
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, so no frame arrives for a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	/** 第一个后置相机的编号；没有时用 0 */
	private static int backCameraId() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == CameraFacing.BACK.ordinal()) {
				return i;
			}
		}
		return 0;
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag lets onResume know the surface is ready when it runs after this.
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Without a surface, a later onResume opens the camera but waits for surfaceCreated before
		// starting the preview.
		hasSurface = false;
	}

	/** 预览帧（NV21，前 width*height 字节是亮度）：解出则返回结果，否则等下一帧 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The window is centred in the frame. For example, a 1280 by 720 preview with a 600 by 600
		// window gives left (1280-600)/2 = 340 and top (720-600)/2 = 60.
		int w = Math.min(scanWidth, previewSize.width);
		int h = Math.min(scanHeight, previewSize.height);
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				(previewSize.width - w) / 2, (previewSize.height - h) / 2, w, h, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			setResult(102, new Intent().putExtra("id", result.getText()));
			finish();
		} catch (ReaderException e) {
			// The reader is reset, and only then is the next single frame requested, so scanning
			// continues until a code is read.
			reader.reset();
			camera.setOneShotPreviewCallback(this);
		}
	}
}
