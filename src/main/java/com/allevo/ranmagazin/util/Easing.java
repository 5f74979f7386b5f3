package com.allevo.ranmagazin.util;

/**
 * Interpolators with parameter ranges (4 float).
 */
public class Easing {

  /**
   * Interpolate between a start- (b) and an end-coord (b+c) within a certain time (d)
   * using the specified interpolator method.
   * <p>
   * t, b & d are user-defined
   *
   * @param t      Time
   * @param b      Start coord
   * @param c      Distance between start and end coord
   * @param d      Duration
   * @param easing Interpolator method
   * @return The interpolated value
   */
  public static float interpolate( float t, float b, float c, float d, EasingType easing ) {
    // A null easing throws NullPointerException from the enum switch. d must be non-zero, since
    // float division by zero gives Infinity or NaN.
    switch ( easing ) {
    case LINEAR:
      return linear( t, b, c, d );
    case EASE_OUT_QUAD:
      return easeOutQuad( t, b, c, d );
    case EASE_OUT_BOUNCE:
      return easeOutBounce( t, b, c, d );
    default:
      return linear( t, b, c, d );
    }

  }

  private static float easeOutQuad( float t, float b, float c, float d ) {
    // t is first normalized by d. For example, t=1, d=2, b=0, c=10 gives 7.5; t=d gives b+c.
    return -c * ( t /= d ) * ( t - 2 ) + b;
  }

  private static float easeOutBounce( float t, float b, float c, float d ) {
    // Each branch reads the normalized t. t=0 yields b and t=d yields b+c, with rebounds in
    // between.
    if ( ( t /= d ) < ( 1 / 2.75f ) ) {
      return c * ( 7.5625f * t * t ) + b;
    }
    else if ( t < ( 2 / 2.75f ) ) {
      return c * ( 7.5625f * ( t -= ( 1.5f / 2.75f ) ) * t + .75f ) + b;
    }
    else if ( t < ( 2.5 / 2.75 ) ) {
      return c * ( 7.5625f * ( t -= ( 2.25f / 2.75f ) ) * t + .9375f ) + b;
    }
    else {
      return c * ( 7.5625f * ( t -= ( 2.625f / 2.75f ) ) * t + .984375f ) + b;
    }
  }

  private static float linear( float t, float b, float c, float d ) {
    // For example, t=1, d=4, c=8, b=2 gives 4.
    return c * t / d + b;
  }
}
