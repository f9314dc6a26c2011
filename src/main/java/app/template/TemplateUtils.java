/*
 * Small helpers that build an interpolator and return the app's cache directory.
 */
package app.template;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.template.core.ServiceContainer;

import java.io.File;

public class TemplateUtils {
    public static Interpolator createInterpolator(float aX1, float aY1, float aX2, float aY2) {
        return new AccelerateDecelerateInterpolator();
    }

    /**
     * An AppConfig must be set in ServiceContainer; if it is missing or its context is null, this
     * call throws.
     */
    public static File getCacheDir2() {
        Context ctx = ServiceContainer.getInstance().getAppConfig().getContext();
        return ctx.getCacheDir();
    }


}
