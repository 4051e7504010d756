/*
 * Turns a list of SectionBlock descriptions into a vertical stack of views inside one reusable
 * root binding. bind clears the container, buildBlock dispatches each block by its type string to
 * a builder, and each non-null result is appended in list order. Builders wire adapters for
 * banners, compilations, products, publishers and category strips, and route every click back
 * through this class to one HomeSectionsListener. Multi-banner carousels auto-advance through a
 * shared Timer whose tasks post to a Handler; bind cancels the previous tasks, and release stops
 * the Timer for good.
 */
package app.ui.home;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;

import ui.binding.BannerContainerBigBinding;
import ui.binding.BannerContainerMediumBinding;
import ui.binding.MiniBannersContainerBinding;
import ui.binding.BlocksRootBinding;
import ui.binding.PublishersBlockBinding;
import ui.binding.ShortScrollCategoriesBinding;
import ui.binding.ViewScrollCategoriesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.ExpandableHeightGridView;
import kz.prividex.mobile.model.entities.Banner;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.model.entities.ScrollCategory;
import kz.prividex.mobile.model.entities.SectionBlock;

import decoration.SpacingItemDecoration;

public class HomeSectionsBuilder implements ProductAdapter.ProductActionListener, BannerPagerAdapter.BannerClickListener {

    private final LayoutInflater inflater;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so build this object
     * on the UI thread that owns the views.
     */
    private final Handler handler = new Handler();
    /**
     * A single timer thread is shared by every carousel. Its tasks run off the UI thread, hence
     * the hop through the handler.
     */
    private final Timer timer = new Timer();
    /** Advance tasks scheduled for the blocks of the latest bind. */
    private final List<TimerTask> bannerTasks = new ArrayList<>();
    /**
     * Root whose blocksContainer receives every built block; it is inflated once and reused by
     * each bind.
     */
    BlocksRootBinding binding;
    private final HomeSectionsListener listener;
    /**
     * Set at the start of each bind and read only when a short-scroll block is dispatched.
     */
    private boolean isCompact;
    private final Context context;

    public HomeSectionsBuilder(Context context, HomeSectionsListener listener, ViewGroup parent) {
        this.inflater = LayoutInflater.from(context);

        binding = BlocksRootBinding.inflate(inflater, parent, false);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The grid has one cell per banner, so i indexes the array directly; null entries are ignored.
     */
    private void onBannerItemClick(Banner[] banners, AdapterView<?> adapterView, View view, int i, long l) {
        Banner b = banners[i];
        if (b != null) {
            onBannerSelected(b);
        }
    }

    /**
     * The position indexes the array directly; a null entry is ignored by onCompilationClick.
     */
    private void onCompilationItemClick(Compilation[] compilations, AdapterView<?> adapterView, View view, int position, long id) {
        onCompilationClick(compilations[position]);
    }

    /**
     * Blocks without a URL leave the title inert; onSectionMoreClick applies the same rule to the
     * more button.
     */
    private void onSectionTitleClick(SectionBlock block, View view) {
        if (this.listener != null && block.getUrl() != null) {
            listener.onSectionOpened(block.getUrl(), block.getTitle());
        }
    }

    private void onSectionMoreClick(SectionBlock block, View view) {
        if (this.listener != null && block.getUrl() != null) {
            listener.onSectionOpened(block.getUrl(), block.getTitle());
        }
    }

    private void onCompilationClick(Compilation c) {
        if (listener != null && c != null) {
            listener.onCompilationOpened(c.getUrl());
        }
    }

    /**
     * A URL starting with "/" is prefixed with the site base URL, e.g. "/sale" becomes base +
     * "/sale"; other URLs pass unchanged and a null URL does nothing.
     */
    private void onScrollCategoryClick(String url, String title) {
        if (url != null) {
            if (url.startsWith("/")) {
                url = CommonUtils.getSiteBaseUrl() + url;
            }
            if (listener != null) {
                listener.onLinkOpened(url, title);
            }
        }
    }

    /**
     * Recognises the synthetic leading entry from buildShortScrollBlock by its "☰" name alone.
     */
    private void onCategoryClick(Category c) {
        if (c.getName().equals("☰")) {
            listener.onMenuOpened();
        } else {
            listener.onCategoryOpened(c);
        }

    }

    /**
     * Returns null when there are no banners, so bind skips the block; the medium and big variants
     * differ only in their container binding.
     */
    private View buildBannerBlock(SectionBlock block) {
        if (CommonUtils.isNotEmptyArray(block.getBanners())) {
            BannerPagerAdapter adapter = new BannerPagerAdapter(block.getBanners(), context, this);
            // The real banner count, used to choose the start page; the adapter's own count may be
            // the virtual 2000.
            int count = block.getBanners().length;
            if (Objects.equals(block.getBlockSize(), "medium")) {
                BannerContainerMediumBinding bannerBlockBinding = BannerContainerMediumBinding.inflate(inflater, binding.blocksContainer, false);
                bannerBlockBinding.bannerContainer.setAdapter(adapter);
                // Same condition as count > 1 in the big branch, because getCount exceeds 1 only
                // when there are at least two banners.
                if (adapter.getCount() > 1) {
                    // Starts near the middle of the 2000 virtual pages on a page that maps to the
                    // first banner, e.g. with 3 banners 1000 - 1000 % 3 = 999 and 999 % 3 = 0,
                    // leaving room to swipe back.
                    bannerBlockBinding.bannerContainer.setCurrentItem(1000 - (1000 % count));
                    Runnable advanceRunnable = () -> advanceMediumBanner(bannerBlockBinding, adapter);

                    // First advance after 5 s, then every 5 s. These tasks stop when the next
                    // bind replaces the views or when release() cancels the Timer.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // run executes on the timer thread, so the page change is posted to
                            // the handler rather than made here.
                            handler.post(advanceRunnable);
                        }
                    };
                    // Recorded so the next bind can cancel it.
                    bannerTasks.add(task);
                    // Timer.schedule throws IllegalStateException once release has cancelled the
                    // Timer.
                    timer.schedule(task, 5000, 5000);
                }

                return bannerBlockBinding.getRoot();
            } else {
                BannerContainerBigBinding bannerBlockBinding = BannerContainerBigBinding.inflate(inflater, binding.blocksContainer, false);
                bannerBlockBinding.bannerContainer.setAdapter(adapter);
                if (count > 1) {
                    bannerBlockBinding.bannerContainer.setCurrentItem(1000 - (1000 % count));
                    Runnable advanceRunnable = () -> advanceBanner(bannerBlockBinding, adapter);

                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(advanceRunnable);
                        }
                    };
                    bannerTasks.add(task);
                    timer.schedule(task, 5000, 5000);
                }

                return bannerBlockBinding.getRoot();
            }


        }
        return null;
    }


    /**
     * Returns null when there are no banners. The column count comes from integer resources chosen
     * by block size, as in the compilations grid.
     */
    private View buildBannerMiniBlock(SectionBlock block) {
        Banner[] banners = block.getBanners();
        if (CommonUtils.isNotEmptyArray(banners)) {
            var miniBinding = MiniBannersContainerBinding.inflate(inflater, binding.blocksContainer, false);
            if (block.getTitle() != null) {
                miniBinding.blockTitle.setText(block.getTitle());
            } else {
                miniBinding.blockTitle.setVisibility(View.GONE);
            }
            if (Objects.equals(block.getBlockSize(), "medium")) {
                miniBinding.bannersGrid.setNumColumns(context.getResources().getInteger(R.integer.categories_columns_medium));
            } else {
                miniBinding.bannersGrid.setNumColumns(context.getResources().getInteger(R.integer.categories_columns_big));
            }
            // Arrays.asList wraps the block's array rather than copying it, so the grid and the
            // click handler share the same entries.
            miniBinding.bannersGrid.setAdapter(new BannersAdapter(Arrays.asList(banners)));
            miniBinding.bannersGrid.setExpanded(true);

            // The handler captures that same array, so a cell index resolves to the banner the
            // grid shows there.
            miniBinding.bannersGrid.setOnItemClickListener((adapterView, view, i, l) -> onBannerItemClick(banners, adapterView, view, i, l));

            return miniBinding.getRoot();
        }
        return null;
    }

    private View buildCompilationsBlock(SectionBlock block) {
        Compilation[] compilations = block.getCompilations();
        if (CommonUtils.isNotEmptyArray(compilations)) {
            // attachToRoot is false, so bind adds the view later; the parent only supplies layout
            // parameters.
            View root = inflater.inflate(R.layout.view_compilations_block, binding.getRoot(), false);
            TextView title = root.findViewById(R.id.compilation_block_title);
            ExpandableHeightGridView gridView = root.findViewById(R.id.compilations_grid);
            if (block.getTitle() != null) {
                title.setText(block.getTitle());
            } else {
                title.setVisibility(View.GONE);
            }
            if (Objects.equals(block.getBlockSize(), "medium")) {
                gridView.setNumColumns(context.getResources().getInteger(R.integer.categories_columns_medium));
            } else {
                gridView.setNumColumns(context.getResources().getInteger(R.integer.categories_columns_big));
            }

            gridView.setAdapter(new CompilationsAdapter(Arrays.asList(compilations), block.getBlockSize()));
            gridView.setExpanded(true);

            gridView.setOnItemClickListener((parent, view, position, id) -> onCompilationItemClick(compilations, parent, view, position, id));

            return root;
        }
        return null;
    }

    private View buildProductsBlock(SectionBlock block) {
        if (CommonUtils.isNotEmptyArray(block.getProducts())) {

            View root = inflater.inflate(R.layout.view_products_block, binding.blocksContainer, false);
            TextView title = root.findViewById(R.id.scrolling_category_name);
            ImageView button = root.findViewById(R.id.show_more_btn);
            RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Passes this builder as the product listener, so product callbacks reach the single
            // HomeSectionsListener.
            recyclerView.setAdapter(new ProductAdapter(Arrays.asList(block.getProducts()), context, this));

            // Without a title, both the title and the more button are hidden, so the section
            // cannot be opened from this block.
            if (block.getTitle() != null) {
                title.setText(block.getTitle());
                title.setOnClickListener(view -> onSectionTitleClick(block, view));
                button.setOnClickListener(view -> onSectionMoreClick(block, view));
            } else {
                title.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
            }
            return root;
        }
        return null;
    }

    /**
     * Has no emptiness check and never returns null, so bind always adds a publishers block; the
     * view is inflated without a parent.
     */
    private View buildPublishersBlock(SectionBlock block) {
        var publishersBinding = PublishersBlockBinding.inflate(inflater);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        publishersBinding.publishersRecycler.setLayoutManager(linearLayoutManager);
        publishersBinding.getRoot().setOverScrollMode(View.OVER_SCROLL_NEVER);
        var adapter = new PublisherAdapter(Arrays.asList(block.getPublishers()), this::onPublisherClick);
        publishersBinding.publishersRecycler.setAdapter(adapter);
        return publishersBinding.getRoot();
    }


    private View buildMainMenu(List<ScrollCategory> scrollCategoryList) {
        if (CommonUtils.isNotEmptyList(scrollCategoryList)) {

            // This local binding shadows the field; this.binding still refers to the root
            // container.
            var binding = ViewScrollCategoriesBinding.inflate(inflater, this.binding.blocksContainer, false);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            binding.recyclerView.addItemDecoration(new SpacingItemDecoration(8));
            var adapter = new ScrollCategoryAdapter(scrollCategoryList, this::onScrollCategoryClick);
            binding.recyclerView.setAdapter(adapter);

            return binding.getRoot();
        }
        return null;
    }

    private View buildShortScrollBlock(List<Category> categories) {
        if (CommonUtils.isNotEmptyList(categories)) {
            var binding = ShortScrollCategoriesBinding.inflate(inflater, this.binding.blocksContainer, false);

            // Leading item that opens the full menu
            Category menuEntry = new Category();
            menuEntry.setName("☰");
            ArrayList<Category> itemsWithMenu = new ArrayList<>();
            // Added before the real categories so the menu entry comes first in the strip.
            itemsWithMenu.add(menuEntry);
            itemsWithMenu.addAll(categories);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            binding.categoriesList.setLayoutManager(linearLayoutManager);
            binding.categoriesList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            var adapter = new CategoryAdapter(itemsWithMenu, this::onCategoryClick);
            binding.categoriesList.setAdapter(adapter);

            return binding.getRoot();
        }
        return null;
    }

    /**
     * Unknown types, a null block or type, and short-scroll blocks in compact mode all produce
     * null, which bind skips; "produces-section" and "produces" share one builder.
     */
    private View buildBlock(SectionBlock block) {
        if (block == null || block.getType() == null) return null;
        switch (block.getType()) {
            case "compilation":
                return buildCompilationsBlock(block);
            case "produces-section", "produces":
                return buildProductsBlock(block);
            case "banners":
                return buildBannerBlock(block);
            case "main-menu":
                return buildMainMenu(Arrays.asList(block.getScrollSections()));
            case "short-scroll-sections":
                if (!isCompact) {
                    return buildShortScrollBlock(Arrays.asList(block.getShortScrollSections()));
                }
                break;
            case "banners-mini":
                return buildBannerMiniBlock(block);
            case "publishers":
                return buildPublishersBlock(block);
        }
        return null;
    }

    /**
     * Steps one virtual page forward and wraps to page 0 after the last, e.g. from 1999 with a
     * count of 2000 the next page is 0.
     */
    private static void advanceMediumBanner(BannerContainerMediumBinding binding, BannerPagerAdapter adapter) {
        int next = (binding.bannerContainer.getCurrentItem() + 1) % adapter.getCount();
        binding.bannerContainer.setCurrentItem(next);
    }

    /**
     * Same stepping as advanceMediumBanner, for the big container binding.
     */
    private static void advanceBanner(BannerContainerBigBinding binding,
                                      BannerPagerAdapter adapter) {
        int nextItem = (binding.bannerContainer.getCurrentItem() + 1) % adapter.getCount();
        binding.bannerContainer.setCurrentItem(nextItem);
    }

    @Override
    public void onFavoriteRemoved(Long id) {
        if (listener != null) {
            listener.onFavoriteRemoved(id);
        }
    }

    @Override
    public void onFavoriteAdded(Long id) {
        if (listener != null) {
            listener.onFavoriteAdded(id);
        }
    }

    @Override
    public void onAddToCartClick(Long id) {
        if (listener != null) {
            listener.onAddToCartClicked(id);
        }
    }

    /**
     * Also the adapter's click target for carousel pages; forwards the banner URL and ignores a
     * null banner.
     */
    @Override
    public void onBannerSelected(Banner b) {
        if (listener != null && b != null) {
            listener.onBannerUrl(b.getUrl());
        }
    }

    /**
     * Always returns the same root view. The order matters: tasks are cancelled before the views
     * go, so no later tick advances a pager that has been removed.
     */
    public View bind(List<SectionBlock> sectionBlocks, boolean isCompact) {
        this.isCompact = isCompact;
        // Clearing the container makes each call replace the previous views. Timer tasks from
        // earlier calls are cancelled along with them.
        for (TimerTask task : bannerTasks) {
            task.cancel();
        }
        bannerTasks.clear();
        // purge drops the cancelled tasks from the Timer queue so they do not pile up across
        // binds.
        timer.purge();
        // Also discards advances that were already posted but have not yet run.
        handler.removeCallbacksAndMessages(null);
        binding.blocksContainer.removeAllViews();
        // The list itself must not be null; null entries inside it are skipped by buildBlock.
        for (SectionBlock block : sectionBlocks) {
            var blockView = buildBlock(block);
            if (blockView != null) {
                binding.blocksContainer.addView(blockView);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onProductClick(Long id) {
        if (listener != null) {
            listener.onProductOpened(id);
        }
    }

    private void onPublisherClick(Long id) {
        if (id != null) {
            listener.onPublisherNav(id);
        }
    }

    /**
     * After this the Timer accepts no new tasks, so a later bind that builds a multi-banner
     * carousel throws from Timer.schedule.
     */
    public void release() {
        timer.cancel();
    }

    /**
     * Receives every navigation, favourite and cart action raised by the built blocks.
     */
    public interface HomeSectionsListener {

        void onBannerUrl(String url);

        void onCategoryOpened(Category c);

        void onMenuOpened();

        void onProductOpened(Long id);

        void onFavoriteAdded(Long id);

        void onFavoriteRemoved(Long id);

        void onAddToCartClicked(Long id);


        void onLinkOpened(String url, String title);

        void onCompilationOpened(String url);

        void onPublisherNav(Long id);

        void onSectionOpened(String url, String title);
    }

}
