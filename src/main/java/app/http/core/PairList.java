/*
 * Collects name/value pairs through a chained builder and produces a PairList request body.
 */
package app.http.core;

import java.util.ArrayList;
import java.util.List;

public final class PairList extends RequestBody2 {
    public PairList(List<String> names, List<String> values) {

    }

    public static final class PairListBuilder {
        public final List<String> names = new ArrayList<>();
        public final List<String> values = new ArrayList<>();

        public PairListBuilder() {
        }

        /**
         * Appends to both lists together, so index i in names and values is one pair; duplicates
         * and nulls are kept as given.
         */
        public PairList.PairListBuilder add(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public PairList build() {
            return new PairList(names,values);
        }
    }
}
