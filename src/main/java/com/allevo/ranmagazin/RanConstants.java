/*
 * Declares an empty final class with no constants or other members.
 */
package com.allevo.ranmagazin;

public final class RanConstants {
}
