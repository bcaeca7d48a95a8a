package com.daldalor.mobile.utils;

/**
 * Position handed in by a LocationUtils implementation; the framework itself reads nothing from it.
 */
public class Location {
}
