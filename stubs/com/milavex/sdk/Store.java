package com.milavex.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the milavex SDK's store requests: the table and values of one row to write. */
public final class Store {

    public static final class Request {
        public final String table;
        public final Map<String, Object> values;

        Request(String table, Map<String, Object> values) {
            this.table = table;
            this.values = values;
        }

        public static final class RequestBuilder {
            private String table;
            private Map<String, Object> values = new HashMap<>();

            public RequestBuilder table(String table) {
                this.table = table;
                return this;
            }

            public RequestBuilder values(Map<String, Object> values) {
                this.values = values;
                return this;
            }

            public Request build() {
                return new Request(table, values);
            }
        }
    }
}
