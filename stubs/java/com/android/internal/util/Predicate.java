/*
 * Stand-in for Android's hidden com.android.internal.util.Predicate, which Fresco 0.12's image
 * pipeline uses and which newer Android versions (and so Robolectric's android-all) no longer hold.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
