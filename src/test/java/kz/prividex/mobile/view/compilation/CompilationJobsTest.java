/*
 * Opens a compilation's product list against the stub server as an anonymous shopper. Once a
 * product name appears, it checks that the list holds four products and that the screen title is
 * the compilation's name.
 */
package kz.prividex.mobile.view.compilation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kz.prividex.mobile.R;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class CompilationJobsTest {

    @Test
    public void aCompilationListsItsProducts() {
        Shop.loginAs(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompilationProductsActivity.class).putExtra("key_compilation_id", 1L);
        Activity activity = Robolectric.buildActivity(CompilationProductsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting on one product's name means the server response is bound before the count and
        // the title are read.
        Shop.await("the compilation", () -> Shop.text(root, "Слова назидания") != null);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Казахская классика", activity.getTitle().toString());
    }
}
