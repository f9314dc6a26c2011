/*
 * Shows a list of Order records as RecyclerView rows. Each row has a colored status label, the
 * order title, a prefixed amount, a type icon and the order number. Tapping the copy area puts the
 * order number on the clipboard, and tapping the rest of the row opens OrderDetailActivity for
 * that order. The context is used for layouts and resources, while the activity is only used to
 * launch the detail screen. OrderViewHolder caches the row views and exposes them through static
 * getters, which the bind method uses.
 */
package caldaro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Order;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.ui.activity.OrderDetailActivity;
import com.ixtefen.app.utils.CacheImageUtils;
import com.ixtefen.app.utils.DateUtils;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

  /**
   * Stored by reference; its size is read on each layout pass, so the caller must notify after
   * changing it.
   */
  public List<Order> orders;
  public Context context;
  public Activity activity;

  public OrderListAdapter(Context context, Activity activity, List<Order> orders) {
    this.context = context;
    this.activity = activity;
    this.orders = orders;
  }

  @Override
  public int getItemCount() {
    return orders.size();
  }

  @NonNull
  @Override
  public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
    return new OrderViewHolder(root);
  }

  @Override
  public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
    // If the position is past the list's current size, nothing is bound and the holder keeps its
    // old content.
    if (orders.size() > position) {

      final Order order = orders.get(position);

      // The status info supplies resource ids, so both the color and the text are resolved through
      // the context's resources.
      OrderViewHolder.getTitleView(holder).setTextColor(
          context.getResources().getColor(order.getStatusInfo().getColor()));
      OrderViewHolder.getTitleView(holder).setText(
          context.getResources().getString(order.getStatusInfo().getText()));

      OrderViewHolder.getSubtitleView(holder).setText(order.getTitle());
      // The amount prefix is the order's currency symbol when it has one, otherwise the value from
      // DateUtils.getServerTime().
      String name = DateUtils.getServerTime();
      if (!StringUtils.isEmpty(order.getCurrencySymbol())) {
        name = order.getCurrencySymbol();
      }
      // The format pattern comes from StringDecryptor.decrypt. It receives the prefix and the
      // amount formatted by OfferWallManager with false as its second argument.
      OrderViewHolder.getAmountView(holder).setText(
          String.format(StringDecryptor.decrypt("", ""), name,
              OfferWallManager.INSTANCE.formatAmount(order.getAmount(), false)));

      // CacheImageUtils decides from the order type which of the two icon resources is shown.
      if (CacheImageUtils.isSpecialType(order.getType())) {
        OrderViewHolder.getIconView(holder).setImageResource(R.mipmap.ic_order_special);
      } else {
        OrderViewHolder.getIconView(holder).setImageResource(R.mipmap.ic_order_normal);
      }

      // The view held as dateView shows the order number, the same value that the copy area
      // copies.
      OrderViewHolder.getDateView(holder).setText(order.getOrderNumber());

      // Both listeners are set again on every bind. They replace the ones from the order this
      // holder showed before, so each captures the current order.
      OrderViewHolder.getClickArea(holder).setOnClickListener(view -> copyNumber(order, view));

      holder.itemView.setOnClickListener(view -> openDetail(order, view));

      // Mirror the arrow for this locale
      if (OfferWallManager.INSTANCE.isChineseLocale()) {
        // A scale of -1 mirrors the arrow around its vertical center. When the locale check is
        // false, the current scale is left unchanged.
        OrderViewHolder.getArrowView(holder).setScaleX(-1);
      }
    }
  }

  /**
   * Starts OrderDetailActivity from the activity passed to the constructor, for the tapped order.
   */
  private void openDetail(Order order, View view) {
    OrderDetailActivity.start(activity, order);
  }

  /**
   * Copies the order number to the clipboard through tordatec.DeviceInfoUtils, using the adapter's
   * context.
   */
  private void copyNumber(Order order, View view) {
    tordatec.DeviceInfoUtils.copyToClipboard(context, order.getOrderNumber());
  }

  /**
   * A static nested holder keeps no reference to the adapter; the static getters below return its
   * fields for the bind code.
   */
  public static class OrderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public ImageView iconView;
    public TextView dateView;
    public View clickArea;
    public ImageView arrowView;

    public OrderViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tv_status);
      subtitleView = itemView.findViewById(R.id.tv_description);
      amountView = itemView.findViewById(R.id.tv_amount);
      iconView = itemView.findViewById(R.id.iv_icon);
      dateView = itemView.findViewById(R.id.tv_order_no);
      clickArea = itemView.findViewById(R.id.view_copy);
      arrowView = itemView.findViewById(R.id.iv_arrow);
    }

    public static TextView getSubtitleView(OrderListAdapter.OrderViewHolder instance) {
      return instance.subtitleView;
    }

    public static TextView getDateView(OrderListAdapter.OrderViewHolder instance) {
      return instance.dateView;
    }

    public static View getClickArea(OrderListAdapter.OrderViewHolder instance) {
      return instance.clickArea;
    }

    public static TextView getAmountView(OrderListAdapter.OrderViewHolder instance) {
      return instance.amountView;
    }

    public static TextView getTitleView(OrderListAdapter.OrderViewHolder instance) {
      return instance.titleView;
    }

    public static ImageView getIconView(OrderListAdapter.OrderViewHolder instance) {
      return instance.iconView;
    }

    public static ImageView getArrowView(OrderListAdapter.OrderViewHolder instance) {
      return instance.arrowView;
    }
  }
}
