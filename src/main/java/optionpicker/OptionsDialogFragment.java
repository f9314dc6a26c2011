package optionpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.aa.R;

import com.elrovik.animalcrushmatch.StringDecryptor;
import decoration.DividerDecoration;
import melvovel.StringResources;
import tordatec.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class OptionsDialogFragment extends DialogFragment {
    public ArrayList<OptionItem> allItems = new ArrayList<>();
    public ArrayList<OptionItem> filteredItems = new ArrayList<>();
    public ItemSelectListener listener;
    public EditText searchEditText;
    public InputMethodManager inputMethodManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.OooO00o);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_options, container, false);
        searchEditText = view.findViewById(R.id.o000O0o0);
        searchEditText.setHint(StringResources.getDecryptedString(getContext(),R.string.Oooo0O0));
        ImageView closeButton = view.findViewById(R.id.o00O00o);
        closeButton.setOnClickListener(this::onCancelClick);
        RecyclerView recyclerView = view.findViewById(R.id.o00OoO);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(StringDecryptor.decrypt("", ""));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                // Hide the keyboard once the list starts being dragged
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    OptionsDialogFragment.this.inputMethodManager.hideSoftInputFromWindow(
                            OptionsDialogFragment.this.searchEditText.getWindowToken(),
                            0);
                }
            }

        });
        this.allItems.clear();
        this.allItems.addAll(OptionItem.getItems());
        this.filteredItems.clear();
        this.filteredItems.addAll(this.allItems);
        OptionsAdapter adapter = new OptionsAdapter(getContext());
        adapter.setOnItemClickListener(this::onItemClick);
        RecyclerView.ItemDecoration space = new DividerDecoration.Builder(getContext())
                .setColor(Color.parseColor(StringDecryptor.decrypt("", "")))
                .setSize(DeviceInfoUtils.dpToPx(0.5f))
                .build();
        recyclerView.addItemDecoration(space);
        adapter.setItems(this.filteredItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                OptionsDialogFragment.this.filteredItems.clear();
                // Keep the items whose label or id matches the query
                Iterator it = OptionsDialogFragment.this.allItems.iterator();
                while (true) {
                    if (it.hasNext()) {
                        OptionItem item = (OptionItem) it.next();
                        if (!item.label.toLowerCase().contains(query.toLowerCase()) && !String.valueOf(item.itemId).contains(query)) {
                            continue;
                        } else {
                            OptionsDialogFragment.this.filteredItems.add(item);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OptionItem.clearItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            applyWindowStyle(dialog.getWindow());
        }
    }

    public static OptionsDialogFragment newInstance(ItemSelectListener listener) {
        OptionsDialogFragment fragment = new OptionsDialogFragment();
        fragment.listener = listener;

        return fragment;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onItemClick(OptionItem item) {
        dismiss();
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void applyWindowStyle(final Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.width = DeviceInfoUtils.getScreenWidth() - DeviceInfoUtils.dpToPx(32);
            params.height = (int) (DeviceInfoUtils.getScreenWidth() * 1.4);
            window.setAttributes(params);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(R.color.OooOOo);
    }

}
