package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class SensorReading implements Serializable {

    public double distance = 0.0d;
    public double angle = 0.0d;
    public double offset = 0.0d;
    public double weight = 0.0d;
    public int count = 0;
    public int width = 0;
    public int height = 0;
    public int depth = 0;
    public double speed = 0.0d;
    public int mode = 0;
    public long stamp = 0L;
    public double angleChanged = 0.0d;
    public int modeChanged = 0;
    public double ratioChanged = 0.0d;
    public int countChanged = 0;
    public String statusText = "";

    public double getDistance() {
        return distance;
    }

    public double getAngle() {
        return angle;
    }

    public double getOffset() {
        return offset;
    }

    public double getWeight() {
        return weight;
    }

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public double getSpeed() {
        return speed;
    }

    public int getMode() {
        return mode;
    }

    public long getStamp() {
        return stamp;
    }

    public void onAngleChanged(double value) {
        angleChanged = value;
    }

    public void onModeChanged(int value) {
        modeChanged = value;
    }

    public void onRatioChanged(double value) {
        ratioChanged = value;
    }

    public void onCountChanged(int value) {
        countChanged = value;
    }

    public void onStatusText(String value) {
        statusText = value;
    }
}
