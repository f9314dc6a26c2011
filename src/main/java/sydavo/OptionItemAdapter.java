/*
 * Shows OptionItem entries in a RecyclerView, inflating an item_option row for each and filling it
 * with the item's label and id text. setItems swaps in a new list and redraws every row. Tapping a
 * row passes that row's item to the registered ItemSelectListener, if there is one.
 */
package sydavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.aa.R;

import java.util.ArrayList;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OptionItemAdapter extends RecyclerView.Adapter<OptionItemAdapter.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public ArrayList<OptionItem> items = new ArrayList<>();
    public ItemSelectListener listener = null;
    public int selectedPosition = -1;

    public OptionItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<OptionItem> items) {
        // Keeps the caller's list itself, not a copy, so later edits to that list appear only
        // after another notify call.
        this.items = items;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_option, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final OptionItem model = items.get(i);
        viewHolder.labelView.setText(model.label);
        viewHolder.idView.setText(StringDecryptor.decrypt("","") + model.itemId);
        // Sets the click listener again on each bind, replacing the one from the view's previous
        // item, so a recycled row reports the item it now shows.
        viewHolder.itemView.setOnClickListener((v) -> onItemClick(model, v));
    }

    private void onItemClick(OptionItem item, View v) {
        // Taps that happen before a listener is registered are ignored.
        if (listener != null) listener.onItemSelected(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;
        public TextView idView;
        public ViewHolder(final View itemView) {
            super(itemView);
            // Looks up both views once per holder so that each bind can reuse them.
            labelView = (TextView) itemView.findViewById(R.id.text_label);
            idView = (TextView) itemView.findViewById(R.id.text_id);
        }
    }
}
