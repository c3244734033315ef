/*
 * Shows a tabbed picker of photo filters. The constructor reads hideButtonVisible from XML.
 * onFinishInflate inflates the layout, fills five ordered filter groups and builds one
 * FilterListFragment per group, shown in a ViewPager with tabs. A select listener shared by all
 * pages tracks the single selected filter and its item view, animates an indicator in and out, and
 * reports new picks through OnFilterPickListener. The hide button slides the whole picker down
 * unless the caller supplies its own handler.
 */
package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.sydetec.photoeditor.adapter.TabPagerAdapter;
import com.sydetec.photoeditor.binding.FilterPickerBinding;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.ui.activity.BaseActivity;
import com.sydetec.photoeditor.ui.fragment.FilterListFragment;
import com.sydetec.photoeditor.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pick a filter
 */
public class FilterPicker extends FrameLayout {

  /**
   * Tab titles in display order; initFilters uses them as group keys in this same order.
   */
  private static final String[] TAB_TITLES = {"PORTRAIT", "TOASTY", "VINTAGE", "WINTER", "FADE"};

  private FilterPickerBinding binding;
  /**
   * LinkedHashMap keeps insertion order, so the tabs follow TAB_TITLES order.
   */
  private Map<String, List<Filter>> filterGroups = new LinkedHashMap<>();
  private boolean hideButtonVisible = true;

  public FilterPicker(Context context) {
    this(context, null);
  }

  public FilterPicker(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FilterPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // attrs is null when the shorter constructors are used, and then the default of true applies.
    TypedArray a = context.obtainStyledAttributes(attrs, com.sydetec.photoeditor.R.styleable.FilterPicker, 0, 0);
    // The hide button is shown unless hideButtonVisible turns it off.
    hideButtonVisible = a.getBoolean(com.sydetec.photoeditor.R.styleable.FilterPicker_hideButtonVisible, true);
    a.recycle();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The binding is created here rather than in the constructor, so it stays null until inflation
    // finishes.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.filter_picker, null, false);
    addView(binding.getRoot());

    // initFilters must run before setupViewPager, which builds one page per group and would get no
    // pages from an empty map.
    initFilters();
    setupViewPager();
  }

  /**
   * Every page's fragment shares this listener, so only one filter across all tabs is selected at
   * a time.
   */
  private FilterListFragment.FilterSelectListener itemClickListener = new FilterListFragment.FilterSelectListener() {
    @Override
    public void onFilterSelected(View view, Filter filter) {
      // Tapping the item that is already selected does nothing, and the listener is not told
      // again.
      if (selectedView != null && selectedView == view) {
        return;
      }
      // The picker's listener is told before the visual selection state changes.
      if (filterPickListener != null) {
        filterPickListener.onFilterPicked(filter);
      }

      if (selectedView != null) {
        // Moves the previous item's indicator 60 dp down from its laid-out position.
        selectedView.findViewById(R.id.selected_view).animate()
            .translationY(DisplayUtil.dpToPx(getContext(), 60))
            .start();
      }

      // The selected flag lives on the Filter objects, so the previous one is cleared to keep a
      // single selection.
      if (selectedFilter != null) {
        selectedFilter.selected = false;
      }
      filter.selected = true;

      selectedView = view;
      selectedFilter = filter;

      // translationY 0 returns the new item's indicator to its laid-out position.
      selectedView.findViewById(R.id.selected_view).animate().translationY(0).start();
    }
  };

  /**
   * Both stay null until the first pick.
   */
  private View selectedView;
  private Filter selectedFilter;

  private void setupViewPager() {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    FilterListFragment filterFragment;
    for (String title : filterGroups.keySet()) {
      titles.add(title);
      filterFragment = FilterListFragment.newInstance(filterGroups.get(title));
      filterFragment.setListener(itemClickListener);
      fragments.add(filterFragment);
    }

    // The context must be a BaseActivity, whose support fragment manager hosts the pages.
    FragmentManager fragmentManager = ((BaseActivity) getContext()).getSupportFragmentManager();
    TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentManager, fragments, titles);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.viewPager.setAdapter(pagerAdapter);
    // Keeps up to three pages on each side of the current one alive, so from the middle tab all
    // five pages are retained.
    binding.viewPager.setOffscreenPageLimit(3);

    binding.btnHide.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The default hide action slides the whole picker down by 160 dp.
        animate().translationY(DisplayUtil.dpToPx(getContext(), 160)).start();
      }
    });
    // Only the button's visibility changes; its click handler stays set.
    if (!hideButtonVisible) {
      binding.btnHide.setVisibility(GONE);
    }
  }

  /**
   * Builds five groups of 11, 9, 13, 6 and 6 filters, and each group shares one accent colour
   * except NONE, which is black. Display names and MagicFilterType values are set separately, so a
   * name can differ from its type (GRACE uses SKINWHITEN). Some types appear under two names, such
   * as ROMANCE used by both LOVE and ROMANCE.
   */
  private void initFilters() {
    List<Filter> filters;
    int color;
    // Six hex digits give a fully opaque colour.
    color = Color.parseColor("#CE5757");
    filters = new ArrayList<>();
    filters.add(new Filter("NONE", "cover/portrait/none.jpg", Color.BLACK, MagicFilterType.NONE));
    filters.add(new Filter("HEALTHY", "cover/portrait/healthy.jpg", color, MagicFilterType.HEALTHY));
    filters.add(new Filter("GRACE", "cover/portrait/grace.jpg", color, MagicFilterType.SKINWHITEN));
    filters.add(new Filter("LOVE", "cover/portrait/love.jpg", color, MagicFilterType.ROMANCE));
    filters.add(new Filter("LADY", "cover/portrait/lady.jpg", color, MagicFilterType.PIXAR));
    filters.add(new Filter("TENDER", "cover/portrait/tender.jpg", color, MagicFilterType.TENDER));
    filters.add(new Filter("PINK", "cover/portrait/pink.jpg", color, MagicFilterType.NASHVILLE));
    filters.add(new Filter("FANTASY", "cover/portrait/fantasy.jpg", color, MagicFilterType.ANTIQUE));
    filters.add(new Filter("WINE", "cover/portrait/wine.jpg", color, MagicFilterType.N1977));
    filters.add(new Filter("MONOTONE", "cover/portrait/monotone.jpg", color, MagicFilterType.INKWELL));
    filters.add(new Filter("SKETCH", "cover/portrait/sketch.jpg", color, MagicFilterType.SKETCH));
    filterGroups.put(TAB_TITLES[0], filters);

    color = Color.parseColor("#648174");
    filters = new ArrayList<>();
    filters.add(new Filter("KEVIN", "cover/toasty/kevin.jpg", color, MagicFilterType.KEVIN));
    filters.add(new Filter("SUNSET", "cover/toasty/sunset.jpg", color, MagicFilterType.SUNSET));
    filters.add(new Filter("AUTUMN", "cover/toasty/autumn.jpg", color, MagicFilterType.WARM));
    filters.add(new Filter("EMERALD", "cover/toasty/emerald.jpg", color, MagicFilterType.EMERALD));
    filters.add(new Filter("SWEETS", "cover/toasty/sweets.jpg", color, MagicFilterType.SWEETS));
    filters.add(new Filter("ROMANCE", "cover/toasty/romance.jpg", color, MagicFilterType.ROMANCE));
    filters.add(new Filter("N1977", "cover/toasty/n1977.jpg", color, MagicFilterType.N1977));
    filters.add(new Filter("EVERGREEN", "cover/toasty/evergreen.jpg", color, MagicFilterType.EVERGREEN));
    filters.add(new Filter("BLACKCAT", "cover/toasty/blackcat.jpg", color, MagicFilterType.BLACKCAT));
    filterGroups.put(TAB_TITLES[1], filters);

    color = Color.parseColor("#AC9F3F");
    filters = new ArrayList<>();
    filters.add(new Filter("SIERRA", "cover/vintage/sierra.jpg", color, MagicFilterType.SIERRA));
    filters.add(new Filter("ANTIQUE", "cover/vintage/antique.jpg", color, MagicFilterType.ANTIQUE));
    filters.add(new Filter("NASHVILLE", "cover/vintage/nashville.jpg", color, MagicFilterType.NASHVILLE));
    filters.add(new Filter("VALENCIA", "cover/vintage/valencia.jpg", color, MagicFilterType.VALENCIA));
    filters.add(new Filter("TOASTER", "cover/vintage/toaster.jpg", color, MagicFilterType.TOASTER2));
    filters.add(new Filter("WALDEN", "cover/vintage/walden.jpg", color, MagicFilterType.WALDEN));
    filters.add(new Filter("XPRO Ⅱ", "cover/vintage/xproii.jpg", color, MagicFilterType.XPROII));
    filters.add(new Filter("AMARO", "cover/vintage/amaro.jpg", color, MagicFilterType.AMARO));
    filters.add(new Filter("BRANNAN", "cover/vintage/brannan.jpg", color, MagicFilterType.BRANNAN));
    filters.add(new Filter("BROOKLYN", "cover/vintage/brooklyn.jpg", color, MagicFilterType.BROOKLYN));
    filters.add(new Filter("EARLYBIRD", "cover/vintage/earlybird.jpg", color, MagicFilterType.EARLYBIRD));
    filters.add(new Filter("HEFE", "cover/vintage/hefe.jpg", color, MagicFilterType.HEFE));
    filters.add(new Filter("SUTRO", "cover/vintage/sutro.jpg", color, MagicFilterType.SUTRO));
    filterGroups.put(TAB_TITLES[2], filters);

    color = Color.parseColor("#657BA2");
    filters = new ArrayList<>();
    filters.add(new Filter("COOL", "cover/winter/cool.jpg", color, MagicFilterType.COOL));
    filters.add(new Filter("FAIRYTALE", "cover/winter/fairytale.jpg", color, MagicFilterType.FAIRYTALE));
    filters.add(new Filter("PIXAR", "cover/winter/pixar.jpg", color, MagicFilterType.PIXAR));
    filters.add(new Filter("HUDSON", "cover/winter/hudson.jpg", color, MagicFilterType.HUDSON));
    filters.add(new Filter("SUNRISE", "cover/winter/sunrise.jpg", color, MagicFilterType.SUNRISE));
    filters.add(new Filter("NOSTALGIA", "cover/winter/nostalgia.jpg", color, MagicFilterType.NOSTALGIA));
    filterGroups.put(TAB_TITLES[3], filters);

    color = Color.parseColor("#84688E");
    filters = new ArrayList<>();
    filters.add(new Filter("INKWELL", "cover/fade/inkwell.jpg", color, MagicFilterType.INKWELL));
    filters.add(new Filter("FREUD", "cover/fade/freud.jpg", color, MagicFilterType.FREUD));
    filters.add(new Filter("CALM", "cover/fade/calm.jpg", color, MagicFilterType.CALM));
    filters.add(new Filter("LATTE", "cover/fade/latte.jpg", color, MagicFilterType.LATTE));
    filters.add(new Filter("WHITECAT", "cover/fade/whitecat.jpg", color, MagicFilterType.WHITECAT));
    filters.add(new Filter("SAKURA", "cover/fade/sakura.jpg", color, MagicFilterType.SAKURA));
    filterGroups.put(TAB_TITLES[4], filters);
  }


  public interface OnFilterPickListener {
    void onFilterPicked(Filter filter);
  }

  private OnFilterPickListener filterPickListener;

  public void setOnFilterPickListener(OnFilterPickListener listener) {
    this.filterPickListener = listener;
  }

  /**
   * Replaces the default slide-down action, and a null handler is ignored so the default stays.
   * Call this only after onFinishInflate, because binding is created there.
   */
  public void setOnHideClickListener(OnClickListener clickListener) {
    if (clickListener != null) {
      binding.btnHide.setOnClickListener(clickListener);
    }
  }
}
