/*
 * Draws a pull-to-refresh indicator from two values the refresh layout feeds in: the pull fraction
 * from onMoving, and whether the state is Refreshing from onStateChanged. Each update calls
 * invalidate, and onDraw rebuilds the whole shape from these values. The drop's colour comes from
 * setPrimaryColors and is gray until then.
 */
package core.dmfh.mvvmx.refreshhead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull-to-refresh header of the app's lists: a drop in the primary colour whose tail stretches
 * and thins as the list is pulled, drawn as a round drop while the list refreshes.
 */
public class WaterDropHeader extends SimpleComponent implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float percent;
    private boolean refreshing;

    public WaterDropHeader(Context context) {
        super(context, null, 0);
        setWillNotDraw(false);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        paint.setColor(Color.GRAY);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        this.percent = Math.min(percent, 1.5f);
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        refreshing = newState == RefreshState.Refreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float big = getHeight() / 5f;
        float cx = getWidth() / 2f;
        float top = big * 1.2f;
        if (refreshing || percent <= 0f) {
            // While refreshing the radius is big, a full round drop; an idle header with no pull
            // gets radius 0 and draws nothing.
            canvas.drawCircle(cx, getHeight() / 2f, big * Math.min(1f, Math.max(percent, refreshing ? 1f : 0f)), paint);
            return;
        }
        // The tail radius shrinks from big at percent 0 down to its 0.3 floor at percent 1.4; for
        // example it is 0.75 big at 0.5.
        float small = big * Math.max(0.3f, 1f - percent * 0.5f);
        // At percent 1 the lower circle's edge reaches the view's bottom; with height 150, big is
        // 30 and top 36, so percent 0.5 puts bottom at 81.75.
        float bottom = top + (getHeight() - top - small) * Math.min(1f, percent);
        path.reset();
        // A trapezoid between the two circles' horizontal diameters forms the sides of the tail.
        path.moveTo(cx - big, top);
        path.lineTo(cx + big, top);
        path.lineTo(cx + small, bottom);
        path.lineTo(cx - small, bottom);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawCircle(cx, top, big, paint);
        canvas.drawCircle(cx, bottom, small, paint);
    }
}
