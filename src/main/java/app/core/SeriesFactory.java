package app.core;

import java.util.List;

import app.core.io_2;
import app.core.o4;
import app.core.q21;
import app.core.t21;
import app.core.v4;
import app.core.z01;

/**
 * Builds value objects from keyframe lists read with the given reader.
 */
public class SeriesFactory {

    /**
     * Reads a keyframe list with the given scale factor.
     *
     * @param reader         reader to read keyframes from
     * @param sizeMultiplier scale factor passed to the keyframe reader
     * @param context        parsing context
     * @param valueParser    converts each keyframe value
     */
    public static <T> List<q21<T>> buildSeries(z01 reader, float sizeMultiplier,
                                                     AnimationContext context, ValueTransform<T> valueParser) {
        // Every builder passes false as the last argument of t21.a, except createScatterSeries,
        // which passes true.
        return t21.a(reader, context, sizeMultiplier, valueParser, false);
    }

    /**
     * Reads a keyframe list with a scale factor of 1.0.
     */
    public static <T> List<q21<T>> buildDefaultSeries(z01 reader, AnimationContext context,
                                                             ValueTransform<T> valueParser) {
        return t21.a(reader, context, 1.0f, valueParser, false);
    }

    /**
     * Reads keyframes with the default scale and wraps them in a ParsedValue.
     */
    public static ParsedValue createBarSeries(z01 reader, AnimationContext context) {
        return new ParsedValue(buildDefaultSeries(reader, context, io_2.a));
    }

    /**
     * Reads keyframes with the default scale and wraps them in a LineAnimation.
     */
    public static LineAnimation createLineSeries(z01 reader, AnimationContext context) {
        return new LineAnimation(buildDefaultSeries(reader, context, PointParser.INSTANCE));
    }

    /**
     * Same as {@link #createScaledAreaSeries} with scaling applied.
     */
    public static o4 createAreaSeries(z01 reader, AnimationContext context) {
        // Callers that need unscaled area values must call createScaledAreaSeries with false.
        return createScaledAreaSeries(reader, context, true);
    }

    /**
     * @param applyScale whether to use {@link ScaleUtils#getScale()} instead of 1.0
     */
    public static o4 createScaledAreaSeries(z01 reader, AnimationContext context,
                                                                 boolean applyScale) {
        // ScaleUtils.getScale() is read at call time, so a later scale change affects only series
        // built afterwards.
        float multiplier = applyScale ? ScaleUtils.getScale() : 1.0f;
        return new o4(buildSeries(reader, multiplier, context, ScaledAreaParser.INSTANCE));
    }

    /**
     * @param segmentLength passed to the {@link DashTransform}
     */
    public static DashPattern createStepSeries(z01 reader, AnimationContext context, int segmentLength) {
        // A new DashTransform is made on each call, unlike the shared INSTANCE parsers, so each
        // series keeps its own segmentLength.
        return new DashPattern(buildDefaultSeries(reader, context, new DashTransform(segmentLength)));
    }

    /**
     * Reads keyframes with the default scale and wraps them in a KeyframeList.
     */
    public static KeyframeList createPieSeries(z01 reader, AnimationContext context) {
        return new KeyframeList(buildDefaultSeries(reader, context, KeyframeListParser.INSTANCE));
    }

    /**
     * Reads keyframes scaled by {@link ScaleUtils#getScale()}, with the reader's last flag set.
     */
    public static AnimatableFloat2 createScatterSeries(z01 reader, AnimationContext context) {
        // Scatter, candle and scaled area series use ScaleUtils.getScale(); line, bar, step, pie
        // and radar series use 1.0.
        return new AnimatableFloat2(t21.a(reader, context,
                ScaleUtils.getScale(), VectorParser.INSTANCE, true));
    }

    /**
     * Reads keyframes with the default scale and wraps them in an AnimatableScale.
     */
    public static AnimatableScale createRadarSeries(z01 reader, AnimationContext context) {
        return new AnimatableScale(buildDefaultSeries(reader, context, RadarParser.INSTANCE));
    }

    /**
     * Reads keyframes scaled by {@link ScaleUtils#getScale()}.
     */
    public static v4 createCandleSeries(z01 reader, AnimationContext context) {
        return new v4(buildSeries(reader, ScaleUtils.getScale(), context, CandleParser.INSTANCE));
    }
}
