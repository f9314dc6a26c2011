/*
 * A capping rule: tests an id (placement, ad unit or network) against the impressions stored in an
 * ImpressionsStore, true when the id is capped.
 */
package com.fyber.offerwall;

public interface ResultPredicate {

    boolean test(final int lastQuestionId, final ImpressionsStore impressionsStore);
}
