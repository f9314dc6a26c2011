/*
 * Binds a list of OrderGroup.GroupItem rows into a RecyclerView. Each row shows a title, a
 * subtitle, an icon loaded with Picasso, a check mark and a flow of tag images. Selection is held
 * as a single code in selectedCode and compared case-insensitively with each item's code. Touching
 * a row reports its code and subtitle to the OnItemClickListener, stores that code and rebinds
 * every row, so only matching rows show the checked icon. Row views are looked up once in
 * GroupItemViewHolder and reused on each bind.
 */
package caldaro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.OrderGroup;
import com.ixtefen.aa.ui.view.FlowViewLayout;
import com.ixtefen.aa.ui.view.TagFlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GroupItemAdapter extends RecyclerView.Adapter {


  public Context context;
  public List<OrderGroup.GroupItem> items = new ArrayList<>();
  public LayoutInflater inflater;
  public OnItemClickListener listener;
  /**
   * Code of the selected row. It starts as the constructor argument and is replaced on every row
   * release; because equalsIgnoreCase is used, "AB" and "ab" both match it.
   */
  public String selectedCode = "";

  public GroupItemAdapter(Context context, String code, List<OrderGroup.GroupItem> data) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.selectedCode = code;
    // The caller's list is stored by reference, so later changes to it appear only after a notify
    // call.
    this.items = data;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new GroupItemViewHolder(inflater.inflate(R.layout.item_group, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    final OrderGroup.GroupItem item = items.get(position);
    // A null entry returns early, so the recycled holder keeps whatever it showed last.
    if (item == null) {
      return;
    }
    final GroupItemViewHolder viewHolder = (GroupItemViewHolder) holder;

    viewHolder.titleView.setText(item.getTitle());
    viewHolder.subtitleView.setText(item.getSubtitle());
    // An empty detail URL loads the placeholder straight away. Otherwise the placeholder shows
    // while loading and again if the load fails.
    if (!item.getDetail().isEmpty()) {
      Picasso.get().load(item.getDetail()).error(R.mipmap.ic_group_placeholder)
          .placeholder(R.mipmap.ic_group_placeholder)
          .into(viewHolder.imageView);
    } else {
      Picasso.get().load(R.mipmap.ic_group_placeholder).into(viewHolder.imageView);
    }
    if (selectedCode.equalsIgnoreCase(item.getCode())) {
      Picasso.get().load(R.mipmap.ic_checked).into(viewHolder.checkView);
    } else {
      Picasso.get().load(R.mipmap.ic_unchecked).into(viewHolder.checkView);
    }

    // A new tag adapter is built on every bind. Each option string is used as an image URL and
    // inflated into its own ImageView under tagLayout; a blank URL leaves the image as the layout
    // defines it.
    final TagListAdapter<String> tagList = new TagListAdapter<String>(item.getOptions()) {
      @Override
      public View getView(FlowViewLayout parent, int position, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context)
            .inflate(R.layout.item_group_tag,
                viewHolder.tagLayout,
                false);
        if (!StringUtils.isEmpty(url)) {
          Picasso.get().load(url).into(imageView);
        }
        return imageView;
      }
    };
    viewHolder.tagLayout.setAdapter(tagList);

    // Touches are handled directly: pressing sets the pressed background, cancel restores the
    // normal one, and release restores it and then selects the row.
    viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.item_background));
            if (listener != null) {
              // The listener runs before the new code is stored and the rows are rebound.
              listener.onItemClick(item.getCode(), item.getSubtitle());
            }
            // Select the touched item and refresh the check marks
            selectedCode = item.getCode();
            // Every row is rebound, because only the code is stored and the previously checked
            // row's position is not tracked.
            notifyDataSetChanged();
            break;

          case MotionEvent.ACTION_DOWN:
            viewHolder.itemView.setBackgroundColor(
                context.getResources().getColor(R.color.item_background_pressed));
            break;
          case MotionEvent.ACTION_CANCEL:
            viewHolder.itemView.setBackgroundColor(
                context.getResources().getColor(R.color.item_background));
            break;
          default:
            break;
        }
        // Returning true consumes every event, so itemView gets the rest of the gesture and its
        // own click or long-click handling never runs.
        return true;
      }
    });
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Receives the touched item's code, with its subtitle passed as name.
   */
  public interface OnItemClickListener {

    void onItemClick(String code, String name);
  }

  /**
   * Holds the row's child views, found once by id in item_group so that binds avoid repeated
   * lookups.
   */
  public class GroupItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public ImageView checkView;
    public TagFlowLayout tagLayout;

    public GroupItemViewHolder(@NonNull View itemView) {
      super(itemView);
      checkView = itemView.findViewById(R.id.iv_check);
      imageView = itemView.findViewById(R.id.iv_group_icon);
      titleView = itemView.findViewById(R.id.tv_group_title);
      subtitleView = itemView.findViewById(R.id.tv_group_subtitle);
      tagLayout = itemView.findViewById(R.id.layout_group_tags);
    }
  }
}
