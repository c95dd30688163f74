/*
 * Maps each listed IndicatorType constant to a new instance of its matching Indicator class,
 * creating a fresh object on every call.
 */
package app.core;

public class SpinKitFactory {
    /**
     * Returns null for any constant without a case; a null indicatorType makes the enum switch
     * throw NullPointerException.
     */
    public static Indicator createIndicator(IndicatorType indicatorType) {
        // Stays null when no case matches, and that null is what the method returns.
        Indicator indicator = null;
        switch (indicatorType) {
            case ROTATING_PLANE:
                indicator = new RotatingPlane();
                break;
            case DOUBLE_BOUNCE:
                indicator = new DoubleBounce();
                break;
            case WAVE:
                indicator = new Wave();
                break;
            case WANDERING_CUBES:
                indicator = new WanderingCubes();
                break;
            case PULSE:
                indicator = new Pulse();
                break;
            case CHASING_DOTS:
                indicator = new ChasingDots();
                break;
            case THREE_BOUNCE:
                indicator = new ThreeBounce();
                break;
            case CIRCLE:
                indicator = new Circle();
                break;
            case CUBE_GRID:
                indicator = new CubeGrid();
                break;
            case FADING_CIRCLE:
                indicator = new FadingCircle();
                break;
            case FOLDING_CUBE:
                indicator = new FoldingCube();
                break;
            case ROTATING_CIRCLE:
                indicator = new RotatingCircle();
                break;
            case MULTIPLE_PULSE:
                indicator = new MultiplePulse();
                break;
            case PULSE_RING:
                indicator = new PulseRing();
                break;
            case MULTIPLE_PULSE_RING:
                indicator = new MultiplePulseRing();
                break;
        }
        return indicator;
    }
}
