package state;

/**
 * A screen-level event published by BaseViewModel and handled by BaseMVVMActivity.
 */
public enum ScreenState {
    FINISH_ACTIVITY,
    AUTH_REQUIRED,
    SERVICE_ERROR,
    UPDATE_REQUIRED,
    LOADING_COMPLETE,
    LOADING_STARTED,
    NO_INTERNET
}
