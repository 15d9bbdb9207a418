// Small stand-in for the outside com.kingfisher easyviewindicator library, written for this project.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, centred in the view: one dot per item, the current one drawn darker.
 */
public class AnyViewIndicator extends View {
    static final int DOT_COLOR = 0xFFBDBDBD;
    static final int CURRENT_DOT_COLOR = 0xFF424242;

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float mDotSize;
    int mItemCount;
    int mCurrentPosition;

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes twice its size, the second half being the gap to the next one.
        int width = (int) (mItemCount * 2 * mDotSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = 2 * mDotSize;
        float x = (getWidth() - mItemCount * step) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mItemCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? CURRENT_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(x + i * step, y, mDotSize / 2, mPaint);
        }
    }
}
