/*
 * Exercises the review screens as user 1. The first test opens a product's review list, taps a
 * review, follows the recorded intent to its details screen and likes it, so the helpful count
 * goes from 1 to 2 and the screen sets RESULT_OK. The second test writes a four-star review from
 * the list's add menu, then opens My reviews and expects both the new text and a seeded review.
 * Every screen is built by hand from the intent the previous one recorded, since Robolectric does
 * not launch activities itself.
 */
package kz.prividex.mobile.view.reviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.UserProfileStore;
import com.google.gson.Gson;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.view.reviews.create.CreateReviewActivity;
import kz.prividex.mobile.view.reviews.details.ReviewDetailsActivity;
import kz.prividex.mobile.view.reviews.list.ReviewsActivity;
import kz.prividex.mobile.view.reviews.my.MyReviewsActivity;
import testing.Shop;

@RunWith(RobolectricTestRunner.class)
public class ReviewsJobsTest {

    /**
     * Runs before each test: starts the stub server, signs in user +77010000001 and stores a
     * profile whose idClient is 1.
     */
    @Before
    public void setUp() {
        Shop.start();
        Shop.loginAs("+77010000001", "secret1");
        // the login screen stores the user too; the review screens check both
        UserProfileStore.getInstance(RuntimeEnvironment.getApplication()).setProfile(new Gson().fromJson("{idClient:1}", User.class));
    }

    /**
     * Builds the screen with the given intent and runs it to resumed, returning the activity.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aReviewOpensFromTheListAndALikeIsCounted() {
        ReviewsActivity list = open(ReviewsActivity.class, new Intent().putExtra("key_product_id", 101L));
        View root = list.getWindow().getDecorView();
        Shop.await("reviews", () -> Shop.text(root, "Хорошая бумага, но мелкий шрифт.") != null);
        View card = Shop.text(root, "Хорошая бумага, но мелкий шрифт.");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        // The tap only records the details intent; the next line turns it into a running screen.
        Intent request = shadowOf(list).getNextStartedActivity();
        ReviewDetailsActivity details = open(ReviewDetailsActivity.class, request);
        View screen = details.getWindow().getDecorView();
        // The seeded review starts with one helpful vote, which the like button should raise to
        // two.
        Shop.await("review", () -> Shop.text(screen, "Полезно (1)") != null);
        details.findViewById(R.id.like_btn).performClick();
        Shop.await("like counted", () -> Shop.text(screen, "Полезно (2)") != null);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void aWrittenReviewIsListedUnderMyReviews() {
        ReviewsActivity list = open(ReviewsActivity.class, new Intent().putExtra("key_product_id", 102L));
        // Fires the toolbar's add item as if it were tapped; the intent it records opens the
        // create screen.
        shadowOf(list).clickMenuItem(R.id.action_add);
        CreateReviewActivity create = open(CreateReviewActivity.class, shadowOf(list).getNextStartedActivity());
        ((RatingBar) create.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) create.findViewById(R.id.text_et)).setText("Отличная книга");
        create.findViewById(R.id.send_btn).performClick();
        Shop.await("sent", create::isFinishing);
        MyReviewsActivity mine = open(MyReviewsActivity.class, new Intent());
        View root = mine.getWindow().getDecorView();
        Shop.await("my review", () -> Shop.text(root, "Отличная книга") != null);
        // My reviews must list the new review alongside one that already existed for this user.
        Shop.await("seeded review", () -> Shop.text(root, "Сын собрал за выходные.") != null);
    }
}
