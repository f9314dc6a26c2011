/*
 * Shows one Order that start() passes in as an intent extra. onCreate inflates the view binding
 * and then calls bindOrder. bindOrder chooses between a banner layout and a default layout, then
 * switches on getOrderType to set the status icon, texts and buttons. It fills the fields order,
 * link and hasPayAccount, which the click handlers read later. Every branch of that switch ends in
 * setupActions, which wires the click handlers. The handlers copy text to the clipboard, open
 * WebViewActivity, open the configured link, or report events to SdkCore's listener.
 */
package com.ixtefen.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import galmenex.AppFlags;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Order;
import com.ixtefen.app.model.ConfigHolder;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.aa.ui.view.immer.ImmersionBar;
import com.ixtefen.app.utils.CacheImageUtils;
import com.ixtefen.app.utils.DateUtils;

import tordatec.DeviceInfoUtils;

import java.util.HashMap;
import java.util.Locale;

import databinding.ActivityOrderDetailBinding;

import com.elrovik.animalcrushmatch.StringDecryptor;

import melvovel.StatusBarHelper;
import melvovel.StringResources;

public class OrderDetailActivity extends AppCompatActivity {

    /**
     * Null until bindOrder reads the extra, and stays null when the extra is missing.
     */
    public Order order;
    /**
     * Nothing shown changes it; while it is true, setupActions leaves btnAction's existing
     * listener in place.
     */
    public boolean finishEnabled = true;
    public ActivityOrderDetailBinding binding;
    /**
     * True when the account text for the current source is non-null and non-empty; it gates
     * whether btnShare becomes visible.
     */
    public boolean hasPayAccount = false;

    /**
     * Filled from ConfigHolder.findMatchedId in bindOrder and opened by onLinkClick.
     */
    public String link = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate so the window is secure from its creation while SdkCore is
        // not ready.
        if (!SdkCore.getInstance().isReady()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and bindOrder, which read its views.
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(getResources().getString(R.string.o00o0O))
                .init();
        setContentView(binding.getRoot());
        StatusBarHelper.INSTANCE.setStatusBarCompat(this, true);
        bindOrder(savedInstanceState);
    }


    /**
     * Fills every view from the Order extra. When the extra is missing, it sets only the title and
     * returns before the switch, so setupActions never runs and no click handlers, including the
     * toolbar back button, get attached. For any non-null order, every switch branch reaches
     * setupActions exactly once.
     */
    public void bindOrder(Bundle savedInstanceState) {

        // The WeChat layout is hidden whenever AppFlags reports enabled.
        if (AppFlags.INSTANCE.isEnabled()) {
            binding.layoutWechat.setVisibility(View.GONE);
        } else {
            binding.layoutWechat.setVisibility(View.VISIBLE);
        }

        order = (Order) getIntent().getSerializableExtra(StringDecryptor.decrypt("", ""));
        if (order == null) {
            binding.includedToolbar.titleText.setText(StringResources.getResourceString(this, R.string.OoooooO));
            return;
        }
        // Status 999 gets the same title as a missing order.
        if (order.getOrderType() == 999) {
            binding.includedToolbar.titleText.setText(StringResources.getResourceString(this, R.string.OoooooO));
        } else {
            binding.includedToolbar.titleText.setText(StringResources.getResourceString(this, R.string.OooOoo));
        }

        binding.tvOrderNo.setText(order.getOrderNumber());
        // The prefix starts as DateUtils.getServerTime and is replaced by the order's currency
        // symbol when that is non-empty; with symbol "$" and a formatted amount "1.00",
        // tvOrderInfo reads "$ 1.00". getCurrencySymbol must not be null here.
        String server = DateUtils.getServerTime();

        if (!order.getCurrencySymbol().equals("")) {
            server = order.getCurrencySymbol();
        }
        binding.tvOrderInfo.setText(server + " " + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false));
        // The total formats the sum of base and extra price, not either one alone.
        binding.tvTotal.setText(StringDecryptor.decrypt("", "")
                + OfferWallManager.INSTANCE.formatAmount(order.getBasePrice() + order.getExtraPrice(), false)
                + StringResources.getDecryptedString(this, R.string.OooOOo));
        binding.tvStatus.setText(order.getTitle());

        // The secondary row needs both a positive rebate and rebateType 1; a rebate of 0 or any
        // other type hides the whole section.
        if (order.getRebate() > 0 && order.getRebateType() == 1) {
            binding.tvSecondary.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getRebate(), false));
        } else {
            binding.layoutSecondary.setVisibility(View.GONE);
        }

        String wechat = "";
        // Source A reads the config title and source C its subtitle; any other source leaves the
        // text empty, so hasPayAccount is false.
        if (OfferWallManager.INSTANCE.isSourceA()) {
            wechat = ConfigHolder.getInstance().getConfig().getTitle();
        } else if (OfferWallManager.INSTANCE.isSourceC()) {
            wechat = ConfigHolder.getInstance().getConfig().getSubtitle();
        }
        hasPayAccount = wechat != null && !wechat.equals("");

        // An empty match hides the link row; onLinkClick checks the same condition again before
        // opening anything.
        link = ConfigHolder.getInstance().findMatchedId();
        if (StringUtils.isEmpty(link)) {
            binding.layoutLink.setVisibility(View.GONE);
        }

        // The same value picks the title above, the banner test below and the switch case.
        int status = order.getOrderType();

        // The banner layout is for type 1 orders that are either in status 3 or in status 999 with
        // a non-empty code. For example, type 1, status 999 and code "" fall to the default
        // layout. getCode must be non-null.
        if ((order.getType() == 1 && status == 3) ||
                (order.getType() == 1 && !order.getCode().equals("") && status == 999)) {

            //显示banner部分的布局
            binding.layoutBanner.setVisibility(View.VISIBLE);
            binding.layoutDefault.setVisibility(View.GONE);
            binding.btnAction.setVisibility(View.VISIBLE);
            binding.btnAction.setText(StringResources.getResourceString(this, R.string.o00000oo));
            // The detail line uses DateUtils.getServerTime as its prefix, not the currency-based
            // prefix chosen above.
            binding.tvDetail.setText(DateUtils.getServerTime() + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false));

            Glide.with(this).load(order.getImageUrl())
                    .placeholder(R.mipmap.ic_order_placeholder)
                    .error(R.mipmap.ic_order_placeholder)
                    .into(binding.ivBanner);

            // With no remark, the subtitle formats getDays into a string template in the default
            // locale and the copy button is hidden; with a remark, the remark is shown and can be
            // copied via btnCopyNumber.
            if (order.getRemark().isEmpty()) {
                binding.tvSubtitle.setTextColor(getResources().getColor(R.color.OooO));
                binding.btnCopyNumber.setVisibility(View.GONE);
                binding.tvSubtitle.setText(String.format(Locale.getDefault(), StringResources.getDecryptedString(this, R.string.Oooo0OO), order.getDays()));
            } else {
                binding.tvSubtitle.setTextColor(getResources().getColor(R.color.OooO));
                binding.btnCopyNumber.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(order.getRemark());
            }

            // btnAction opens the detail page only when a code exists; setupActions replaces this
            // listener only when finishEnabled is false.
            if (!order.getCode().equals("")) {
                binding.btnAction.setOnClickListener(this::onDetailButtonClick);
            }
            //已经过期

            if (order.getDeadline() < System.currentTimeMillis()) {
                binding.btnAction.setVisibility(View.GONE);
                binding.layoutBanner.setBackgroundResource(R.mipmap.bg_order_expired);
                binding.ivArrow.setImageResource(R.mipmap.ic_order_arrow);
                binding.tvLabel.setTextColor(getResources().getColor(R.color.OooOO0));
                binding.tvDetail.setTextColor(getResources().getColor(R.color.OooOO0));
                binding.tvSubtitle.setTextColor(getResources().getColor(R.color.OooOO0));
            }

            // The help button appears only in the banner layout.
            binding.btnHelp.setVisibility(View.VISIBLE);
            binding.btnHelp.setOnClickListener(this::onHelpClick);


        } else {
            binding.layoutBanner.setVisibility(View.GONE);
            binding.layoutDefault.setVisibility(View.VISIBLE);
            // getStatusInfo().getColor is a color resource id, resolved through
            // getResources().getColor.
            binding.tvTag.setText(order.getStatusInfo().getText());
            binding.tvTag.setTextColor(getResources().getColor(order.getStatusInfo().getColor()));
            Glide.with(this).load(order.getImageUrl())
                    .placeholder(R.mipmap.ic_order_placeholder)
                    .error(R.mipmap.ic_order_placeholder)
                    .into(binding.ivIcon);
        }

        // The switch runs after the layout choice and overwrites parts of it. Cases 10 and 5 share
        // one block, case 3 returns instead of breaking, and every status not listed, including
        // 999, takes the default branch.
        switch (status) {
            case 10:
            case 5: {
                // Replaces the text set earlier with the amount, with no space after the prefix,
                // plus a resource label placed between two StringDecryptor.decrypt values.
                binding.tvOrderInfo.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false) + StringDecryptor.decrypt("", "")
                        + StringResources.getDecryptedString(this, R.string.OooOOo0) + StringDecryptor.decrypt("", ""));
                binding.ivStatus.setImageResource(R.mipmap.ic_status_pending);
                binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.OooO0oo));
                binding.tvSubAction.setVisibility(View.VISIBLE);
                binding.tvSubAction.setTextColor(getResources().getColor(order.getStatusInfo().getColor()));
                binding.tvTotal.setTextColor(getResources().getColor(order.getStatusInfo().getColor()));
                // Making layoutActions visible also exposes its click handler, which copies the
                // order number.
                binding.layoutActions.setVisibility(View.VISIBLE);
                if (hasPayAccount) {
                    binding.btnShare.setVisibility(View.VISIBLE);
                }

                setupActions(savedInstanceState);
                break;
            }
            // There is no break, so this block falls into case 4. Case 4 rewrites tvOrderInfo,
            // tvSubAction's visibility and color, ivStatus and btnAction's text. Of this block,
            // mainly the layoutMiddle visibility, and tvSubAction's text when case 4 hides the
            // view, survive.
            case 2: {
                binding.tvOrderInfo.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false));
                if (order.getState().toLowerCase().equals(StringDecryptor.decrypt("", ""))) {
                    binding.layoutMiddle.setVisibility(View.VISIBLE);
                } else if (hasPayAccount) {
                    binding.btnShare.setVisibility(View.VISIBLE);
                }
                binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.Oooo));
                binding.tvSubAction.setVisibility(View.VISIBLE);
                binding.tvSubAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
                binding.ivStatus.setImageResource(R.mipmap.ic_status_processing);
                binding.btnAction.setText(StringResources.getResourceString(this, R.string.o0000O0));
                // 继续执行下一个分支
            }
            case 4: {

                binding.tvOrderInfo.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false));

                if (hasPayAccount) {
                    binding.btnShare.setVisibility(View.VISIBLE);
                }

                // The checks run in order and the first matching status wins; getStatus must be
                // non-null.
                if (order.getStatus().equals(StringDecryptor.decrypt("", ""))) {
                    binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.OooOo0O));
                    binding.tvSubAction.setVisibility(View.VISIBLE);
                } else if (order.getStatus().equals(StringDecryptor.decrypt("", ""))) {
                    binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.o0OO00O));
                    binding.tvSubAction.setVisibility(View.VISIBLE);
                } else if (order.getStatus().equals(StringDecryptor.decrypt("", ""))
                        || order.getStatus().equals(StringDecryptor.decrypt("", ""))) {
                    binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.OooooOo));
                    binding.tvSubAction.setVisibility(View.VISIBLE);
                    // Only in this last status branch does a matching state show layoutMiddle and
                    // hide btnShare, overriding the share visibility set above.
                    if (order.getState().toLowerCase().equals(StringDecryptor.decrypt("", ""))) {
                        binding.layoutMiddle.setVisibility(View.VISIBLE);
                        binding.btnShare.setVisibility(View.GONE);
                    }
                } else {
                    // A status that matches none of the checks hides the sub-action text.
                    binding.tvSubAction.setVisibility(View.GONE);
                }

                binding.ivStatus.setImageResource(R.mipmap.ic_status_processing);
                // This replaces both earlier tvOrderInfo texts in this block, appending a
                // different resource label than cases 10 and 5.
                binding.tvOrderInfo.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false) + StringDecryptor.decrypt("", "")
                        + StringResources.getDecryptedString(this, R.string.o0000oO) + StringDecryptor.decrypt("", ""));
                binding.tvSubAction.setTextColor(getResources().getColor(order.getStatusInfo().getColor()));
                binding.btnAction.setText(StringResources.getResourceString(this, R.string.o0000O0));
                setupActions(savedInstanceState);
                break;

            }
            case 3: {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_done);
                binding.layoutActions.setVisibility(View.VISIBLE);
                binding.btnShare.setVisibility(View.GONE);
                binding.tvHint.setText(StringResources.getResourceString(this, R.string.OooOo0o));
                // 0xFFFC772D is an opaque ARGB color set directly, not a resource id.
                binding.tvStatus.setTextColor(0xFFFC772D);
                binding.tvStatus.setText(StringResources.getResourceString(this, R.string.Oooooo));
                setupActions(savedInstanceState);
                return;
            }
            default: {
                // A matching reason gives the "done" look with a fixed tag color. Any other reason
                // gives the failed look, which adds the badge when the state matches
                // case-insensitively.
                if (order.getReason().equals(StringDecryptor.decrypt("", ""))) {
                    binding.ivStatus.setImageResource(R.mipmap.ic_status_done);
                    binding.tvTag.setText(StringResources.getResourceString(this, R.string.OooOO0O));
                    binding.tvTag.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
                    binding.tvSubAction.setText(StringResources.getResourceString(this, R.string.OooOo00));
                    binding.tvSubAction.setVisibility(View.VISIBLE);
                    binding.tvSubAction.setTextColor(Color.parseColor(StringDecryptor.decrypt("", "")));
                    binding.tvSubAction.setVisibility(View.VISIBLE);
                } else {
                    binding.ivStatus.setImageResource(R.mipmap.ic_status_failed);
                    binding.tvOrderInfo.setText(server + OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false) + StringDecryptor.decrypt("", "") + StringResources.getDecryptedString(this, R.string.o000OO) + StringDecryptor.decrypt("", ""));
                    binding.tvStatus.setText(StringResources.getResourceString(this, R.string.OooOoO));
                    binding.tvHint.setText(StringResources.getResourceString(this, R.string.OooOo0o));
                    if (order.getState().equalsIgnoreCase(StringDecryptor.decrypt("", ""))) {
                        binding.tvBadge.setVisibility(View.VISIBLE);
                    }
                }
                // Both sub-branches end with the actions row shown and the share button hidden.
                binding.layoutActions.setVisibility(View.VISIBLE);
                binding.btnShare.setVisibility(View.GONE);
                setupActions(savedInstanceState);
                break;
            }
        }
    }

    /**
     * Wires the click handlers after bindOrder has set visibilities, so each handler is attached
     * whether or not its view is visible.
     */
    public void setupActions(Bundle savedInstanceState) {
        if (!finishEnabled) {
            // Only when finishEnabled is false does btnAction close the activity, replacing the
            // detail-page listener set in bindOrder.
            binding.btnAction.setOnClickListener(this::onBackClick);
        }
        binding.includedToolbar.backButton.setOnClickListener(this::onCloseClick);
        // Tapping anywhere on layoutActions copies the displayed order number.
        binding.layoutActions.setOnClickListener(this::onCopyOrderNumberClick);
        // Copies the subtitle text, which holds the remark when one was present.
        binding.btnCopyNumber.setOnClickListener(this::onCopyNumberClick);
        binding.btnShare.setOnClickListener(this::onContactClick);
        binding.btnLink.setOnClickListener(this::onLinkClick);
    }

    /**
     * Starts this screen from the given activity with the order as an extra; bindOrder reads it
     * back with getSerializableExtra.
     */
    public static void start(Activity activity, Order order) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), order);
        activity.startActivity(intent);
    }

    /**
     * Attached only when the order has a non-empty code. It opens WebViewActivity with a title and
     * the order code as extras, then reports an event with a one-entry map to SdkCore's listener.
     */
    private void onDetailButtonClick(View view) {
        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), StringResources.getDecryptedString(OrderDetailActivity.this, R.string.o00000oo));
        intent.putExtra(StringDecryptor.decrypt("", ""), order.getCode());
        startActivity(intent);
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), extras);
    }

    private void onContactClick(View view) {
        CacheImageUtils.startResultActivity(this);
    }

    private void onCopyOrderNumberClick(View view) {
        DeviceInfoUtils.copyToClipboard(this, binding.tvOrderNo.getText().toString());
    }

    private void onCopyNumberClick(View view) {

        DeviceInfoUtils.copyToClipboard(this, binding.tvSubtitle.getText().toString());

    }

    /**
     * Reports an event, then starts an intent whose data is the parsed link. Any exception, such
     * as no app handling the intent, is caught, printed and shown as a toast. An empty link does
     * nothing.
     */
    private void onLinkClick(View view) {
        try {
            if (!StringUtils.isEmpty(link)) {
                SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                Intent intent = new Intent();
                intent.setAction(StringDecryptor.decrypt("", ""));
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(StringResources.getDecryptedString(this, R.string.OooOO0));
        }
    }


    /**
     * Attached to btnAction only when finishEnabled is false.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Reports an event without extras, then opens WebViewActivity with a fixed URL and title.
     */
    private void onHelpClick(View view) {
        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
        String url = StringDecryptor.decrypt("", "");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(StringDecryptor.decrypt("", ""), StringResources.getDecryptedString(this, R.string.o00000));
        intent.putExtra(StringDecryptor.decrypt("", ""), url);
        startActivity(intent);
    }

}
