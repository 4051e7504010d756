/*
 * Opens compilation 1 anonymously, taps the first quick-add button and waits for the
 * QuickAddDialog with tag "quick_add_dialog" to be added and to have a view. Pressing its add
 * button must leave product 101 in the server's cart with count 1.
 */
package product.quickadd;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.compilation.CompilationProductsActivity;
import shopstub.ShopServer;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class QuickAddJobsTest {

    @Test
    public void quickAddFromACompilationAddsToTheCart() {
        ShopServer server = Shop.start();
        String token = Shop.loginAs(null, null);
        Intent intent = new Intent().putExtra("key_compilation_id", 1L);
        CompilationProductsActivity activity = Robolectric.buildActivity(CompilationProductsActivity.class, intent).setup().get();
        Shop.await("products", () -> activity.findViewById(R.id.add_to_cart_quick_btn) != null);
        activity.findViewById(R.id.add_to_cart_quick_btn).performClick();
        // The sheet is found by its fragment tag once the tap has added it.
        Shop.await("quick add sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("quick_add_dialog") != null);
        QuickAddDialog sheet = (QuickAddDialog) activity.getSupportFragmentManager().findFragmentByTag("quick_add_dialog");
        // The sheet's view is created later than the fragment is added, so the button is looked up
        // only after the view exists.
        Shop.await("sheet shown", () -> sheet.getView() != null);
        sheet.getView().findViewById(R.id.add_to_cart_btn).performClick();
        // Integer.valueOf(1).equals handles the null that get returns while 101 is not yet in the
        // cart.
        Shop.await("cart", () -> Integer.valueOf(1).equals(server.cart(token).get(101L)));
    }
}
