/*
 * Describes one splash screen entry by type, state, title, icon, description and optional text.
 */
package com.fyber.offerwall;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class SplashConfig {

    public final boolean isEnabled;

    public final int state;

    @StringRes
    public final int descriptionRes;

    public final int iconRes;

    public final int titleRes;

    public final int type;
    public final String text;

    /**
     * Delegates to the six-argument constructor with the entry disabled and the text empty.
     */
    public SplashConfig(int type, @StringRes int titleRes, @DrawableRes int iconRes, int state) {
        this(type, titleRes, iconRes, state, false, "");
    }

    /**
     * Fixed to type 3 and state 3 and always enabled, with a description and null text.
     */
    public SplashConfig(@StringRes int titleRes, @DrawableRes int iconRes, @StringRes int descriptionRes) {
        this.type = 3;
        this.text = null;
        this.descriptionRes = descriptionRes;
        this.isEnabled = true;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.state = 3;
    }

    /**
     * Leaves descriptionRes at 0; only the three-argument constructor sets it.
     */
    public SplashConfig(int type, @StringRes int titleRes, @DrawableRes int iconRes, int state, boolean isEnabled, @NonNull String text) {
        this.type = type;
        this.text = text;
        this.descriptionRes = 0;
        this.isEnabled = isEnabled;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.state = state;
    }
}
