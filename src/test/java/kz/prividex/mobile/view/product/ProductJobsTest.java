/*
 * Tests the product details screen: content and add to cart, related products, size and colour
 * variants, the size table round trip, and the image gallery. Each test opens
 * ProductDetailsActivity with a product id extra and waits for known text before acting. Screens
 * it starts are built from the captured intent, and their results are passed back with
 * receiveResult. Cart effects are checked on the server under the new account's token.
 */
package kz.prividex.mobile.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.gallery.GalleryActivity;
import kz.prividex.mobile.view.product.sizemap.SizeMapActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    private ShopServer server;
    private String token;

    @Before
    public void setUp() {
        server = Shop.start();
        token = Shop.loginAs(null, null);
    }

    private ProductDetailsActivity open(long id) {
        Intent intent = new Intent().putExtra("key_product_id", id);
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductAndAddsItToTheCart() {
        ProductDetailsActivity activity = open(101);
        View root = activity.getWindow().getDecorView();
        Shop.await("product", () -> Shop.text(root, "Слова назидания") != null);
        // Price is shown as plain digits with no currency or grouping.
        assertEquals("3490", ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        activity.findViewById(R.id.add_to_cart_btn).performClick();
        // The cart is keyed by Long product id; a plain int 101 would box to Integer and never
        // match a key.
        Shop.await("cart", () -> Integer.valueOf(1).equals(server.cart(token).get(101L)));
        Shop.await("related products", () -> activity.findViewById(R.id.add_to_cart_quick_btn) != null);
        activity.findViewById(R.id.add_to_cart_quick_btn).performClick();
        Shop.await("related one in the cart", () -> Integer.valueOf(1).equals(server.cart(token).get(102L)));

        ((View) activity.findViewById(R.id.add_to_cart_quick_btn).getParent().getParent()).performClick();
        // Clicking the related card starts another details screen; the captured intent is used to
        // build it.
        ProductDetailsActivity related = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View page = related.getWindow().getDecorView();
        // The related screen counts as fully loaded when the author line appears, and the title is
        // then checked as well.
        Shop.await("the related product whole", () -> Shop.text(page, "Мухтар Ауэзов") != null);
        assertNotNull(Shop.text(page, "Путь Абая. Книга первая"));
    }

    @Test
    public void pickingASizeLoadsThatVariant() {
        ProductDetailsActivity activity = open(300);
        View root = activity.getWindow().getDecorView();
        // Sizes load after the product, so this waits for an "M" option before clicking it.
        Shop.await("sizes", () -> Shop.text(root, "M") != null);
        Shop.text(root, "M").performClick();
        // The title changes to the M variant once that variant is loaded.
        Shop.await("variant M", () -> Shop.text(root, "Футболка «Степь», белая, M") != null);
        Shop.text(root, "Белая").performClick();
        activity.findViewById(R.id.add_to_cart_btn).performClick();
        // Product 302 is the variant that ends up in the cart after choosing M and "Белая".
        Shop.await("cart", () -> Integer.valueOf(1).equals(server.cart(token).get(302L)));
    }

    @Test
    public void aSizePickedInTheSizeTableComesBack() {
        ProductDetailsActivity activity = open(300);
        View root = activity.getWindow().getDecorView();
        // isShown also needs every ancestor to be visible, so this waits for the button to appear
        // on screen, not just to exist.
        Shop.await("size table button", () -> activity.findViewById(R.id.size_map_button).isShown());
        activity.findViewById(R.id.size_map_button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        SizeMapActivity sizeMap = Robolectric.buildActivity(SizeMapActivity.class, request).setup().get();
        View table = sizeMap.getWindow().getDecorView();
        Shop.await("size table", () -> Shop.text(table, "96-100") != null);
        ((View) Shop.text(table, "96-100").getParent()).performClick();
        // Going back from the size table sets its result; that code and intent are handed to the
        // details screen.
        sizeMap.onBackPressed();
        shadowOf(activity).receiveResult(request, shadowOf(sizeMap).getResultCode(), shadowOf(sizeMap).getResultIntent());
        // The same title as in pickingASizeLoadsThatVariant shows that the "96-100" row maps to
        // size M.
        Shop.await("variant M", () -> Shop.text(root, "Футболка «Степь», белая, M") != null);
    }

    @Test
    public void theGalleryPagesThroughTheImages() {
        ProductDetailsActivity activity = open(101);
        Shop.await("images", () -> activity.findViewById(R.id.product_image_carousel) != null);
        ViewPager pager = activity.findViewById(R.id.product_image_carousel);
        // Carousel pages are added after the images load; the first page is then clickable.
        Shop.await("first image", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        View root = gallery.getWindow().getDecorView();
        // The gallery counts from 1, so setCurrentItem(2) is the third of three images.
        assertNotNull(Shop.text(root, "Изображение 1 из 3"));
        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertNotNull(Shop.text(root, "Изображение 3 из 3"));
    }
}
