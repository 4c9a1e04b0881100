/*
 * Stand-in for the HarmonyOS SDK class ohos.agp.components.Component, which no registry serves:
 * size, listeners, draw tasks and focus of a view. Nothing draws or lays out by itself: the host
 * calls estimateSize, postLayout, requestFocus and draw, and invalidate only counts requests.
 */
package ohos.agp.components;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ohos.agp.render.Canvas;
import ohos.app.Context;

public class Component {
    protected Context mContext;
    private final List<DrawTask> drawTasks = new ArrayList<>();
    private final AtomicInteger invalidateCount = new AtomicInteger();
    private EstimateSizeListener estimateSizeListener;
    private LayoutRefreshedListener layoutRefreshedListener;
    private int width;
    private int height;
    private boolean sizeSet;
    private int lastWidthSpec;
    private int lastHeightSpec;
    private boolean focused;

    /**
     * attrSet and styleName are ignored in this stub, while the SDK's Component applies the layout
     * attributes they give.
     */
    public Component(Context context, AttrSet attrSet, String styleName) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setComponentSize(int width, int height) {
        this.width = width;
        this.height = height;
        sizeSet = true;
    }

    /**
     * The listener is asked first; when it returns false, the specs give the size unless the
     * listener set one.
     */
    public void estimateSize(int widthEstimateConfig, int heightEstimateConfig) {
        lastWidthSpec = widthEstimateConfig;
        lastHeightSpec = heightEstimateConfig;
        sizeSet = false;
        boolean done = estimateSizeListener != null
                && estimateSizeListener.onEstimateSize(widthEstimateConfig, heightEstimateConfig);
        if (!done && !sizeSet) {
            setComponentSize(EstimateSpec.getSize(widthEstimateConfig), EstimateSpec.getSize(heightEstimateConfig));
        }
    }

    public void setEstimateSizeListener(EstimateSizeListener listener) {
        estimateSizeListener = listener;
    }

    public void addDrawTask(DrawTask task) {
        drawTasks.add(task);
    }

    public void setLayoutRefreshedListener(LayoutRefreshedListener listener) {
        layoutRefreshedListener = listener;
    }

    /**
     * A layout pass with the last specs, then the refreshed listener.
     */
    public void postLayout() {
        // The pass runs at once on the calling thread in this stub; the SDK's postLayout only
        // posts a layout request.
        estimateSize(lastWidthSpec, lastHeightSpec);
        if (layoutRefreshedListener != null) {
            layoutRefreshedListener.onRefreshed(this);
        }
    }

    public void invalidate() {
        invalidateCount.incrementAndGet();
    }

    /**
     * Host side: how many redraws were asked for.
     */
    public int getInvalidateCount() {
        return invalidateCount.get();
    }

    public boolean isFocused() {
        return focused;
    }

    /**
     * Host side: focus the view.
     */
    public void requestFocus() {
        focused = true;
    }

    /**
     * Host side: take the focus away.
     */
    public void clearFocus() {
        focused = false;
    }

    public void setTouchFocusable(boolean focusable) {
        // Touch is not simulated; the host focuses with requestFocus.
    }

    /**
     * Host side: run the draw tasks on the canvas.
     */
    public void draw(Canvas canvas) {
        for (DrawTask task : drawTasks) {
            task.onDraw(this, canvas);
        }
    }

    /**
     * A spec is the size itself here; there are no modes.
     */
    public static class EstimateSpec {
        public static int getSize(int estimateSpec) {
            return estimateSpec;
        }
    }

    public interface DrawTask {
        void onDraw(Component component, Canvas canvas);
    }

    public interface EstimateSizeListener {
        boolean onEstimateSize(int widthEstimateConfig, int heightEstimateConfig);
    }

    public interface LayoutRefreshedListener {
        void onRefreshed(Component component);
    }

    public interface BindStateChangedListener {
        void onComponentBoundToWindow(Component component);

        void onComponentUnboundFromWindow(Component component);
    }
}
