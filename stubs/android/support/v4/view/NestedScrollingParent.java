package android.support.v4.view;

/**
 * Stand-in for the support library's NestedScrollingParent, which the SmartRefreshLayout AARs
 * (built against the support library, not AndroidX) name as a supertype of SmartRefreshLayout.
 * SmartRefreshLayout implements the nested-scrolling methods itself; none are declared here.
 */
public interface NestedScrollingParent {
}
