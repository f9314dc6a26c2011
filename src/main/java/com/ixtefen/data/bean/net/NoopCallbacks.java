package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class NoopCallbacks implements Serializable {

    public long durationRecorded = 0L;
    public int indexChanged = 0;
    public int codeReceived = 0;
    public int countUpdated = 0;
    public long timeRecorded = 0L;
    public int levelChanged = 0;

    public void onDurationRecorded(long value) {
        durationRecorded = value;
    }

    public void onIndexChanged(int value) {
        indexChanged = value;
    }

    public void onCodeReceived(int value) {
        codeReceived = value;
    }

    public void onCountUpdated(int value) {
        countUpdated = value;
    }

    public void onTimeRecorded(long value) {
        timeRecorded = value;
    }

    public void onLevelChanged(int value) {
        levelChanged = value;
    }
}
