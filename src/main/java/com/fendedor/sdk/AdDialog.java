/*
 * Full-screen dialog an MRAID ad view is shown in when it expands.
 */
package com.fendedor.sdk;

import android.app.Dialog;
import android.content.Context;

public class AdDialog extends Dialog {
    public AdDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
