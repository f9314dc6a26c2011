/*
 * Picks one enabled item at random with chances in proportion to the weights, among the items the
 * filter accepts (a null filter accepts all). Items all of weight 0 are picked with equal chance.
 */
package com.torvifen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class WeightedPicker {

    public static <T extends Weighted> T pick(Random random, List<T> items, Filter<T> filter) {
        List<T> candidates = new ArrayList<>();
        int total = 0;
        for (T item : items) {
            if (item.isEnabled() && (filter == null || filter.accept(item))) {
                candidates.add(item);
                total += item.getWeight();
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        if (total <= 0) {
            return candidates.get(random.nextInt(candidates.size()));
        }
        int point = random.nextInt(total);
        for (T item : candidates) {
            point -= item.getWeight();
            if (point < 0) {
                return item;
            }
        }
        return candidates.get(candidates.size() - 1);
    }
}
