/*
 * Shows a grid dashboard whose look, analytics labels, theme handling and ad setting come from
 * fixed values returned to the DashboardActivity base class. Each grid position maps to a class
 * name in the activity_000_classes string array, and clicking an item launches the class at that
 * position. When shared elements are on, the click handler first reads the target's app bar layout
 * from its theme and gives transition names to the card, image, title, system bars and toolbar.
 * The holder-based click overload passes its position, id and binding to the position-based
 * handler.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.databinding.ItemBinding;

import java.util.ArrayList;
import java.util.List;

public class Dashboard_000 extends DashboardActivity implements ItemClickListener, BannerListener
{
    
    /**
     * Because this is true, isRootDashboard reports a root screen and isParentReachable always
     * returns false.
     */
    private static final boolean IS_ROOT_DASHBOARD = true;
    
    // Theme Helper
    private final static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
    
    /**
     * Static, so one finder is shared by every instance; getItemBindingUtils creates it lazily on
     * first use.
     */
    private static DefaultBindingViewFinder itemBindingUtils;
    private boolean firstLaunch = true;
    private boolean animated = true;
    
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of this dashboard forward and finishes
     * the activities above it, instead of stacking a new copy.
     */
    public static Intent createIntent(final Context context)
    {
        Intent intent = new Intent(context, Dashboard_000.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    
    /**
     * Walks the view tree depth first and detaches each background drawable's callback so the
     * drawable no longer references its view; a null view ends that branch.
     */
    private void unbindDrawables(View view)
    {
        if (view == null)
        {
            return;
        }
        if (view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        {
            // Children are visited before removeAllViews runs, so the child count and indexes stay
            // stable during the loop.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
    
    @Override
    protected DashboardAdapter createAdapter()
    {
        return new DashboardAdapter(this, this, "16:9");
    }
    
    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Dashboard_000_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Dashboard";
    }
    
    @Override
    protected int getBackgroundImageDrawableId()
    {
        return 0;
    }
    
    @Override
    protected boolean getBackgroundImageEnabled()
    {
        return false;
    }
    
    public ItemBinding getBinding(final ViewDataBinding viewDataBinding)
    {
        // Class.cast throws ClassCastException when the binding is some other generated type, and
        // passes null through unchanged.
        return ItemBinding.class.cast(viewDataBinding);
    }
    
    
    @Override
    public String[] getClassNamesArray(Context c)
    {
        // Reads the same array as getParentClassNamesArray and onItemClick, but through the given
        // context's resources.
        return c.getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected float getDecorationSize()
    {
        return 4;
    }
    
    @Override
    protected int getDecorationType()
    {
        return 1;
    }
    
    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return true;
    }
    
    public Class<ItemBinding> getItemBindingClass()
    {
        return ItemBinding.class;
    }
    
    @Override
    public BindingViewFinder getItemBindingUtils()
    {
        // Created on the first call and reused by all later calls and all instances.
        if (itemBindingUtils == null)
        {
            itemBindingUtils = new DefaultBindingViewFinder();
        }
        return itemBindingUtils;
    }
    
    @Override
    protected int getLayoutColumns()
    {
        return 4;
    }
    
    @Override
    protected boolean getLayoutMatchNaturalSpanSize()
    {
        return true;
    }
    
    @Override
    protected float getLayoutMaxSpanSize()
    {
        return 0;
    }
    
    @Override
    protected int getLayoutMaxSpansLandscape()
    {
        return 5;
    }
    
    @Override
    protected int getLayoutMaxSpansPortrait()
    {
        return 4;
    }
    
    @Override
    protected float getLayoutMinSpanSize()
    {
        return 180;
    }
    
    @Override
    protected int getLayoutMinSpans()
    {
        return 4;
    }
    
    @Override
    protected int getLayoutStyle()
    {
        return 0;
    }
    
    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected boolean getShowAdsOnDashboard()
    {
        return true;
    }
    
    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }
    
    @Override
    protected boolean isHiddenActivity()
    {
        return false;
    }
    
    @Override
    protected boolean isParentReachable()
    {
        // With IS_ROOT_DASHBOARD true, && short-circuits, so the theme check never runs and the
        // result is false.
        return !isRootDashboard()
                && themeHelper.isThemeStyle(this, "material");
    }
    
    @Override
    protected boolean isRootDashboard()
    {
        return IS_ROOT_DASHBOARD;
    }
    
    @Override
    protected boolean isShareActionEnabled()
    {
        return true;
    }
    
    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Runs after super.onCreate so the base class setup is done before the title is set.
        setToolbarTitle(R.string.Dashboard_000_activity_title);
    }
    
    public void onItemClick(final View v,
                            final int position,
                            final long id,
                            final ViewDataBinding binding)
    {
        // Clicked positions index this array directly, so grid order must match the array order.
        final String[] classArray = getResources().getStringArray(R.array.activity_000_classes);
        // A position of -1 (no adapter position) or past the end of the class array is ignored and
        // nothing launches.
        if (position >= 0 && position < classArray.length)
        {
            final String className = classArray[position];
            
            // useSharedElements is inherited from the base class; when it is false, only the
            // launch and state reset below run.
            if (useSharedElements)
            {
                final int themeId = ThemeUtils.resolveTheme(this, className);
                final int layoutId =
                        ThemeUtils.getThemeAttribute(
                                themeId, R.attr.app_bar_layout);
                boolean isCollapsingToolbarLayout = false;
                boolean hasImage = false;
                // collapsing_app_bar_no_image gives collapsing without an image,
                // collapsing_app_bar_with_image gives both, standard_app_bar_no_image gives
                // neither, and any other layout counts as non-collapsing with an image.
                switch (layoutId)
                {
                    case R.layout.collapsing_app_bar_no_image:
                        isCollapsingToolbarLayout = true;
                        break;
                    case R.layout.collapsing_app_bar_with_image:
                        isCollapsingToolbarLayout = true;
                        hasImage = true;
                        break;
                    case R.layout.standard_app_bar_no_image:
                        isCollapsingToolbarLayout = false;
                        break;
                    default:
                        isCollapsingToolbarLayout = false;
                        hasImage = true;
                        break;
                }
                final ItemBinding binder = (ItemBinding) binding;
                final CardView cardView = binder.card;
                if (cardView != null)
                {
                    // The item id is appended to keep names unique across the grid; id 7 gives
                    // "item_root_7".
                    ViewCompat.setTransitionName(cardView, "item_root_" + id);
                }
                final ImageView imageView = binder.image;
                if (imageView != null)
                {
                    ViewCompat.setTransitionName(imageView, "item_image_" + id);
                }
                View statusBar = findViewById(android.R.id.statusBarBackground);
                View navigationBar = findViewById(android.R.id.navigationBarBackground);
                
                // Create pairs of shared elements
                List<Pair> pairs = new ArrayList<>(8);
                // Add image if available
                if (imageView != null)
                {
                    // A plain colour fill or a target without an image is matched to the target's
                    // app bar; for example collapsing_app_bar_no_image sets hasImage false and
                    // gives "app_bar_layout".
                    final String transitionName =
                            (imageView.getDrawable() instanceof ColorDrawable) || !hasImage
                                    ? "app_bar_layout"
                                    : "activity_image";
                    pairs.add(Pair.create(imageView, transitionName));
                }
                // Add title if available
                final TextView titleView = binder.title;
                if (titleView != null)
                {
                    ViewCompat.setTransitionName(titleView, "item_title_" + id);
                    // The title's target name follows the app bar kind chosen by the switch.
                    pairs.add(Pair.create(titleView,
                            isCollapsingToolbarLayout
                                    ? "collapsing_toolbar"
                                    : "toolbar"));
                }
                
                // These are the platform's default transition names for the status and navigation
                // bar backgrounds, so the system bars match across the two screens.
                pairs.add(
                        Pair.create(
                                statusBar,
                                "android:status:background"));
                pairs.add(
                        Pair.create(
                                navigationBar,
                                "android:navigation:background"));
                
                pairs.add(Pair.create(toolbar, "toolbar"));
                // The list holds three to five pairs: status bar, navigation bar and toolbar
                // always, plus the image and title when the binding has them.
                Pair<View, String>[] pairArray = new Pair[pairs
                        .size()];
                pairs.toArray(pairArray);
            }
            // Launches by class name whether or not shared elements were prepared, then resets the
            // static TransitionState fields.
            ActivityLauncher.launch(this, className);
            TransitionState.animated = false;
            TransitionState.pendingCount = 0;
        }
        
        
    }
    
    @Override
    public void onItemClick(View v, ItemViewHolder holder)
    {
        // getAdapterPosition can be -1 while an item is being removed; the bounds check in the
        // other overload drops that click.
        onItemClick(
                v,
                holder.getAdapterPosition(),
                holder.getItemId(),
                holder.binding);
    }
    
    @Override
    protected void setContentView()
    {
        // Supplies the dashboard layout resource to the base class.
        setContentView(R.layout.material_dashboard_vertical_main);
    }
}
