/*
 * Names three player profile tabs; no behavior is attached here.
 */
package com.allevo.ranmagazin.playercompare;

public enum PlayerProfileTab
{
    INFO,
    COMPARISON,
    COMPARISON_SELECT
}
