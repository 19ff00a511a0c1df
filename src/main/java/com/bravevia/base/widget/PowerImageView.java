/*
 * An ImageView that plays a GIF with android.graphics.Movie, taking the GIF from the resource id
 * read out of the layout attributes. The constructor decodes that resource twice: once as a Movie,
 * and once as a Bitmap only to learn its size, which onMeasure then forces on the view. With
 * auto_play on, onDraw loops the animation by invalidating after every frame. Otherwise it shows
 * the first frame with the start image centred on it, and a click plays one pass. playMovieFrame
 * keeps movieStartTime across draws to map elapsed uptime onto the movie timeline.
 */
package com.bravevia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bravevia.base.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 支持播放Gif动画的ImageView
 * 可设置 start_play_drawable 指定触发动画播放的背景图
 * 可设置 auto_play 是否自动播放
 */
public class PowerImageView extends ImageView implements View.OnClickListener {
    private boolean playRequested;
    private boolean autoPlay;

    private Movie movie;

    private long movieStartTime;
    private int movieWidth;
    private int movieHeight;

    private Bitmap startBitmap;


    public PowerImageView(Context context) {
        super(context);
    }

    public PowerImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PowerImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PowerImageView);
        int start_drawable_res = a.getResourceId(R.styleable.PowerImageView_start_play_drawable, 0);
        autoPlay = a.getBoolean(R.styleable.PowerImageView_auto_play, false);
        // getTypedValueResourceId also recycles the TypedArray, so a must not be read after this
        // call; a result of 0 skips all GIF setup and the view acts as a plain ImageView.
        int movie_res = getTypedValueResourceId(a, context, attr);


        if (movie_res != 0) {
            InputStream is = getResources().openRawResource(movie_res);
            try {
                movie = Movie.decodeStream(is);
            } finally {
                closeStream(is);
            }
            // If decoding fails, movie stays null; onDraw and onMeasure then defer to ImageView,
            // and no click listener is installed.
            if (movie == null) return;

            //获取Gif宽高
            is = getResources().openRawResource(movie_res);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                closeStream(is);
            }
            // Only the dimensions are kept; the decoded bitmap is recycled at once.
            movieWidth = bitmap.getWidth();
            movieHeight = bitmap.getHeight();
            bitmap.recycle();

            //初始化播放需要的背景图片
            if (!autoPlay) {
                // start_drawable_res is 0 when the attribute is absent; onDraw skips the overlay
                // whenever startBitmap is null.
                startBitmap = BitmapFactory.decodeResource(getResources(), start_drawable_res);
                setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on this view, so the id check matches when the view
        // itself is clicked.
        if (v.getId() == getId()) {
            playRequested = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        // Auto-play invalidates after every frame, so onDraw runs continuously; the modulo in
        // playMovieFrame wraps the time back to the start.
        if (autoPlay) {
            playMovieFrame(canvas);
            invalidate();
        } else {
            if (playRequested) {
                boolean end = playMovieFrame(canvas);
                // After a pass completes, the flag is cleared; the invalidate below still
                // schedules one more draw, which shows the idle first frame and the start image.
                if (end) {
                    playRequested = false;
                }
                invalidate();
            } else {
                movie.setTime(0);
                movie.draw(canvas, 0, 0);

                //绘制动画触发背景图片居中
                if (startBitmap != null) {
                    // Centres the start image in the movie area, e.g. a 200x100 movie with a 40x40
                    // image gives x = 80, y = 30.
                    int x = (movieWidth - startBitmap.getWidth()) / 2;
                    int y = (movieHeight - startBitmap.getHeight()) / 2;
                    canvas.drawBitmap(startBitmap, x, y, null);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the superclass measured with the GIF's own size, regardless of the
        // parent's specs.
        if (movie != null) {
            setMeasuredDimension(movieWidth, movieHeight);
        }
    }

    /**
     * 播放动画
     *
     * @param canvas 画板
     * @return 是否播放完毕
     */
    private boolean playMovieFrame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // 0 means no pass is running, so the first frame of each pass records its start time here.
        if (movieStartTime == 0) {
            movieStartTime = now;
        }

        int movieDuration = movie.duration();
        // A movie reporting no duration is treated as lasting 1000 ms, which also keeps the modulo
        // below from dividing by zero.
        if (movieDuration == 0) {
            movieDuration = 1000;
        }
        // Example: duration 800, start 10000, now 10900 gives time = 900 % 800 = 100.
        int time = (int) ((now - movieStartTime) % movieDuration);

        movie.setTime(time);
        movie.draw(canvas, 0, 0);

        // In the same example, 900 >= 800, so the start time is reset and the next call begins a
        // new pass; this returns true once per pass.
        if (now - movieStartTime >= movieDuration) {
            movieStartTime = 0;
            return true;
        }
        return false;
    }

    /**
     * 通过反射读取TypedArray中mValue的资源ID，并回收TypedArray
     */
    private int getTypedValueResourceId(TypedArray array, Context context, AttributeSet attrs) {
        int resourceId = 0;
        try {
            // Reads TypedArray's private mValue through reflection; any failure is printed and the
            // id stays 0.
            Field tvaluefield = TypedArray.class.getDeclaredField("mValue");
            tvaluefield.setAccessible(true);
            TypedValue tvalue = (TypedValue) tvaluefield.get(array);
            resourceId = tvalue.resourceId;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The array is recycled on both the success and the failure path.
            if (array != null) array.recycle();
        }
        return resourceId;
    }

    /**
     * A failed close is printed and not rethrown, so the callers' finally blocks complete
     * normally.
     */
    private static void closeStream(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
