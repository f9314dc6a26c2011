/*
 * Gives every analytics event a fixed numeric code and a severity number, stored as code and
 * priority. Codes fall in ranges by area: 20xx is SDK start and privacy flags, 21xx mediation and
 * adapter start, 22xx placements, auctions and fetches, 23xx the show lifecycle, 24xx banner
 * refresh, 27xx user session, 28xx test suite screens, 29xx metadata and uncaught exceptions, and
 * 3xxx offer wall. Declaration order does not follow code order, so ordinal and compareTo must not
 * be used to sort by code.
 */
package com.fyber.offerwall;

/**
 * Enumeration of events
 * Format description:
 * [1] Event code
 * [2] Severity in number (currently 1 - 12)
 */
public enum AnalyticsEvent2 {

    /**
     * The first two codes mark start success and failure; 2010 to 2013 are privacy string and flag
     * changes.
     */
    SDK_START(2000, 12),
    SDK_START_FAIL(2001, 11),
    GDPR_FLAG_CHANGE(2010, 3),
    GDPR_STRING_CHANGE(2011, 3),
    CCPA_STRING_CHANGE(2012, 3),
    LGPD_FLAG_CHANGE(2013, 2),
    /**
     * Each adapter start ends as success, failure or timeout (2101 to 2103); 2110 is the overall
     * mediation start failure.
     */
    MEDIATION_START(2100, 5),
    ADAPTER_START_SUCCESS(2101, 3),
    ADAPTER_START_FAILURE(2102, 3),
    ADAPTER_START_TIMEOUT(2103, 3),
    MEDIATION_FAILED_TO_START(2110, 1),
    /**
     * These 232x show failures are declared here but belong numerically with the other 23xx show
     * events further down.
     */
    SHOW_FAILURE_NO_FILL(2320, 3),
    SHOW_FAILURE_CONCURRENT_AD_SHOWN(2321, 5),

    // Waterfall
    AUCTION_FALLBACK(2250, 10),
    /**
     * 2251 is not used; codes are not required to be contiguous.
     */
    AUCTION_INVALID_RESPONSE_ERROR(2252, 7),
    AUCTION_FAILURE_MARKETPLACE_DISABLED(2253, 3),
    AUCTION_NO_FILL(2259, 7),

    // banner refresh
    BANNER_REFRESH_TRIGGER(2410, 2),
    BANNER_REFRESH_SUCCESS(2420, 8),
    BANNER_REFRESH_NO_FILL(2430, 4),
    BANNER_REFRESH_ONGOING_REQUEST(2431, 4),
    BANNER_API_CANNOT_REFRESH(2432, 4),
    /**
     * 2435 is declared before 2434, another place where ordinal order differs from code order.
     */
    BANNER_REFRESH_FAILED_WRONG_MODE(2435, 2),
    BANNER_REFRESH_FAILED_NOT_VISIBLE(2434, 4),
    BANNER_REFRESH_STOPPED(2440, 5),
    BANNER_REFRESH_UI_ERROR(2450, 4),

    /**
     * The 2370s cover banner visibility; BANNER_DESTROY (2372) in the same range is declared
     * further down.
     */
    BANNER_HIDE(2370, 2),
    BANNER_UNHIDE(2371, 2),
    SHOW_ATTEMPT(2300, 4),
    SHOW_AD_INSTANCE_ATTEMPT(2301, 6),
    SHOW_AD_FALLBACK_ATTEMPT(2302, 1),
    SHOW_SUCCESS(2310, 9),
    BILLABLE_SHOW_SUCCESS(2311, 1),
    SHOW_FAIL_ERROR(2322, 7),
    SHOW_FAIL_TIMEOUT(2323, 8),
    AD_CLICK(2330, 4),
    AD_COMPLETION(2340, 4),
    AD_CLOSE(2350, 4),
    LOSS_NOTIFICATION(2390, 4),

    // placements
    FILL_DISCARDED(2210, 7),
    /**
     * AD_EXPIRATION sits at 2399, at the end of the 23xx range, though it is declared among
     * placement events.
     */
    FILL_COOLDOWN(2220, 7),
    AD_EXPIRATION(2399, 2),

    /**
     * 2290 and 2291 pair fill with no fill for a single ad request.
     */
    AD_REQUEST_FILL(2290, 11),
    AD_REQUEST_NO_FILL(2291, 10),
    PLACEMENT_MANUAL_REQUEST(2200, 7),
    PLACEMENT_AUTO_REQUEST(2201, 6),

    // banners
    BANNER_DESTROY(2372, 3),

    BANNER_REFRESH_TRIGGERS_REQUEST(2400, 4),

    // auction
    AUCTION_REQUEST(2240, 12),
    /**
     * The 2240s cover one auction round trip: request, success, error and timeout.
     */
    AUCTION_RESPONSE_SUCCESS(2241, 6),
    AUCTION_RESPONSE_ERROR(2242, 7),
    AUCTION_REQUEST_TIMEOUT(2243, 2),

    // TPN fetch
    TPN_FETCH_ATTEMPT(2202, 7),
    /**
     * Waterfall audit codes 2203 and 2204 sit between the TPN fetch attempt (2202) and its
     * outcomes (2230 to 2235).
     */
    WATERFALL_AUDIT_STARTED(2203, 5),
    WATERFALL_AUDIT_SKIPPED(2204, 1),
    TPN_FETCH_FILL(2230, 9),
    TPN_FETCH_NOFILL(2231, 8),
    TPN_FETCH_TIMEOUT(2232, 9),
    TPN_FETCH_CAPPED(2233, 6),
    TPN_FETCH_ADAPTER_NOT_STARTED(2234, 6),
    TPN_FETCH_UNSUPPORTED_AD_TYPE(2235, 2),
    AUCTION_PMN_RESPONSE_SUCCESS(2260, 7),
    AUCTION_PMN_RESPONSE_FAILURE(2261, 7),
    PMN_LOAD_REQUEST(2262, 7),
    PMN_LOAD_SUCCESS(2263, 7),
    PMN_LOAD_ERROR(2264, 7),
    PMN_LOAD_TIMEOUT(2265, 8),
    PMN_LATE_LOAD_SUCCESS(2266, 1),
    PMN_LATE_LOAD_ERROR(2267, 1),

    // FMP
    AUCTION_FMP_RESPONSE_SUCCESS(2270, 8),
    /**
     * The FMP codes mirror the PMN block at 2260 to 2267 one step of ten higher, outcome for
     * outcome.
     */
    AUCTION_FMP_RESPONSE_FAILURE(2271, 8),
    FMP_LOAD_REQUEST(2272, 8),
    FMP_LOAD_SUCCESS(2273, 8),
    FMP_LOAD_ERROR(2274, 8),
    FMP_LOAD_TIMEOUT(2275, 9),
    FMP_LATE_LOAD_SUCCESS(2276, 1),
    FMP_LATE_LOAD_ERROR(2277, 1),

    AUCTION_TMN_FILL_RESPONSE(2280, 6),

    // user session
    NEW_USER_SESSION(2700, 3),
    /**
     * Background and foreground share a severity level, one below a new session.
     */
    USER_SESSION_IN_BACKGROUND(2701, 2),
    USER_SESSION_IN_FOREGROUND(2702, 2),

    // test mode events
    TEST_SUITE_OPENED(2800, 3),
    /**
     * Test suite codes use 280x for entry screens, 281x for network actions and 282x for placement
     * actions; 2899 closes the suite.
     */
    TEST_SUITE_MEDIATION_SCREEN_SHOWN(2801, 3),
    TEST_SUITE_PLACEMENTS_SCREEN_SHOWN(2802, 3),
    TEST_SUITE_NETWORK_SCREEN_SHOWN(2810, 3),
    TEST_SUITE_REQUEST_FROM_NETWORK_SCREEN(2811, 3),
    TEST_SUITE_SHOW_FROM_NETWORK_SCREEN(2812, 3),
    TEST_SUITE_DESTROY_FROM_NETWORK_SCREEN(2813, 3),
    TEST_SUITE_PLACEMENT_SCREEN_SHOWN(2820, 3),
    TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN(2821, 3),
    TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN(2822, 3),
    TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN(2823, 3),
    TEST_SUITE_CLOSED(2899, 3),

    /**
     * 2900 to 2902 are grouped with the uncaught-exception code 2999 in the 29xx range.
     */
    SNOOPY_AD_IMPRESSION_METADATA(2900, 5),
    SNOOPY_AD_SCREENSHOT(2901, 4),
    SNOOPY_MISSING_METADATA(2902, 2),

    // Platform
    UNCAUGHT_EXCEPTION(2999, 12),

    // offerwall
    OFFER_WALL_PRIVACY_CONSENT(3010, 1),
    /**
     * All offer wall events share severity 1, the lowest value used in this list.
     */
    OFFER_WALL_SHOW(3300, 1),
    OFFER_WALL_SHOW_SUCCESS(3310, 1),
    OFFER_WALL_SHOW_FAILURE(3320, 1),
    OFFER_WALL_CLOSE(3350, 1),
    OFFER_WALL_VCS_REQUEST(3400, 1),
    OFFER_WALL_VCS_REQUEST_SUCCESSFUL(3410, 1),
    OFFER_WALL_VCS_REQUEST_FAILURE(3420, 1),
    /**
     * The constructor does not enforce unique codes; in this list no two constants share one.
     */
    ;

    /**
     * Public and final, so callers may read code directly as well as through getCode.
     */
    public final int code;
    /**
     * Holds the severity number; every value in this list is between 1 and 12.
     */
    public final int priority;

    AnalyticsEvent2(int code, int priority) {
        this.code = code;
        this.priority = priority;
    }

    public final int getCode() {
        return code;
    }
}
