/*
 * Builds a three-level Dagger object graph and hands out the objects in it. The root component
 * takes an Android Context and an o000OOo0 dependencies object, and its providers are shared by
 * every child. Calling OooO0O0() on the root gives a builder for a child component, which takes a
 * theme wrapper, a theme resource id, an OooOo object, an o000 view context and a variable
 * controller. Calling OooOOO0() on a child gives a builder for a grandchild component tied to one
 * Div2View. Each component wires all its providers once in its constructor, and its getters call
 * get() on them later. Children read their parent's private wiring only through static accessor
 * methods that return raw Provider objects.
 */
package com.yandex.div.core.dagger;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.o00;
import com.yandex.div.core.o000;
import com.yandex.div.core.o0000;
import com.yandex.div.core.o00000;
import com.yandex.div.core.o00000O;
import com.yandex.div.core.o0000O;
import com.yandex.div.core.o0000O0;
import com.yandex.div.core.o0000O00;
import com.yandex.div.core.o0000Ooo;
import com.yandex.div.core.ViewHelper;
import com.yandex.div.core.o000OO0O;
import com.yandex.div.core.o000OOo0;
import com.yandex.div.core.o00O000;
import com.yandex.div.core.o00O0000;
import com.yandex.div.core.o00O000o;
import com.yandex.div.core.o00O00O;
import com.yandex.div.core.o00O0OO;
import com.yandex.div.core.o00Oo0;
import com.yandex.div.core.o00oOoo;
import com.yandex.div.core.o0O0O00;
import com.yandex.div.core.o0O0ooO;
import com.yandex.div.core.oo00o;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.o000000;
import com.yandex.div.core.view2.divs.ActivityOpener;
import com.yandex.div.core.view2.divs.o00000O0;
import com.yandex.div.core.view2.divs.o00000OO;
import com.yandex.div.core.view2.divs.ActionBinder;
import com.yandex.div.core.view2.divs.AdFormat;
import com.yandex.div.core.view2.divs.o0000oo;
import com.yandex.div.core.view2.divs.TouchTracker;
import com.yandex.div.core.view2.divs.o000O0;
import com.yandex.div.core.view2.divs.o000O00O;
import com.yandex.div.core.view2.divs.ClickBinder;
import com.yandex.div.core.view2.divs.ClickBinderFactory;
import com.yandex.div.core.view2.divs.VideoAdClickListener;
import com.yandex.div.core.view2.divs.o000OOo;
import com.yandex.div.core.view2.divs.ViewContext;
import com.yandex.div.core.view2.divs.o00Ooo;
import com.yandex.div.core.view2.divs.oo0o0Oo;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.o000O000;
import com.yandex.div.core.view2.DivBinder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Root component: each instance owns one set of DoubleCheck-wrapped providers, so every child
 * built from it shares those memoized instances.
 */
public final class OooO00o implements o0OoOo0 {
    /**
     * Stays unmemoized here: it is built from OooO0oO, OooO0o_3 and OooO0oo without a DoubleCheck
     * wrapper. Children reach it through OooO0o().
     */
    public javax.inject.Provider<com.yandex.div.histogram.reporter.OooO0O0> OooO_3;
    public javax.inject.Provider<Context> OooO0OO_4;
    public javax.inject.Provider<com.yandex.android.beacon.BeaconConfiguration> OooO0Oo;
    public javax.inject.Provider<com.yandex.div.histogram.o00oO0o> OooO0o_3;
    public javax.inject.Provider<com.yandex.android.beacon.BeaconClient> OooO0o0;
    public javax.inject.Provider<com.yandex.div.histogram.o0OoOo0> OooO0oO;
    public javax.inject.Provider<com.yandex.div.histogram.Oooo0> OooO0oo;
    /**
     * Assigned the raw factory result, with no DoubleCheck. Children reach it through OooO0o0()
     * and pass it into Ooooo0o.
     */
    public javax.inject.Provider<ExecutorService> OooOO0_3;
    public javax.inject.Provider<com.yandex.div.histogram.OooOO0O> OooOO0O_2;
    public javax.inject.Provider<com.yandex.div.histogram.OooO0O0> OooOO0o;
    /**
     * View-pool provider that children read through OooO0OO() when they build their own OooOOO0_3.
     */
    public javax.inject.Provider<com.yandex.div.internal.viewpool.OooOOO0> OooOOO0_3;
    /**
     * Self-reference handed to each child builder so the child can reach this root's providers.
     */
    public final com.yandex.div.core.dagger.OooO00o OooO0O0_4 = this;
    /**
     * Kept after wiring only for OooO00o(), which reads it on every call.
     */
    public final o000OOo0 OooO00o_5;

    /**
     * Static accessors give nested components the root's raw providers. Callers cast get() results
     * themselves, because the return type carries no type argument.
     */
    public static javax.inject.Provider OooO0OO(com.yandex.div.core.dagger.OooO00o component) {
        return component.OooOOO0_3;
    }

    public static javax.inject.Provider OooO0Oo(com.yandex.div.core.dagger.OooO00o component) {
        return component.OooO0o0;
    }

    public static javax.inject.Provider OooO0o(com.yandex.div.core.dagger.OooO00o component) {
        return component.OooO_3;
    }

    public static javax.inject.Provider OooO0o0(com.yandex.div.core.dagger.OooO00o component) {
        return component.OooOO0_3;
    }

    /**
     * Entry point of the whole graph: returns a fresh builder, and both of its setters must be
     * called before build().
     */
    public static o0OoOo0.OooO00o OooO0oO() {
        return new OooO0O0();
    }

    @Override
    public com.yandex.div.histogram.oo000o OooO00o() {
        // Passes the stored dependencies object to o00oOoo.OooO00o on every call. This component
        // keeps no copy of the result between calls.
        return o00oOoo.OooO00o(OooO00o_5);
    }

    @Override
    public com.yandex.div.core.dagger.OooO0O0.OooO00o OooO0O0() {
        // Returns a new child builder on each call, bound to this root. Every child built this way
        // shares the root's memoized providers.
        return new OooO0OO(OooO0O0_4);
    }

    // Wires the providers shared by all view components created from this component.
    public final void OooO0oo(o000OOo0 dependenciesInstance, Context contextInstance) {
        // InstanceFactory wraps the given Context so factories can take it as a Provider. The
        // builder has already rejected a null Context.
        OooO0OO_4 = dagger.internal.InstanceFactory.create(contextInstance);
        // The chained assignment stores the factory in OooO0Oo and keeps it, cast to its concrete
        // type, for the next line. Both names refer to the same object.
        o00O000o beaconFactory = (o00O000o) (OooO0Oo = o00O000o.OooO00o(dependenciesInstance));
        // DoubleCheck memoizes the first get() result, so OooO0o0 yields one instance per root,
        // built from the Context and the factory above.
        OooO0o0 = dagger.internal.DoubleCheck.provider(o0Oo0oo.OooO00o(OooO0OO_4, beaconFactory));
        OooO0o_3 = dagger.internal.DoubleCheck.provider(o00O000.OooO00o(dependenciesInstance));
        // Left without DoubleCheck, so this component adds no caching to OooO0oO. What each get()
        // returns depends on the factory.
        OooO0oO = o0O0ooO.OooO00o(dependenciesInstance);
        // Stores the memoized provider in OooO0oo and also keeps it in a local. The next line
        // needs it as an argument, so it must exist before OooO_3 is built.
        javax.inject.Provider histogramProvider = OooO0oo = dagger.internal.DoubleCheck.provider(com.yandex.div.histogram.o000oOoO.OooO00o());
        // Combines OooO0oO, OooO0o_3 and OooO0oo, so all three must already be assigned. Moving
        // this line above them would pass null providers into the factory.
        OooO_3 = o0ooOOo.OooO00o(OooO0oO, OooO0o_3, histogramProvider);
        o00O0000 executorFactory = (o00O0000) (OooOO0_3 = o00O0000.OooO00o(dependenciesInstance));
        // Depends on OooO_3 and on the executor factory from the line above, so it must come after
        // both.
        OooOO0O_2 = dagger.internal.DoubleCheck.provider(o00oO0o.OooO00o(OooO0oO, OooO_3, executorFactory));
        // OooOO0o is assigned inside the argument list: a memoized provider from the dependencies
        // object, which is then wrapped again for OooOOO0_3.
        OooOOO0_3 = dagger.internal.DoubleCheck.provider(o0OO00O.OooO00o(OooOO0o = dagger.internal.DoubleCheck.provider(o00.OooO0O0(dependenciesInstance))));
    }

    public OooO00o(o000OOo0 dependenciesInstance, Context contextInstance) {
        // The field is set before wiring. OooO0oo itself uses its parameter, and the field serves
        // the later OooO00o() calls.
        OooO00o_5 = dependenciesInstance;
        OooO0oo(dependenciesInstance, contextInstance);
    }

    /**
     * Child component: holds the providers for one themed context, and most of them are
     * DoubleCheck-wrapped so each child memoizes its own instances. It reaches the root's shared
     * providers through OooO0OO_4 and hands its own to view components through static accessors.
     */
    public static final class OooO0o implements com.yandex.div.core.dagger.OooO0O0 {
        public javax.inject.Provider<Boolean> OooO_3;
        public javax.inject.Provider<Integer> OooO0o_3;
        public javax.inject.Provider<ContextThemeWrapper> OooO0o0;
        public javax.inject.Provider<Boolean> OooO0oO;
        public javax.inject.Provider<Context> OooO0oo;
        public javax.inject.Provider<Boolean> OooOO0_3;
        public javax.inject.Provider<com.yandex.div.internal.viewpool.OooOo00.OooO0O0> OooOO0O_2;
        public javax.inject.Provider<com.yandex.div.internal.viewpool.OooOo00> OooOO0o;
        public javax.inject.Provider<com.yandex.div.core.view2.o0ooOOo> OooOOO_3;
        public javax.inject.Provider<com.yandex.div.internal.viewpool.OooOOOO> OooOOO0_3;
        public javax.inject.Provider<com.yandex.div.internal.viewpool.OooOo> OooOOOO_2;
        public javax.inject.Provider<DivBinder> OooOOOo;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.ErrorWrapper> OooOOo;
        public javax.inject.Provider<com.yandex.div.core.images.ImageLoader> OooOOo0;
        public javax.inject.Provider<com.yandex.div.core.view2.OooO> OooOOoo;
        public javax.inject.Provider<Boolean> OooOo_2;
        public javax.inject.Provider<com.yandex.div.core.Executor> OooOo0;
        public javax.inject.Provider<oo00o> OooOo00_3;
        public javax.inject.Provider<o00O0OO> OooOo0O;
        public javax.inject.Provider<com.yandex.div.core.ActionHandler> OooOo0o;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.DivStateStore> OooOoO;
        public javax.inject.Provider<Boolean> OooOoO0;
        public javax.inject.Provider<o000O000> OooOoOO;
        public javax.inject.Provider<com.yandex.div.core.view2.Oooo0> OooOoo;
        public javax.inject.Provider<Renderer> OooOoo0;
        public javax.inject.Provider<com.yandex.div.core.RenderHelper> OooOooO;
        public javax.inject.Provider<ViewHelper> OooOooo;
        /**
         * Memoized provider built from Oooo0o at wiring time, and passed as the last dependency of
         * OoooO00.
         */
        public javax.inject.Provider<com.yandex.div.core.view2.ActionReporter> Oooo;
        public javax.inject.Provider<com.yandex.div.core.view2.errors.ErrorCollector> Oooo0_2;
        public javax.inject.Provider<List<? extends com.yandex.div.core.extension.OooO0o>> Oooo000_2;
        public javax.inject.Provider<com.yandex.div.core.extension.Extension> Oooo00O;
        public javax.inject.Provider<o00O00O> Oooo00o;
        public javax.inject.Provider<com.yandex.div.core.tooltip.Tooltip> Oooo0O0;
        public javax.inject.Provider<Boolean> Oooo0OO;
        public javax.inject.Provider<Boolean> Oooo0o;
        public javax.inject.Provider<Boolean> Oooo0o0;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.TooltipHost> Oooo0oO;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.TooltipController> Oooo0oo;
        public javax.inject.Provider<com.yandex.div.core.view2.oo000o> OoooO;
        public javax.inject.Provider<Map<String, ? extends com.yandex.div.core.font.FontLoader>> OoooO0;
        public javax.inject.Provider<ViewContext> OoooO00;
        public javax.inject.Provider<com.yandex.div.core.font.FontLoader> OoooO0O;
        public javax.inject.Provider<Boolean> OoooOO0;
        public javax.inject.Provider<com.yandex.div.core.downloader.DownloadManager> OoooOOO;
        public javax.inject.Provider<com.yandex.div.core.downloader.Downloader> OoooOOo;
        /**
         * A DelegateFactory filled in near the end of wiring. Several binders capture it before it
         * has a target, which lets them refer to a provider that depends on them.
         */
        public javax.inject.Provider<com.yandex.div.core.view2.DivView> OoooOo0;
        public javax.inject.Provider<o00Ooo> OoooOoO;
        public javax.inject.Provider<ActionBinder> OoooOoo;
        public javax.inject.Provider<com.yandex.div.core.OooOOO0> Ooooo00;
        public javax.inject.Provider<com.yandex.div.core.view2.ActivityHelper> Ooooo0o;
        public javax.inject.Provider<ActivityOpener> OooooO0;
        public javax.inject.Provider<oo0o0Oo> OooooOO;
        public javax.inject.Provider<o000OOo> OooooOo;
        public javax.inject.Provider<DivGalleryBinder> Oooooo;
        public javax.inject.Provider<Float> Oooooo0;
        public javax.inject.Provider<TouchTracker> OoooooO;
        public javax.inject.Provider<DivPagerBinder> Ooooooo;
        public javax.inject.Provider<com.yandex.div.histogram.reporter.OooO00o> o00000_2;
        public javax.inject.Provider<com.yandex.div.core.timer.OooO0O0> o000000_2;
        public javax.inject.Provider<com.yandex.div.core.player.OooO0o> o000000O_2;
        public javax.inject.Provider<com.yandex.div.core.state.OooO0OO> o000000o;
        public javax.inject.Provider<com.yandex.div.core.view2.o000O> o00000O_2;
        public javax.inject.Provider<RenderScript> o00000O0_2;
        public javax.inject.Provider<Boolean> o00000OO_2;
        public javax.inject.Provider<ClickBinder> o000OOo_2;
        public javax.inject.Provider<o000O00O> o000oOoO_2;
        public javax.inject.Provider<com.yandex.div.state.StateStore> o00O0O_2;
        public javax.inject.Provider<com.yandex.div.core.state.DivStateCache> o00Oo0_2;
        public javax.inject.Provider<com.yandex.div.core.expression.variables.OooO0O0> o00Ooo_2;
        public javax.inject.Provider<com.yandex.div.core.expression.storedvalues.OooO0O0> o00o0O;
        public javax.inject.Provider<com.yandex.div.core.BindingHelper> o00oO0O;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.MraidConstants> o00oO0o_2;
        public javax.inject.Provider<com.yandex.div.core.expression.OooOOOO> o00ooo;
        public javax.inject.Provider<com.yandex.div.core.player.Player> o0O0O00_2;
        public javax.inject.Provider<o00000OO> o0OO00O_2;
        public javax.inject.Provider<Boolean> o0OOO0o_2;
        public javax.inject.Provider<AdFormat> o0Oo0oo_2;
        public javax.inject.Provider<com.yandex.div.internal.widget.tabs.o00O0O> o0OoOo0_2;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.DivViewBinder> o0ooOO0;
        public javax.inject.Provider<o00000O0> o0ooOOo_2;
        public javax.inject.Provider<com.yandex.div.core.expression.variables.ExpressionVariables> o0ooOoO;
        public javax.inject.Provider<com.yandex.div.core.expression.variables.VariableController> oo000o_2;
        public javax.inject.Provider<o0000oo> oo0o0Oo_2;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.tabs.OooOOOO> ooOO;
        /**
         * Self-reference passed to each view-component builder made by OooOOO0().
         */
        public final OooO0o OooO0Oo = this;
        /**
         * Parent root component. It must be assigned before Oooo000 runs, because wiring reads the
         * root's providers through it.
         */
        public final com.yandex.div.core.dagger.OooO00o OooO0OO_4;
        /**
         * Kept so several getters can pass it straight to static factory methods on every call.
         */
        public final com.yandex.div.core.OooOo OooO00o_5;
        /**
         * Returned unchanged by OooO0O0().
         */
        public final o000 OooO0O0_4;

        /**
         * Static accessors let the per-view component OooOO0 read this child's raw providers, for
         * example OooOooo() exposing the OoooOo0 delegate.
         */
        public static javax.inject.Provider OooOo(OooO0o component) {
            return component.o00000OO_2;
        }

        public static javax.inject.Provider OooOoO(OooO0o component) {
            return component.o0OOO0o_2;
        }

        public static javax.inject.Provider OooOoO0(OooO0o component) {
            return component.Oooo0_2;
        }

        public static javax.inject.Provider OooOoOO(OooO0o component) {
            return component.OooO0o0;
        }

        public static javax.inject.Provider OooOoo(OooO0o component) {
            return component.OooOooo;
        }

        public static javax.inject.Provider OooOoo0(OooO0o component) {
            return component.OooOooO;
        }

        public static javax.inject.Provider OooOooO(OooO0o component) {
            return component.Oooo00O;
        }

        public static javax.inject.Provider OooOooo(OooO0o component) {
            return component.OoooOo0;
        }

        @Override
        public o00O00O OooO() {
            // Oooo00o is DoubleCheck-wrapped, so every call on one child returns the same
            // instance.
            return Oooo00o.get();
        }

        @Override
        public com.yandex.div.core.player.OooO0o OooO00o() {
            return o000000O_2.get();
        }

        @Override
        public o000 OooO0O0() {
            return OooO0O0_4;
        }

        @Override
        public com.yandex.div.core.state.OooO0O0 OooO0OO() {
            // Runs a static factory method on OooO00o_5 each time, with no caching in this
            // component, unlike the get()-based getters.
            return com.yandex.div.core.o0OO00O.OooO00o(OooO00o_5);
        }

        @Override
        public com.yandex.div.core.Executor OooO0Oo() {
            return com.yandex.div.core.o00O0O.OooO0OO(OooO00o_5);
        }

        @Override
        public com.yandex.div.core.o000O000 OooO0o() {
            // Builds a new object on every call, with nothing shared.
            return new com.yandex.div.core.o000O000();
        }

        @Override
        public com.yandex.div.core.downloader.OooO0o OooO0o0() {
            return com.yandex.div.core.o0ooOOo.OooO00o(OooO00o_5);
        }

        @Override
        public com.yandex.div.core.expression.storedvalues.OooO0O0 OooO0oO() {
            return o00o0O.get();
        }

        @Override
        public RenderScript OooO0oo() {
            return o00000O0_2.get();
        }

        @Override
        public com.yandex.div.histogram.reporter.OooO00o OooOO0() {
            return o00000_2.get();
        }

        @Override
        public com.yandex.div.core.view2.divs.TooltipHost OooOO0O() {
            return Oooo0oO.get();
        }

        @Override
        public com.yandex.div.core.expression.OooOOOO OooOO0o() {
            return o00ooo.get();
        }

        @Override
        public com.yandex.div.core.tooltip.Tooltip OooOOO() {
            return Oooo0O0.get();
        }

        @Override
        public OooOOOO.OooO00o OooOOO0() {
            // Returns a new view-component builder each time, bound to this child and its root.
            return new OooO(OooO0OO_4, OooO0Oo);
        }

        @Override
        public boolean OooOOOO() {
            // Reads OooO00o_5.OooOo() on each call rather than capturing the value during wiring.
            return OooO00o_5.OooOo();
        }

        @Override
        public com.yandex.div.core.view2.OooO OooOOOo() {
            // OooOOoo is a DelegateFactory, so this works only because Oooo000 set its delegate
            // before the constructor returned.
            return OooOOoo.get();
        }

        @Override
        public com.yandex.div.core.view2.o000O OooOOo() {
            return o00000O_2.get();
        }

        @Override
        public com.yandex.div.core.timer.OooO0O0 OooOOo0() {
            return o000000_2.get();
        }

        @Override
        public com.yandex.div.core.state.OooO0OO OooOOoo() {
            return o000000o.get();
        }

        @Override
        public DivPlayerFactory OooOo0() {
            return com.yandex.div.core.o0OOO0o.OooO00o(OooO00o_5);
        }

        @Override
        public o000OO0O OooOo00() {
            return com.yandex.div.core.o00oO0o.OooO00o(OooO00o_5);
        }

        @Override
        public com.yandex.div.core.view2.DivView OooOo0O() {
            // Also backed by a DelegateFactory. The delegate is set at the end of wiring, and the
            // first get() memoizes the result.
            return OoooOo0.get();
        }

        @Override
        public Renderer OooOo0o() {
            return OooOoo0.get();
        }

        // Wires the view-level providers; the two delegate factories break the binder cycles.
        public final void Oooo000(com.yandex.div.core.OooOo context, ContextThemeWrapper contextWrapper, Integer themeResId, o000 viewContext,
                com.yandex.div.core.expression.variables.OooO0O0 variableController) {
            // Wraps the theme wrapper and the theme id so they can be injected as providers. The
            // builder has already checked both for null.
            OooO0o0 = dagger.internal.InstanceFactory.create(contextWrapper);
            OooO0o_3 = dagger.internal.InstanceFactory.create(themeResId);
            o0000O0 contextFlagFactory = (o0000O0) (OooO0oO = o0000O0.OooO00o(context));
            // OooO0oo combines the wrapper, the theme id and a flag from the context object into
            // one memoized value. Later the tabs binder and other providers depend on it.
            OooO0oo = dagger.internal.DoubleCheck.provider(OooOO0O.OooO00o(OooO0o0, OooO0o_3, contextFlagFactory));
            OooO_3 = com.yandex.div.core.o000OO.OooO00o(context);
            OooOO0_3 = o0000O.OooO00o(context);
            com.yandex.div.core.o00000O0 viewPoolParamFactory = (com.yandex.div.core.o00000O0) (OooOO0O_2 = com.yandex.div.core.o00000O0.OooO00o(context));
            javax.inject.Provider viewPoolProvider = OooOO0o = dagger.internal.DoubleCheck.provider(OooOOO.OooO00o(OooOO0_3, viewPoolParamFactory));
            // Reads the root's view-pool provider through the static accessor, so every child
            // pulls from the same root-level instance.
            OooOOO0_3 = dagger.internal.DoubleCheck.provider(OooOOO0.OooO00o(OooO_3, viewPoolProvider, com.yandex.div.core.dagger.OooO00o.OooO0OO(OooO0OO_4)));
            OooOOO_3 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o0OOO0o.OooO00o());
            o00000O viewPoolItemFactory = (o00000O) (OooOOOO_2 = o00000O.OooO00o(context));
            // Depends on OooO0oo, OooOOO0_3, OooOOO_3 and the viewPoolItemFactory. All four are
            // assigned above, which is why this line cannot move earlier.
            OooOOOo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o0000O.OooO00o(OooO0oo, OooOOO0_3,
                    OooOOO_3, viewPoolItemFactory));
            OooOOo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.ErrorWrapperFactory.create(OooOOo0 = com.yandex.div.core.o000OOo.OooO00o(context)));
            // Created empty so that Oooo0O0 and OoooOOo can capture it now. A get() on it before
            // setDelegate throws IllegalStateException.
            OooOOoo = new dagger.internal.DelegateFactory<>();
            OooOo00_3 = com.yandex.div.core.o000000O.OooO00o(context);
            OooOo0 = com.yandex.div.core.o00O0O.OooO00o(context);
            OooOo0O = com.yandex.div.core.oo0o0Oo.OooO00o(context);
            OooOo0o = com.yandex.div.core.Oooo000.OooO00o(context);
            OooOo_2 = com.yandex.div.core.o0000O0O.OooO00o(context);
            OooOoO0 = com.yandex.div.core.o0000OO0.OooO00o(context);
            // Uses the root's OooO0o0 through the static accessor, combined with two
            // context-derived flags.
            javax.inject.Provider divsHelperProvider = OooOoO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.OooO0o.OooO00o(com.yandex.div.core.dagger.OooO00o.OooO0Oo(OooO0OO_4),
                    OooOo_2, OooOoO0));
            OooOoOO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o000O0o.OooO00o(OooOo0, OooOo0O,
                    OooOo0o, divsHelperProvider));
            // OooOoo0 wraps OooOoOO, so each child holds exactly one OooOoOO instance behind it.
            OooOoo0 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o000O00O.OooO00o(com.yandex.div.core.view2.o00oOoo.OooO00o(),
                    OooOoOO));
            OooOoo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o000oOoO.OooO00o(OooOOo0));
            OooOooO = com.yandex.div.core.o00Ooo.OooO00o(context);
            OooOooo = o00Oo0.OooO00o(context);
            // Oooo000_2 is built from the context and is then the only input to the memoized
            // Oooo00O, which Oooo00o and the binders share.
            javax.inject.Provider extensionProvider = Oooo00O = dagger.internal.DoubleCheck.provider(com.yandex.div.core.extension.OooO0O0.OooO00o(Oooo000_2 = o0O0O00.OooO00o(context)));
            Oooo00o = dagger.internal.DoubleCheck.provider(com.yandex.div.core.dagger.OooO0o.OooO00o(OooOoo, OooOooO,
                    OooOooo, extensionProvider));
            javax.inject.Provider errorsProvider = Oooo0_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.errors.OooOO0O.OooO00o());
            // Captures the still-empty OooOOoo delegate. This is fine because nothing calls get()
            // during wiring.
            Oooo0O0 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.tooltip.OooOO0O.OooO00o(OooOOoo, OooOo00_3,
                    OooOoo0, Oooo00o, errorsProvider));
            Oooo0OO = o0000O00.OooO00o(context);
            Oooo0o0 = o0000Ooo.OooO00o(context);
            com.yandex.div.core.o00000OO divsFlagFactory = (com.yandex.div.core.o00000OO) (Oooo0o = com.yandex.div.core.o00000OO.OooO00o(context));
            // Oooo0oO is assigned inside the argument. Both it and the wrapping Oooo0oo are
            // memoized, so they share one inner instance.
            Oooo0oo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.TooltipControllerFactory.create(Oooo0oO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.Oooo0.OooO00o(OooOo0o,
                    OooOo0, OooOoO, Oooo0OO, Oooo0o0, divsFlagFactory))));
            javax.inject.Provider view2HelperProvider = Oooo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.OooOOO.OooO00o(Oooo0o));
            // OoooO00 is the common first dependency of almost every binder below, so it must be
            // built before any of them.
            OoooO00 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.ViewContextFactory.create(OooOOo, Oooo0O0,
                    Oooo00O, Oooo0oo, view2HelperProvider));
            OoooO0 = com.yandex.div.core.Oooo0.OooO00o(context);
            o00000 fontFactory = (o00000) (OoooO0O = o00000.OooO00o(context));
            OoooO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o00oO0o.OooO00o(OoooO0, fontFactory));
            o0000 binderFlagFactory = (o0000) (OoooOO0 = o0000.OooO00o(context));
            // Memoized combination of OoooO00, OoooO, OooOOo0 and a context flag. The final binder
            // provider consumes it.
            o000oOoO_2 = dagger.internal.DoubleCheck.provider(o000O0.OooO00o(OoooO00, OoooO, OooOOo0, binderFlagFactory));
            // The nested OoooOOO and the outer OoooOOo are both memoized. OoooOOo also captures
            // the OooOOoo delegate, which is not yet set.
            OoooOOo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.downloader.OooOOOO.OooO00o(OoooOOO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.downloader.OooOO0O.OooO00o()),
                    OooOOoo));
            // Creates the second delegate, keeping a typed local for the binders below. Every one
            // of those binders receives it before it has a target.
            dagger.internal.DelegateFactory binderDelegate = (dagger.internal.DelegateFactory) (OoooOo0 = new dagger.internal.DelegateFactory<>());
            OoooOoO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.oo000o.OooO00o(OoooO00, OooOOOo,
                    OoooOOo, OoooOOO, binderDelegate, Oooo0_2));
            OoooOoo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.ActionBinderFactory.create(OoooO00));
            // Ooooo00 comes from the context and is combined with the root's executor provider,
            // read through the static accessor.
            javax.inject.Provider view2ActionProvider = Ooooo0o = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o00O0O.OooO00o(Ooooo00 = com.yandex.div.core.o0OoOo0.OooO00o(context),
                    com.yandex.div.core.dagger.OooO00o.OooO0o0(OooO0OO_4)));
            OooooO0 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.ActivityOpenerFactory.create(OoooO00, OooOOo0,
                    view2ActionProvider, Oooo0_2));
            OooooOO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.o0O0O00.OooO00o(OoooO00, OooOOo0,
                    Ooooo0o, Oooo0_2));
            // Captures OoooOo0 while it is still empty. This binder can refer to the final binder
            // that will later contain it.
            OooooOo = dagger.internal.DoubleCheck.provider(o000000.OooO00o(OoooO00, OoooOOo, OoooOOO, OoooOo0));
            com.yandex.div.core.o000000 floatFactory = (com.yandex.div.core.o000000) (Oooooo0 = com.yandex.div.core.o000000.OooO00o(context));
            Oooooo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.gallery.OooO00o.OooO00o(OoooO00,
                    OooOOOo, OoooOo0, OoooOOO, floatFactory));
            javax.inject.Provider divsItemProvider = OoooooO = dagger.internal.DoubleCheck.provider(VideoAdClickListener.create());
            // Receives both the empty OoooOo0 delegate and divsItemProvider. The same OoooooO
            // instance is also handed to o0ooOOo_2 and to the final binder.
            Ooooooo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.o0000O00.OooO00o(OoooO00, OooOOOo,
                    OoooOo0, OoooOOO, Oooo0oO, divsItemProvider));
            javax.inject.Provider tabsProvider = o0OoOo0_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.dagger.OooOO0.OooO00o(OoooO0O));
            // The tabs binder takes nine providers, among them OooO0oo and OooOOO0_3, so it must
            // follow all of them.
            ooOO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.tabs.OooOo.OooO00o(OoooO00, OooOOOo,
                    OooOOO0_3, tabsProvider, Oooo0oO, OooOo0, OooOoo0, OoooOOO, OooO0oo));
            o00O0O_2 = com.yandex.div.core.o0Oo0oo.OooO00o(context);
            o00Oo0_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.state.Oooo0.OooO00o());
            // Wraps the variable controller from the builder. The expression and variable
            // providers below depend on it.
            o00Ooo_2 = dagger.internal.InstanceFactory.create(variableController);
            javax.inject.Provider storedValuesProvider = o00o0O = dagger.internal.DoubleCheck.provider(com.yandex.div.core.expression.storedvalues.OooO0OO.OooO00o());
            // Builds the memoized expression provider from the controller, the context, the shared
            // errors provider, OooOo0 and the stored-values provider. o0ooOoO and oo000o_2 build
            // on it.
            javax.inject.Provider expressionProvider = o00ooo = dagger.internal.DoubleCheck.provider(com.yandex.div.core.expression.OooOo.OooO00o(o00Ooo_2,
                    OooOo0o, Oooo0_2, OooOo0, storedValuesProvider));
            javax.inject.Provider variablesProvider = oo000o_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.expression.variables.OooOO0.OooO00o(Oooo0_2,
                    expressionProvider));
            // This binder takes thirteen providers, including the empty OoooOo0 delegate, so the
            // delegate's target must be set before any get().
            o00oO0o_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.MraidConstantsFactory.create(OoooO00, OooOOOo,
                    OoooOo0, o00O0O_2, o00Oo0_2, Oooo0oO, OooOoO, OoooOOo, OoooOOO, OooOo0, OooOoo0, Oooo0_2, variablesProvider));
            com.yandex.div.core.oo000o coreHelperFactory = (com.yandex.div.core.oo000o) (o00oO0O = com.yandex.div.core.oo000o.OooO00o(context));
            // Not DoubleCheck-wrapped, so this component adds no caching. Whether each get() gives
            // a new object depends on the factory.
            o0ooOO0 = com.yandex.div.core.view2.divs.DivViewBinderFactory.create(OoooO00, coreHelperFactory, OooOooO, OooOooo, Oooo00O);
            o0ooOOo_2 = com.yandex.div.core.view2.divs.o00000O.OooO00o(OoooO00, OoooooO);
            o0ooOoO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.expression.variables.OooO0o.OooO00o(Oooo0_2,
                    o00ooo));
            com.yandex.div.core.o000oOoO divsSwitchFactory = (com.yandex.div.core.o000oOoO) (o0OOO0o_2 = com.yandex.div.core.o000oOoO.OooO00o(context));
            // Also left unmemoized. It combines OooOo0, OoooO0O, o0ooOoO, the errors provider and
            // a context switch flag.
            o0Oo0oo_2 = com.yandex.div.core.view2.divs.TouchTrackerHolder.create(OoooO00, OooOo0, OoooO0O, o0ooOoO, Oooo0_2, divsSwitchFactory);
            o0OO00O_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.o0000Ooo.OooO00o(OoooO00, OoooO,
                    oo000o_2, Oooo0_2));
            oo0o0Oo_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.o0000O0.OooO00o(OoooO00, OoooO,
                    oo000o_2, Oooo0_2));
            javax.inject.Provider playerProvider = o0O0O00_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.player.OooOo00.OooO00o());
            javax.inject.Provider divsBinderProvider;
            // The chained assignment keeps the memoized provider in both o000OOo_2 and a local,
            // and the local is passed into the final binder.
            o000OOo_2 = divsBinderProvider = dagger.internal.DoubleCheck.provider(ClickBinderFactory.create(OoooO00, o0ooOoO, OooOo0o, playerProvider));
            // Sets the target of OoooOo0 to a memoized provider built from nineteen providers, so
            // every one of them must already be assigned. setDelegate throws if a delegate was set
            // before, so this runs only once per child.
            dagger.internal.DelegateFactory.setDelegate(OoooOo0,
                    dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.OooOo.OooO00o(OooOOO_3, o000oOoO_2,
                    OoooOoO, OoooOoo, OooooO0, OooooOO, OooooOo, Oooooo, Ooooooo, ooOO, o00oO0o_2, o0ooOO0, o0ooOOo_2,
                    o0Oo0oo_2, o0OO00O_2, oo0o0Oo_2, divsBinderProvider, Oooo00O, OoooooO)));
            // Sets OooOOoo's target from OooOOOo and the now-resolved OoooOo0. After this, both
            // delegates captured earlier can answer get().
            dagger.internal.DelegateFactory.setDelegate(OooOOoo,
                    dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.OooOO0.OooO00o(OooOOOo, OoooOo0)));
            o000000_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.timer.OooO0OO.OooO00o(OooOo0o, Oooo0_2));
            // Reuses the o0O0O00_2 instance that was handed to the o000OOo_2 binder, so both see
            // the same instance.
            o000000O_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.player.OooO.OooO00o(o0O0O00_2));
            o000000o = dagger.internal.DoubleCheck.provider(com.yandex.div.core.state.OooO0o.OooO00o(o00O0O_2, o00Oo0_2));
            // Takes the root's OooO_3 provider through the static accessor and memoizes the result
            // per child.
            o00000_2 = dagger.internal.DoubleCheck.provider(o000oOoO.OooO00o(com.yandex.div.core.dagger.OooO00o.OooO0o(OooO0OO_4)));
            // OooO0o0 is cast to a raw Provider to fit the factory's parameter. The value is still
            // the theme wrapper given to the builder.
            o00000O0_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.dagger.OooO.OooO00o((javax.inject.Provider) OooO0o0));
            o00000O_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o000OO00.OooO00o());
            o00000OO_2 = com.yandex.div.core.o0000oo.OooO00o(context);
        }

        public OooO0o(com.yandex.div.core.dagger.OooO00o divComponent, com.yandex.div.core.OooOo context, ContextThemeWrapper contextWrapper, Integer themeResId, o000 viewContext,
                com.yandex.div.core.expression.variables.OooO0O0 variableController) {
            OooO0OO_4 = divComponent;
            // OooO00o_5 and OooO0OO_4 are assigned before Oooo000. Wiring dereferences OooO0OO_4
            // through static accessors, so reversing the order would throw NullPointerException.
            OooO00o_5 = context;
            OooO0O0_4 = viewContext;
            Oooo000(context, contextWrapper, themeResId, viewContext, variableController);
        }
    }

    /**
     * Per-view component: wires providers tied to one Div2View and reads the rest from its parent
     * child component through static accessors.
     */
    public static final class OooOO0 implements OooOOOO {
        public javax.inject.Provider<com.yandex.div.core.view2.state.OooOO0> OooO;
        public javax.inject.Provider<com.yandex.div.core.view2.o0000OO0> OooO0O0_4;
        public javax.inject.Provider<com.yandex.div.core.view2.o00Oo0> OooO0OO;
        public javax.inject.Provider<Div2View> OooO0Oo;
        public javax.inject.Provider<com.yandex.div.core.view2.state.OooO00o> OooO0o_3;
        public javax.inject.Provider<com.yandex.div.core.view2.divs.widgets.Oooo000> OooO0o0;
        public javax.inject.Provider<com.yandex.div.core.view2.state.OooO0OO> OooO0oO;
        public javax.inject.Provider<com.yandex.div.core.view2.state.OooO> OooO0oo;
        public javax.inject.Provider<com.yandex.div.core.view2.o00> OooOO0;
        public javax.inject.Provider<com.yandex.div.core.view2.errors.Oooo000> OooOO0O_2;
        /**
         * The parent child component, assigned before OooO runs because every accessor call in
         * wiring dereferences it.
         */
        public final OooO0o OooO00o_5;

        // Wires the providers bound to a single Div2View.
        public final void OooO(Div2View view) {
            // Memoized per view. OooO0OO is built on it next.
            OooO0O0_4 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o000.OooO00o());
            // Combines the parent's theme wrapper, read through OooOoOO, with OooO0O0_4.
            OooO0OO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o00Ooo.OooO00o(OooO0o.OooOoOO(OooO00o_5),
                    OooO0O0_4));
            // OooO0Oo is assigned inside the argument list, wrapping the view. It must come first,
            // because the state providers on the following lines read it.
            OooO0o0 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.divs.widgets.Oooo0.OooO00o(OooO0Oo = dagger.internal.InstanceFactory.create(view),
                    OooO0o.OooOoo0(OooO00o_5), OooO0o.OooOoo(OooO00o_5), OooO0o.OooOooO(OooO00o_5)));
            // Both state providers take the view and the parent's OoooOo0 delegate. By this point
            // that delegate has a target, because the parent finished wiring in its constructor.
            OooO0o_3 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.state.OooO0O0.OooO00o(OooO0Oo,
                    OooO0o.OooOooo(OooO00o_5)));
            OooO0oO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.state.OooO0o.OooO00o(OooO0Oo,
                    OooO0o.OooOooo(OooO00o_5)));
            // Combines the parent's o00000OO_2 flag with the two state providers just built.
            OooO0oo = dagger.internal.DoubleCheck.provider(OooOo.OooO00o(OooO0o.OooOo(OooO00o_5), OooO0o_3, OooO0oO));
            OooO = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.state.OooOO0O.OooO00o(OooO0Oo));
            OooOO0 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.o00O0000.OooO00o());
            // Built from the parent's errors provider and o0OOO0o_2 flag plus the local OooOO0,
            // which must already be assigned.
            OooOO0O_2 = dagger.internal.DoubleCheck.provider(com.yandex.div.core.view2.errors.o000oOoO.OooO00o(OooO0o.OooOoO0(OooO00o_5),
                    OooO0o.OooOoO(OooO00o_5), OooOO0));
        }

        @Override
        public com.yandex.div.core.view2.o00Oo0 OooO00o() {
            return OooO0OO.get();
        }

        @Override
        public com.yandex.div.core.view2.state.OooOO0 OooO0O0() {
            return OooO.get();
        }

        @Override
        public com.yandex.div.core.view2.errors.Oooo000 OooO0OO() {
            return OooOO0O_2.get();
        }

        @Override
        public com.yandex.div.core.view2.state.OooO OooO0Oo() {
            return OooO0oo.get();
        }

        @Override
        public com.yandex.div.core.view2.o0000OO0 OooO0o() {
            return OooO0O0_4.get();
        }

        @Override
        public com.yandex.div.core.view2.errors.ErrorCollector OooO0o0() {
            // Returns the parent's shared errors instance instead of a per-view one, so all views
            // of one child see the same object. The cast is needed because the accessor returns a
            // raw Provider.
            return (com.yandex.div.core.view2.errors.ErrorCollector) OooO0o.OooOoO0(OooO00o_5).get();
        }

        @Override
        public com.yandex.div.core.view2.divs.widgets.Oooo000 OooO0oO() {
            return OooO0o0.get();
        }

        @Override
        public com.yandex.div.core.view2.o00 OooO0oo() {
            return OooOO0.get();
        }

        /**
         * The root argument is not stored. The root is reached only through viewComponent.
         */
        public OooOO0(com.yandex.div.core.dagger.OooO00o divComponent, OooO0o viewComponent, Div2View view) {
            OooO00o_5 = viewComponent;
            OooO(view);
        }
    }

    /**
     * Builder for the per-view component. The view is its only required input.
     */
    public static final class OooO implements OooOOOO.OooO00o {
        public Div2View OooO0OO;
        public final com.yandex.div.core.dagger.OooO00o OooO00o;
        public final OooO0o OooO0O0;

        @Override
        public OooO OooO00o(Div2View view) {
            // Rejects null right away with NullPointerException, so build() never gets a null view
            // from this path.
            OooO0OO = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public OooOOOO build() {
            // Throws IllegalStateException if the setter was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0OO, Div2View.class);
            // Each build() creates a separate per-view graph. Two calls on one builder give two
            // components that share the parent but not the per-view providers.
            return new OooOO0(OooO00o, OooO0O0, OooO0OO);
        }

        public OooO(com.yandex.div.core.dagger.OooO00o divComponent, OooO0o viewComponent) {
            OooO00o = divComponent;
            OooO0O0 = viewComponent;
        }
    }

    /**
     * Builder for the child component. All five inputs are required, and each setter rejects null
     * and returns this for chaining.
     */
    public static final class OooO0OO implements com.yandex.div.core.dagger.OooO0O0.OooO00o {
        public ContextThemeWrapper OooO0O0;
        public com.yandex.div.core.OooOo OooO0OO;
        public Integer OooO0Oo;
        public com.yandex.div.core.expression.variables.OooO0O0 OooO0o;
        public o000 OooO0o0;
        public final com.yandex.div.core.dagger.OooO00o OooO00o;

        @Override
        public OooO0OO OooO00o(com.yandex.div.core.expression.variables.OooO0O0 variableController) {
            OooO0o = dagger.internal.Preconditions.checkNotNull(variableController);
            return this;
        }

        @Override
        public OooO0OO OooO0o0(ContextThemeWrapper contextWrapper) {
            OooO0O0 = dagger.internal.Preconditions.checkNotNull(contextWrapper);
            return this;
        }

        @Override
        public OooO0OO OooO0OO(com.yandex.div.core.OooOo context) {
            OooO0OO = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public OooO0OO OooO0O0(o000 viewContext) {
            OooO0o0 = dagger.internal.Preconditions.checkNotNull(viewContext);
            return this;
        }

        @Override
        public OooO0OO OooO0Oo(int themeResId) {
            // The int is autoboxed into an Integer, so checkNotNull cannot fail here, but the
            // field stays null until this setter is called.
            OooO0Oo = dagger.internal.Preconditions.checkNotNull(themeResId);
            return this;
        }

        @Override
        public com.yandex.div.core.dagger.OooO0O0 build() {
            // Each requirement check throws IllegalStateException naming the missing type. For
            // example, skipping the variable-controller setter fails at the check on its class.
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0O0, ContextThemeWrapper.class);
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0OO, com.yandex.div.core.OooOo.class);
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0Oo, Integer.class);
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0o0, o000.class);
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0o, com.yandex.div.core.expression.variables.OooO0O0.class);
            // Hands the stored root plus the five inputs to the child constructor, which wires
            // everything immediately.
            return new OooO0o(OooO00o, OooO0OO, OooO0O0, OooO0Oo, OooO0o0, OooO0o);
        }

        public OooO0OO(com.yandex.div.core.dagger.OooO00o divComponent) {
            OooO00o = divComponent;
        }
    }

    /**
     * Builder for the root component. The Context and the dependencies object must both be set
     * before build().
     */
    public static final class OooO0O0 implements o0OoOo0.OooO00o {
        public Context OooO00o;
        public o000OOo0 OooO0O0;

        public OooO0O0() {}

        @Override
        public OooO0O0 OooO0O0(Context context) {
            OooO00o = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public OooO0O0 OooO00o(o000OOo0 dependencies) {
            OooO0O0 = dagger.internal.Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public o0OoOo0 build() {
            dagger.internal.Preconditions.checkBuilderRequirement(OooO00o, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(OooO0O0, o000OOo0.class);
            // Argument order differs from the setters: dependencies first, then Context, matching
            // the root constructor.
            return new com.yandex.div.core.dagger.OooO00o(OooO0O0, OooO00o);
        }
    }
}
