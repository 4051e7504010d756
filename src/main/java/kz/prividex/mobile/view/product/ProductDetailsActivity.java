/*
 * Shows one product's detail screen and keeps it in step with a ProductViewModel. onCreate stores
 * the product id and optional color and size from the launching intent in the view model and
 * subscribes to its LiveData streams. onResume then loads the product, or refreshes it if one is
 * already loaded. A full load runs onProductLoaded, which calls the bind methods to build every
 * block of the scrolling layout; a refresh runs onProductRefreshed, which rebuilds only the blocks
 * that change between variants. Cart buttons exist twice, inline and in a floating bar, and a
 * scroll listener shows the floating bar only while the inline button is off screen. The option
 * picker productOptions is created during a full load and is then used by availability, refresh,
 * add-to-cart and size-map handling.
 */
package kz.prividex.mobile.view.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.home.ProductAdapter;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;

import ui.binding.ActivityProductDetailsBinding;
import ui.binding.ProductDescriptionMiscBinding;
import ui.binding.ProductPublisherItemBinding;
import ui.binding.ProductShortcutBinding;

import feature.ProductFeaturesView;

import image.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Cart;
import kz.prividex.mobile.model.entities.Category;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.CategoryShortcut;
import kz.prividex.mobile.model.entities.FeaturedProduct;
import kz.prividex.mobile.model.entities.FlagMarker;
import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.model.entities.Person;
import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ProductAttribute;
import kz.prividex.mobile.model.entities.ProductAttributeValue;
import kz.prividex.mobile.model.entities.ProductFeature;
import kz.prividex.mobile.model.entities.ProductMisc;
import kz.prividex.mobile.model.entities.Publisher;
import kz.prividex.mobile.model.entities.RelatedProductsResponse;
import kz.prividex.mobile.model.entities.ReviewsInfo;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;
import kz.prividex.mobile.view.gallery.GalleryActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.product.sizemap.SizeMapActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.publisher.PublisherDetailsActivity;
import kz.prividex.mobile.view.reviews.create.CreateReviewActivity;
import kz.prividex.mobile.view.reviews.list.ReviewsActivity;
import kz.prividex.mobile.view.search.SearchActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;

import me.relex.circleindicator.CircleIndicator;

import analytics.FacebookAnalytics;

import app.storage.UserProfileStore;

import util.AnalyticsTracker;
import util.CommonUtils;
import util.TextHelper;

/**
 * Serves as the click listener for every view registered with setOnClickListener(this), as the
 * action listener for the related-product cards, and as the selection listener for the option
 * picker, which reports overflow and matched variants back through onOverflowChanged and
 * onProductMatched.
 */
public class ProductDetailsActivity extends ExtendedMVVMActivity<ProductViewModel>
        implements View.OnClickListener, ProductAdapter.ProductActionListener, ProductFeaturesView.SelectionListener {

    /**
     * MIME type and charset passed to loadDataWithBaseURL for publisher descriptions and the
     * product description; bindMisc passes the same values as literals.
     */
    private final String mimeType = "text/html";
    private final String encoding = "UTF-8";
    /**
     * Whether attributes flagged hidden-by-default are drawn; only toggleAttributes flips it, and
     * it is not reset on rebinding, so after a refresh the table keeps the user's expanded or
     * collapsed choice.
     */
    private boolean attributesExpanded = false;
    /**
     * Registered in onCreate, before the activity starts, because the Activity Result API requires
     * registration before then; results go to handleSizeMapResult.
     */
    private ActivityResultLauncher<Intent> sizeMapLauncher;
    /**
     * Option picker rebuilt by bindFeaturedProducts on each full load; it is null until the first
     * onProductLoaded, so onProductRefreshed, bindAvailability, add-to-cart clicks and
     * handleSizeMapResult all need a product to have been loaded first.
     */
    private ProductFeaturesView productOptions;
    /**
     * Scroll listener currently attached to the scroll view; it is kept in a field so
     * bindCartScrollListener and onStop can remove exactly this instance before another is added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Adapters are kept so onResume can attach them to their views again when the activity returns
     * to the foreground.
     */
    private ProductAdapter relatedAdapter;
    private ProductImagePagerAdapter imagesAdapter;

    /**
     * Views that come from ViewStubs and stay null until their block is first needed; they are
     * then reused, because a ViewStub can be inflated only once.
     */
    ViewGroup reviewsContainer;
    ViewGroup relatedContainer;
    ViewPager productImagePager;
    CircleIndicator imageIndicator;
    RecyclerView relatedRecycler;
    private ProductViewModel viewModel;
    /**
     * Logger for view-content and add-to-cart events; both logging methods skip their event while
     * it is null.
     */
    private FacebookAnalytics analytics;
    private ActivityProductDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        // Hands the loading view and, below, the no-internet view to the base activity, whose
        // state methods are partly overridden at the end of this class.
        setContainer(binding.loadingView.getRoot());
        setupActionBar();
        setTitle("");
        // The overridden showLoading also hides the scroll view, so the empty layout stays
        // invisible until product data is bound.
        showLoading();
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetView);

        // A missing id becomes -1. Only the id is stored here; the first load happens in onResume,
        // which calls loadProductVariant while getCurrentProduct is still null.
        long productId = getIntent().getLongExtra("key_product_id", -1);
        viewModel.setProduceId(productId);

        // Optional color and size extras are passed on only when present, so without them the view
        // model's color and size are left untouched.
        String color;
        if ((color = getIntent().getStringExtra("key_from_source")) != null) {
            viewModel.setColor(color);
        }
        String size = getIntent().getStringExtra("key_from_value");
        if (size != null) {
            viewModel.setSize(size);
        }
        // Full loads and refreshes arrive on separate streams and go to different bind methods;
        // the cart stream feeds counts into bindCart, and the in-cart stream switches the buttons
        // to go-to-cart.
        viewModel.getProductResult().observe(this,this::onProductLoaded);
        viewModel.getProductUpdates().observe(this, this::onProductRefreshed);
        viewModel.getRelatedProductsResult().observe(this,this::onRelatedProductsLoaded);
        viewModel.getCartResult().observe(this, this::bindCart);
        viewModel.getCartAddedResult().observe(this,this::onInCartChanged);

        analytics = FacebookAnalytics.newLogger(this);

        // ORs in the strike-through flag so the crossed-out old price keeps its other paint flags
        // such as anti-aliasing.
        binding.crossedPriceTv.setPaintFlags(binding.crossedPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Inline and floating versions of each cart button share this listener, and onClick
        // handles each pair in one case.
        binding.addToCartBtn.setOnClickListener(this);
        binding.goToCartBtn.setOnClickListener(this);
        binding.add1MoreBtn.setOnClickListener(this);
        binding.add1MoreBtnFloating.setOnClickListener(this);
        binding.addToCartBtnFloating.setOnClickListener(this);
        binding.goToCartBtnFloating.setOnClickListener(this);
        sizeMapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleSizeMapResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // setupBasketMenu is a base-activity helper. onResume and refreshCartState call
        // invalidateOptionsMenu, which runs this method again and rebuilds the menu.
        getMenuInflater().inflate(R.menu.menu_product_details, menu);
        setupBasketMenu(menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is relaunched with a new intent. Only a positive id replaces the
        // current product, so an intent without the extra (-1) keeps what is shown; color and size
        // extras are not read here.
        super.onNewIntent(intent);

        long productId;
        if ((productId = intent.getLongExtra("key_product_id", -1)) > 0) {
            viewModel.setProduceId(productId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_basket:
                openCart();
                return true;
            case R.id.action_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                return true;
            case R.id.action_main:
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                return true;
            case R.id.action_favorite:
                startActivity(new Intent(this,FavoritesActivity.class));
                return true;
            case R.id.action_share:
                // Logs the share with the id as text, then shares a catalog link that ends in the
                // current product id.
                Long productId = viewModel.getProductId();
                AnalyticsTracker.getInstance().logShare(String.valueOf(productId), "product");
                String url = "https://www.shop.example/catalog?prod=" + productId;
                CommonUtils.shareText(url, this);
                return true;
            case R.id.action_review_subscribe:
                viewModel.subscribeReview();
                return true;
            case R.id.action_profile:
                // The profile needs a logged-in user; otherwise the base activity's login screen
                // is opened instead.
                if (isAuthorized()) {
                    final Intent openProfileIntent = new Intent(this, ProfileActivity.class);
                    openProfileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(openProfileIntent);
                }
                else {
                    openLogin();
                }
                return true;
        }
        // Ids not handled above fall through to the base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu so the basket item reflects changes made on other screens.
        invalidateOptionsMenu();
        // The first resume loads the product variant; later resumes refresh the product already
        // loaded, the same call that the swipe-to-refresh gesture makes.
        if (viewModel.getCurrentProduct() == null) {
            viewModel.loadProductVariant();
        }
        else {
            viewModel.refreshProduct();
        }

        // Views and adapters are both created lazily, so each pair is attached again only when
        // both exist, that is after related products or a photo pager have been bound at least
        // once.
        if (relatedRecycler != null && relatedAdapter != null) {
            relatedRecycler.setAdapter(relatedAdapter);
        }

        if (productImagePager != null && imagesAdapter != null) {
            productImagePager.setAdapter(imagesAdapter);
        }
    }

    @Override
    protected void onStop() {
        // Clears dynamic content while the screen is hidden: flags and attribute rows are removed,
        // the scroll listener is detached so it no longer fires for a hidden screen, and the
        // pending image request for the single product image is cleared. The refresh triggered by
        // onResume rebinds these through onProductRefreshed.
        binding.totalRating.invalidate();
        binding.flagsContainer.removeAllViews();
        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        com.bumptech.glide.Glide.with(this).clear(binding.productImage);
        binding.attributesContainer.removeAllViews();
        super.onStop();
    }


    /**
     * Entry point for a full load; a null emission is ignored and leaves the screen as it is.
     */
    public void onProductLoaded(Product product) {
        if (product == null) {
            return;
        }
        // Swipe-to-refresh is wired only once a product exists; it calls refreshProduct, and
        // onProductRefreshed turns the spinner off.
        binding.swipeContainer.setOnRefreshListener(this::refreshProduct);
        binding.scrollView.setVisibility(View.VISIBLE);
        // The go-to-cart button starts hidden; bindAvailability shows it again when the product is
        // already in the cart.
        binding.goToCartBtn.setVisibility(View.GONE);
        // The size-map button is shown only when the product has a size map id; its click opens
        // SizeMapActivity through sizeMapLauncher.
        if (product.getIdSizemap() != null) {
            binding.sizeMapButton.setVisibility(View.VISIBLE);
            binding.sizeMapButton.setOnClickListener(this);
        }

        binding.addToFavoritesBtn.setOnClickListener(this);
        // Order matters: bindFeaturedProducts must create productOptions before bindAvailability
        // asks it for the first unselected option, and bindCartScrollListener captures this
        // product for the floating bar.
        bindProductHeader(product);
        bindCategoryPath(product.getDownsections());
        bindFeaturedProducts(product.getFeaturedProducts(), product.getFeatures(), product.getIdProduce());
        bindAvailability(product);
        bindCartScrollListener(product);
        bindContentsImages(product.getContentsImages());
        bindMainImage(product.getImageBig(), product.getPhotos());
        bindPublishers(product.getPublishers());
        bindPersons(product.getPersons());
        // The attribute table is built from the server attributes with a product-id row put first.
        bindIdAttribute(product.getAttributes(), product.getIdProduce());
        bindReviews(product.getReviewsStatistic());
        logViewContent(product);
        bindMisc(product.getMisc());
        bindShortcuts(product.getDownsectionsShortcuts());
        bindDescription(product.getDescription());
    }

    /**
     * Handles a refresh or variant change by rebuilding only the blocks that depend on the
     * variant; the category path, options, publishers, persons, reviews, shortcuts and related
     * products keep their state from the last full load. It expects a non-null product and an
     * existing productOptions.
     */
    public void onProductRefreshed(Product product) {
        // Stops the refresh spinner whether the refresh came from the gesture or from onResume.
        binding.swipeContainer.setRefreshing(false);
        bindProductHeader(product);
        bindCartScrollListener(product);
        bindAvailability(product);
        // Redraws the existing option picker with its current selection instead of creating a new
        // one, so the user's choices survive the refresh.
        productOptions.refreshFeatureViews();
        bindMainImage(product.getImageBig(), product.getPhotos());
        bindIdAttribute(product.getAttributes(), product.getIdProduce());
        bindMisc(product.getMisc());
        bindDescription(product.getDescription());
    }

    /**
     * Binds the horizontal recommendations strip; a null response or a null or empty product array
     * hides the whole card.
     */
    public void onRelatedProductsLoaded(RelatedProductsResponse response) {
        if (response == null || !CommonUtils.isNotEmptyArray(response.getProducts())) {
            binding.recommendationsCardView.setVisibility(View.GONE);
            return;
        }

        binding.recommendationsCardView.setVisibility(View.VISIBLE);
        // The stub is inflated only on the first non-empty response; later responses reuse the
        // container and replace the adapter.
        if (relatedContainer == null) {
            relatedContainer = (ViewGroup) binding.recommendationsView.inflate();
        }
        TextView scrollingTitle = relatedContainer.findViewById(R.id.scrolling_category_name);
        relatedRecycler = relatedContainer.findViewById(R.id.recycler_view);
        // A horizontal, non-reversed list; the adapter gets this activity as context and as
        // listener, so taps on cards come back through onProductClick, onAddToCartClick and the
        // favorite callbacks.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedRecycler.setLayoutManager(horizontalLayoutManager);
        relatedAdapter = new ProductAdapter(Arrays.asList(response.getProducts()), this,this);
        relatedRecycler.setAdapter(relatedAdapter);
        scrollingTitle.setText(response.getName());
    }

    /**
     * Resets every availability-driven view, then switches on the availability string. SALE and
     * IN_STOCK show prices, dispatch date and cart buttons; NOT_SALE_NEVER and NOT_FOR_SALE show
     * only a status text; PRE_ORDER shows a clock icon, subscribe button and sales start date;
     * NOT_SALE shows a subscribe button. Any other string leaves the reset state, and a null
     * availability throws, because a switch on a String calls its hashCode.
     */
    private void bindAvailability(Product product) {
        binding.availability.setVisibility(View.GONE);
        // Besides hiding the go-to-cart button, this also attaches its click listener again.
        setCartButtonVisible(false);
        hidePriceViews();
        // Clears the help icon that bindDispatch may have set for an earlier variant.
        binding.dispatchDateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                // A 'from' price is used only while some option is still unselected and priceFrom
                // is not blank. For example, with the size still unselected and priceFrom '5 000',
                // the price reads 'от 5 000'; once every option is chosen, the exact price is
                // shown.
                if (productOptions.getFirstUnselectedTitle() != null && !TextHelper.isBlank(product.getPriceFrom())) {
                    bindPriceFrom(product);
                } else {
                    bindRegularPrice(product);
                }
                bindDispatch(product.getDeliveryDay(), product.isDeliveryInStore());
                binding.availability.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);
                // An in-cart product swaps add-to-cart for go-to-cart buttons labelled with the
                // count. Add-one-more appears only below the maximum order: a count of 2 with
                // maximum 3 shows it, and a count of 3 hides it.
                if (product.getInCart()) {
                    binding.addToCartBtn.setVisibility(View.GONE);
                    binding.addToCartBtnFloating.setVisibility(View.GONE);
                    binding.goToCartBtn.setText(MessageFormat.format(getString(R.string.product_in_cart_count), product.getInCartCount()));
                    binding.goToCartBtn.setVisibility(View.VISIBLE);
                    binding.goToCartBtnFloating.setText(MessageFormat.format(getString(R.string.product_in_cart_count), product.getInCartCount()));
                    binding.goToCartBtnFloating.setVisibility(View.VISIBLE);
                    if (product.getInCartCount() < product.getMaximumOrder()) {
                        binding.add1MoreBtn.setVisibility(View.VISIBLE);
                        binding.add1MoreBtnFloating.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.add1MoreBtn.setVisibility(View.GONE);
                        binding.add1MoreBtnFloating.setVisibility(View.GONE);
                    }
                }
                else {
                    // Not in the cart: only the add buttons are shown, and both go-to and
                    // add-one-more are hidden.
                    binding.addToCartBtn.setVisibility(View.VISIBLE);
                    binding.addToCartBtnFloating.setVisibility(View.VISIBLE);
                    binding.add1MoreBtn.setVisibility(View.GONE);
                    binding.goToCartBtn.setVisibility(View.GONE);
                    binding.goToCartBtnFloating.setVisibility(View.GONE);
                    binding.add1MoreBtnFloating.setVisibility(View.GONE);
                }
                break;
            // Products that cannot be bought hide every cart button, the floating bar and its
            // barrier, and show only a status text with no icon.
            case "NOT_SALE_NEVER":
                hideDispatchDate();
                binding.availability.setText(R.string.availability_never_sale);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.availability.setVisibility(View.VISIBLE);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.addToCartBtnFloating.setVisibility(View.GONE);
                binding.goToCartBtnFloating.setVisibility(View.GONE);
                binding.add1MoreBtn.setVisibility(View.GONE);
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
                binding.floatingView.setVisibility(View.GONE);
                binding.floatingBarrier.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);
                break;
            case "NOT_FOR_SALE":
                hideDispatchDate();
                binding.availability.setText(R.string.availability_not_for_sale);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                binding.availability.setVisibility(View.VISIBLE);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.addToCartBtnFloating.setVisibility(View.GONE);
                binding.goToCartBtnFloating.setVisibility(View.GONE);
                binding.add1MoreBtn.setVisibility(View.GONE);
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
                binding.floatingView.setVisibility(View.GONE);
                binding.floatingBarrier.setVisibility(View.GONE);
                binding.subscribeBtn.setVisibility(View.GONE);
                break;
            // Pre-order uses the dispatch rows for the sales start date; hideDispatchDate runs
            // first, then bindSalesStartDate makes both rows visible again with the start date.
            case "PRE_ORDER":
                hideDispatchDate();
                binding.subscribeBtn.setVisibility(View.VISIBLE);
                binding.subscribeBtn.setOnClickListener(this);
                bindSalesStartDate(product.getSaleStartDate());
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_preorder_clock, 0, 0, 0);
                binding.availability.setText(R.string.availability_pre_order);
                binding.availability.setVisibility(View.VISIBLE);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.addToCartBtnFloating.setVisibility(View.GONE);
                binding.goToCartBtnFloating.setVisibility(View.GONE);
                binding.add1MoreBtn.setVisibility(View.GONE);
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
                binding.floatingView.setVisibility(View.GONE);
                binding.floatingBarrier.setVisibility(View.GONE);
                break;
            // Products not on sale offer a subscribe button; its click, handled in onClick,
            // subscribes to arrival or asks for login first.
            case "NOT_SALE":
                hideDispatchDate();
                binding.subscribeBtn.setVisibility(View.VISIBLE);
                binding.subscribeBtn.setOnClickListener(this);
                binding.availability.setText(R.string.availability_not_sale);
                binding.availability.setVisibility(View.VISIBLE);
                binding.availability.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.addToCartBtn.setVisibility(View.GONE);
                binding.addToCartBtnFloating.setVisibility(View.GONE);
                binding.goToCartBtnFloating.setVisibility(View.GONE);
                binding.add1MoreBtn.setVisibility(View.GONE);
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
                binding.floatingView.setVisibility(View.GONE);
                binding.floatingBarrier.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With extra photos, shows a swipeable pager whose first page is the main image followed by
     * the photos; with none, shows the single image view. For example, a main image and 3 photos
     * give 4 pages, and tapping the third opens the gallery at index 2. A null main image leaves
     * both views unchanged.
     */
    private void bindMainImage(ImageWrap mainImage, ImageWrap[] photos) {
        if (mainImage != null) {
            if (CommonUtils.isNotEmptyArray(photos)) {
                // The pager stub is inflated on first use and reused on later binds.
                if (productImagePager == null) {
                    View stubView = binding.imagePagerStub.inflate();
                    productImagePager = stubView.findViewById(R.id.product_image_carousel);
                    imageIndicator = stubView.findViewById(R.id.indicator);
                }
                productImagePager.setVisibility(View.VISIBLE);
                List<ImageWrap> photosList = new ArrayList<>();
                photosList.add(mainImage);
                photosList.addAll(Arrays.asList(photos));
                // Each bind builds a new adapter over a fresh list, and the click lambda captures
                // that list, so the gallery opens at the tapped index of the pages shown.
                imagesAdapter = new ProductImagePagerAdapter(photosList, this, position -> openGallery(photosList, position));
                productImagePager.setAdapter(imagesAdapter);
                imageIndicator.setViewPager(productImagePager);
            }
            else {
                binding.productImage.setVisibility(View.VISIBLE);
                // Hides the pager and its indicator if an earlier variant had shown them.
                if (productImagePager != null) {
                    productImagePager.setVisibility(View.GONE);
                    imageIndicator.setVisibility(View.GONE);
                }
                ImageLoader.with(this)
                        .load(mainImage.getUrl())
                        .skipMemoryCache(true)
                        .into(binding.productImage);
                // Tapping the single image opens the gallery with only that image.
                binding.productImage.setOnClickListener(view -> openImageGallery(mainImage, view));
            }
        }
    }

    /**
     * Shows the review statistics. When statistics exist, the breakdown stub is inflated once, and
     * a positive count fills each star's count and percentage bar. Percentages use integer
     * division: 5-star 3, 4-star 1, 1-star 1 out of 5 give bars of 60, 20, 0, 0 and 20. The count
     * check above keeps the division from ever seeing zero.
     */
    private void bindReviews(ReviewsInfo reviewsInfo) {
        // The add-review button is wired even when there are no statistics; onClick asks for login
        // before opening the form.
        binding.addReviewBtn.setOnClickListener(this);
        if (reviewsInfo != null) {
            if (reviewsContainer == null) {
                reviewsContainer = (ViewGroup) binding.markViewStub.inflate();
            }
            int reviewCount = reviewsInfo.getCount();
            // With statistics but zero reviews, the breakdown stays inflated but unfilled, and
            // neither the button text nor the show-all button changes.
            if (reviewCount > 0) {
                binding.reviewsTitle.setOnClickListener(this);
                reviewsContainer.setOnClickListener(this);
                binding.reviewsTitle.setText(MessageFormat.format("{0} ({1})", getString(R.string.product_reviews), reviewCount));
                binding.reviewsTitle.setText(MessageFormat.format("{0} ({1})", getString(R.string.product_reviews), reviewCount));
                TextView mark5 = reviewsContainer.findViewById(R.id.mark_count_5);
                TextView mark4 = reviewsContainer.findViewById(R.id.mark_count_4);
                TextView mark3 = reviewsContainer.findViewById(R.id.mark_count_3);
                TextView mark2 = reviewsContainer.findViewById(R.id.mark_count_2);
                TextView mark1 = reviewsContainer.findViewById(R.id.mark_count_1);
                mark1.setText(String.valueOf(reviewsInfo.getMark1()));
                mark2.setText(String.valueOf(reviewsInfo.getMark2()));
                mark3.setText(String.valueOf(reviewsInfo.getMark3()));
                mark4.setText(String.valueOf(reviewsInfo.getMark4()));
                mark5.setText(String.valueOf(reviewsInfo.getMark5()));
                ProgressBar progress5 = reviewsContainer.findViewById(R.id.mark_progress_5);
                ProgressBar progress4 = reviewsContainer.findViewById(R.id.mark_progress_4);
                ProgressBar progress3 = reviewsContainer.findViewById(R.id.mark_progress_3);
                ProgressBar progress2 = reviewsContainer.findViewById(R.id.mark_progress_2);
                ProgressBar progress1 = reviewsContainer.findViewById(R.id.mark_progress_1);
                progress1.setProgress(reviewsInfo.getMark1() * 100 / reviewCount);
                progress2.setProgress(reviewsInfo.getMark2() * 100 / reviewCount);
                progress3.setProgress(reviewsInfo.getMark3() * 100 / reviewCount);
                progress4.setProgress(reviewsInfo.getMark4() * 100 / reviewCount);
                progress5.setProgress(reviewsInfo.getMark5() * 100 / reviewCount);
                binding.addReviewBtn.setText(getString(R.string.product_add_review));
                binding.showAllReviewsBtn.setVisibility(View.VISIBLE);
                binding.showAllReviewsBtn.setOnClickListener(this);
            }
        } else {
            binding.showAllReviewsBtn.setVisibility(View.GONE);
            binding.addReviewBtn.setText(getString(R.string.product_add_first_review));
        }
    }

    /**
     * Creates a new option picker for the product's variants and features on each full load. The
     * expand and collapse controls are wired, and the container filled, only when the picker
     * reports a non-empty feature array.
     */
    private void bindFeaturedProducts(FeaturedProduct[] items, ProductFeature[] features, Long productId) {
        productOptions = new ProductFeaturesView(items, features, productId, this);
        if (CommonUtils.isNotEmptyArray(productOptions.getFeatures())) {
            binding.expandAttributesBtn.setOnClickListener(this);
            binding.expandAttributesIcon.setOnClickListener(this);
            binding.collapseAttributesBtn.setOnClickListener(this);
            binding.collapseAttributesIcon.setOnClickListener(this);
            // Removes the previous product's option views before populate adds the new ones.
            binding.cartItemFeaturesContainer.removeAllViews();
            productOptions.populate(binding.cartItemFeaturesContainer);
        }
    }

    /**
     * Opens the gallery with just the main image and no start position; used when there is no
     * photo pager.
     */
    private void openImageGallery(ImageWrap mainImage, View view) {
        final Intent intent = new Intent(this, GalleryActivity.class);
        List<ImageWrap> galleryImages = new ArrayList<>();
        galleryImages.add(mainImage);
        intent.putParcelableArrayListExtra("key_product_images", new ArrayList<>(galleryImages));
        startActivity(intent);
    }

    /**
     * Passes a copy of the page list as a parcelable ArrayList together with the tapped index, so
     * the gallery starts on the same image.
     */
    private void openGallery(List<ImageWrap> imageList, Integer position) {
        final Intent intent = new Intent(this, GalleryActivity.class);
        intent.putParcelableArrayListExtra("key_product_images", new ArrayList<>(imageList));
        intent.putExtra("key_initial_position", position);
        startActivity(intent);
    }

    /**
     * Adds one card per publisher to contentView directly above the persons card, in array order:
     * layoutIndex starts at the persons card's index and grows after each insert. For example,
     * with persons at index 7, three publishers go to 7, 8 and 9 and the persons card moves to 10.
     * Only full loads call this.
     */
    private void bindPublishers(Publisher[] items) {
        int layoutIndex = binding.contentView.indexOfChild(binding.personsCardView);
        if (CommonUtils.isNotEmptyArray(items)) {
            for (final Publisher publisher : items) {
                ProductPublisherItemBinding itemBinding = ProductPublisherItemBinding.inflate(getLayoutInflater(), binding.contentView, false);
                // A tapped card opens its publisher page; openPublisher ignores publishers without
                // an id.
                itemBinding.getRoot().setOnClickListener(v -> openPublisher(publisher, v));
                if (publisher.getImage() != null) {
                    ImageLoader.with(this).load(publisher.getImage())
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.no_image)
                        .into(itemBinding.publisherImage);
                    itemBinding.publisherImage.setVisibility(View.VISIBLE);
                }
                else {
                    itemBinding.publisherImage.setVisibility(View.GONE);
                }
                if (publisher.getType() != null) {
                    itemBinding.publisherTitle.setText(publisher.getType());
                }
                if (publisher.getName() != null) {
                    itemBinding.publisherName.setText(publisher.getName());
                }
                if (publisher.getCountry() != null && publisher.getCountry().getName() != null) {
                    itemBinding.publisherCountry.setText(publisher.getCountry().getName());
                    itemBinding.publisherCountry.setVisibility(View.VISIBLE);
                }
                else {
                    itemBinding.publisherCountry.setVisibility(View.GONE);
                }
                final WebView webView = itemBinding.publisherDescription;
                if (publisher.getDescription() != null) {
                    // The WebView's height is known only after layout, so a pre-draw listener
                    // waits for a non-zero measured height, removes itself, and clamps a
                    // description taller than 90 pixels to 90 with an expand button. Returning
                    // false skips the current frame until a height is known.
                    final ViewTreeObserver observer = webView.getViewTreeObserver();
                    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (webView.getMeasuredHeight() != 0) {
                                int height = webView.getHeight();
                                // The captured observer may have died if the view was attached
                                // again; then the listener is removed from the view's current
                                // observer.
                                if (observer.isAlive()) {
                                    observer.removeOnPreDrawListener(this);
                                } else {
                                    webView.getViewTreeObserver().removeOnPreDrawListener(this);
                                }
                                if (height > 90) {
                                    itemBinding.expandButton.setVisibility(View.VISIBLE);
                                    itemBinding.collapseButton.setVisibility(View.GONE);
                                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                    layoutParams.height = 90;
                                    webView.setLayoutParams(layoutParams);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    WebSettings settings = webView.getSettings();
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setScrollContainer(false);
                    settings.setJavaScriptEnabled(true);
                    settings.setDefaultFontSize(8);
                    settings.setDefaultFixedFontSize(8);
                    // TextHelper wraps the description fragment in a full HTML page, which is
                    // loaded with an empty base URL.
                    String page = TextHelper.buildHtmlPage(this, publisher.getDescription());
                    webView.loadDataWithBaseURL("", page, mimeType, encoding, "");
                    webView.setVisibility(View.VISIBLE);
                    // Each card's buttons capture that card's own binding and WebView, so they
                    // expand or collapse only their own description.
                    itemBinding.collapseButton.setOnClickListener(view -> collapsePublisherDescription(itemBinding, webView, view));
                    itemBinding.expandButton.setOnClickListener(view -> expandPublisherDescription(itemBinding, webView, publisher, view));
                } else {
                    webView.setVisibility(View.GONE);
                }
                binding.contentView.addView(itemBinding.getRoot(), layoutIndex++);
            }
        }
    }

    /**
     * Reports whether the inline cart button, add or go-to depending on which is shown, lies in
     * the part of the screen above the floating bar's bottom edge. For example, with the bar's
     * bottom at 1800 and the button spanning 900 to 1000, the rects intersect, so it counts as
     * shown. When the floating bar is gone its rect stays empty, the bound is 0, and the result is
     * false. With neither button shown it also returns false.
     */
    private boolean isPriceBlockShown() {
        if (binding.addToCartBtn.isShown()) {
            Rect scrollBounds = new Rect();
            binding.addToCartBtn.getGlobalVisibleRect(scrollBounds);
            Rect x = new Rect();
            binding.floatingView.getGlobalVisibleRect(x);
            return scrollBounds.intersect(new Rect(0,0,getWindow().getDecorView().getWidth(), x.bottom));
        }
        else if (binding.goToCartBtn.isShown()) {
            Rect scrollBounds = new Rect();
            binding.goToCartBtn.getGlobalVisibleRect(scrollBounds);
            Rect x = new Rect();
            binding.floatingView.getGlobalVisibleRect(x);
            return scrollBounds.intersect(new Rect(0,0,getWindow().getDecorView().getWidth(), x.bottom));
        }
        return false;
    }

    /**
     * Opens search results for the tapped category, passing only its id and name.
     */
    private void openCategory(Category category, View view) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        final CategoryShort shortCategory = new CategoryShort(category.getId(), category.getName());
        intent.putExtra("key_category_short", shortCategory);
        startActivity(intent);
    }

    /**
     * Runs on every scroll event with the product captured when the listener was bound. It hides
     * the floating bar while the inline button is visible or the product is neither SALE nor
     * IN_STOCK; otherwise it shows the bar with add-to-cart, or go-to-cart plus add-one-more below
     * the maximum order, following the same rules as bindAvailability.
     */
    private void updateCartButtons(Product product) {
        if (isPriceBlockShown() || (!product.getAvailable().equals("SALE") && !product.getAvailable().equals("IN_STOCK"))) {
            binding.addToCartBtnFloating.setVisibility(View.GONE);
            binding.goToCartBtnFloating.setVisibility(View.GONE);
            binding.add1MoreBtnFloating.setVisibility(View.GONE);
            binding.floatingView.setVisibility(View.GONE);
            binding.floatingBarrier.setVisibility(View.GONE);
            return;
        }
        binding.floatingView.setVisibility(View.VISIBLE);
        binding.floatingBarrier.setVisibility(View.VISIBLE);
        if (product.getInCart()) {
            binding.addToCartBtnFloating.setVisibility(View.GONE);
            binding.goToCartBtnFloating.setText(MessageFormat.format(getString(R.string.product_in_cart_count), product.getInCartCount()));
            binding.goToCartBtnFloating.setVisibility(View.VISIBLE);
            if (product.getInCartCount() < product.getMaximumOrder()) {
                binding.add1MoreBtnFloating.setVisibility(View.VISIBLE);
            } else {
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
            }
        } else {
            binding.goToCartBtnFloating.setVisibility(View.GONE);
            binding.add1MoreBtnFloating.setVisibility(View.GONE);
            binding.addToCartBtnFloating.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Persons open the same details screen as publishers and are told apart by the category type
     * extra; a person without an id ignores the tap.
     */
    private void openPerson(Person person, View view) {
        if (person.getId() != null) {
            Intent intent = new Intent(this, PublisherDetailsActivity.class);
            intent.putExtra("key_publish_id", String.valueOf(person.getId()));
            intent.putExtra("key_cat_type", "people");
            startActivity(intent);
        }
    }

    /**
     * Copies the shown product name under an empty clip label. It returns true to consume the long
     * click so no normal click follows; the toast appears only if the clipboard service is
     * available.
     */
    private boolean copyProductName(View copiedField) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("",
                binding.nameTv.getText());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, R.string.text_copy_callback, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Opens the publisher details screen with the id as text and the publish category type; a
     * publisher without an id ignores the tap.
     */
    private void openPublisher(Publisher publisher, View view) {
        if (publisher.getId() != null) {
            Intent intent = new Intent(this, PublisherDetailsActivity.class);
            intent.putExtra("key_publish_id", String.valueOf(publisher.getId()));
            intent.putExtra("key_cat_type", "publish");
            startActivity(intent);
        }
    }

    /**
     * Disables the tapped button for 1.5 seconds so a double tap cannot toggle twice, swaps it for
     * the expand button, and shrinks the WebView back to 90 pixels without reloading the page.
     */
    private static void collapsePublisherDescription(ProductPublisherItemBinding itemBinding, WebView webView, final View view) {
        view.setClickable(false);
        view.postDelayed(() -> reenableCollapseClick(view), 1500);
        view.setVisibility(View.GONE);
        itemBinding.expandButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = 90;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * Disables the tapped button for 1.5 seconds, swaps in the collapse button, sets the WebView
     * to wrap-content and reloads the description page. The pre-draw clamp removed itself earlier,
     * so this load is not cut back to 90 pixels.
     */
    private void expandPublisherDescription(ProductPublisherItemBinding itemBinding, WebView webView, Publisher publisher, final View view) {
        view.setClickable(false);
        view.postDelayed(() -> reenableExpandClick(view), 1500);
        view.setVisibility(View.GONE);
        itemBinding.collapseButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(layoutParams);
        String page = TextHelper.buildHtmlPage(ProductDetailsActivity.this, publisher.getDescription());
        webView.loadDataWithBaseURL("", page, mimeType, encoding, "");
    }

    /**
     * Persons go into their own container, which is cleared first, so each bind replaces the list;
     * the card is hidden when the array is null or empty.
     */
    private void bindPersons(Person[] items) {
        binding.personsContainer.removeAllViews();
        if (CommonUtils.isNotEmptyArray(items)) {
            for (final Person person : items) {
                View personView = getLayoutInflater().inflate(R.layout.list_item_person, binding.personsContainer, false);
                personView.setOnClickListener(view -> openPerson(person, view));
                ImageView personImage = personView.findViewById(R.id.person_image);
                TextView personName = personView.findViewById(R.id.person_name);
                TextView personType = personView.findViewById(R.id.person_info);
                if (person.getImage() != null) {
                    // Person photos are requested at 40 by 40 with a placeholder; without an image
                    // URL the image view is hidden.
                    ImageLoader.with(this)
                            .load(person.getImage())
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.no_photo)
                            .override(40, 40)
                            .into(personImage);
                    personImage.setVisibility(View.VISIBLE);
                }
                else {
                    personImage.setVisibility(View.GONE);
                }
                if (person.getName() != null) {
                    personName.setText(person.getName());
                }
                if (person.getType() != null) {
                    personType.setText(person.getType());
                }
                binding.personsContainer.addView(personView);
            }
            binding.personsCardView.setVisibility(View.VISIBLE);
        }
        else {
            binding.personsCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title, name, star rating, flag chips, no-discount hint and favorite icon; both full
     * loads and refreshes call this.
     */
    private void bindProductHeader(Product product) {
        setTitle(product.getName());
        binding.nameTv.setText(product.getName());
        binding.nameTv.setOnLongClickListener(this::copyProductName);
        Float rating = product.getRating();
        // The rating row needs a positive rating and review statistics, because its count text is
        // built from the statistics' review count.
        if (rating != null && product.getRating() > 0 && product.getReviewsStatistic() != null) {
            binding.totalRating.setOnClickListener(this);
            binding.totalRatingCount.setOnClickListener(this);
            binding.totalRating.setVisibility(View.VISIBLE);
            binding.totalRatingCount.setVisibility(View.VISIBLE);
            binding.totalRating.setRating(product.getRating());
            String ratingText = TextHelper.reviewCountText(this, product.getReviewsStatistic().getCount());
            binding.totalRatingCount.setText(MessageFormat.format(getString(R.string.review_total_rating_pattern), ratingText));
        } else {
            binding.totalRating.setVisibility(View.GONE);
            binding.totalRatingCount.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmptyArray(product.getFlagMarkers())) {
            // Old flags are cleared before new ones are added. A colour other than green, red or
            // yellow, or none, keeps the layout's own background.
            binding.flagsContainer.removeAllViews();
            binding.flagsContainer.setVisibility(View.VISIBLE);
            for (final FlagMarker flag : product.getFlagMarkers()) {
                TextView textview = (TextView) getLayoutInflater().inflate(R.layout.list_item_product_flag, binding.flagsContainer, false);
                textview.setText(flag.getText());
                GradientDrawable background = (GradientDrawable) textview.getBackground();
                // A null color becomes an empty string, because a switch on a null String would
                // throw.
                switch (flag.getColor() == null ? "" : flag.getColor()) {
                    case "green":
                        background.setColor(ContextCompat.getColor(this, R.color.flag_green));
                        break;
                    case "red":
                        background.setColor(ContextCompat.getColor(this, R.color.flag_red));
                        break;
                    case "yellow":
                        background.setColor(ContextCompat.getColor(this, R.color.flag_yellow));
                        break;
                }
                binding.flagsContainer.addView(textview);
            }
        } else {
            binding.flagsContainer.setVisibility(View.GONE);
        }
        // The hint appears only when the user has a personal discount and this product is excluded
        // from discounts.
        boolean hasDiscount = UserProfileStore.getInstance(this).hasDiscount();
        if (product.isNotDiscount() && hasDiscount) {
            binding.noDiscountHint.setVisibility(View.VISIBLE);
        }
        else {
            binding.noDiscountHint.setVisibility(View.GONE);
        }

        // The heart icon follows the product's favorite flag; onClick flips both locally when
        // tapped.
        if (product.isInFavorites()) {
            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
        }
        else {
            binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
        }
    }

    /**
     * Builds the attribute list with a made-up first row holding the product id, so the id always
     * opens the table, followed by the server attributes in their order.
     */
    private void bindIdAttribute(ProductAttribute[] attributes, Long productId) {
        List<ProductAttribute> attributeList = new ArrayList<>();
        ProductAttribute idAttribute = new ProductAttribute();
        idAttribute.setTitle(getString(R.string.product_id_title));
        idAttribute.setValues(new ProductAttributeValue[]{new ProductAttributeValue(String.valueOf(productId))});
        attributeList.add(idAttribute);
        attributeList.addAll(Arrays.asList(attributes));
        bindAttributes(attributeList);
    }

    /**
     * The read button is only ever shown here, when contents page images exist; onClick opens
     * those images in the gallery.
     */
    private void bindContentsImages(ImageWrap[] contentsImages) {
        if (CommonUtils.isNotEmptyArray(contentsImages)) {
            binding.readBookBtn.setVisibility(View.VISIBLE);
            binding.readBookBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The current product is read once per click and is null before the first load; the
        // favorite and read cases check for that.
        Product product = viewModel.getCurrentProduct();
        switch (v.getId()) {
            case R.id.add_to_favorites_btn:
                // Blocks the button for 800 ms against double taps, sends the add or remove
                // request, and flips the heart icon and the product's local flag at once without
                // waiting for the response.
                v.setClickable(false);
                v.postDelayed(() -> reenableFavoriteClick(v), 800);
                if (product != null) {
                    if (product.isInFavorites()) {
                        removeProductFromFavorites(product.getIdProduce());
                        binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_empty);
                    } else {
                        addProductToFavorites(product.getIdProduce());
                        binding.addToFavoritesBtn.setImageResource(R.drawable.ic_heart_full);
                    }
                    product.setInFavorites(!product.isInFavorites());
                }
                break;
            case R.id.size_map_button:
                // Opens the size map only when the view model has a size map id; it passes the
                // product id, and a chosen variant comes back through handleSizeMapResult.
                if (viewModel.getSizeMapId() != null) {
                    final Intent intent = new Intent(this, SizeMapActivity.class);
                    intent.putExtra("key_size_map_id", viewModel.getProductId());
                    if (sizeMapLauncher != null) {
                        sizeMapLauncher.launch(intent);
                    }
                }
                break;
            case R.id.add_review_btn:
                if (isAuthorized()) {
                    final Intent intent = new Intent(this, CreateReviewActivity.class);
                    intent.putExtra("key_product_id", viewModel.getProductId());
                    startActivity(intent);
                }
                else {
                    openLogin();
                }
                break;
            case R.id.subscribe_btn:
                // Subscribing needs a logged-in user; after a successful login, onAuthResult
                // performs the subscription.
                if (isAuthorized()) {
                    viewModel.subscribeToArrival(viewModel.getProductId());
                }
                else {
                    openLogin();
                }
                break;
            case R.id.read_book_btn:
                if (product != null && CommonUtils.isNotEmptyArray(product.getContentsImages())) {
                    Intent intent = new Intent(this, GalleryActivity.class);
                    intent.putParcelableArrayListExtra("key_product_images", new ArrayList<>(Arrays.asList(product.getContentsImages())));
                    startActivity(intent);
                }
                else {
                    // Without contents images the button leads to the cart
                    openCart();
                }
                break;
            case R.id.add_to_cart_btn_floating:
            case R.id.add_to_cart_btn:
                // Checks happen in order: an unselected option stops the add first, then a product
                // already in the cart, and only then are the add request and the analytics event
                // sent.
                vibrateDevice();
                String errorTitle = productOptions.getFirstUnselectedTitle();
                if (errorTitle != null) {
                    // Scrolls to the product name after layout so the options are in view, and the
                    // snackbar asks for the first unselected option, in lower case.
                    binding.scrollView.post(this::scrollToProductName);
                    Snackbar.make(binding.coordinatorLayout, "Выберите " + errorTitle.toLowerCase(), Snackbar.LENGTH_SHORT).show();
                } else if (viewModel.isInCart()) {
                    Snackbar.make(binding.coordinatorLayout, "Товар уже есть в корзине", Snackbar.LENGTH_SHORT).show();
                } else {
                    viewModel.addProductToCart();
                    logAddToCart(product);
                }
                break;
            case R.id.go_to_cart_btn_floating:
            case R.id.go_to_cart_btn:
                openCart();
                break;
            case R.id.add_1_more_btn_floating:
            case R.id.add_1_more_btn:
                vibrateDevice();
                // Sets RESULT_OK so a caller that started this screen for a result learns the cart
                // changed, then asks the view model to raise the count by one.
                setResult(RESULT_OK);
                viewModel.incrementCartCount();
                break;
            case R.id.expand_attributes_icon:
            case R.id.expand_attributes_btn:
                // Switching image mode refills the same container, and the expand and collapse
                // controls are swapped by hand; onOverflowChanged controls the expand controls
                // otherwise.
                productOptions.setImageMode(true);
                binding.expandAttributesBtn.setVisibility(View.GONE);
                binding.expandAttributesIcon.setVisibility(View.GONE);
                binding.collapseAttributesIcon.setVisibility(View.VISIBLE);
                binding.collapseAttributesBtn.setVisibility(View.VISIBLE);
                productOptions.populate(binding.cartItemFeaturesContainer);
                break;
            case R.id.collapse_attributes_icon:
            case R.id.collapse_attributes_btn:
                productOptions.setImageMode(false);
                binding.expandAttributesBtn.setVisibility(View.VISIBLE);
                binding.expandAttributesIcon.setVisibility(View.VISIBLE);
                binding.collapseAttributesIcon.setVisibility(View.GONE);
                binding.collapseAttributesBtn.setVisibility(View.GONE);
                productOptions.populate(binding.cartItemFeaturesContainer);
                break;
            case R.id.total_rating:
            case R.id.total_rating_count:
            case R.id.reviews_title:
            case R.id.mark_rating_view:
            case R.id.show_all_reviews_btn:
                // Every review-related view opens the full reviews list for the current product
                // id.
                Intent intent = new Intent(this, ReviewsActivity.class);
                intent.putExtra("key_product_id", viewModel.getProductId());
                startActivity(intent);
                break;
        }
    }

    private void openAttributeLink(String url, View view) {
        // Passes the attribute's link to the base activity's openUrl.
        openUrl(url);
    }

    /**
     * Flips the shared expanded flag and rebuilds the table from the same list, which still
     * contains the product-id row.
     */
    private void toggleAttributes(final List<ProductAttribute> attributes, View view) {
        attributesExpanded = !attributesExpanded;
        bindAttributes(attributes);
    }

    /**
     * Draws the attribute table, skipping hidden-by-default rows while collapsed and striping the
     * rows. Only drawn rows advance the counter, so stripes still alternate when rows are skipped:
     * with A, hidden B and C collapsed, A gets the first stripe colour and C the second.
     */
    private void bindAttributes(final List<ProductAttribute> attributes) {
        // The toggle button is handled only when some attribute is hidden; its click listener is
        // set in the collapsed branch and stays attached after expanding.
        if (hasHiddenAttributes(attributes)) {
            if (!attributesExpanded) {
                binding.expandAttributesButton.setText(getString(R.string.product_details_expand_title));
                binding.expandAttributesButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_expand,0);
                binding.expandAttributesButton.setVisibility(View.VISIBLE);
                binding.expandAttributesButton.setOnClickListener(view -> toggleAttributes(attributes, view));
            } else {
                binding.expandAttributesButton.setText(getString(R.string.product_details_collapse_title));
                binding.expandAttributesButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_collapse,0);
            }
        }
        // Removes the previous rows so every bind starts from an empty table.
        binding.attributesContainer.removeAllViews();
        int counter = 0;
        for (ProductAttribute attr : attributes) {
            if (attr.getHiddenDefault() && !attributesExpanded) {
                continue;
            }
            TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.list_item_product_attribute, binding.attributesContainer, false);
            TextView title = row.findViewById(R.id.attribute_name);
            title.setText(attr.getTitle());
            final LinearLayout vg = row.findViewById(R.id.attribute_values_container);
            // A value with a URL is link-coloured and opens it on tap; a value without one is
            // copied to the clipboard on long press.
            for (ProductAttributeValue value : attr.getValues()) {
                TextView attrValue = (TextView)LayoutInflater.from(this).inflate(R.layout.list_item_product_attribute_value, vg, false);
                String valueUrl = value.getUrl();
                attrValue.setText(value.getName());
                if (valueUrl != null) {
                    attrValue.setTextColor(ContextCompat.getColor(this, R.color.colorLink));
                    attrValue.setOnClickListener(view -> openAttributeLink(valueUrl, view));
                }
                else {
                    attrValue.setOnLongClickListener(view -> copyAttributeValue(attrValue, view));
                }
                vg.addView(attrValue);
            }
            if (counter % 2 == 0) {
                row.setBackgroundResource(R.color.attribute_zebra_1);
            }
            else {
                row.setBackgroundResource(R.color.attribute_zebra_2);
            }
            counter++;

            binding.attributesContainer.addView(row);
        }
    }

    /**
     * Copies one attribute value's text under an empty clip label and returns true to consume the
     * long click; the toast appears only if the clipboard service exists.
     */
    private boolean copyAttributeValue(TextView attrValue, View copiedField) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("",
                attrValue.getText());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this, R.string.text_copy_callback, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * A single hidden-by-default attribute is enough to return true; an empty list returns false.
     */
    private boolean hasHiddenAttributes(List<ProductAttribute> attributes) {
        for (ProductAttribute attr : attributes) {
            if (attr.getHiddenDefault()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the product description with the same measure-and-clamp scheme as publisher
     * descriptions, but with a 370-pixel limit, and links tapped inside the page go to openUrl
     * instead of loading in the WebView. A null description leaves the WebView and its buttons
     * unchanged.
     */
    private void bindDescription(String description) {
        if (description != null) {
            final ViewTreeObserver observer = binding.descriptionWebView.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (binding.descriptionWebView.getMeasuredHeight() != 0) {
                        int height = binding.descriptionWebView.getHeight();
                        if (observer.isAlive()) {
                            observer.removeOnPreDrawListener(this);
                        } else {
                            binding.descriptionWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        if (height > 370) {
                            binding.expandDescriptionButton.setVisibility(View.VISIBLE);
                            binding.collapseDescriptionButton.setVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams = binding.descriptionWebView.getLayoutParams();
                            layoutParams.height = 370;
                            binding.descriptionWebView.setLayoutParams(layoutParams);
                        }
                        return true;
                    }
                    return false;
                }
            });
            // The page is loaded with the shop's base URL, so relative links and images in the
            // HTML resolve against it.
            String page = TextHelper.buildHtmlPage(ProductDetailsActivity.this, description);
            binding.descriptionWebView.loadDataWithBaseURL("https://www.shop.example", page, mimeType, encoding, "");
            binding.collapseDescriptionButton.setOnClickListener(view -> collapseDescription(view));
            binding.expandDescriptionButton.setOnClickListener(view -> expandDescription(description, view));
            // Both the older string overload and the request overload are overridden so link taps
            // are caught on old and new platform versions; returning true keeps the WebView from
            // navigating.
            binding.descriptionWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openUrl(url);
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    openUrl(request.getUrl().toString());
                    return true;
                }
            });
        }
    }

    /**
     * Disables the button for 1.5 seconds, swaps in the expand button and shrinks the description
     * back to 370 pixels without reloading.
     */
    private void collapseDescription(final View view) {
        view.setClickable(false);
        view.postDelayed(() -> reenableDescriptionCollapseClick(view), 1500);
        view.setVisibility(View.GONE);
        binding.expandDescriptionButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = binding.descriptionWebView.getLayoutParams();
        layoutParams.height = 370;
        binding.descriptionWebView.setLayoutParams(layoutParams);
    }

    /**
     * Disables the button for 1.5 seconds, swaps in the collapse button, sets wrap-content height
     * and reloads the description page; the pre-draw clamp has already removed itself, so the page
     * stays at full height.
     */
    private void expandDescription(String description, final View view) {
        view.setClickable(false);
        view.postDelayed(() -> reenableDescriptionExpandClick(view), 1500);
        view.setVisibility(View.GONE);
        binding.collapseDescriptionButton.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = binding.descriptionWebView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.descriptionWebView.setLayoutParams(layoutParams);
        String page = TextHelper.buildHtmlPage(ProductDetailsActivity.this, description);
        binding.descriptionWebView.loadDataWithBaseURL("https://www.shop.example", page, mimeType, encoding, "");
    }

    /**
     * Each Category[] is one breadcrumb chain, drawn as a wrapping row of tappable names; chains
     * are separated by dividers, and the last name of each chain hides its dot. For example,
     * chains of 3 and 2 categories give row, divider, row, with dots after the first two names and
     * after the first name. The divider is added only while counter is below the number of chains,
     * so none follows the last row.
     */
    private void bindCategoryPath(ArrayList<Category[]> path) {
        binding.pathContainer.removeAllViews();
        if (CommonUtils.isNotEmptyList(path)) {
            int counter = 1;
            for (Category[] item : path) {
                FlexboxLayout layout = new FlexboxLayout(this);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                layout.setFlexDirection(FlexDirection.ROW);
                layout.setFlexWrap(FlexWrap.WRAP);
                int categoryCounter = 1;
                for (final Category category : item) {
                    View path_item = getLayoutInflater().inflate(R.layout.list_item_product_path, binding.pathContainer, false);
                    TextView catName = path_item.findViewById(R.id.category_name);
                    catName.setText(category.getName());
                    catName.setOnClickListener(v -> openCategory(category, v));
                    if (categoryCounter == item.length) {
                        path_item.findViewById(R.id.category_path_dot_divider).setVisibility(View.GONE);
                    }
                    layout.addView(path_item);
                    categoryCounter++;
                }
                binding.pathContainer.addView(layout);
                if (counter < path.size()) {
                    View divider = getLayoutInflater().inflate(R.layout.view_horizontal_divider_general, binding.pathContainer, false);
                    binding.pathContainer.addView(divider);
                    counter++;
                }
            }
        }
    }

    /**
     * Shows the saving amount and percent through a string template; the item-count line appears
     * only when itemsCount is non-null, and hidePriceViews resets it before each bind.
     */
    private void bindDiscount(String saveAmount, Integer discountPercent, String itemsCount) {
        if (itemsCount != null) {
            binding.discountItemCount.setVisibility(View.VISIBLE);
            binding.discountItemCount.setText(MessageFormat.format(getString(R.string.product_discount_items_count_template), itemsCount));
        }
        binding.discountTitle.setVisibility(View.VISIBLE);
        binding.discountValue.setVisibility(View.VISIBLE);
        binding.discountValue.setText(MessageFormat.format(getString(R.string.product_discount_template), saveAmount, discountPercent));
    }

    /**
     * Only bindAvailability calls this, for SALE and IN_STOCK products. Other states leave the
     * price views hidden by hidePriceViews.
     */
    private void bindRegularPrice(Product product) {
        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                binding.priceTv.setVisibility(View.VISIBLE);
                // A non-zero discount shows the discounted price with the original price crossed
                // out; otherwise the crossed price is set INVISIBLE, so it keeps its space in the
                // layout.
                if (product.getDiscount() != null && product.getDiscount() != 0) {
                    bindPriceLabel(product.getPriceDiscount());
                    binding.crossedPriceTv.setVisibility(View.VISIBLE);
                    binding.priceTv.setText(product.getPriceDiscount());
                    binding.crossedPriceTv.setText(product.getPrice());
                    bindDiscount(product.getPriceSaving(), product.getDiscount(), product.getCountDiscount());
                } else {
                    bindPriceLabel(product.getPrice());
                    binding.priceTv.setText(product.getPrice());
                    binding.crossedPriceTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Works like bindRegularPrice but uses the 'from' prices with an 'от' prefix; bindAvailability
     * calls it only while an option is still unselected.
     */
    private void bindPriceFrom(Product product) {
        switch (product.getAvailable()) {
            case "SALE":
            case "IN_STOCK":
                binding.priceTv.setVisibility(View.VISIBLE);
                if (product.getDiscount() != null && product.getDiscount() != 0) {
                    bindPriceLabel(product.getPriceFromDiscount());
                    binding.crossedPriceTv.setVisibility(View.VISIBLE);
                    binding.priceTv.setText(MessageFormat.format("от {0}", product.getPriceFromDiscount()));
                    binding.crossedPriceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    bindDiscount(product.getPriceFromSaving(), product.getDiscount(), product.getCountDiscount());
                } else {
                    bindPriceLabel(product.getPriceFrom());
                    binding.priceTv.setText(MessageFormat.format("от {0}", product.getPriceFrom()));
                    binding.crossedPriceTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Puts the same price as the main price, without the prefix, into the floating bar's label.
     */
    private void bindPriceLabel(String price) {
        binding.primaryPriceFloating.setVisibility(View.VISIBLE);
        binding.primaryPriceFloating.setText(price);
    }

    /**
     * Hides every price and discount view before availability is bound; the floating price label
     * is not part of this reset.
     */
    private void hidePriceViews() {
        binding.priceTv.setVisibility(View.GONE);
        binding.crossedPriceTv.setVisibility(View.GONE);
        binding.discountTitle.setVisibility(View.GONE);
        binding.discountValue.setVisibility(View.GONE);
        binding.discountItemCount.setVisibility(View.GONE);
    }

    private void hideDispatchDate() {
        binding.dispatchDateTitle.setVisibility(View.GONE);
        binding.dispatchDateValue.setVisibility(View.GONE);
    }

    /**
     * Uses the dispatch rows to show a sales start title and date for pre-order products.
     */
    private void bindSalesStartDate(String startDate) {
        String title = getString(R.string.product_sales_start_title);
        binding.dispatchDateTitle.setVisibility(View.VISIBLE);
        binding.dispatchDateValue.setVisibility(View.VISIBLE);
        binding.dispatchDateTitle.setText(title);
        binding.dispatchDateValue.setText(startDate);
    }

    /**
     * Shows the estimated dispatch date with a help icon, green when delivery to the store applies
     * and another colour otherwise; tapping the date shows an explanatory tooltip.
     */
    private void bindDispatch(String dispatchDate, boolean deliveredInStore) {
        String title = getString(R.string.product_dispatch_date_title);
        binding.dispatchDateTitle.setVisibility(View.VISIBLE);
        binding.dispatchDateValue.setVisibility(View.VISIBLE);
        binding.dispatchDateTitle.setText(title);
        binding.dispatchDateValue.setText(dispatchDate);
        binding.dispatchDateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_help_circle,0);
        if (deliveredInStore) {
            binding.dispatchDateValue.setTextColor(ContextCompat.getColor(this, R.color.dispatch_success));
        }
        else {
            binding.dispatchDateValue.setTextColor(ContextCompat.getColor(this, R.color.dispatch_other));
        }
        binding.dispatchDateValue.setOnClickListener(v -> showDispatchHint(v));
    }

    private void showDispatchHint(View view) {
        // Builds a new tooltip on each tap, tied to this activity's lifecycle and without an
        // arrow, and shows it under the date. Its text says the date is an estimate of when the
        // item would ship from the warehouse to the user's city if ordered now.
        Balloon mBalloon = new Balloon.Builder(this)
                .setIsVisibleArrow(false)
                .setPadding(8)
                .setTextSize(14)
                .setCornerRadius(4f)
                .setText("- это ориентировочная дата отправки товара с нашего склада в Ваш город, при условии оформления заказа сейчас.")
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorSurface))
                .setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.NONE)
                .setLifecycleOwner(this)
                .build();
        mBalloon.showAlignBottom(binding.dispatchDateValue);
    }

    /**
     * Inserts one card per non-null shortcut directly above the recommendations card, so each
     * later shortcut lands below the earlier ones. The first two image URLs fill the two image
     * views, and a tap opens the shortcut's link. A null or empty array adds nothing.
     */
    private void bindShortcuts(CategoryShortcut[] shortcuts) {
        if (shortcuts == null || !CommonUtils.isNotEmptyArray(shortcuts)) {
           return;
        }
        for (final CategoryShortcut shortcut : shortcuts) {
            if (shortcut != null) {
                ProductShortcutBinding shortcutBinding = ProductShortcutBinding.inflate(getLayoutInflater(), binding.contentView, false);
                shortcutBinding.titleText.setText(shortcut.getTitle());
                shortcutBinding.subtitleText.setText(shortcut.getSubtitle());
                String[] images = shortcut.getImages();
                if (CommonUtils.isNotEmptyArray(images)) {
                    if (images.length > 0) {
                        shortcutBinding.image1.setVisibility(View.VISIBLE);
                        ImageLoader.with(this).load(images[0]).skipMemoryCache(true).placeholder(R.drawable.no_image).into(shortcutBinding.image1);
                    }
                    if (images.length > 1) {
                        shortcutBinding.image2.setVisibility(View.VISIBLE);
                        ImageLoader.with(this).load(images[1]).skipMemoryCache(true).placeholder(R.drawable.no_image).into(shortcutBinding.image2);
                    }
                }
                shortcutBinding.getRoot().setOnClickListener(view -> openCategoryShortcut(shortcut, view));
                int layoutIndex = binding.contentView.indexOfChild(binding.recommendationsCardView);
                binding.contentView.addView(shortcutBinding.getRoot(), layoutIndex);
            }
        }
    }

    /**
     * Passes the shortcut's link to the base activity's openUrl.
     */
    private void openCategoryShortcut(CategoryShortcut shortcut, View view) {
        openUrl(shortcut.getLink());
    }

    private void bindMisc(ProductMisc[] miscList) {
        // Misc blocks are tagged with 91 so they can be removed on the next bind
        View misc;
        while ((misc = binding.contentView.findViewWithTag(91)) != null) {
            binding.contentView.removeView(misc);
        }
        // Each block gets its own WebView whose links go to openUrl. Its position decides where it
        // goes: bottom goes above recommendations, top goes above attributes, and any other value,
        // or null, goes above the description.
        if (CommonUtils.isNotEmptyArray(miscList)) {
            for (ProductMisc item : miscList) {
                ProductDescriptionMiscBinding miscBinding = ProductDescriptionMiscBinding.inflate(getLayoutInflater(), binding.contentView, false);
                miscBinding.getRoot().setTag(91);
                miscBinding.titleText.setText(item.getTitle());
                miscBinding.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        openUrl(request.getUrl().toString());
                        return true;
                    }
                });
                WebSettings settings = miscBinding.webView.getSettings();
                miscBinding.webView.setScrollContainer(false);
                settings.setDefaultFontSize(8);
                settings.setJavaScriptEnabled(true);
                settings.setDefaultFixedFontSize(8);
                String page = TextHelper.buildHtmlPage(this, item.getContent());
                miscBinding.webView.loadDataWithBaseURL("https://www.shop.example", page, "text/html", "UTF-8", null);
                if (item.getPosition() != null) {
                    switch (item.getPosition()) {
                        case "bottom":
                            int recommendationsIndex = binding.contentView.indexOfChild(binding.recommendationsCardView);
                            binding.contentView.addView(miscBinding.getRoot(), recommendationsIndex);
                            break;
                        case "top":
                            int attributesIndex = binding.contentView.indexOfChild(binding.attributesCardView);
                            binding.contentView.addView(miscBinding.getRoot(), attributesIndex);
                            break;
                        default:
                            int descriptionIndex = binding.contentView.indexOfChild(binding.descriptionCardView);
                            binding.contentView.addView(miscBinding.getRoot(), descriptionIndex);
                            break;
                    }
                }
                else {
                    int descriptionIndex = binding.contentView.indexOfChild(binding.descriptionCardView);
                    binding.contentView.addView(miscBinding.getRoot(), descriptionIndex);
                }
            }
        }
    }

    /**
     * Reads only the first cart item and takes its count as this product's count, updating the
     * view model, the go-to-cart label and the add-one-more buttons. For example, a count of 3
     * with a maximum order of 3 hides both add-one-more buttons. A null or empty cart changes
     * nothing.
     */
    private void bindCart(Cart cart) {
        if (cart != null && cart.getCartItems() != null && cart.getCartItems().length > 0) {
            viewModel.updateInCartCount(cart.getCartItems()[0].getCount());
            binding.goToCartBtn.setText(MessageFormat.format(getString(R.string.product_in_cart_count), cart.getCartItems()[0].getCount()));
            if (cart.getCartItems()[0].getCount() >= cart.getCartItems()[0].getProduct().getMaximumOrder()) {
                binding.add1MoreBtnFloating.setVisibility(View.GONE);
                binding.add1MoreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs an add-to-cart event priced at the discounted price when there is one, else the regular
     * price, in the currency shown, with the product id as content id. It skips the event when the
     * product is null, the price text cannot be parsed, or the logger is missing.
     */
    private void logAddToCart(Product product) {
        if (product == null) {
            return;
        }
        String priceText = product.getPriceDiscount() != null ? product.getPriceDiscount() : product.getPrice();
        Double price = CommonUtils.parsePrice(priceText);
        if (price == null || analytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("fb_currency", "KZT");
        params.putString("fb_content_type", "product");
        params.putString("fb_content_id", String.valueOf(product.getIdProduce()));
        analytics.logEvent("fb_mobile_add_to_cart", price, params);
    }

    /**
     * Logs a product-view event on each full load in the same way as logAddToCart; a product
     * without a regular price is skipped.
     */
    private void logViewContent(Product product) {
        if (product.getPrice() == null) {
            return;
        }
        String priceText = product.getPriceDiscount() != null ? product.getPriceDiscount() : product.getPrice();
        Double price = CommonUtils.parsePrice(priceText);
        if (price == null || analytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("fb_currency", "KZT");
        params.putString("fb_content_type", "product");
        params.putString("fb_content_id", String.valueOf(product.getIdProduce()));
        analytics.logEvent("fb_mobile_content_view", price, params);
    }

    /**
     * Posted 1.5 seconds after a publisher collapse tap to make the button clickable again; the
     * following helpers do the same for the other delayed buttons.
     */
    private static void reenableCollapseClick(View view) {
        view.setClickable(true);
    }

    private static void reenableExpandClick(View view) {
        view.setClickable(true);
    }

    private static void reenableDescriptionCollapseClick(View view) {
        view.setClickable(true);
    }

    private static void reenableDescriptionExpandClick(View view) {
        view.setClickable(true);
    }

    /**
     * Scrolls so the product name sits at the top; onClick posts this to run after layout.
     */
    private void scrollToProductName() {
        binding.scrollView.scrollTo(0, binding.nameTv.getTop());
    }

    /**
     * Accepts only an OK result that has data with a product id other than the current one, then
     * switches the view model and the option picker to that variant and redraws the picker's
     * lists. For example, with the current id 100, a result of 205 switches the variant, while 100
     * or a missing id (-1) changes nothing.
     */
    private void handleSizeMapResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        long productId = result.getData().getLongExtra("key_product_id", -1);
        if (productId != -1 && !viewModel.getProductId().equals(productId)) {
            viewModel.setProduceId(productId);
            productOptions.applyProduct(productId);
            productOptions.refreshAdapters();
        }
    }

    /**
     * Removes the previous listener before adding a new one, so exactly one listener updates the
     * floating bar and it always holds the latest bound product.
     */
    private void bindCartScrollListener(Product product) {
        if (scrollListener != null) {
            binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = () -> updateCartButtons(product);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private static void reenableFavoriteClick(View view) {
        view.setClickable(true);
    }

    @Override
    public void showLoading() {
        // Keeps the content hidden while the base loading view is shown.
        super.showLoading();
        binding.scrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        // Shows the content again once the base class hides the loading view.
        super.hideLoading();
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoMatch() {
        // When no variant matches, the view model's product is reset.
        viewModel.resetProduct();
    }

    @Override
    public void showNoInternet() {
        // Hides the content and floating bar and shows the no-internet view with a reconnect
        // button, which reloads through showStubContent.
        binding.scrollView.setVisibility(View.INVISIBLE);
        binding.floatingBarrier.setVisibility(View.INVISIBLE);
        binding.noInternetView.getRoot().setVisibility(View.VISIBLE);
        binding.noInternetView.reconnectBtn.setVisibility(View.VISIBLE);
        binding.noInternetView.reconnectBtn.setOnClickListener(this::onReconnectClick);
    }

    private void onReconnectClick(View v) {
        showStubContent();
    }

    private void onInCartChanged(Boolean inCart) {
        // The emitted value is not checked; any emission switches the buttons to the in-cart state
        // and rebuilds the menu.
        refreshCartState();
    }

    @Override
    public void handleResponseError(ResponseError error) {
        // Any response error closes the screen after the base class has handled it.
        super.handleResponseError(error);
        finish();
    }

    @Override
    public void showFieldError(String field, String message) {
        // Shows the message through the base showMessage and also as a short toast.
        showMessage(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout coordinatorLayout, AddFavoriteResponse response) {
        // Anchors the favorite snackbar to this screen's root view instead of the layout that is
        // passed in.
        super.showFavoriteSnackbar(binding.getRootView(), response);
    }

    @Override
    protected void handleValidationErrors(final ValidationError[] errorList) {
        // A not-for-sale cart error gets a short toast and any other error goes to the base
        // handler; null entries are skipped. The product is reset afterwards even when the list is
        // null or empty.
        if (CommonUtils.isNotEmptyArray(errorList)) {
            for (ValidationError error : errorList) {
                if (error != null) {
                    if (error.getError().equals("CART_PRODUCT_IS_NOT_FOR_SALE")) {
                        Toast.makeText(this, "Товара нет в наличии", Toast.LENGTH_SHORT).show();
                    } else {
                        handleValidationError(error);
                    }
                }
            }
        }
        viewModel.resetProduct();
    }

    @Override
    public void onAuthResult(boolean loggedIn) {
        // After a successful login, subscribes to the product's arrival, completing a subscribe
        // tap that first asked for login.
        if (loggedIn && viewModel.getProductId() != null) {
            viewModel.subscribeToArrival(viewModel.getProductId());
        }
    }

    @Override
    public void onOverflowChanged(boolean overflow) {
        // The option picker reports whether its options overflow the collapsed area; the expand
        // controls are shown only in that case.
        binding.expandAttributesIcon.setVisibility(overflow ? View.VISIBLE : View.GONE);
        binding.expandAttributesBtn.setVisibility(overflow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the go-to-cart button.
     */
    public void setCartButtonVisible(Boolean isVisible) {
        // The Boolean is unboxed, so callers must pass a non-null value; the click listener is
        // attached again on every call.
        if (!isVisible) {
            binding.goToCartBtn.setVisibility(View.GONE);
        } else {
            binding.goToCartBtn.setVisibility(View.VISIBLE);
        }
        binding.goToCartBtn.setOnClickListener(this);
    }

    /**
     * Switches to the in-cart state after an add: rebuilds the menu, hides add-to-cart and shows
     * go-to-cart with its listener.
     */
    public void refreshCartState() {
        invalidateOptionsMenu();
        binding.addToCartBtn.setVisibility(View.GONE);
        binding.goToCartBtn.setVisibility(View.VISIBLE);
        binding.goToCartBtn.setOnClickListener(this);
    }

    /**
     * Target of the swipe-to-refresh gesture; the result arrives at onProductRefreshed, which
     * stops the spinner.
     */
    private void refreshProduct() {
        viewModel.refreshProduct();
    }

    @Override
    public void showStubContent() {
        // Hides the no-internet view, shows loading and reloads the product variant.
        binding.noInternetView.getRoot().setVisibility(View.GONE);
        showLoading();
        viewModel.loadProductVariant();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLocalVoiceInteractionStopped() {
        super.onLocalVoiceInteractionStopped();
    }

    /**
     * Related-product callbacks delegate to base-activity helpers for the cart, opening a product
     * and favorites.
     */
    @Override
    public void onAddToCartClick(Long productId) {
        addToCart(productId);
    }

    @Override
    public void onProductClick(Long productId) {
        openProduct(productId);
    }

    @Override
    public void onFavoriteAdded(Long productId) {
        addProductToFavorites(productId);
    }

    @Override
    public void onFavoriteRemoved(Long productId) {
        removeProductFromFavorites(productId);
    }

    @Override
    public void onProductMatched(Long productId) {
        // The option picker reports the product id matching the current selection, and the view
        // model loads it.
        viewModel.loadMatchedProduct(productId);
    }
}
