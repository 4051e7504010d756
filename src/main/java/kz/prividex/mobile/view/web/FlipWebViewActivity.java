/*
 * Shows pages of the shop site in a WebView and sends other links to outside apps; a page-type
 * code in the starting intent picks the start page. onCreate resets cookies, adds the session and
 * mobile-mode cookies, installs the page client, chrome client and download listener, sets up the
 * WebView and loads the start page. PageWebViewClient decides for each link whether to stay in the
 * WebView, open a PDF or in-app link, or hand off to the dialer, mail or a viewer. The chrome
 * client passes file chooser and microphone requests to the system, and reloadOnResume decides
 * which returns to the screen reload the page.
 */
package kz.prividex.mobile.view.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import androidx.activity.result.contract.ActivityResultContracts;

import util.CommonUtils;

import ui.binding.WebOtherBinding;

import app.storage.SessionStore;

import java.util.HashMap;
import java.util.Map;

import kz.prividex.mobile.R;
import kz.prividex.mobile.view.base.BaseActivity;

public class FlipWebViewActivity extends BaseActivity {

    /**
     * Header map sent with each loadUrl in onCreate to mark requests as coming from the mobile
     * app; the static block fills it once.
     */
    private static final Map<String, String> EXTRA_HEADERS = new HashMap<>();
    /**
     * False until the first onResume, so the initial load is not repeated; onShowFileChooser
     * resets it so that coming back from the picker also skips the reload.
     */
    private boolean reloadOnResume = false;

    private WebOtherBinding binding;

    static {
        EXTRA_HEADERS.put("x-mobile-app", "true");
    }

    /**
     * Callback the WebView hands over for the current file chooser request; it is kept until
     * deliverFileResult answers it.
     */
    private android.webkit.ValueCallback<Uri[]> filePathCallback;
    private ActivityResultLauncher<String> filePickerLauncher;

    /**
     * A cancelled pick returns a null uri, and null is delivered in that case.
     */
    private void deliverFileResult(Uri uri) {
        // The callback is cleared after use so a chooser request is answered once; a result with
        // no pending request is dropped.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    private void handleDownload(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype,
                                long contentLength) {
        // First offers the URL to a browser app; any failure to start one, such as no browser
        // installed, falls through to DownloadManager, which saves the file into the public
        // Downloads folder.
        Intent i = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
        i.setData(Uri.parse(url));

        // Check if there are any apps that can handle this URL
        try {
            startActivity(i);
        } catch (Throwable t) {
            // Native download
            registerDownloadReceiver();

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimetype));
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // The id is kept so the completion receiver reacts only to this download.
            downloadId = dm.enqueue(request);
        }
    }

    /**
     * Id of the latest queued download; each new download overwrites it, so only the newest is
     * tracked.
     */
    private long downloadId;
    private BroadcastReceiver downloadReceiver;

    private void registerDownloadReceiver() {
        // Any earlier receiver is unregistered first so at most one is registered, and onDestroy
        // can release it with a single call.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The default of -1 for a missing extra keeps unrelated broadcasts from matching;
                // on a match the system downloads list is opened.
                if (downloadId == id) {
                    startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                }
            }
        };
        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Clears the cache before reloading so the page is fetched again, and stops the
     * pull-to-refresh spinner.
     */
    private void reloadWebView() {
        binding.webView.clearCache(true);
        binding.webView.reload();
        binding.swipeContainer.setRefreshing(false);
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Makes the WebView visible again after hideViews hid it, and takes the title from the
            // loaded page.
            binding.webView.setVisibility(View.VISIBLE);
            FlipWebViewActivity.this.setTitle(view.getTitle());
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On a load error the views are shown again through the base class.
            showViews();
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            Log.w("load", url.toString());
            // tel: and mailto: links go to the dialer or a mail app and are not loaded in the
            // WebView; a missing handler is only logged.
            if (url.toString().startsWith("tel:")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url.toString()));
                try {
                    startActivity(dialIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w("load", "no activity for " + url);
                }
                return true;
            }
            if (url.toString().startsWith("mailto:")) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(url.toString()));
                try {
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    Log.w("load", "no activity for " + url);
                }
                return true;
            }
            // On shop hosts, /doc, /help and /giftcard stay in the WebView (returning false lets
            // it load them), and /receipt opens the PDF and closes this screen. Any other path
            // goes through openLink, and the screen closes if that throws.
            if (CommonUtils.isShopUrl(url.getHost())) {
                switch (url.getPath()) {
                    case "/doc":
                    case "/help":
                    case "/giftcard":
                        return false;
                    case "/receipt":
                        openPdf(url.toString());
                        finish();
                        break;
                    default:
                        try {
                            FlipWebViewActivity.this.openLink(url.toString());
                        } catch (Exception e) {
                            finish();
                        }
                        break;
                }
                return true;
            }
            // Links to any other host open in whichever app handles ACTION_VIEW, and the WebView
            // does not load them.
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            try {
                FlipWebViewActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("load", "no activity for " + url);
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (binding.webView.canGoBack())
            binding.webView.goBack();
        else
            super.onBackPressed();
    }

    /**
     * Asks for the microphone and audio settings permissions together under request code 11. If
     * either needs a rationale, a non-cancelable hint dialog is shown and the request is made when
     * it is dismissed, so the OK button only has to dismiss it.
     */
    private void requestAudioPermission() {
        final String[] audioPermissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        };

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(getString(R.string.audio_permission_hint))
                    .setOnDismissListener(di -> requestRecordAudioPermission(audioPermissions, di))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), (di, i) -> dismissRecordDialog(di, i))
                    .create().show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(getString(R.string.audio_permission_hint))
                    .setOnDismissListener(di -> requestModifyAudioPermission(audioPermissions, di))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), FlipWebViewActivity::dismissModifyDialog)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, audioPermissions, 11);
        }
    }

    private void requestRecordAudioPermission(String[] permissions, DialogInterface d) {
        ActivityCompat.requestPermissions(this,
                permissions,
                11);
    }

    private static void dismissRecordDialog(DialogInterface d, int id) {
        d.dismiss();
    }

    private void requestModifyAudioPermission(String[] permissions, DialogInterface d) {
        ActivityCompat.requestPermissions(this,
                permissions,
                11);
    }

    private static void dismissModifyDialog(DialogInterface d, int id) {
        d.dismiss();
    }

    /**
     * Removes all cookies and flushes the store so the cleared state is written.
     */
    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebOtherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();

        // Cookies are cleared before the session cookie is set, so cookies from an earlier page do
        // not carry over.
        clearCookies();

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptThirdPartyCookies(binding.webView, true);

        final String sKey = SessionStore.getInstance(FlipWebViewActivity.this).getSession();

        // The session cookie skey2 is set only when a session is stored; the mobile-mode cookie is
        // set in every case.
        if (sKey != null) {
            cm.setCookie(CommonUtils.getBaseUrl(), "skey2=" + sKey);
        }

        cm.setCookie(CommonUtils.getBaseUrl(), "is_mobile_app_mode = true");

        if (getIntent().getStringExtra("key_title") != null) {
            this.setTitle(getIntent().getStringExtra("key_title"));
        } else {
            this.setTitle("");
        }

        // The launcher is registered during onCreate, before the activity starts; it hands the
        // picked content uri, or null on cancel, to deliverFileResult.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), this::deliverFileResult);
        binding.webView.setDownloadListener(FlipWebViewActivity.this::handleDownload);
        binding.webView.setWebViewClient(new PageWebViewClient());
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            private void grantMediaPermission(PermissionRequest request) {
                if (ContextCompat.checkSelfPermission(FlipWebViewActivity.this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        FlipWebViewActivity.this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Media access is granted only when both audio permissions are held and the
                    // request comes from the base URL followed by a slash; otherwise it is denied.
                    // A missing permission also starts the permission request, so a later request
                    // from the page can be granted.
                    if (request.getOrigin().toString().equals(CommonUtils.getBaseUrl() + "/")) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                } else {
                    requestAudioPermission();
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams fileChooserParams) {
                // Resetting the flag keeps the onResume that follows the picker from reloading the
                // page while its result is delivered.
                reloadOnResume = false;
                filePathCallback = callback;
                // Any content type is offered; the chooser params from the page are not used.
                filePickerLauncher.launch("*/*");
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Permission requests are handled on the UI thread, since the dialogs and
                // permission calls work on the activity.
                FlipWebViewActivity.this.runOnUiThread(() -> grantMediaPermission(request));
            }
        });

        binding.swipeContainer.setOnRefreshListener(this::reloadWebView);

        WebSettings wvs = binding.webView.getSettings();

        // From API 29, where the features are supported, only the page's own dark theme darkening
        // is used, and force dark is switched on only in night mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                WebSettingsCompat.setForceDarkStrategy(wvs, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
            }
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    wvs.setForceDark(WebSettings.FORCE_DARK_ON);
                }
            }
        }

        String ua = wvs.getUserAgentString();
        try {
            // Appends " ShopApp/<versionName>/" to the default user agent; if the package lookup
            // fails, the default is kept.
            ua += " ShopApp/" + FlipWebViewActivity.this.getApplicationContext().getPackageManager().getPackageInfo(getPackageName(),0).versionName + "/";
        }catch (PackageManager.NameNotFoundException nnfe){
            nnfe.printStackTrace();
        }
        wvs.setUserAgentString(ua);
        wvs.setJavaScriptEnabled(true);
        wvs.setMediaPlaybackRequiresUserGesture(false);
        wvs.setDomStorageEnabled(true);
        wvs.setAllowContentAccess(true);
        wvs.setAppCacheEnabled(false);
        wvs.setAllowFileAccess(true);
        // The page-type extra picks the start page: 1 /help, 2 /contacts, 3 a given URL, 4
        // password recovery under /user, 5 /giftcard, 7 a discount page under /user. Any other
        // value, including a missing extra (-1), closes the screen.
        switch (getIntent()
                .getIntExtra("key_page_type", -1)) {
            case 4:
                this.setTitle("Восстановление пароля");
                binding.webView
                        .loadUrl(CommonUtils.getBaseUrl() + "/user?forgotpassword", EXTRA_HEADERS);
                break;
            case 5:
                this.setTitle("Подарочные карты");
                binding.webView.loadUrl(CommonUtils.getBaseUrl() + "/giftcard?new", EXTRA_HEADERS);
                break;
            case 3:
                String url = getIntent()
                        .getStringExtra("key_initial_position");
                // A given URL is loaded only if isShopPage accepts it; a missing or non-shop URL
                // closes the screen.
                if (url != null && isShopPage(url)) {
                    binding.webView.loadUrl(url, EXTRA_HEADERS);
                } else {
                    finish();
                }
                break;
            case 2:
                this.setTitle(getString(R.string.drawer_contacts));
                binding.webView.loadUrl(CommonUtils.getBaseUrl() + "/contacts", EXTRA_HEADERS);
                break;
            case 1:
                this.setTitle(getString(R.string.drawer_help));
                binding.webView.loadUrl(CommonUtils.getBaseUrl() + "/help", EXTRA_HEADERS);
                break;
            case 7:
                this.setTitle("Накопительная скидка");
                binding.webView.loadUrl(CommonUtils.getBaseUrl() + "/user?personalis=discount", EXTRA_HEADERS);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * True only for http or https URLs whose host isShopUrl accepts; e.g. a mailto: link fails on
     * its scheme, and a URL with no host fails the null check.
     */
    private static boolean isShopPage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null
                && CommonUtils.isShopUrl(host);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flip_web, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered for the last native download, if there is one.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Share sends the URL currently shown in the WebView.
            CommonUtils.shareText(binding.webView.getUrl(), FlipWebViewActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows the initial load in onCreate, so only later returns reload the
        // page.
        if (!reloadOnResume) {
            // skip the reload on the first resume
            reloadOnResume = true;
        } else {
            reloadWebView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop any media stream the page still holds
        binding.webView.evaluateJavascript(
                "if(window.localStream){window.localStream.stop();}", null);
    }

    @Override
    public void hideViews() {
        // Hides the page while the base class hides its views, then reloads; onPageFinished shows
        // the WebView again.
        binding.webView.setVisibility(View.INVISIBLE);
        super.hideViews();
        reloadWebView();
    }
}
