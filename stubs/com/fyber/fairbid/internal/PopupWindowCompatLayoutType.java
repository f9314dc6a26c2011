/* Stand-in for the FairBid SDK's popup helper: sets a popup window's window layout type. */
package com.fyber.fairbid.internal;

import android.widget.PopupWindow;

public final class PopupWindowCompatLayoutType {
    private PopupWindowCompatLayoutType() {
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (popupWindow != null) {
            popupWindow.setWindowLayoutType(layoutType);
        }
    }
}
