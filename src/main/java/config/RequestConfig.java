/*
 * Holds a request's header, options, item list and tag in final fields, with a Builder whose
 * public fields mirror them. The constructor stores the given list without copying it, so later
 * changes to that list show through.
 */
package config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestConfig {
    public static final int DEFAULT_VALUE;

    public final RequestHeader header;
    public final RequestOptions options;
    public final List<RequestItem> items;
    public final String tag;

    static {
        // DEFAULT_VALUE is a constant 0.
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public RequestConfig(RequestHeader header, List<RequestItem> items, RequestOptions options, String tag) {
        this.header = header;
        this.items = items;
        this.options = options;
        this.tag = tag;
    }

    public static final class Builder {
        public RequestHeader header;
        /**
         * A raw ArrayList, unlike the List<RequestItem> in the built config.
         */
        public ArrayList items;
        public RequestOptions options;
        public String tag;
    }
}
