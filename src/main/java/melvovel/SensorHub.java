package melvovel;

import android.app.Application;

/** The device-sensor hub SdkCore creates at start; it keeps the application, and no code reads from it. */
public final class SensorHub {

    private static SensorHub instance;
    public final Application application;

    private SensorHub(Application app) {
        this.application = app;
    }

    public static synchronized SensorHub getInstance(Application app) {
        if (instance == null) {
            instance = new SensorHub(app);
        }
        return instance;
    }
}
