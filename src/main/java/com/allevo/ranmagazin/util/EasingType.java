/*
 * Names the interpolation curves that Easing.interpolate switches on.
 */
package com.allevo.ranmagazin.util;

public enum EasingType {

  LINEAR,
  EASE_OUT_QUAD,
  EASE_OUT_BOUNCE

}
