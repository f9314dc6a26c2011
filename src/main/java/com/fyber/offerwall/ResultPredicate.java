/*
 * Boolean test over a question id and an ImpressionsStore, for callers to implement as a
 * condition.
 */
package com.fyber.offerwall;

public interface ResultPredicate {

    boolean test(final int lastQuestionId, final ImpressionsStore impressionsStore);
}
