package com.ixtefen.aa.ui.dialog;

import android.app.Dialog;

public interface RewardDialogHost {

    /**
     * Gets the dialog.
     *
     * @return the dialog
     */
    Dialog getDialog();

    /**
     * Sets the reward.
     *
     * @param payout       the payout
     * @param instructions the instructions
     */
    void setReward(double payout, double instructions);
}
