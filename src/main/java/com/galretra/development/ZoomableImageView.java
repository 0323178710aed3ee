/*
 * Both gestures edit one Matrix: the detector scales it about the pinch focus, and one-finger
 * moves shift it by the distance since the previous event. setImageBitmap puts the view back in
 * FIT_CENTER, which is what resets the zoom for each new image.
 */
package com.galretra.development;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms with a pinch and pans with a drag. Each new image starts fitted.
 */
public class ZoomableImageView extends ImageView {
	public Matrix zoomMatrix = new Matrix();
	public ScaleGestureDetector scaleDetector;
	public float lastX, lastY;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// postScale about the focus keeps the point between the fingers still; a factor of
				// 1.1 grows the image by 10% around it.
				zoomMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(zoomMatrix);
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setScaleType(ScaleType.FIT_CENTER);
		super.setImageBitmap(bitmap);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first touch takes over the fitted matrix, so zoom and pan start from what is shown.
		if (getScaleType() != ScaleType.MATRIX) {
			zoomMatrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scaleDetector.onTouchEvent(event);
		// Panning skips multi-touch and active pinches, so a pinch is never read as a drag.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(zoomMatrix);
		}
		// Updated on every event, ACTION_DOWN included, so the first move pans by its distance
		// from the touch-down point: down at x 100 and a move to 130 pans 30.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true keeps the gesture's later events coming to this view.
		return true;
	}
}
