/*
 * Shows text cut to a set number of lines, with a toggle row below it that expands or collapses
 * the text through a height animation. setText marks the view for measuring. onMeasure then
 * measures the full text, decides whether the toggle is needed, and records the collapsed height
 * and the height outside the text. onClick flips the collapsed flag and stores it per position
 * when a SparseBooleanArray was given through setTextAndState. It then animates the layout height
 * while touches to children are held back. init inflates the layout and reads attributes;
 * initViews then finds the two TextViews after inflation.
 */
package com.bravevia.base.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevia.base.R;

/**
 * 支持展开收起的 TextView
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Line limit used when the maxCollapsedLines attribute is absent; the animation default is in
     * milliseconds.
     */
    private static final int DEFAULT_MAX_COLLAPSED_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * Treated as pixels, since initViews applies contentTextSize with COMPLEX_UNIT_PX.
     */
    private static final float DEFAULT_TEXT_SIZE = 16f;
    /**
     * Values of the DrawableAndTextGravity attribute, mapped in initViews to start,
     * center-horizontal and end gravity for the toggle.
     */
    private static final int GRAVITY_START = 0, GRAVITY_CENTER = 1, GRAVITY_END = 2;
    private static final boolean DEFAULT_CAN_FOLD_AGAIN = true;

    // attrs
    private int maxCollapsedLines;
    private int animDuration;
    private float contentTextSize;
    private int contentTextColor;
    protected TextView contentView;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int drawableGravity;
    protected TextView toggleView;
    private String collapseText, expandText;

    private int expandCollapseTextColor;

    /**
     * Height of all content lines plus vertical compound padding, taken in onMeasure while lines
     * are uncapped; stays 0 until the text first overflows.
     */
    private int fullTextHeight;
    /**
     * Measured height of this whole layout while collapsed; the end height of the collapse
     * animation.
     */
    private int collapsedHeight;
    /**
     * Height of this layout outside contentView (toggle row and paddings), subtracted each
     * animation frame so the text's max height follows the outer height.
     */
    private int contentOffset;
    private boolean canFoldAgain;
    /**
     * Starts true, so new text first shows collapsed.
     */
    private boolean collapsed = true;

    private int position; //使用状态时，当前TextView的位置
    /**
     * animating makes onInterceptTouchEvent take all touches; needMeasure makes onMeasure redo the
     * overflow check once after each setText.
     */
    private boolean animating, needMeasure;
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Per-position collapsed flags shared with the caller, set only by setTextAndState; while
     * null, state is not saved.
     */
    private SparseBooleanArray expandStates;

    /**
     * Posted after a collapsed measure, so both heights are read once layout has assigned them.
     */
    private Runnable updateOffsetRunnable = new Runnable() {
        @Override
        public void run() {
            contentOffset = getHeight() - contentView.getHeight();
        }
    };

    public interface OnExpandStateChangeListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
        // Built in code, the view gets no onFinishInflate call, so the child views are looked up
        // here.
        initViews();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal is rejected; init sets VERTICAL itself, and the offset math assumes the
        // toggle sits below the text.
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {
        // Taps on the text do nothing while the toggle is hidden, i.e. the text fits, or it is
        // expanded with canFoldAgain off.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        // The flag flips first, so the toggle then shows the label and icon for the next action,
        // expandText while collapsed.
        collapsed = !collapsed;
        toggleView.setText(collapsed ? expandText : collapseText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(collapsed ? expandDrawable : collapseDrawable, null, null, null);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        Animation animation;
        if (collapsed) {
            // Collapse animates from the current height down to the height saved by onMeasure.
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Expand grows by the hidden text: layout 300, content 200 and full text 500 give an
            // end height of 300 + 500 - 200 = 600.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
            // With canFoldAgain false the toggle hides once expanded, so later taps stop at the
            // visibility check above.
            toggleView.setVisibility(canFoldAgain ? View.VISIBLE : View.GONE);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The last frame has already written the height into the layout params, so
                // removing the animation keeps that size.
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    // Reports the state reached, expanded being !collapsed, with the inner
                    // TextView.
                    expandStateListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Drops any running animation so a new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch from children while animating, so a tap cannot start an overlapping
        // toggle.
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Do not measure if it's gone.
        if (!needMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared so later layout passes keep the line cap and toggle visibility chosen here.
        needMeasure = false;

        // Setup with optimistic case
        // i.e. Everything fits. No button needed
        toggleView.setVisibility(View.GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);

        // Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() <= maxCollapsedLines) {
            // There's no need to expand/collapse
            // if line count is already below maxCollapsedLines
            return;
        }
        // Taken while maxLines is unlimited, so this is the full text height the expand animation
        // targets.
        fullTextHeight = getTextHeight(contentView);

        // Turns out that content does not fit. We need the button.
        // Apply the collapsed configuration
        if (collapsed) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        // The toggle shows while collapsed, and when expanded only if canFoldAgain allows folding
        // back.
        toggleView.setVisibility(collapsed || canFoldAgain ? View.VISIBLE : View.GONE);

        // Measure again with new settings
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // The offset needs laid-out heights, so it is read after layout via post, while
            // collapsedHeight uses this fresh measurement.
            contentView.post(updateOffsetRunnable);
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        needMeasure = true;
        contentView.setText(text);
        // Null or empty text hides the whole view; init starts it GONE, and onMeasure skips its
        // checks while gone.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextAndState(@Nullable CharSequence text, @NonNull SparseBooleanArray states, int position) {
        this.expandStates = states;
        this.position = position;
        // Positions with no stored flag default to collapsed.
        boolean isCollapsed = states.get(position, true);
        // Stops any animation still on this view before the stored state is applied.
        clearAnimation();
        this.collapsed = isCollapsed;
        toggleView.setText(collapsed ? expandText : collapseText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(collapsed ? expandDrawable : collapseDrawable, null, null, null);
        setText(text);
        // Resets the fixed height an earlier animation wrote into the layout params, so the view
        // wraps the new text.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string if called before initViews has found the content view.
        return contentView == null ? "" : contentView.getText();
    }

    /**
     * A subclass layout must still contain TextViews with ids expandable_text and expand_collapse,
     * which initViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.expandabletextview;
    }

    protected void init(Context context, AttributeSet attrs) {
        // Children are inflated into this layout here, but found later in initViews.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setOrientation(VERTICAL);
        setVisibility(GONE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        // getDimension converts the attribute to pixels.
        contentTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_contentTextSize, DEFAULT_TEXT_SIZE);
        contentTextColor = typedArray.getColor(R.styleable.ExpandableTextView_contentTextColor, Color.BLACK);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        drawableGravity = typedArray.getInt(R.styleable.ExpandableTextView_DrawableAndTextGravity, GRAVITY_END);
        expandText = typedArray.getString(R.styleable.ExpandableTextView_expandText);
        collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapseText);
        expandCollapseTextColor = typedArray.getColor(R.styleable.ExpandableTextView_expandCollapseTextColor, Color.BLACK);
        canFoldAgain = typedArray.getBoolean(R.styleable.ExpandableTextView_canFoldAgain, DEFAULT_CAN_FOLD_AGAIN);

        // Built-in arrow icons are used when none is set in XML.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_more_black_12dp);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_less_black_12dp);
        }
        typedArray.recycle();
    }

    protected void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setOnClickListener(this);

        toggleView = (TextView) findViewById(R.id.expand_collapse);
        // New params replace those from the layout, keeping only wrap size plus the gravity chosen
        // by the attribute.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (drawableGravity == GRAVITY_START) {
            layoutParams.gravity = Gravity.START;
        } else if (drawableGravity == GRAVITY_CENTER) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (drawableGravity == GRAVITY_END) {
            layoutParams.gravity = Gravity.END;
        }
        toggleView.setLayoutParams(layoutParams);

        toggleView.setText(collapsed ? expandText : collapseText);
        toggleView.setTextColor(expandCollapseTextColor);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(collapsed ? expandDrawable : collapseDrawable, null, null, null);
        // Gap in pixels between the icon and the label.
        toggleView.setCompoundDrawablePadding(10);
        toggleView.setOnClickListener(this);
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Uses the theme-aware getDrawable on API 21 and up, the one-argument form below that.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int resId) {
        final Resources resources = context.getResources();
        if (isLollipopOrLater()) {
            return resources.getDrawable(resId, context.getTheme());
        } else {
            return resources.getDrawable(resId);
        }
    }


    /**
     * getLineTop(lineCount) is the bottom of the last line; 10 lines of 20px with 4px top and
     * bottom padding give 208. Needs a laid-out TextView, since getLayout is used directly.
     */
    private static int getTextHeight(@NonNull TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * Changes a view's layout height linearly between two values over animDuration, capping the
     * text to match on each frame.
     */
    class ExpandAnimation extends Animation {
        private final View targetView;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Start 300, end 600 at interpolated time 0.5 gives 450.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text may take the new height minus the non-text part, so the TextView grows or
            // shrinks with each frame.
            contentView.setMaxHeight(newHeight - contentOffset);
            targetView.getLayoutParams().height = newHeight;
            targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
