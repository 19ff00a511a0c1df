/*
 * A ListView whose children are drawn scaled by scale and shifted by translateX and translateY in
 * dispatchDraw. setScale clamps the scale and, from the last measured size, works out the most
 * negative translation allowed. One-finger drags in onTouchEvent then pan the content within that
 * range and 0. Each touch goes first to ListView, then to the optional scale detector and to the
 * gesture detector. onTouchEvent calls the gesture detector without a null check, so
 * setGestureDector must be called before touches arrive.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * 文 件 名:  {@link ZoomListView}
 */
public class ZoomListView extends ListView {
    /**
     * These bounds are applied only inside setScale.
     */
    private float maxScaleFactor = 3.0f;
    private float minScaleFactor = 1.0f;
    // The ‘active pointer’ is the one currently moving our object.
    private int activePointerId = -1;
    private static final int INVALID_POINTER_ID = -1;
    private float lastTouchX;
    private float lastTouchY;

    private float scale = 1.0f;//Initial scale factor
    /**
     * Lower pan limits, e.g. width 1000 at scale 2 gives 1000 - 2000 = -1000, so translateX ranges
     * from -1000 to 0.
     */
    private float minTranslateX = 0.0f;
    private float minTranslateY = 0.0f;

    private boolean scaleInProgress = false;

    //里面的值绝对轻易不要动的，跟缩放的比例有关系
    private float translateX, translateY;
    private float viewWidth, viewHeight;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public void setScaleDector(ScaleGestureDetector scaleDetector) {
        this.scaleDetector = scaleDetector;
    }

    public void setGestureDector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = maxScaleFactor;
    }

    public void setMinScaleFactor(float minScaleFactor) {
        this.minScaleFactor = minScaleFactor;
    }

    public ZoomListView(Context context) {
        super(context);
    }

    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stored before super.onMeasure so that setScale can compute pan limits from the spec
        // sizes.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // ListView handles the event first, for scrolling and clicks; its result is ignored and
        // every path of this method returns true.
        super.onTouchEvent(ev);
        // Let the ScaleGestureDetector inspect all events.
        final int action = ev.getAction();
        int pointerIndex;

        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (scaleInProgress) {
                    return true;
                }

                // The tracked pointer may be absent from this event, in which case the move is
                // ignored.
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) return true;
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                // Only move if the ScaleGestureDetector isn't processing a gesture.
                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;
                translateX += dx;
                translateY += dy;

                // Both limits keep the scaled content from being dragged away from the view's
                // edges.
                if (translateX > 0.0f) {
                    translateX = 0.0f;
                } else if (translateX < minTranslateX) {
                    translateX = minTranslateX;
                }

                if (translateY > 0.0f) {
                    translateY = 0.0f;
                } else if (translateY < minTranslateY) {
                    translateY = minTranslateY;
                }

                // Saving the latest position makes each move add only the distance since the
                // previous event.
                lastTouchX = x;
                lastTouchY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the pointer that went up from the action bits.
                pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onDraw(Canvas drawCanvas) {
        super.onDraw(drawCanvas);
        drawCanvas.save(Canvas.MATRIX_SAVE_FLAG);     //Save unscaled canvas
        drawCanvas.translate(translateX, translateY);
        drawCanvas.scale(scale, scale);
        drawCanvas.restore();                 //Restore unscaled canvas
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        //解决缩放到1的时候依然有偏移的问题
        if (scale == 1) {
            translateX = 0f;
            translateY = 0f;
        }
        // Translate then scale maps a child point x to translateX + scale * x, e.g. scale 2 and
        // translateX -1000 put x = 600 at 200.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
        // Invalidating at the end of every dispatch schedules another frame, so the children keep
        // redrawing.
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Example: a request of 5 with a maximum of 3 gives 3.
        this.scale = Math.max(minScaleFactor, Math.min(this.scale, maxScaleFactor));
        // Before the first measure, the view size is 0, so both limits are 0.
        minTranslateX = viewWidth - viewWidth * this.scale;
        minTranslateY = viewHeight - viewHeight * this.scale;
        invalidate();
    }

    public float getScale() {
        return scale;
    }
}
