package links;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kz.prividex.mobile.model.entities.ParsedUrl;
import kz.prividex.mobile.model.entities.SearchFilter;

/**
 * Reads the query of the shop's own links for BaseActivityNew. Examples:
 * "/catalog?subsection=21&order=price&filter-show=1&filter-3=a&filter-5-f=10&filter-5-t=20",
 * "/catalog?prod=101", "/catalog?action_gifts=7", "/search?search=book", "/descript?cat=publish&id=1",
 * "/compilation?id=2", "/user?personalis=count", "/user?forgotpassword&value=V&key=K",
 * "/order?id=5&rate", "/favorites?collection=C&order=new", "/favorites?lists", "/actions?action=1&tags=a,b".
 */
public class UrlParser {

    private static final String FILTER_PREFIX = "filter-";

    /**
     * The type is the name of the first query parameter ("subsection", "prod", "enter", ...). A link
     * without a query has nothing to parse and gives null.
     */
    public static ParsedUrl parseUrl(String url) {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (uri == null || uri.getQuery() == null || uri.getQueryParameterNames().isEmpty()) {
            return null;
        }
        ParsedUrl parsed = new ParsedUrl();
        parsed.setPath(uri.getPath());
        parsed.setType(uri.getQueryParameterNames().iterator().next());

        parsed.setSubsectionId(toLong(uri.getQueryParameter("subsection")));
        parsed.setProductId(toLong(uri.getQueryParameter("prod")));
        parsed.setActionId(toLong(uri.getQueryParameter("action_gifts")));
        parsed.setOrder(uri.getQueryParameter("order"));
        parsed.setSkipBlocks(toInteger(uri.getQueryParameter("filter-show")));
        parsed.setQuery(uri.getQueryParameter("search"));
        parsed.setCatType(uri.getQueryParameter("cat"));
        // "id" names the publisher of a descript link and the compilation of a compilation link.
        parsed.setPublishId(uri.getQueryParameter("id"));
        parsed.setCompilationId(toLong(uri.getQueryParameter("id")));
        parsed.setPersonalisValue(emptyToNull(uri.getQueryParameter("personalis")));
        parsed.setForgotPassValue(uri.getQueryParameter("value"));
        parsed.setForgotPassKey(uri.getQueryParameter("key"));
        parsed.setFilters(parseFilters(uri));
        return parsed;
    }

    /**
     * Never null. "lists" asks for the list of collections, otherwise one collection opens.
     */
    public static ParsedUrl parseFavoritesUrl(String url) {
        Uri uri = Uri.parse(url);
        ParsedUrl parsed = new ParsedUrl();
        if (uri.getQueryParameter("lists") != null) {
            parsed.setShowFavoriteLists(true);
        }
        parsed.setCollection(uri.getQueryParameter("collection"));
        parsed.setOrder(uri.getQueryParameter("order"));
        return parsed;
    }

    /**
     * Never null. The flags are set only when their parameter is present.
     */
    public static ParsedUrl parseOrderUrl(String url) {
        Uri uri = Uri.parse(url);
        ParsedUrl parsed = new ParsedUrl();
        parsed.setOrderId(toLong(uri.getQueryParameter("id")));
        if (uri.getQueryParameter("rate") != null) {
            parsed.setOrderRate(true);
        }
        if (uri.getQueryParameter("selectTime") != null) {
            parsed.setSelectTime(true);
        }
        return parsed;
    }

    /**
     * The action to show first, or null.
     */
    public static Integer parseActionId(String url) {
        return toInteger(Uri.parse(url).getQueryParameter("action"));
    }

    /**
     * The comma-separated tags, or null when the link has none.
     */
    public static String[] parseActionTags(String url) {
        String tags = Uri.parse(url).getQueryParameter("tags");
        return tags == null || tags.isEmpty() ? null : tags.split(",");
    }

    /**
     * "filter-ID=v" (repeated once per value) gives a filter with those values; "filter-ID-f" and
     * "filter-ID-t" give a range filter whose values are the lower and the upper bound ("" when
     * absent), the form the search screens write into their share links.
     */
    private static List<SearchFilter> parseFilters(Uri uri) {
        Map<String, SearchFilter> filters = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.startsWith(FILTER_PREFIX) || name.equals("filter-show")) {
                continue;
            }
            String id = name.substring(FILTER_PREFIX.length());
            boolean from = id.endsWith("-f");
            boolean to = id.endsWith("-t");
            if (from || to) {
                id = id.substring(0, id.length() - 2);
                SearchFilter filter = filters.get(id);
                if (filter == null) {
                    filter = newFilter(id);
                    filter.setType("range");
                    filter.getValues().add(newValue(""));
                    filter.getValues().add(newValue(""));
                    filters.put(id, filter);
                }
                filter.getValues().get(from ? 0 : 1).setValue(uri.getQueryParameter(name));
            } else {
                SearchFilter filter = filters.get(id);
                if (filter == null) {
                    filter = newFilter(id);
                    filters.put(id, filter);
                }
                for (String value : uri.getQueryParameters(name)) {
                    filter.getValues().add(newValue(value));
                }
            }
        }
        return new ArrayList<>(filters.values());
    }

    private static SearchFilter newFilter(String id) {
        SearchFilter filter = new SearchFilter();
        filter.setId(id);
        filter.setValues(new ArrayList<>());
        return filter;
    }

    private static SearchFilter newValue(String value) {
        SearchFilter filterValue = new SearchFilter();
        filterValue.setValue(value);
        return filterValue;
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static Long toLong(String value) {
        try {
            return value != null ? Long.valueOf(value.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer toInteger(String value) {
        try {
            return value != null ? Integer.valueOf(value.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
