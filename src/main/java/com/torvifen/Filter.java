/*
 * Single-method predicate that decides whether a value is accepted.
 */
package com.torvifen;

public interface Filter<T> {

    boolean accept(T t);
}
