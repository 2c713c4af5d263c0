// Stand-in for InstaDotView (com.hrskrs.instadotlib), for this project. Written from the app's
// callers: a page indicator that draws one dot per page in a row, the current page's dot larger
// and darker. It takes no XML attributes.
package com.hrskrs.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InstaDotView extends View {

    private static final int ACTIVE_COLOR = 0xFF757575;
    private static final int INACTIVE_COLOR = 0xFFBDBDBD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mActiveDotRadius;
    private final float mDotSpacing;

    private int mNoOfPages;
    private int mActivePage;

    public InstaDotView(Context context) {
        this(context, null);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstaDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mDotRadius = 3 * density;
        mActiveDotRadius = 4 * density;
        mDotSpacing = 14 * density;
    }

    /** Sets how many dots are drawn; the current page goes back to the first. */
    public void setNoOfPages(int noOfPages) {
        mNoOfPages = Math.max(noOfPages, 0);
        mActivePage = 0;
        requestLayout();
        invalidate();
    }

    /** Marks the given page (0-based) as the current one. */
    public void onPageChange(int page) {
        mActivePage = page;
        invalidate();
    }

    public int getNoOfPages() {
        return mNoOfPages;
    }

    public int getActivePage() {
        return mActivePage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mNoOfPages * mDotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mActiveDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNoOfPages <= 0) {
            return;
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Dots close up when the view is narrower than the row they need.
        float spacing = Math.min(mDotSpacing, available / mNoOfPages);
        float startX = getPaddingLeft() + (available - spacing * mNoOfPages) / 2 + spacing / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mNoOfPages; i++) {
            boolean active = i == mActivePage;
            mPaint.setColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
            canvas.drawCircle(startX + i * spacing, centerY, active ? mActiveDotRadius : mDotRadius, mPaint);
        }
    }
}
