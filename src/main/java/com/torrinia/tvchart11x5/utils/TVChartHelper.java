/*
 * Declares an empty final class with no fields or methods.
 */
package com.torrinia.tvchart11x5.utils;

public final class TVChartHelper {
}
