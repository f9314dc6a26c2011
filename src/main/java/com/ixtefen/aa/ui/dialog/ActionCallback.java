package com.ixtefen.aa.ui.dialog;

public interface ActionCallback {
    void onCompleted(boolean advance, boolean back, boolean retrigger, String gaid);
    void onPrimaryAction(String title, int position, boolean executor);
    void onSecondaryAction(String title, int position, boolean executor);
}
