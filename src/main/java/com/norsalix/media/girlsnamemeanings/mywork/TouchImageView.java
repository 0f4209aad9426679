/*
 * An ImageView that lets the user pan and zoom its picture with touch gestures. Every touch event
 * goes to a ScaleGestureDetector first. Pinches change one shared Matrix through ScaleListener,
 * and single-finger moves translate that same Matrix. Both paths apply it with setImageMatrix, so
 * pans and zooms add up over the life of the view.
 */
package com.norsalix.media.girlsnamemeanings.mywork;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch and moves with a drag.
 */
public class TouchImageView extends ImageView {
    /**
     * Holds every pan and zoom so far; it is applied again after each change instead of being
     * rebuilt.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, setImageMatrix would have no effect on how the picture is
        // drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the switch, so isInProgress below already reflects
        // the current event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped during a pinch, so the focus point moving does not also pan
                // the image.
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The last point is updated even during a pinch, so the first drag after it does
                // not jump by the distance moved while pinching.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the later MOVE events of the
        // gesture.
        return true;
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so steps multiply: 1.1 then 1.1
            // gives 1.21. Scaling about the focus point keeps the spot between the fingers in
            // place.
            imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                    detector.getFocusX(), detector.getFocusY());
            setImageMatrix(imageMatrix);
            return true;
        }
    }
}
