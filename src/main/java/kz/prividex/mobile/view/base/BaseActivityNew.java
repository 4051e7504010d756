/*
 * Turns links into screen navigation and hosts two shared flows, order rating and login, for the
 * activities built on it. openLink resolves relative paths against the base URL, hands paths
 * starting with "/_" to onStaticLink, sends shop-host links to routeLink by path and shows any
 * other host in the in-app web view. routeLink sends each path to an opener that parses the URL
 * with UrlParser and fills intent extras for the target screen. The clearTaskOnOpen flag, once a
 * subclass sets it, changes the task flags some of those openers use. The rating dialog and the
 * login launcher both depend on objects created in onCreate, so their methods must run after it,
 * and onStaticLink, openFilter, onDeveloperMode and onAuthResult are empty hooks for subclasses to
 * override.
 */
package kz.prividex.mobile.view.base;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import util.TextHelper;
import util.CommonUtils;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import api.OrderService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderRating;
import kz.prividex.mobile.model.entities.ParsedUrl;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.view.actions.ActionsActivity;
import kz.prividex.mobile.view.auth.forgot.ForgotPasswordActivity;
import kz.prividex.mobile.view.auth.login.LoginActivity;
import kz.prividex.mobile.view.auth.registration.RegistrationActivity;
import kz.prividex.mobile.view.cart.CartActivity;
import kz.prividex.mobile.view.categories.CategoriesActivity;
import kz.prividex.mobile.view.compilation.CompilationProductsActivity;
import kz.prividex.mobile.view.favorites.collectionsList.CollectionsListActivity;
import kz.prividex.mobile.view.favorites.favoritesList.FavoritesActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import kz.prividex.mobile.view.order.list.OrderListActivity;
import kz.prividex.mobile.view.product.ProductDetailsActivity;
import kz.prividex.mobile.view.profile.ProfileActivity;
import kz.prividex.mobile.view.profile.edit.ProfileEditActivity;
import kz.prividex.mobile.view.profile.password.ChangePasswordActivity;
import kz.prividex.mobile.view.publisher.PublisherDetailsActivity;
import kz.prividex.mobile.view.reviews.my.MyReviewsActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;
import kz.prividex.mobile.view.subscription.SubscriptionManagementActivity;
import kz.prividex.mobile.view.web.FlipWebViewActivity;
import kz.prividex.mobile.view.web.PaymentWebActivity;

import links.UrlParser;
import image.ImageLoader;
import app.storage.UserProfileStore;
import app.storage.SessionStore;

public class BaseActivityNew extends AppCompatActivity {

    /**
     * Dispatches a "/user" link on its parsed type; a null parse, a null type or a type not listed
     * here opens nothing. The login-related types check isLoggedIn first, so a signed-in user
     * following "enter" or "reg" lands on the main screen instead of the auth screens.
     */
    private void openUserLink(String url) {
        ParsedUrl pu = UrlParser.parseUrl(url);

        if (pu != null && pu.getType() != null) {
            switch (pu.getType()) {
                case "enter":
                    if (!isLoggedIn()) {
                        openLogin();
                    } else {
                        openMain();
                    }
                    break;

                case "reg":
                    if (!isLoggedIn()) {
                        startActivity(new Intent(this, RegistrationActivity.class));
                    } else {
                        openMain();
                    }
                    break;

                case "forgotpassword":
                    if (!isLoggedIn()) {
                        Intent intent = new Intent(this, ForgotPasswordActivity.class);
                        // The value and key parsed from the link are passed on so the reset screen
                        // can use them; a signed-in user is sent to the profile instead.
                        intent.putExtra("value", pu.getForgotPassValue());
                        intent.putExtra("key", pu.getForgotPassKey());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, ProfileActivity.class));
                    }
                    break;

                // A "personalis" link picks its screen from the parsed subtype; an unrecognised
                // subtype opens nothing, and a missing subtype falls through to the profile
                // screen.
                case "personalis":
                    if (pu.getPersonalisValue() != null) {
                        switch (pu.getPersonalisValue()) {
                            case "coming":
                                startActivity(new Intent(this, SubscriptionManagementActivity.class));
                                break;
                            case "person":
                                startActivity(new Intent(this, ProfileEditActivity.class));
                                break;

                            case "count":
                                Intent intent = new Intent(this, FlipWebViewActivity.class);
                                // The full link is handed to the web screen as its start page with
                                // page type 3, the same pairing openWebView uses.
                                intent.putExtra("key_initial_position", url);
                                intent.putExtra("key_page_type", 3);
                                // With clearTaskOnOpen the web screen becomes the root of a fresh
                                // task and is kept out of history, so the old back stack is
                                // dropped.
                                if (clearTaskOnOpen) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                                startActivity(intent);
                                break;

                            case "discount":
                                // Reads the cached profile, not the session; with no profile or no
                                // discount on it, the profile screen opens instead of the web page
                                // of type 7.
                                User profile = UserProfileStore.getInstance(this).getProfile();
                                if (profile != null && profile.getDiscount() != null) {
                                    Intent intentDiscount = new Intent(this, FlipWebViewActivity.class);
                                    intentDiscount.putExtra("key_page_type", 7);
                                    startActivity(intentDiscount);
                                } else {
                                    startActivity(new Intent(this, ProfileActivity.class));
                                }
                                break;
                            case "subscribe":
                                startActivity(new Intent(this, SubscriptionManagementActivity.class));
                                break;
                            case "reviews":
                                startActivity(new Intent(this, MyReviewsActivity.class));
                                break;
                            case "password":
                                startActivity(new Intent(this, ChangePasswordActivity.class));
                                break;
                        }
                    } else {
                        // Avoids stacking a second profile screen on top of one that is already
                        // handling the link.
                        if (!(this instanceof ProfileActivity)) {
                            startActivity(new Intent(this, ProfileActivity.class));
                        }
                    }
                    break;

                case "birthday":
                    if (!isLoggedIn()) {
                        openLogin();
                    } else {
                        if (!(this instanceof ProfileActivity)) {
                            startActivity(new Intent(this, ProfileActivity.class));
                        }
                    }
                    break;
            }
        }

    }

    /**
     * False until a subclass calls enableClearTaskOnOpen, then true for the rest of the activity's
     * life; read by the "count" user link, action-gift catalog links, checkout links and order
     * links.
     */
    private boolean clearTaskOnOpen;

    protected void enableClearTaskOnOpen() {
        clearTaskOnOpen = true;
    }

    /**
     * Every branch except "prod" targets the search results screen, and the subsection and section
     * branches use extras[0], when given, as its title. A link the parser can't read opens the
     * plain catalog, while a parsed link with no type opens nothing.
     */
    protected void openCatalogLink(String url, String... extras) {
        ParsedUrl pu = UrlParser.parseUrl(url);
        Intent intent = new Intent(this, SearchResultActivity.class);
        if (pu != null) {
            if (pu.getType() != null) {
                switch (pu.getType()) {
                    case "subsection":
                        // A subsection link needs its id; without it nothing opens. The filter
                        // list is copied into an ArrayList because putParcelableArrayListExtra
                        // accepts only that type.
                        Long subsectionId = pu.getSubsectionId();
                        List filters = pu.getFilters();
                        if (subsectionId != null) {
                            String order = pu.getOrder();
                            if (order != null) {
                                intent.putExtra("key_sort_order", order);
                            }

                            if (extras.length > 0) {
                                intent.putExtra("key_title", extras[0]);
                            }

                            // Only a skip-blocks value equal to 1 asks the results screen to show
                            // its filter panel.
                            if (pu.getSkipBlocks() != null && pu.getSkipBlocks().equals(1)) {
                                intent.putExtra("key_filter_show", true);
                            }

                            intent.putExtra("key_search_from", "catalog");
                            intent.putExtra("key_category_short", new CategoryShort(subsectionId));
                            intent.putParcelableArrayListExtra(
                                "key_search_filters",
                                new ArrayList<>(filters));
                            startActivity(intent);
                        }
                        break;
                    case "prod":
                        openProduct(pu.getProductId());
                        break;
                    case "action_gifts":
                        // Action-gift links need an action id; unlike subsections they carry no
                        // title, and filters are attached only when present.
                        Long actionId = pu.getActionId();
                        List actionFilters = pu.getFilters();
                        String actionOrder = pu.getOrder();

                        if (actionId != null) {
                            if (actionOrder != null) {
                                intent.putExtra("key_sort_order", actionOrder);
                            }

                            intent.putExtra("key_action_id", actionId);
                            if (actionFilters != null) {
                                intent.putParcelableArrayListExtra(
                                    "key_search_filters",
                                    new ArrayList<>(actionFilters));
                            }
                            if (clearTaskOnOpen) {
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                            startActivity(intent);
                        }
                        break;
                    default:
                        // section/catalog link
                        List filtersAll = pu.getFilters();
                        String order = pu.getOrder();
                        if (order != null) {
                            intent.putExtra("key_sort_order", order);
                        }

                        if (pu.getSkipBlocks() != null && pu.getSkipBlocks().equals(1)) {
                            intent.putExtra("key_filter_show", true);
                        }

                        if (extras.length > 0) {
                            intent.putExtra("key_title", extras[0]);
                        }

                        if (CommonUtils.isNotEmpty(filtersAll)) {
                            intent.putParcelableArrayListExtra(
                                "key_search_filters",
                                new ArrayList<>(filtersAll));
                        }

                        intent.putExtra("key_search_from", "catalog");
                        startActivity(intent);
                        break;
                }
            }
        } else {
            // catalog link
            intent.putExtra("key_search_from", "catalog");
            startActivity(intent);
        }
    }

    protected void openFavoritesLink(String url) {
        // Any non-null show-lists value opens the collections list, whatever that value is;
        // otherwise favourites open with an optional collection and sort order.
        ParsedUrl pu = UrlParser.parseFavoritesUrl(url);

        if (pu.getShowFavoriteLists() != null) {
            startActivity(new Intent(this, CollectionsListActivity.class));
        } else {
            Intent intent = new Intent(this, FavoritesActivity.class);
            if (pu.getCollection() != null) {
                intent.putExtra("key_collection", pu.getCollection());
            }
            if (pu.getOrder() != null) {
                intent.putExtra("key_sort_order", pu.getOrder());
            }

            startActivity(intent);
        }
    }

    protected void openOrderLink(String url) {
        ParsedUrl pu = UrlParser.parseOrderUrl(url);
        // Nothing opens when the link has no order id.
        Long orderId = pu.getOrderId();
        if (orderId != null) {
            if (clearTaskOnOpen) {
                // With clearTaskOnOpen a fresh task is built as main, then order list, then
                // details, so Back from the details walks through the list to the main screen. The
                // rate and select-time parts of the link are not used on this path.
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Intent orderListIntent = new Intent(this, OrderListActivity.class);

                Intent orderDetailsIntent = new Intent(this, OrderDetailsActivity.class);
                orderDetailsIntent.putExtra("key_order_id", orderId);

                TaskStackBuilder tsb = TaskStackBuilder.create(this);
                tsb.addNextIntent(mainIntent);
                tsb.addNextIntent(orderListIntent);
                tsb.addNextIntent(orderDetailsIntent);
                tsb.startActivities();
            } else {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("key_order_id", orderId);
                if (pu.getOrderRate() != null) {
                    // A rating link opens the details screen with the rate flag only from the main
                    // screen; anywhere else the order is fetched and the rating dialog is shown
                    // over the current screen.
                    if (this instanceof MainActivity) {
                        intent.putExtra("key_order_rate", true);
                        startActivity(intent);
                    } else {
                        loadOrderForRating(pu.getOrderId());
                    }
                } else {
                    // The select-time value is passed as parsed and may be null.
                    intent.putExtra("key_select_time", pu.getSelectTime());
                    startActivity(intent);
                }
            }
        }
    }

    protected void openFilterLink(String url) {
        // Strips the marker and passes the rest to openFilter, e.g. "#filter-open-price" gives
        // "price"; links without the marker are ignored. openFilter does nothing unless a subclass
        // overrides it.
        if (url.contains("#filter-open-")) {
            String shown = url.replace("#filter-open-", "");
            openFilter(shown);
        }
    }

    public void openLink(String url, String... extras) {
        // A null link is ignored, and links starting with "#" never reach URL parsing.
        if (url != null) {
            if (url.startsWith("#")) {
                openFilterLink(url);
            } else {
                if (url.startsWith("/")) {
                    // Relative links are made absolute against the base URL, so "/catalog" is
                    // routed the same way as a full shop link with that path.
                    url = CommonUtils.getBaseUrl() + url;
                }

                URL uri = null;
                try {
                    uri = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (uri != null) {
                    // This check comes before the host check, so "/_" paths reach onStaticLink on
                    // any host.
                    if (uri.getPath() != null && uri.getPath().startsWith("/_")) {
                        onStaticLink(url);
                    } else {
                        if (CommonUtils.isShopUrl(uri.getHost())) {
                            // Only hosts accepted by CommonUtils.isShopUrl are routed inside the
                            // app; the path alone is the routing key, while query and fragment
                            // travel in the full link for the openers to parse.
                            routeLink(uri.getPath(), url, extras);
                        } else { // not our url
                            openWebView(url, extras);
                        }
                    }
                }
            }
        }
    }

    /**
     * The name most screens call; it routes the link like openLink.
     */
    public void openUrl(String url) {
        openLink(url);
    }

    protected void openSearchLink(String linkType, String url, String... extras) {
        // The caller's linkType picks the branch; the parsed type only has to be non-null. A link
        // the parser can't read opens in the web view, while a parsed link without a type opens
        // nothing. Paths not listed here, including those from routeLink's default, also end in
        // the web view.
        ParsedUrl pu = UrlParser.parseUrl(url);
        String type;
        if (pu != null) {
            type = pu.getType();

            if (type != null && linkType != null) {
                switch (linkType) {
                    case "/descript":
                        List filters = pu.getFilters();
                        String catType = pu.getCatType();
                        String publishId = pu.getPublishId();
                        // The publisher screen needs both the category type and the publisher id;
                        // if either is missing nothing opens.
                        if (catType != null && publishId != null) {
                            Intent intent = new Intent(this, PublisherDetailsActivity.class);
                            intent.putExtra("key_cat_type", catType);
                            intent.putExtra("key_publish_id", publishId);

                            String order = pu.getOrder();
                            if (order != null) {
                                intent.putExtra("key_sort_order", order);
                            }

                            if (pu.getSkipBlocks() != null && pu.getSkipBlocks().equals(1)) {
                                intent.putExtra("key_filter_show", true);
                            }

                            if (CommonUtils.isNotEmpty(filters)) {
                                intent.putParcelableArrayListExtra(
                                    "key_search_filters",
                                    new ArrayList<>(filters));
                            }

                            Long subsectionId = pu.getSubsectionId();
                            if (subsectionId != null) {
                                intent.putExtra("key_category_short", new CategoryShort(subsectionId));
                            }

                            startActivity(intent);
                        }
                        break;
                    case "/compilation":
                        // The compilation id is passed even when null, so the target screen
                        // receives it exactly as parsed.
                        Long compilationId = pu.getCompilationId();
                        Intent intent = new Intent(this, CompilationProductsActivity.class);
                        intent.putExtra("key_compilation_id", compilationId);
                        startActivity(intent);

                        break;
                    case "/search":
                        String query = pu.getQuery();
                        List filterList = pu.getFilters();

                        // general search
                        Intent generalSearchIntent = new Intent(this, SearchResultActivity.class);

                        if (query != null) {
                            generalSearchIntent.putExtra("key_search_query", query);
                        }

                        String sortOrder = pu.getOrder();
                        if (sortOrder != null) {
                            generalSearchIntent.putExtra("key_sort_order", sortOrder);
                        }

                        Long secId = pu.getSubsectionId();
                        if (secId != null) {
                            generalSearchIntent.putExtra("key_category_short", new CategoryShort(secId));
                        }

                        // Unlike the section branch, the filter list is attached here without
                        // checking whether it has entries.
                        generalSearchIntent.putParcelableArrayListExtra(
                            "key_search_filters",
                            new ArrayList<>(filterList));
                        startActivity(generalSearchIntent);

                        break;
                    default:
                        openWebView(url, extras);
                        break;

                }

            }
        } else {
            openWebView(url, extras);
        }

    }

    /**
     * Empty hook; subclasses override it to handle "/_" links.
     */
    public void onStaticLink(String url){

    }

    /**
     * Empty hook that receives the filter name from openFilterLink.
     */
    public void openFilter(String section) {

    }

    /**
     * type is the URL path and url the full link. Paths are matched exactly, so "/catalog/" with a
     * trailing slash goes to the default branch and ends in the web view. "/reviews" is consumed
     * without opening anything, and the "/search", "/descript" and "/compilation" routes drop
     * extras, so those screens get no title.
     */
    protected void routeLink(String type, String url, String... extras) {
        if (type != null) {
            switch (type) {
                case "/sections-all":
                    startActivity(new Intent(this, CategoriesActivity.class));
                    break;
                case "/doc":
                    Intent intent = new Intent(this, FlipWebViewActivity.class);
                    intent.putExtra("key_initial_position", url);
                    intent.putExtra("key_page_type", 3);
                    startActivity(intent);
                    break;
                case "/pay":
                    Intent paymentIntent = new Intent(this, PaymentWebActivity.class);
                    // The payment screen starts with NEW_TASK whatever clearTaskOnOpen holds.
                    paymentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    paymentIntent.putExtra("key_payment_link", url);
                    startActivity(paymentIntent);
                    break;
                case "/catalog":
                    openCatalogLink(url, extras);
                    break;
                case "/reviews":
                    break;
                case "/order":
                    openOrderLink(url);
                    break;
                case "/search":
                    openSearchLink("/search", url);
                    break;
                case "/user":
                    openUserLink(url);
                    break;
                case "/favorites":
                    openFavoritesLink(url);
                    break;
                case "/developerMode":
                    onDeveloperMode();
                    break;
                case "/":
                    openMain();
                    break;
                case "/descript":
                    openSearchLink("/descript", url);
                    break;
                case "/compilation":
                    openSearchLink("/compilation", url);
                    break;
                case "/ordercheck":
                // Both paths open the same checkout web page; with clearTaskOnOpen it replaces the
                // current task as in the "count" user link.
                case "/giftcard&pay":
                    Intent checkoutIntent = new Intent(this, FlipWebViewActivity.class);
                    checkoutIntent.putExtra("key_initial_position", url);
                    checkoutIntent.putExtra("key_page_type", 3);
                    if (extras != null && extras.length > 0) {
                        checkoutIntent.putExtra("key_title", extras[0]);
                    }
                    if (clearTaskOnOpen) {
                        checkoutIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    startActivity(checkoutIntent);
                    break;
                case "/actions":
                    // The action id may be null and is passed as is; tags are attached only when
                    // the parsed array has entries.
                    Integer actionId = UrlParser.parseActionId(url);

                    Intent actionsIntent = new Intent(this, ActionsActivity.class);
                    actionsIntent.putExtra("key_action_id", actionId);

                    String[] tags = UrlParser.parseActionTags(url);
                    if (CommonUtils.isNotEmptyArray(tags)) {
                        actionsIntent.putStringArrayListExtra("key_action_tags", new ArrayList<>(Arrays.asList(tags)));
                    }
                    startActivity(actionsIntent);
                    break;
                case "/receipt":
                    openPdf(url);
                    break;
                default:
                    // order links look like "/o<number>"
                    if (type.matches("([/]o\\d+)$")) {
                        Long orderId;
                        try {
                            // For "/o12345", substring(2) drops the "/o" and gives order 12345. A
                            // digit run too long for a long throws here, which is logged to
                            // Crashlytics with the path as a custom key and opens nothing.
                            orderId = Long.parseLong(type.substring(2));
                            // Reuses the intent variable declared in the "/doc" case, since all
                            // cases of a switch share one scope.
                            intent = new Intent(this, OrderDetailsActivity.class);
                            intent.putExtra("key_order_id", orderId);
                            startActivity(intent);
                        } catch (NumberFormatException e) {
                            FirebaseCrashlytics.getInstance().setCustomKey("order link", type);
                            FirebaseCrashlytics.getInstance().log("Order link parse exception.");
                        }

                    } else {
                        // handle the rest
                        openSearchLink(type, url, extras);
                        break;
                    }
            }
        }
    }

    /**
     * Empty hook for "/developerMode" links.
     */
    protected void onDeveloperMode() {
    }

    public void openCart(){
        Intent intent = new Intent(this, CartActivity.class);
        // REORDER_TO_FRONT brings an existing cart screen in this task forward instead of stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void openPdf(String url) {
        // Asks for any app that can view the link as a PDF and hands the link over when one
        // exists.
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent();
        testIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        testIntent.setDataAndType(uri, "application/pdf");

        if (testIntent.resolveActivity(packageManager) != null) {
            startActivity(testIntent);
        } else {
            // fall back to the default browser
            Uri browserUri = Uri.parse("https://");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
            ResolveInfo rInfo = getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            String appGlobalPackageName = rInfo.activityInfo.packageName;
            Intent intent = getPackageManager().getLaunchIntentForPackage(appGlobalPackageName);
            if (intent == null) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            }
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        }
    }

    protected void openProduct(Long productId) {
        // A null id opens nothing; openProductWithSource follows the same rule.
        if (productId != null) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("key_product_id", productId);
            startActivity(intent);
        }
    }

    protected void openProductWithSource(Long productId, String source, String sourceValue) {
        if (productId != null) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("key_product_id", productId);

            // Source and source value are optional and attached independently of each other.
            if (source != null) {
                intent.putExtra("key_from_source", source);
            }
            if (sourceValue != null) {
                intent.putExtra("key_from_value", sourceValue);
            }
            startActivity(intent);
        }
    }

    protected void openWebView(String url, String... extras) {
        // Page type 3 is the one every generic web page in this class uses; extras[0], when
        // present, becomes the title.
        Intent intent = new Intent(this, FlipWebViewActivity.class);
        intent.putExtra("key_initial_position", url);
        intent.putExtra("key_page_type", 3);
        if (extras != null && extras.length > 0) {
            intent.putExtra("key_title", extras[0]);
        }
        startActivity(intent);
    }

    public void openLogin() {
        // The launcher is registered in onCreate, so a call before then does nothing. The login
        // result returns through onLoginResult to onAuthResult.
        if (resultLauncher != null) {
            resultLauncher.launch(new Intent(this, LoginActivity.class));
        }
    }

    protected void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With NEW_TASK and CLEAR_TOP, an existing main screen in the task has the screens above
        // it closed, so navigation returns to it rather than stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Empty hook that gets true only when the login screen finished with RESULT_OK.
     */
    public void onAuthResult(boolean success) {

    }

    public void setupActionBar() {
        // Without a support action bar nothing changes; the Up press itself is handled in
        // onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * The name most screens call; it shows the Up arrow like setupActionBar.
     */
    public void setupToolbar() {
        setupActionBar();
    }

    /* Order Rating logic */
    private ViewGroup ratingView;
    /**
     * Holds the submitted score from submitRating until showRatingThanks picks its message and
     * clears it.
     */
    private Integer ratingValue;
    /**
     * The dialog currently built; showRatingDialog skips building while it shows, and
     * closeRatingDialog resets it to null.
     */
    private AlertDialog ratingDialog;

    /**
     * Switches the open dialog's view, kept in ratingView, to its thanks state instead of opening
     * a new dialog: title and input hide, the typed comment shows as text when not blank, and the
     * submit button becomes a close button. Depends on submitRating having set ratingValue.
     */
    protected void showRatingThanks() {
        Button submitButton = ratingView.findViewById(R.id.send_rate);
        TextView commentTv = ratingView.findViewById(R.id.comment_tv);
        EditText commentEt = ratingView.findViewById(R.id.comment_et);
        ProgressBar progressBar = ratingView.findViewById(R.id.progress_bar);
        TextView responseText = ratingView.findViewById(R.id.response_text);

        TextView ratingTitle = ratingView.findViewById(R.id.rate_service_title);
        ratingTitle.setVisibility(View.GONE);
        commentEt.setVisibility(View.GONE);

        if (!TextHelper.getTrimmedText(commentEt).isEmpty()) {
            commentTv.setText(TextHelper.getTrimmedText(commentEt));
            commentTv.setVisibility(View.VISIBLE);
        }

        submitButton.setEnabled(true);
        submitButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        submitButton.setOnClickListener(this::closeRatingDialog);
        submitButton.setText("закрыть");

        // Scores of 4 or 5 get the thank-you message; scores of 1 to 3 get the message promising a
        // follow-up.
        if (ratingValue > 3) {
            responseText.setText("Спасибо, Ваш отзыв очень важен для нас!");
        } else {
            responseText.setText("Мы сожалеем о возникшей проблеме и свяжемся с Вами для выяснения подробностей.");
        }

        responseText.setVisibility(View.VISIBLE);

        // Cleared so a later submit starts without the old score.
        ratingValue = null;
    }


    /**
     * Created in onCreate with onRatingError as its error callback, so request failures restore
     * the submit button.
     */
    private OrderService ratingRequester;

    /**
     * At most one rating dialog at a time: while one is showing the call is ignored. Each new
     * dialog inflates a fresh layout into ratingView, which the later steps read their widgets
     * from.
     */
    protected void showRatingDialog(OrderRating rating) {
        if (ratingDialog == null || !ratingDialog.isShowing()) {

            ratingView = (ViewGroup) getLayoutInflater().inflate(R.layout.view_order_rate_create, null);
            TextView titleTextView = ratingView.findViewById(R.id.served_by_name);
            Button submitButton = ratingView.findViewById(R.id.send_rate);
            ProgressBar progressBar = ratingView.findViewById(R.id.progress_bar);
            RatingBar ratingBar = ratingView.findViewById(R.id.mark_view);
            EditText commentEt = ratingView.findViewById(R.id.comment_et);
            CircleImageView icon = ratingView.findViewById(R.id.serving_photo);

            String ratingActorTitle = rating.getTitle() + "\n" + rating.getName();
            titleTextView.setText(ratingActorTitle);

            // Without an image the photo view is left as inflated; with one, it loads at 150 by
            // 150, the size adjustRatingLayout restores when the keyboard closes.
            if (rating.getImage() != null) {
                ImageLoader.with(this)
                        .load(rating.getImage())
                        .placeholder(R.drawable.no_photo)
                        .override(150, 150)
                        .into(icon);
            }

            ratingBar.setOnRatingBarChangeListener((ratingBar1, rateValue, fromUser) ->
                onRatingBarChanged(ratingBar, rating, ratingBar1, rateValue, fromUser));
            submitButton.setOnClickListener(view -> submitRating(rating, submitButton, progressBar, commentEt, view));

            // The layout listener runs on every layout pass of the screen while the dialog is
            // open, so the photo resizes as the keyboard opens and closes.
            final View rootView = findViewById(R.id.root_view);
            // The listener captures the screen root and the photo so adjustRatingLayout can
            // recompute the size on each pass; a screen without root_view gets no resizing.
            final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> adjustRatingLayout(rootView, icon);
            if (rootView != null) {
                rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
            }

            ratingDialog = new AlertDialog.Builder(this)
                    .setView(ratingView)
                    .setOnDismissListener(d -> {
                        // Removing the same listener instance on dismiss stops the resizing once
                        // the dialog is gone, whichever way it was closed.
                        if (rootView != null) {
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        }
                    })
                    .create();
            ratingDialog.show();
        }
    }

    /**
     * Snaps values below 1 up to 1 and rounds the rest, e.g. 3.5 becomes 4 and 2.4 becomes 2.
     * fromUser is ignored, so the programmatic setRating(1) that fires the listener again just
     * stores 1 a second time.
     */
    private static void onRatingBarChanged(RatingBar ratingBar, OrderRating rating, RatingBar ratingBar1, float value, boolean fromUser) {
        // the rating can't go below one star
        if (value < 1) {
            ratingBar.setRating(1);
            rating.setRating(1);
        } else {
            rating.setRating(Math.round(value));
        }
    }

    /**
     * A score must be set first, otherwise a toast asks for one. On submit the button hides behind
     * the progress bar and the comment locks until the request answers; the trimmed comment is
     * sent with the order id and score.
     */
    private void submitRating(OrderRating rating, Button submitButton, ProgressBar progressBar, EditText commentEt, View view) {
        if (rating.getRating() != null) {
            submitButton.setEnabled(false);
            submitButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            commentEt.setEnabled(false);

            ratingValue = rating.getRating();

            ratingRequester.rateOrder(
                rating.getOrderId(),
                rating.getRating(),
                TextHelper.getTrimmedText(commentEt),
                this::onOrderRated);
        } else {
            Toast.makeText(this, "Пожалуйста укажите оценку", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The boolean result is not checked; any success callback shows the thanks state.
     */
    private void onOrderRated(Boolean aBoolean) throws Throwable {
        showRatingThanks();
    }

    /**
     * Converts dp to pixels for the current screen density, e.g. 100 dp at density 2.0 gives 200
     * px. The view must already have layout params.
     */
    protected void setImageSize(View view, int dpWidth, int dpHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpWidth, getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpHeight, getResources().getDisplayMetrics());
        view.setLayoutParams(lp);
    }

    /**
     * Restores the submit state so the rating can be sent again; does nothing before any dialog
     * has been inflated. ratingValue keeps the score of the failed attempt.
     */
    private void onRatingError(Throwable throwable) throws Throwable {
        if (ratingView != null) {
            Button submitButton = ratingView.findViewById(R.id.send_rate);
            ProgressBar progressBar = ratingView.findViewById(R.id.progress_bar);
            EditText commentEt = ratingView.findViewById(R.id.comment_et);

            submitButton.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            commentEt.setEnabled(true);
        }
    }

    protected void loadOrderForRating(Long orderId) {
        // Fetches the order through OrderService; showOrderRating then decides whether a dialog
        // appears.
        ratingRequester.getOrder(orderId, this::showOrderRating);
    }

    private void closeRatingDialog(View view) {
        // Resetting to null lets the next showRatingDialog build a new dialog.
        ratingDialog.dismiss();
        ratingDialog = null;
    }

    private void showOrderRating(Order order) throws Throwable {
        // The order must exist, carry rating data and allow a new rating; otherwise nothing is
        // shown.
        if (order != null
            && order.getOrderRating() != null
            && order.getOrderRating().getMaybeAdd()) {
            showRatingDialog(order.getOrderRating());
        }
    }

    private void adjustRatingLayout(View view, CircleImageView icon) {
        // The keyboard height is the root view's height minus the bottom of the visible window
        // frame. With a 2000 px root and a visible bottom of 1200 px it is 800, above the 300 px
        // threshold, so the photo shrinks to 100 dp; a bottom of 1900 px gives 100 and keeps it at
        // 150 dp.
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();

        int keypadHeight = screenHeight - r.bottom;

        Transition transition = new androidx.transition.ChangeBounds();
        transition.setStartDelay(0);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.setDuration(150);

        // The size change below is animated as a 150 ms bounds change inside the dialog's layout.
        TransitionManager.beginDelayedTransition(ratingView, transition);

        // shrink the photo while the keyboard takes more than 15% of the screen
        if (keypadHeight > screenHeight * 0.15) {
            setImageSize(icon, 100, 100);
        } else {
            setImageSize(icon, 150, 150);
        }
    }

    /* Authentication logic */
    private ActivityResultLauncher<Intent> resultLauncher;

    private void onLoginResult(ActivityResult result) {
        // Only RESULT_OK counts as success; any other code, including a cancelled login, reports
        // false.
        onAuthResult(result.getResultCode() == RESULT_OK);
    }

    public Boolean isLoggedIn() {
        // Signed in only when both a cached profile and a session are stored.
        return UserProfileStore.getInstance(this).getProfile() != null
                && SessionStore.getInstance(this).getSession() != null;
    }

    /**
     * The name most screens call; the same check as isLoggedIn.
     */
    public Boolean isAuthorized() {
        return isLoggedIn();
    }

    public Boolean isOrganizationUser() {
        // The isLoggedIn check runs first, so the profile is known to be non-null before
        // isOrganization is called.
        return isLoggedIn() && UserProfileStore.getInstance(this).getProfile().isOrganization();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first; the launcher must be registered during creation, since the
        // Activity Result API refuses registration once the activity has started, and openLogin
        // relies on it being set.
        super.onCreate(savedInstanceState);
        ratingRequester = OrderService.getInstance(this::onRatingError);
        resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onLoginResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the soft keyboard from the focused view and then acts as Back;
        // returning true marks the press handled, while other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            View view = getCurrentFocus();

            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
