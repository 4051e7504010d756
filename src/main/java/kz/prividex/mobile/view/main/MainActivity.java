/*
 * Runs the home screen: onCreate builds the drawer, observers and splash and asks for a session,
 * and onSessionLoaded then fans out to the home blocks, notifications, version check and any
 * pending push link. The splash stays up until hideLoading, unless a session banner is showing, in
 * which case the banner's timer, its skip text or a tap on it hides the splash.
 * HomeSectionsBuilder draws the blocks and reports taps back through the listener methods, which
 * turn them into screen launches or view-model calls. A city change, a successful sign-in or the
 * stub view each start a fresh session, which repeats the whole chain.
 */
package kz.prividex.mobile.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.storage.AppPrefs;
import app.ui.home.HomeSectionsBuilder;

import image.ImageLoader;

import links.UrlParser;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.Notification;
import kz.prividex.mobile.model.entities.NotificationsMainResponse;
import kz.prividex.mobile.model.entities.SectionBlock;
import kz.prividex.mobile.model.entities.Session;
import kz.prividex.mobile.model.entities.SplashBanner;
import kz.prividex.mobile.view.actions.ActionsActivity;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.cart.CartActivity;
import kz.prividex.mobile.view.categories.CategoriesActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;
import kz.prividex.mobile.view.location.LocationSelectActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.publisher.PublisherDetailsActivity;
import kz.prividex.mobile.view.search.SearchActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;
import kz.prividex.mobile.view.settings.SettingsActivity;
import kz.prividex.mobile.view.web.FlipWebViewActivity;

import ui.binding.DeveloperModeDialogBinding;
import ui.binding.ListItemSplashImageBinding;
import ui.binding.MainActivityBinding;

/**
 * The launcher and home page. It creates the session under the splash, then builds the home blocks
 * the server sends. Push data arrive as String extras: "notifyId" is acknowledged and marked
 * viewed, "url" is opened once the session exists. The order-rating push that arrives while the
 * app is in front carries the order's rate link in "url" too.
 */
public class MainActivity extends ExtendedMVVMActivity<MainViewModel> implements HomeSectionsBuilder.HomeSectionsListener,
        NotificationListAdapter.OnItemClickListener {

    private MainActivityBinding binding;
    private MainViewModel viewModel;
    private HomeSectionsBuilder sectionsBuilder;
    /**
     * Kept so onDrawerItemSelected can recognise the city entry, which carries no intent, and so
     * each session can retitle it with the current city.
     */
    private MenuItem cityItem;
    private ActivityResultLauncher<Intent> locationLauncher;
    /**
     * Bound to the main looper, so hideSplash runs on the UI thread; using one handler for the
     * banner timer lets hideSplash and onDestroy cancel it with a single
     * removeCallbacksAndMessages(null).
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());
    // True while the session's banner covers the screen; it then hides the splash on its own timer.
    private boolean bannerShown;

    /**
     * Registered in onCreate and removed in onDestroy, so it hears rating broadcasts for the whole
     * life of the activity, not only while resumed. A missing url, or one from which no order id
     * is parsed, does nothing.
     */
    private final BroadcastReceiver rateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("url");
            Long orderId = url != null ? UrlParser.parseOrderUrl(url).getOrderId() : null;
            if (orderId != null) {
                loadOrderForRating(orderId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);

        // syncState makes the toolbar icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarMain.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        buildDrawer(binding.navView.getMenu());
        binding.navView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        bindExtendedViewModel(viewModel);
        setContainer(binding.appBarMain.loadingView.getRoot());
        setStateView(binding.appBarMain.noInternetView);

        // The builder draws into contentView and calls back into this activity through
        // HomeSectionsListener.
        sectionsBuilder = new HomeSectionsBuilder(this, this, binding.appBarMain.contentView);
        // Pull-to-refresh reloads only the blocks, not the session; showSections turns the spinner
        // off again.
        binding.appBarMain.swipeContainer.setOnRefreshListener(viewModel::loadSectionBlocks);
        binding.appBarMain.notificationBottomView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The notification sheet starts hidden; showNotifications reveals it only when there is
        // something to list.
        BottomSheetBehavior.from(binding.appBarMain.notificationBottomView.getRoot()).setState(BottomSheetBehavior.STATE_HIDDEN);

        // The result API requires registration before the activity is started, hence here in
        // onCreate.
        locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLocationResult);
        // The action string has to match the one the sender broadcasts with, or rateReceiver never
        // fires.
        LocalBroadcastManager.getInstance(this).registerReceiver(rateReceiver, new IntentFilter("kz.prividex.fcm.order.rate"));

        viewModel.getSession().observe(this, this::onSessionLoaded);
        viewModel.getSectionBlocks().observe(this, this::showSections);
        viewModel.getNotifications().observe(this, this::showNotifications);
        viewModel.getUpdateAvailable().observe(this, this::onUpdateAvailable);

        // The splash goes up before the session request, so it already covers the screen while the
        // session loads.
        showSplash();
        loadSession();
        // Only the presence of the extra is checked; its value is ignored.
        if (getIntent().hasExtra("key_open_drawer")) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The order of the add calls is the order of the drawer. Items carrying an intent are started
     * by the framework when onDrawerItemSelected returns false; Help and Contacts open the same
     * web screen and are told apart by key_page_type 1 or 2.
     */
    private void buildDrawer(Menu menu) {
        menu.add(R.string.drawer_profile).setIntent(new Intent(this, ProfileActivity.class));
        menu.add(R.string.categories_title).setIntent(new Intent(this, CategoriesActivity.class));
        menu.add(R.string.search_hint).setIntent(new Intent(this, SearchActivity.class));
        menu.add("Избранное").setIntent(new Intent(this, FavoritesActivity.class));
        menu.add(R.string.cart_title).setIntent(new Intent(this, CartActivity.class));
        menu.add("Акции").setIntent(new Intent(this, ActionsActivity.class));
        // No intent here: onDrawerItemSelected handles this item itself by launching the city
        // picker.
        cityItem = menu.add(R.string.address_city_label);
        menu.add(R.string.menu_settings).setIntent(new Intent(this, SettingsActivity.class));
        menu.add(R.string.drawer_help).setIntent(new Intent(this, FlipWebViewActivity.class).putExtra("key_page_type", 1));
        menu.add(R.string.drawer_contacts).setIntent(new Intent(this, FlipWebViewActivity.class).putExtra("key_page_type", 2));
    }

    /**
     * Closes the drawer. Returning false lets the item start the intent it carries.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        // A reference comparison works because cityItem is the very MenuItem object that
        // buildDrawer added.
        if (item == cityItem) {
            locationLauncher.launch(new Intent(this, LocationSelectActivity.class));
            return true;
        }
        return false;
    }

    /**
     * The chosen city is already sent to the server, so a new session brings it back.
     */
    private void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            loadSession();
        }
    }

    private void loadSession() {
        // Both branches end up delivering to getSession and so to onSessionLoaded; only the
        // request differs for a signed-in user.
        if (isLoggedIn()) {
            viewModel.loadSessionWithUser();
        } else {
            viewModel.loadSession();
        }
    }

    /**
     * Every other request needs the session, so the blocks, notifications, version check and push
     * link wait for it.
     */
    private void onSessionLoaded(Session session) {
        // The menu was built before the session brought the cart count for the badge.
        invalidateOptionsMenu();
        // Without a location, the city entry keeps its previous title, which on first load is the
        // plain label.
        if (session.getLocation() != null) {
            cityItem.setTitle(session.getLocation().getTitle());
        }
        SplashBanner banner = session.getBanner();
        // The banner is shown once per process start.
        if (banner != null && banner.getImage() != null && AppPrefs.getInstance(this).isSplashBannerPending()) {
            // The flag is cleared before the banner is shown, so a later session in the same
            // process, for example after a city change, skips the banner.
            AppPrefs.getInstance(this).setSplashBannerPending(false);
            showBanner(banner);
        }
        // These four steps run on every session, so a city change or a sign-in refreshes the
        // blocks and notifications too.
        viewModel.loadSectionBlocks();
        viewModel.loadNotifications();
        viewModel.checkVersion();
        routePush(getIntent());
    }

    /**
     * The push extras are removed once used, so a later session (login, retry, rotation) does not
     * act on them again.
     */
    private void routePush(Intent intent) {
        // Both extras are read before removal. getIntent returns the same Intent object each time,
        // so removing them here is what keeps later sessions from repeating the acknowledgement or
        // reopening the link.
        String notifyId = intent.getStringExtra("notifyId");
        String url = intent.getStringExtra("url");
        intent.removeExtra("notifyId");
        intent.removeExtra("url");
        if (notifyId != null) {
            // Both the receipt report and the viewed mark go out for the same id.
            viewModel.reportNotificationReceived(notifyId);
            viewModel.markNotificationViewed(notifyId);
        }
        if (url != null) {
            openLink(url);
        }
    }

    private void showSections(List<SectionBlock> blocks) {
        // The refresh spinner is stopped on every delivery, whether it came from a swipe or from a
        // session.
        binding.appBarMain.swipeContainer.setRefreshing(false);
        // The parent check adds the returned view only if it is not already attached, so a view
        // handed back again on refresh is neither duplicated nor re-added; addView throws for a
        // child that already has a parent.
        View blocksView = sectionsBuilder.bind(blocks, false);
        if (blocksView.getParent() == null) {
            binding.appBarMain.contentView.addView(blocksView);
        }
    }

    private void showNotifications(NotificationsMainResponse response) {
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(binding.appBarMain.notificationBottomView.getRoot());
        // A null or empty array hides the sheet; otherwise a new adapter replaces the list and the
        // sheet collapses to its peek height.
        if (response.getNotifications() != null && response.getNotifications().length > 0) {
            binding.appBarMain.notificationBottomView.recyclerView.setAdapter(new NotificationListAdapter(Arrays.asList(response.getNotifications()), this));
            sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void onUpdateAvailable(Boolean available) {
        if (available) {
            showUpdateRecommended();
        }
    }

    private void showSplash() {
        binding.splashView.getRootView().setVisibility(View.VISIBLE);
        // Keeps taps from reaching the home page underneath.
        binding.splashView.getRootView().setClickable(true);
        binding.splashView.logoImage.setImageResource(R.mipmap.ic_launcher);
        binding.splashView.contentImage.setVisibility(View.GONE);
        binding.splashView.skipBannerText.setVisibility(View.GONE);
        // The adapter reports Integer.MAX_VALUE items, so smoothly scrolling towards the last
        // index keeps the strip moving until hideSplash stops it.
        binding.splashView.infiniteScrollList.setAdapter(new SplashImageAdapter());
        binding.splashView.infiniteScrollList.smoothScrollToPosition(Integer.MAX_VALUE - 1);
    }

    /**
     * The banner stays for its showTime in seconds; "skip" hides it, a tap opens its link.
     */
    private void showBanner(SplashBanner banner) {
        // Set first, so that a hideLoading arriving while the banner is up leaves the splash in
        // place.
        bannerShown = true;
        binding.splashView.logoImage.setVisibility(View.GONE);
        binding.splashView.contentImage.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(banner.getImage()).into(binding.splashView.contentImage);
        binding.splashView.contentImage.setOnClickListener(v -> {
            // Hiding first cancels the pending timer before the link opens.
            hideSplash();
            openLink(banner.getUrl());
        });
        binding.splashView.skipBannerText.setText("Пропустить");
        binding.splashView.skipBannerText.setVisibility(View.VISIBLE);
        binding.splashView.skipBannerText.setOnClickListener(v -> hideSplash());
        // showTime is in seconds: for example, 5 gives 5 * 1000L = 5000 ms. The long literal keeps
        // the multiplication from overflowing int. A null showTime posts with no delay, so the
        // splash hides on the next pass of the main loop.
        splashHandler.postDelayed(this::hideSplash, banner.getShowTime() != null ? banner.getShowTime() * 1000L : 0);
    }

    /**
     * Repeated calls change nothing further: the flag is already false, there is nothing left to
     * cancel and the view is already gone.
     */
    private void hideSplash() {
        bannerShown = false;
        // Cancels the banner timer, so a skip or a tap does not leave a second hide pending.
        splashHandler.removeCallbacksAndMessages(null);
        binding.splashView.infiniteScrollList.stopScroll();
        binding.splashView.getRootView().setVisibility(View.GONE);
    }

    /**
     * Loading ends with the blocks or with an error; either way the splash goes, unless the banner
     * is still showing.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // While the banner shows, its own timer, skip text or tap ends the splash instead.
        if (!bannerShown) {
            hideSplash();
        }
    }

    @Override
    public void showStubContent() {
        // Each time the stub is shown, a new session request goes out, and its result reruns the
        // whole onSessionLoaded chain.
        super.showStubContent();
        loadSession();
    }

    @Override
    public void onAuthResult(boolean success) {
        // A failed sign-in keeps the current session untouched.
        if (success) {
            loadSession();
        }
    }

    @Override
    protected void onDeveloperMode() {
        DeveloperModeDialogBinding dialogBinding = DeveloperModeDialogBinding.inflate(getLayoutInflater(), null, false);
        // The push token, for sending test messages to this device.
        dialogBinding.input.setText(AppPrefs.getInstance(this).getFcmToken());
        // Each button only stores the developer-mode flag; the dialog has no other effect.
        new AlertDialog.Builder(this)
                .setTitle("Режим разработчика")
                .setView(dialogBinding.getRoot())
                .setPositiveButton("Включить", (dialog, id) -> AppPrefs.getInstance(this).setDeveloperMode(true))
                .setNegativeButton("Выключить", (dialog, id) -> AppPrefs.getInstance(this).setDeveloperMode(false))
                .show();
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout layout, AddFavoriteResponse response) {
        // Ignores the layout passed in and anchors the snackbar on this screen's root view
        // instead.
        super.showFavoriteSnackbar(binding.getRoot(), response);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        // invalidateOptionsMenu in onResume and onSessionLoaded reruns this method, so the cart
        // item reflects the latest count.
        setupBasketMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_basket) {
            openCart();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the menu so that the cart item is current after returning from another screen.
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // itself handle back.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate. Clearing the handler stops a
        // pending banner timer from calling hideSplash after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rateReceiver);
        splashHandler.removeCallbacksAndMessages(null);
        sectionsBuilder.release();
        super.onDestroy();
    }

    @Override
    public void onItemClick(Notification notification) {
        // Only unread notifications are reported as viewed; the url opens in either case.
        if (notification.isNew()) {
            viewModel.markNotificationViewed(notification.getId());
        }
        openUrl(notification.getUrl());
    }

    @Override
    public void onBannerUrl(String url) {
        openLink(url);
    }

    @Override
    public void onCategoryOpened(Category c) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        // Only the id and name reach the results screen, wrapped in a CategoryShort.
        intent.putExtra("key_category_short", new CategoryShort(c.getId(), c.getName()));
        startActivity(intent);
    }

    @Override
    public void onMenuOpened() {
        startActivity(new Intent(this, CategoriesActivity.class));
    }

    /**
     * The builder reports a tap on a product card here.
     */
    @Override
    public void onProductOpened(Long id) {
        openProduct(id);
    }

    @Override
    public void onFavoriteAdded(Long id) {
        addProductToFavorites(id);
    }

    @Override
    public void onFavoriteRemoved(Long id) {
        removeProductFromFavorites(id);
    }

    @Override
    public void onAddToCartClicked(Long id) {
        // Adding to the cart goes through the view model rather than the base activity used for
        // favourites.
        viewModel.addToCart(id);
    }

    @Override
    public void onLinkOpened(String url, String title) {
        openLink(url, title);
    }

    @Override
    public void onCompilationOpened(String url) {
        openLink(url);
    }

    @Override
    public void onPublisherNav(Long id) {
        Intent intent = new Intent(this, PublisherDetailsActivity.class);
        // The id is sent as a string; String.valueOf turns a null Long into the text "null".
        intent.putExtra("key_publish_id", String.valueOf(id));
        intent.putExtra("key_cat_type", "publish");
        startActivity(intent);
    }

    @Override
    public void onSectionOpened(String url, String title) {
        openLink(url, title);
    }

    /**
     * The endless, slowly scrolling strip behind the splash logo.
     */
    private static class SplashImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder gets the launcher icon once, when it is created. onBindViewHolder has
            // nothing to set, since every item looks the same.
            ListItemSplashImageBinding itemBinding = ListItemSplashImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemBinding.imageView.setImageResource(R.mipmap.ic_launcher);
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // A count of Integer.MAX_VALUE makes the list effectively endless, while recycling
            // keeps only about a screenful of views alive.
            return Integer.MAX_VALUE;
        }
    }
}
