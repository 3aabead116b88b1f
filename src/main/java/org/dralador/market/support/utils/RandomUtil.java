/*
 * Fills a set with distinct random integers drawn from a range.
 */
package org.dralador.market.support.utils;

import java.util.HashSet;
import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Adds distinct random numbers from min to max (both included) until the set holds n of them,
     * or every number of the range.
     */
    public static void fillRandomSet(int min, int max, int n, HashSet<Integer> set) {
        int range = max - min + 1;
        // The range bound ends the loop when n exceeds the numbers available, and drawing a
        // duplicate doesn't grow the set. If max < min, range is 0 or less and nothing is added.
        while (set.size() < n && set.size() < range) {
            set.add(min + RANDOM.nextInt(range));
        }
    }
}
