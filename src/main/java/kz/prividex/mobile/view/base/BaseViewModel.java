/*
 * Turns failures from network and other calls into screen events that views observe, and gives
 * subclasses ready-made paging configurations. errorHandler is a method reference to handleError
 * that subclasses can hand to their data sources. handleError sorts a throwable by type: HTTP 400
 * bodies are parsed into validation, extra or response errors, while 401, other HTTP codes and
 * lost connections map to a ScreenState. Any other throwable with a message asks the activity to
 * finish. Each outcome goes out through a MutableLiveData that a getter exposes read-only, and
 * setLoading and the show helpers publish on the same streams. All publishing uses setValue, so
 * every publishing method must be called on the main thread.
 */
package kz.prividex.mobile.view.base;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import kz.prividex.mobile.model.exceptions.ErrorExtra;
import kz.prividex.mobile.model.exceptions.FlipException;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.model.serialization.GsonProvider;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import state.ScreenState;

public abstract class BaseViewModel extends AndroidViewModel {
    private final MutableLiveData<ScreenState> stateEvent = new MutableLiveData<>();
    private final MutableLiveData<ValidationError[]> validationErrorsEvent = new MutableLiveData<>();
    private final MutableLiveData<ErrorExtra> errorExtraEvent = new MutableLiveData<>();
    private final MutableLiveData<ResponseError> responseErrorEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressFlag = new MutableLiveData<>();
    private final MutableLiveData<Boolean> successEvent = new MutableLiveData<>();
    private final MutableLiveData<String> messageText = new MutableLiveData<>();
    private final MutableLiveData<String> titleText = new MutableLiveData<>();

    /**
     * Kept as a field so one Consumer instance can be passed to data sources at construction. It
     * dispatches to handleError virtually, so a subclass that overrides handleError changes what
     * this handler does.
     */
    protected Consumer<Throwable> errorHandler = this::handleError;

    public BaseViewModel(Application app) {
        super(app);
    }

    /**
     * The initial load size equals the page size, so the first load fetches one page, and with
     * placeholders off the list holds only loaded items. For example, (30, 10) loads 30 items
     * first and starts the next page once access comes within 10 items of the loaded end.
     */
    protected PagedList.Config buildPageConfig(int pageSize, int prefetchDistance) {
        return new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance).setInitialLoadSizeHint(pageSize).build();
    }
    /**
     * Fixed defaults: pages of 20, the next page requested 5 items before the end, and an initial
     * load of 40, which is two pages.
     */
    protected PagedList.Config defaultPageConfig() {
        return new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20)
                .setPrefetchDistance(5).setInitialLoadSizeHint(40).build();
    }

    /**
     * The stack trace and the Crashlytics record happen for every throwable, before any event is
     * published.
     */
    public void handleError(Throwable throwable) {
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(throwable);
        if (throwable instanceof HttpException) {
            HttpException serverError = (HttpException) throwable;
            int errorCode = serverError.code();
            // Only a 400 response is read for a structured body, which is read into a string here
            // so it can be parsed below. A failure while reading leaves raw null.
            if (errorCode == 400) {
                String raw = null;
                if (serverError.response() != null) {
                    ResponseBody body = serverError.response().errorBody();
                    if (body != null) {
                        try {
                            raw = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                FlipException error = null;
                // When the 400 had no readable body, raw stays null and nothing is published at
                // all. A body that fails to parse, or parses to null, becomes SERVICE_ERROR.
                if (raw != null) {
                    try {
                        error = GsonProvider.createGsonWithOrderConfig().fromJson(raw, FlipException.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    if (error == null) {
                        stateEvent.setValue(ScreenState.SERVICE_ERROR);
                    }
                }
                if (error != null) {
                    // Validation errors are logged one by one under the exception's class name and
                    // published as a whole array. This is separate from the response-error
                    // handling below, so one body can produce both events.
                    if (error.getValidationErrors() != null) {
                        ValidationError[] errors = error.getValidationErrors();
                        for (ValidationError error1 : errors) {
                            Log.e(throwable.getClass().getSimpleName(), error1.getError());
                        }
                        validationErrorsEvent.setValue(errors);
                    }
                    ResponseError customError = error.getResponseError();
                    if (customError != null) {
                        switch (customError.getCode()) {
                            // Code 60 becomes the UPDATE_REQUIRED state, and the response error
                            // itself is not published.
                            case 60:
                                stateEvent.setValue(ScreenState.UPDATE_REQUIRED);
                                break;
                            case 30:
                            case 50:
                                // these codes are reported through the extra block only
                                if (error.getExtra() != null) {
                                    errorExtraEvent.setValue(error.getExtra());
                                }
                                break;
                            // For any other code, the extra's message text, when present,
                            // overwrites the error's own text before publishing, so observers only
                            // need to read the ResponseError.
                            default:
                                if (error.getExtra() != null && error.getExtra().getMessageText() != null) {
                                    customError.setMessageText(error.getExtra().getMessageText());
                                }
                                responseErrorEvent.setValue(customError);
                                break;
                        }
                    }
                }
            } else if (errorCode == 401) {
                stateEvent.setValue(ScreenState.AUTH_REQUIRED);
            } else {
                stateEvent.setValue(ScreenState.SERVICE_ERROR);
            }
        } else if (throwable instanceof UnknownHostException) {
            stateEvent.setValue(ScreenState.NO_INTERNET);
        } else if (throwable instanceof ConnectException) {
            stateEvent.setValue(ScreenState.NO_INTERNET);
        } else if (throwable.getMessage() != null) {
            Log.e(throwable.getClass().getSimpleName(), throwable.getMessage());
            FirebaseCrashlytics.getInstance().
                    log(throwable.getClass().getSimpleName() + " " + throwable.getMessage());
            stateEvent.setValue(ScreenState.FINISH_ACTIVITY);
        }
    }

    /**
     * Loading is reported on the same stateEvent stream as errors, so a later error state replaces
     * a LOADING_STARTED value.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            stateEvent.setValue(ScreenState.LOADING_STARTED);
        } else {
            stateEvent.setValue(ScreenState.LOADING_COMPLETE);
        }
    }

    public LiveData<Boolean> getSuccessEvent() {
        return successEvent;
    }

    /**
     * Package-private, like getStateEvent and getMessageText, so only classes in this package can
     * observe it.
     */
    LiveData<ErrorExtra> getErrorExtraEvent() {
        return errorExtraEvent;
    }

    public LiveData<ResponseError> getResponseErrorEvent() {
        return responseErrorEvent;
    }

    LiveData<ScreenState> getStateEvent() {
        return stateEvent;
    }

    LiveData<String> getMessageText() {
        return messageText;
    }

    public LiveData<ValidationError[]> getValidationErrorsEvent() {
        return validationErrorsEvent;
    }

    protected void showMessage(String message) {
        messageText.setValue(message);
    }

    protected void showSuccess() {
        successEvent.setValue(true);
    }
}
