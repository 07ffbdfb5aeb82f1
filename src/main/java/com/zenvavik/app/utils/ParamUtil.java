package com.zenvavik.app.utils;

import java.util.HashMap;

/**
 * Builds the form parameters of a request.
 */
public class ParamUtil {

    public static class Builder {
        private final HashMap<String, String> params = new HashMap<>();

        /**
         * A null value is left out, since a form field can't carry it.
         */
        public Builder add(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public HashMap<String, String> build() {
            return params;
        }
    }
}
