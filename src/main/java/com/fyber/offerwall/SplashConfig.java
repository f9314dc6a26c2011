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
    public SplashConfig(int i, @StringRes int i2, @DrawableRes int i3, int i4) {
        this(i, i2, i3, i4, false, "");
    }

    /**
     * Fixed to type 3 and state 3 and always enabled, with a description and null text.
     */
    public SplashConfig(@StringRes int i, @DrawableRes int i2, @StringRes int i3) {
        this.type = 3;
        this.text = null;
        this.descriptionRes = i3;
        this.isEnabled = true;
        this.titleRes = i;
        this.iconRes = i2;
        this.state = 3;
    }

    /**
     * Leaves descriptionRes at 0; only the three-argument constructor sets it.
     */
    public SplashConfig(int i, @StringRes int i2, @DrawableRes int i3, int i4, boolean z2, @NonNull String str) {
        this.type = i;
        this.text = str;
        this.descriptionRes = 0;
        this.isEnabled = z2;
        this.titleRes = i2;
        this.iconRes = i3;
        this.state = i4;
    }
}
