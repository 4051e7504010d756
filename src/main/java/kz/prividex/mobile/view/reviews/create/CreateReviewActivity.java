package kz.prividex.mobile.view.reviews.create;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import adapters.ReviewPhotoAdapter;

import app.api.ReviewApi;
import app.api.ServiceFactory;
import app.scheduler.MainThreadSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ReviewPhoto;
import kz.prividex.mobile.model.entities.reviews.create.CreateReviewRequest;
import kz.prividex.mobile.view.base.BaseActivityNew;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ui.binding.CreateReviewBinding;

import util.FileUtils;
import util.TextHelper;

/**
 * Form for a new review of the product in "key_product_id": a rating, the text and photos picked
 * from the device. Sending posts the filled CreateReviewRequest as multipart parts; on success the
 * screen closes with RESULT_OK.
 */
public class CreateReviewActivity extends BaseActivityNew {

    private static final MediaType multipartMediaType = MediaType.get("multipart/form-data");

    private final ReviewApi api = ServiceFactory.createService(ReviewApi.class);
    private final CreateReviewRequest request = new CreateReviewRequest();
    private CreateReviewBinding binding;
    private ActivityResultLauncher<String> photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.product_add_review));
        setupActionBar();
        request.setIdProduct(getIntent().getLongExtra("key_product_id", -1L));
        // Registered in onCreate, before the activity is started, as AndroidX requires.
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhotoPicked);
        binding.addPhotoBtn.setOnClickListener(this::onAddPhotoClick);
        binding.sendBtn.setOnClickListener(this::onSendClick);
    }

    private void onAddPhotoClick(View view) {
        photoPicker.launch("image/*");
    }

    /**
     * A cancelled pick gives null and adds nothing.
     */
    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            request.getPhotos().add(new ReviewPhoto(uri));
            binding.photosGrid.setAdapter(new ReviewPhotoAdapter(request.getPhotos(), this));
        }
    }

    /**
     * The text goes into the request's fields under its part name. Each photo is copied into the
     * cache directory first, so it can be sent as a file part.
     */
    private void onSendClick(View view) {
        request.setRate(Math.round(binding.ratingBar.getRating()));
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("text", RequestBody.create(TextHelper.getTrimmedTextView(binding.textEt), multipartMediaType));
        request.setFields(fields);
        List<MultipartBody.Part> files = new ArrayList<>();
        try {
            for (ReviewPhoto photo : request.getPhotos()) {
                File file = FileUtils.copyToCacheFile(this, photo.getUri());
                files.add(MultipartBody.Part.createFormData("files[]", file.getName(), RequestBody.create(file, multipartMediaType)));
            }
        } catch (IOException e) {
            onReviewFailed(e);
            return;
        }
        binding.sendBtn.setEnabled(false);
        api.addReview(RequestBody.create(String.valueOf(request.getIdProduct()), multipartMediaType),
                        request.getFields().get("text"),
                        RequestBody.create(String.valueOf(request.getRate()), multipartMediaType),
                        files)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(this::onReviewAdded, this::onReviewFailed);
    }

    private void onReviewAdded(Boolean added) {
        setResult(RESULT_OK);
        finish();
    }

    private void onReviewFailed(Throwable throwable) {
        throwable.printStackTrace();
        binding.sendBtn.setEnabled(true);
        Toast.makeText(this, "Не удалось отправить отзыв", Toast.LENGTH_SHORT).show();
    }
}
