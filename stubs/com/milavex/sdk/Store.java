package com.milavex.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the milavex SDK's store requests: the table and values of one row to write. */
public final class Store {

    public static final class Request2 {
        public final String table;
        public final Map<String, Object> values;

        Request2(String table, Map<String, Object> values) {
            this.table = table;
            this.values = values;
        }

        public static final class RequestBuilder2 {
            private String table;
            private Map<String, Object> values = new HashMap<>();

            public RequestBuilder2 table(String table) {
                this.table = table;
                return this;
            }

            public RequestBuilder2 values(Map<String, Object> values) {
                this.values = values;
                return this;
            }

            public Request2 build() {
                return new Request2(table, values);
            }
        }
    }
}
