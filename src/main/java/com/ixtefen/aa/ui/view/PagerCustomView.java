/*
 * Shows one CommodityFragment page per item group in a ViewPager2, with a matching TabLayout tab
 * that carries a remote icon or a placeholder. The constructor inflates the layout and finds both
 * widgets. setupViewPager, given the hosting fragment, installs an adapter that reads the
 * fragments list on each call and a page callback that reports the selected group to the listener.
 * setListData rebuilds the fragments, titles and tabs in step and hands each fragment the shared
 * mask config and page count, so setDataListener must come first.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.ItemGroup;
import com.ixtefen.app.listener.ErrorListener;
import com.ixtefen.aa.ui.fragment.WithdrawFragment;
import com.ixtefen.aa.ui.fragment.CommodityFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class PagerCustomView extends LinearLayout {
    public Context context;
    public FragmentManager fragmentManager;
    /**
     * Pages, titles and tabs are filled together in setListData, only for groups that have items,
     * so their indices stay aligned.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ArrayList<String> titles = new ArrayList<>();
    public ErrorListener pagerViewListener;
    public WithdrawFragment.MaskConfig maskConfig;
    /**
     * Title of the page being shown. Fragment callbacks reach the listener only when their title
     * matches it.
     */
    public String selectedTitle;
    /**
     * Every id handed out by getItemId is kept here, so containsItem recognises fragments the
     * adapter has already seen.
     */
    public HashSet<Long> itemIds = new HashSet<>();
    /**
     * Largest page count over all groups, at two items per page, shared by every fragment.
     */
    public int height = 0;


    public PagerCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PagerCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public PagerCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        inflateLayout(context);
    }
    public void setDataListener(WithdrawFragment.MaskConfig maskConfig){
        this.maskConfig = maskConfig;
    }
    /**
     * Runs before each rebuild so that new tabs and pages replace the old ones instead of being
     * appended after them.
     */
    public final void clearData(){
        fragments.clear();
        titles.clear();
        tabLayout.removeAllTabs();
    }
    public void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pager_custom, this, true);
        initViews();
    }
    public void setupViewPager(Fragment parentFragment) {
        // The child fragment manager ties the pages' lifecycle to the parent fragment passed in.
        fragmentManager = parentFragment.getChildFragmentManager();

        // getItemCount and createFragment read the fragments list on every call, so the adapter
        // reflects whatever setListData last stored.
        FragmentStateAdapter adapter = new FragmentStateAdapter(fragmentManager, parentFragment.getLifecycle()) {

            @Override
            public boolean containsItem(long itemId) {
                return itemIds.contains(itemId);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // Item ids come from the fragment's hashCode, so a page keeps its id as long as
                // the same fragment instance stays in the list.
                long originalItemId = fragments.get(position).hashCode();
                itemIds.add(originalItemId);
                return originalItemId;
            }

        };
        viewPager.setAdapter(adapter);

        // Attach ViewPager2 with TabLayout
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(titles.get(position)));
        // Tab labels are taken from titles at the same position.
        tabLayoutMediator.attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(pagerViewListener != null){
                    // The cast holds for pages built by setListData, which adds only
                    // CommodityFragment instances.
                    CommodityFragment selectionFragment = (CommodityFragment) fragments.get(position);
                    selectedTitle = titles.get(position);
                    // On each page change the listener first gets the new title, then that page's
                    // current selection.
                    pagerViewListener.onMessage(selectedTitle);
                    pagerViewListener.onErrorInfo(selectionFragment.getSelectedItem());
                }

            }
        });

        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.tab_indicator));
    }

    public void setListData(List<ItemGroup> dataGroups) {
        // Old pages and tabs are dropped even when the new list is null or empty.
        clearData();
        if(dataGroups != null && dataGroups.size() > 0) {
            if (dataGroups.get(0) != null) this.selectedTitle = dataGroups.get(0).getTitle();
            height = 0;
            for (ItemGroup item : dataGroups) {
                if (item.getItems() != null  && item.getItems().size() > 0) {
                    // Two items per page, rounded up: 5 items give ceil(2.5) = 3 pages, and 4
                    // items give 2.
                    int totalPages = (int) Math.ceil(item.getItems().size() / 2d);
                    if(totalPages > height) height = totalPages;
                }
            }
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            for (ItemGroup item : dataGroups) {
                if (item.getItems() != null && item.getItems().size() > 0) {
                    CommodityFragment fragment = CommodityFragment.newInstance(item.getTitle());
                    // A fragment's status is forwarded only when its title equals selectedTitle,
                    // ignoring case, so pages not being shown stay silent.
                    fragment.setCallback((title, status) -> {
                        if(title.equalsIgnoreCase(selectedTitle)) {
                            if (pagerViewListener != null) {
                                pagerViewListener.onMessage(selectedTitle);
                                pagerViewListener.onErrorInfo(status);
                            }
                        }
                    });
                    fragment.setMaskConfig(maskConfig);
                    // Every fragment receives the same largest page count rather than its own.
                    fragment.setItems(item.getItems(), height);
                    fragments.add(fragment);
                    titles.add(item.getTitle());
                    // Groups whose icon URL passes both checks get a custom tab view, whose image
                    // Picasso loads with the placeholder shown while loading and on error. Other
                    // groups get a plain placeholder icon tab.
                    if (!item.getIconUrl().equals("") && !item.getIconUrl().equals(StringDecryptor.decrypt("",""))) {
                        // Create TabLayout Tab
                        TabLayout.Tab newTab = tabLayout.newTab();
                        newTab.setCustomView(R.layout.item_tab_icon);

                        View tabView = newTab.getCustomView();
                        if (tabView != null) {
                            ImageView imageView = tabView.findViewById(R.id.tab_icon);
                            Picasso.get().load(item.getIconUrl())
                                    .placeholder(R.mipmap.ic_tab_placeholder)
                                    .error(R.mipmap.ic_tab_placeholder)
                                    .into(imageView);
                            tabLayout.addTab(newTab);
                        }else{
                            tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.ic_tab_placeholder));
                        }
                    }else{
                        tabLayout.addTab(tabLayout.newTab().setIcon(R.mipmap.ic_tab_placeholder));
                    }
                }
            }
            // Keeps every page alive off screen, so fragments and their selections survive swiping
            // between tabs.
            viewPager.setOffscreenPageLimit(titles.size());
        }
    }

    public void setPagerViewListener(ErrorListener errorListener){
        this.pagerViewListener = errorListener;
    }
}
