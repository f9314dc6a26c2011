/*
 * Shows a reward summary dialog built from an AmountSummary and reports the user's choice to a
 * RewardListener. The constructor inflates the layout and calls bindViews before bindData. That
 * order matters because bindViews looks up the three text views and wires both buttons to this
 * dialog, and bindData then writes to those fields. onClick reports an SDK event, calls the
 * listener and dismisses the dialog. The confirm button calls onClaimed in claim mode and
 * onRewardGranted otherwise, while the cancel button calls onRewardGranted in either mode.
 */
package com.ixtefen.aa.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.AmountSummary;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.utils.CacheImageUtils;

import com.elrovik.animalcrushmatch.StringDecryptor;
import melvovel.StringResources;

public class RewardDialog extends Dialog implements View.OnClickListener {

    public interface RewardListener {
        void onRewardGranted(double usdAmount, double itemAmount, double otherValue);
        void onClaimed();
    }

    public Context context;
    public AmountSummary reward;
    public TextView amountText;
    public TextView valueText;
    public TextView hintText;
    public RewardListener listener;
    public boolean claimMode = false;

    /**
     * reward may be null: bindData then leaves the texts as they are in the layout, and the grant
     * callbacks are skipped; listener may also be null.
     */
    public RewardDialog(Context context, AmountSummary reward, boolean claimMode, RewardListener listener) {
        super(context);
        this.context = context;
        this.reward = reward;
        this.listener = listener;
        this.claimMode = claimMode;
        setContentView(R.layout.dialog_reward);
        // A BitmapDrawable with no bitmap draws nothing, so the dialog's default window background
        // is not shown behind the layout.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        bindViews();
        bindData();
    }

    public final void bindViews() {
        amountText = findViewById(R.id.o00OOOo0);
        valueText = findViewById(R.id.oOooo0o);
        hintText = findViewById(R.id.o00OOOoO);
        TextView confirmBtn = findViewById(R.id.o00OOOo);
        TextView cancelBtn = findViewById(R.id.o00OOOOo);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Reports an event to the SDK listener each time views are bound, which is once per dialog
        // construction.
        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
    }

    public final void bindData() {
        if (reward != null) {
            // The amount line is the currency display name from mapCodeToName followed directly by
            // the formatted tax, with no separator between them.
            amountText.setText(CacheImageUtils.mapCodeToName(reward.getCurrency()) + OfferWallManager.INSTANCE.formatAmount(reward.getTax(), false));
            String addInfo = StringDecryptor.decrypt("", "");
            // The value line is a prefix, the formatted fee, a space, then a string resource.
            valueText.setText(addInfo + OfferWallManager.INSTANCE.formatAmount(reward.getFee(), false) + " " + StringResources.getDecryptedString(context, R.string.OooOOo));
            String formatString = StringResources.getDecryptedString(context, R.string.Oooo000);
            // The hint resource is used as a format string whose first placeholder receives the
            // currency name plus the formatted gross amount, and the result is parsed as HTML so
            // markup in the resource is rendered.
            hintText.setText(Html.fromHtml(String.format(formatString, CacheImageUtils.mapCodeToName(reward.getCurrency()) + OfferWallManager.INSTANCE.formatAmount(reward.getGross(), false))));
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm in claim mode fires only onClaimed and does not need reward; otherwise the
        // reward's tax, grand and fee are passed to onRewardGranted.
        if (id == R.id.o00OOOo) {
            if (claimMode) {
                SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                if (listener != null) {
                    listener.onClaimed();
                }
                dismiss();
            } else {
                SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                if (listener != null && reward != null) {
                    listener.onRewardGranted(reward.getTax(), reward.getGrand(), reward.getFee());
                }
                dismiss();
            }
        } else if (id == R.id.o00OOOOo) {
            SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
            if (listener != null && reward != null) {
                listener.onRewardGranted(reward.getTax(), reward.getGrand(), reward.getFee());
            }
            dismiss();
        }
    }
}
