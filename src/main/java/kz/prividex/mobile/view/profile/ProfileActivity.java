/*
 * Shows the signed-in user's profile screen. ProfileViewModel loads the profile, and its LiveData
 * drives renderProfile, which fills in the user data, the notification badge and a horizontal,
 * page-snapping carousel of orders built with OrderAdapter. A load starts on every onResume, on
 * pull-to-refresh, and when order details returns RESULT_OK. The activity itself serves as the
 * click listener for the menu rows, routing each view id to another screen in onClick. It is also
 * the OrderActionListener for the order cards. The layout draws behind the system bars and pads
 * itself from the window insets.
 */
package kz.prividex.mobile.view.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.ProfileBinding;

import java.util.Arrays;

import viewmodel.ProfileViewModel;

import kz.prividex.mobile.FlipApplication;
import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.NotificationCount;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.model.entities.UserProfileResponse;
import kz.prividex.mobile.view.address.list.AddressListActivity;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.notificationcenter.NotificationCenterActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;
import kz.prividex.mobile.view.order.list.OrderListActivity;
import kz.prividex.mobile.view.profile.edit.ProfileEditActivity;
import kz.prividex.mobile.view.profile.password.ChangePasswordActivity;
import kz.prividex.mobile.view.reviews.my.MyReviewsActivity;
import kz.prividex.mobile.view.subscription.SubscriptionManagementActivity;
import kz.prividex.mobile.view.web.FlipWebViewActivity;

import app.storage.UserProfileStore;

import image.ImageLoader;

public class ProfileActivity extends BaseMVVMActivity<ProfileViewModel> implements View.OnClickListener, OrderAdapter.OrderActionListener {

    /**
     * Set in onCreate. openOrderDetails launches through it so that the result can trigger a
     * reload.
     */
    private ActivityResultLauncher<Intent> orderDetailsLauncher;
    private ProfileViewModel viewModel;

    private ProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        setupActionBar();

        setTitle(R.string.drawer_profile);

        // ViewModelProvider returns the same ProfileViewModel across configuration changes, so a
        // rotation keeps the view model and its LiveData.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        observeViewModel(viewModel);

        // For an unauthorized user, openLogin is called, and the setup below still runs after it
        // returns.
        if (!isAuthorized()) {
            openLogin();
        }

        // These flags let the layout extend under the status and navigation bars;
        // applyWindowInsets then pads the content back out from under them.
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        binding.getRoot().setOnApplyWindowInsetsListener((view, windowInsets) -> applyWindowInsets(view, windowInsets));

        binding.orderListBtnShort.setOnClickListener(this);
        binding.orderListBtnExpanded.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        binding.addressListBtn.setOnClickListener(this);
        binding.logoutBtn.setOnClickListener(this);
        binding.subscriptionsManagement.setOnClickListener(this);
        binding.notificationCenterView.setOnClickListener(this);
        binding.changePasswordBtn.setOnClickListener(this);
        binding.editProfileButton.setOnClickListener(this);
        binding.myReviews.setOnClickListener(this);
        binding.personalAccount.setOnClickListener(this);
        binding.giftCards.setOnClickListener(this);

        // Pull-to-refresh only starts a load; renderProfile turns the spinner off when the result
        // arrives.
        binding.swipeContainer.setOnRefreshListener(() -> refreshProfile());

        // Snaps the order carousel so that one card settles in view after each fling.
        new PagerSnapHelper().attachToRecyclerView(binding.recyclerView);

        // Each emission, including a null one, ends loading and renders; renderProfile handles the
        // null case.
        viewModel.getProfile().observe(this, this::onProfileLoaded);

        // Registration has to happen here in onCreate, because AndroidX refuses to register a
        // result launcher once the activity is started. Only RESULT_OK reloads the profile; any
        // other result, including RESULT_CANCELED from a back press, leaves this screen as it is.
        orderDetailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                viewModel.loadProfile();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        setupBasketMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The basket item opens the cart, and the event is still passed on to the base class.
        if (item.getItemId() == R.id.action_basket) {
            openCart();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the screen each time it returns to the foreground, including
        // right after onCreate, so changes made on other screens appear.
        viewModel.loadProfile();
    }

    private void onProfileLoaded(UserProfileResponse response) {
        hideLoading();
        renderProfile(response);
    }

    @Override
    public void dialPhone(String phone) {
        // The result of TextHelper.digitsOnly is prefixed with a plus; for 1234567 the dial data
        // becomes tel:+1234567. A null result opens nothing. ACTION_DIAL only fills in the dialer,
        // so no call permission is needed.
        String normalizedPhone = TextHelper.digitsOnly(phone);
        if (normalizedPhone != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:+" + normalizedPhone));
            startActivity(intent);
        }
    }

    private void refreshProfile() {
        viewModel.loadProfile();
    }

    /**
     * Stops the pull-to-refresh spinner first so it ends for any response. A null response closes
     * the screen through finishScreen.
     */
    private void renderProfile(UserProfileResponse response) {
        binding.swipeContainer.setRefreshing(false);

        if (response != null) {
            User user = response.getUser();
            if (user != null) {

                // The user is saved to UserProfileStore before anything is drawn, so other readers
                // of that store get the latest profile.
                UserProfileStore.getInstance(this).setProfile(user);

                showPurse(user.getPurse());
                showDiscount(user.getDiscount());

                ImageLoader.with(this)
                        .load(user.getAvatar())
                        .placeholder(R.drawable.no_photo)
                        .into(binding.profileImage);

                binding.nameTv.setText(user.getName());

                // Email and phone are made visible only when their text is not blank.
                if (!TextHelper.isBlank(user.getEmail())) {
                    binding.emailTv.setVisibility(View.VISIBLE);
                    binding.emailTv.setText(user.getEmail());
                }

                if (!TextHelper.isBlank(user.getPhoneView())) {
                    binding.phoneTv.setVisibility(View.VISIBLE);
                    binding.phoneTv.setText(user.getPhoneView());
                }
            }

            NotificationCount notifications = response.getNotifications();
            if (notifications != null) {
                // The badge appears only for a positive count: 3 shows "3", while null or 0 hides
                // it. When the notifications object is missing, the badge keeps its current state.
                if (notifications.getNewNotifications() != null && notifications.getNewNotifications() > 0) {
                    binding.notificationCountBadge.setText(String.valueOf(notifications.getNewNotifications()));
                    binding.notificationCountBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.notificationCountBadge.setVisibility(View.GONE);
                }
            }

            Order[] orders = response.getOrders();
            // When there are orders, a new layout manager and a new OrderAdapter replace the old
            // ones, and the expanded card takes the place of the short button; Arrays.asList wraps
            // the array without copying it. When there are none, the adapter and layout manager
            // are removed and the short button and its divider come back.
            if (CommonUtils.isNotEmptyArray(orders)) {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                OrderAdapter adapter = new OrderAdapter(this, Arrays.asList(orders));
                binding.recyclerView.setAdapter(adapter);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.orderListExpandedCard.setVisibility(View.VISIBLE);
                binding.orderListDivider.setVisibility(View.GONE);
                binding.orderListBtnShort.setVisibility(View.GONE);
            } else {
                binding.orderListDivider.setVisibility(View.VISIBLE);
                binding.orderListBtnShort.setVisibility(View.VISIBLE);
                binding.recyclerView.setAdapter(null);
                binding.recyclerView.setLayoutManager(null);
                binding.recyclerView.setVisibility(View.GONE);
                binding.orderListExpandedCard.setVisibility(View.GONE);
            }
        } else {
            finishScreen();
        }
    }

    private void showPurse(String purse) {
        // Blank purse text hides the account line; otherwise the text is shown as given.
        if (!TextHelper.isBlank(purse)) {
            binding.accountTv.setVisibility(View.VISIBLE);
            binding.accountTv.setText(purse);
        } else {
            binding.accountTv.setVisibility(View.GONE);
        }
    }

    private void showDiscount(Integer discount) {
        // The discount row takes taps only while a discount exists. For a discount of 15 the label
        // shows "15", and a tap reaches the personal_discount case in onClick.
        if (discount != null) {
            binding.personalDiscount.setOnClickListener(this);
            binding.personalDiscount.setVisibility(View.VISIBLE);
            binding.discountTv.setVisibility(View.VISIBLE);
            binding.divider3.setVisibility(View.VISIBLE);
            binding.discountTv.setText(String.valueOf(discount));
        } else {
            binding.personalDiscount.setOnClickListener(null);
            binding.personalDiscount.setVisibility(View.GONE);
            binding.divider3.setVisibility(View.GONE);
            binding.discountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Each id belongs to a view given this listener in onCreate or showDiscount; an id not
        // listed here does nothing.
        switch (v.getId()) {

            case R.id.order_list_btn_short:
            case R.id.order_list_btn_expanded:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            case R.id.profile_image:
            case R.id.edit_profile_button:
                startActivity(new Intent(this, ProfileEditActivity.class));
                break;
            case R.id.notification_center_view:
                startActivity(new Intent(this, NotificationCenterActivity.class));
                break;
            case R.id.change_password_btn:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.address_list_btn:
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.logout_btn:
                // User data is cleared first. MainActivity then starts with NEW_TASK and
                // CLEAR_TOP, so the activities above an existing MainActivity are removed, and
                // this screen finishes.
                FlipApplication.clearUserData(this);
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.my_reviews:
                startActivity(new Intent(this, MyReviewsActivity.class));
                break;

            case R.id.personal_account:
                // intent is the variable declared in the logout case, reused here because a switch
                // block is a single scope.
                intent = new Intent(this, FlipWebViewActivity.class);
                // Only this web page gets an initial address, built from the base URL plus a fixed
                // path and query; the other web pages pass only a page type.
                intent.putExtra("key_initial_position", CommonUtils.getBaseUrl() + "/user?personalis=count");
                intent.putExtra("key_page_type", 3);
                startActivity(intent);
                break;

            case R.id.personal_discount:
                intent = new Intent(this, FlipWebViewActivity.class);
                intent.putExtra("key_page_type", 7);
                startActivity(intent);
                break;

            case R.id.gift_cards:
                intent = new Intent(this, FlipWebViewActivity.class);
                intent.putExtra("key_page_type", 5);
                startActivity(intent);
                break;

            case R.id.subscriptions_management:
                startActivity(new Intent(this, SubscriptionManagementActivity.class));
                break;

        }
    }

    @Override
    public void showFieldError(String fieldName, String message) {
        // This screen has no field to attach an error to, so only the message is shown.
        showMessage(message);
    }

    @Override
    public void onProductClick(Long productId) {
        openProduct(productId);
    }

    @Override
    public void openOrderDetails(Long orderId) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // The order id is passed as a Long extra under key_order_id.
        intent.putExtra("key_order_id", orderId);
        // The launcher is set in onCreate, so it is present for any card tap after that.
        if (orderDetailsLauncher != null) {
            orderDetailsLauncher.launch(intent);
        }
    }

    @Override
    public void openUrl(String url) {
        openLink(url);
    }

    @Override
    public void showNoInternet() {
        super.showNoInternet();
        // Adds a short toast after the base class's own handling.
        Toast.makeText(this, "Отсутствует интернет соединение", Toast.LENGTH_SHORT).show();
    }

    /**
     * The top inset pads the whole root and the bottom inset pads only the content, so the toolbar
     * clears the status bar and the last rows clear the navigation bar. Returning the consumed
     * insets keeps child views from applying them again.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets windowInsets) {
        binding.getRoot().setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        binding.contentRoot.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets.consumeSystemWindowInsets();
    }

}
