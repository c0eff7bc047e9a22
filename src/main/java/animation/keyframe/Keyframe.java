/*
 * Pairs a start value and an end value with frame positions and interpolators, and turns frames
 * into 0-to-1 progress through the owning composition, computing each progress once and caching
 * it. Keyframes built without a composition report progress 0 to 1, and their frames span
 * Float.MIN_VALUE to Float.MAX_VALUE. isStatic is true when no interpolator is set, which is
 * always the case for the two value-only constructors. The path points and the cached numeric
 * fields are public, and no constructor here fills them.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import values.KeyframeValue;

/**
 * Holds a start and an end value together with their frames and interpolators.
 */
public class Keyframe<T> {

    public final LottieComposition composition;
    public final T startValue;
    /**
     * endValue and endFrame are not final, but once getEndProgress has cached a result, later
     * changes to endFrame do not affect it.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, and here it means
     * "not computed yet"; a progress that really equals it would be recomputed on every call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    /*
     * Cached values; the initial numbers mark them as not yet set.
     */
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;


    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Separate x and y interpolators are given here, and endFrame is null, so getEndProgress gives
     * 1 whenever a composition is present.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Casts to T are unchecked under erasure, so a mismatched type only fails later, where the
     * value is used as T.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Holds one constant value across the whole float frame range, with no interpolator, so
     * isStatic returns true.
     */
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final float getEndProgress() {
        // Without a composition the keyframe covers the full range, so the end is 1 and the start
        // (below) is 0.
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                // Example: composition frames 0 to 60, startFrame 15, endFrame 30 gives 15/60 =
                // 0.25 + 15/60 = 0.5. A zero-length composition makes this float division give
                // Infinity or NaN; it does not throw.
                float frameOffset = endFrame - startFrame;
                float frameDuration = composition.getEndFrame() - composition.getStartFrame();
                endProgress = startProgress + frameOffset / frameDuration;
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 60 and startFrame 15 give 15/60 = 0.25. The result
            // is cached, so the composition's frames are read only on the first call.
            float frameOffset = startFrame - composition.getStartFrame();
            float frameDuration = composition.getEndFrame() - composition.getStartFrame();
            startProgress = frameOffset / frameDuration;
        }
        return startProgress;
    }

    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
