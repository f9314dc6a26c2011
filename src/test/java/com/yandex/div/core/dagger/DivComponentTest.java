package com.yandex.div.core.dagger;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.yandex.android.beacon.BeaconConfiguration;
import com.yandex.div.core.OooOo;
import com.yandex.div.core.o000;
import com.yandex.div.core.o000OOo0;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.divs.DivViewBinder;
import com.yandex.div.core.view2.divs.TooltipHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DivComponentTest {

    private static OooO0O0 child(o0OoOo0 root, Context context) {
        return root.OooO0O0()
                .OooO0OO(new OooOo())
                .OooO0o0(new ContextThemeWrapper(context, 0))
                .OooO0Oo(0)
                .OooO0O0(new o000())
                .OooO00o(new com.yandex.div.core.expression.variables.OooO0O0())
                .build();
    }

    @Test
    public void scopedProvidersGiveOneInstancePerComponentAndUnscopedOnesANewOne() {
        Context context = RuntimeEnvironment.getApplication();
        o000OOo0 dependencies = new o000OOo0();
        dependencies.o00O000o = new BeaconConfiguration("div_beacons");
        o0OoOo0 root = OooO00o.OooO0oO().OooO0O0(context).OooO00o(dependencies).build();
        OooO0O0 first = child(root, context);
        OooO0O0 second = child(root, context);

        // Root: the beacon client is memoized once for every child; the histogram reporter is not.
        TooltipHost firstHost = first.OooOO0O();
        TooltipHost secondHost = second.OooOO0O();
        assertSame(firstHost, first.OooOO0O());
        assertNotSame(firstHost.divStateStore, secondHost.divStateStore);
        assertSame(firstHost.divStateStore.beaconClient, secondHost.divStateStore.beaconClient);
        OooO00o rootComponent = (OooO00o) root;
        assertNotSame(rootComponent.OooO_3.get(), rootComponent.OooO_3.get());
        assertNotSame(first.OooOO0().oooO0O0, second.OooOO0().oooO0O0);

        // Child: the div view closes the two delegate cycles and is one per child.
        DivView view = first.OooOo0O();
        assertSame(view, first.OooOOOo().divViewProvider.get());
        assertNotSame(view, second.OooOo0O());
        // An unscoped binder factory builds a new binder each time over the child's one view context.
        OooO00o.OooO0o firstComponent = (OooO00o.OooO0o) first;
        DivViewBinder binder = firstComponent.o0ooOO0.get();
        assertNotSame(binder, firstComponent.o0ooOO0.get());
        assertSame(binder.viewContext, firstComponent.o0ooOO0.get().viewContext);
        assertSame(binder.viewContext, view.divViewBinder.viewContext);

        // Grandchild: its own state per Div2View, the child's error collector and div view shared.
        Div2View div2View = new Div2View() { };
        OooOOOO viewA = first.OooOOO0().OooO00o(div2View).build();
        OooOOOO viewB = first.OooOOO0().OooO00o(div2View).build();
        assertSame(viewA.OooO00o(), viewA.OooO00o());
        assertNotSame(viewA.OooO00o(), viewB.OooO00o());
        assertSame(viewA.OooO0o0(), viewB.OooO0o0());
        assertSame(view, viewA.OooO0Oo().oooO00o.divViewProvider.get());

        assertThrows(IllegalStateException.class, () -> first.OooOOO0().build());
        assertThrows(IllegalStateException.class, () -> OooO00o.OooO0oO().OooO0O0(context).build());
    }
}
