package util;

/**
 * The state of a list load, published by the data sources and view models to their screens.
 */
public enum ListState {
    // The first page is being loaded (or reloaded) and nothing is shown yet.
    INITIAL,
    // A further page is being loaded; the list shows its loading footer.
    LOADING,
    // A further page has come in.
    DONE,
    // The first page has come in and holds items.
    DONE_INITIAL,
    // The load finished and the list is still empty.
    NO_ITEMS,
    // The last page has come in; there is nothing more to load.
    END_OF_LIST,
    // The load failed.
    ERROR,
    // The list is reloaded in place, keeping the items shown until the new ones arrive.
    REFRESH_LIST,
    // The server confirmed the items held are current, so nothing was reloaded.
    HASH_CHECK_COMPLETE
}
