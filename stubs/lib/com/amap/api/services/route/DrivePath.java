// Stand-in for AMap search's DrivePath.
package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap search's DrivePath: one way to drive, its length, time and steps.
 */
public class DrivePath {
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
