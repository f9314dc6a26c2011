// Stand-in for the DivKit SDK's themed-context graph interface: what the app reads from one child graph and the builder it makes it with.
package com.yandex.div.core.dagger;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.Executor;
import com.yandex.div.core.OooOo;
import com.yandex.div.core.o000;
import com.yandex.div.core.o000O000;
import com.yandex.div.core.o000OO0O;
import com.yandex.div.core.o00O00O;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.tooltip.Tooltip;
import com.yandex.div.core.view2.DivView;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.divs.TooltipHost;
import com.yandex.div.core.view2.o000O;

public interface OooO0O0 {
    o00O00O OooO();

    com.yandex.div.core.player.OooO0o OooO00o();

    o000 OooO0O0();

    com.yandex.div.core.state.OooO0O0 OooO0OO();

    Executor OooO0Oo();

    o000O000 OooO0o();

    com.yandex.div.core.downloader.OooO0o OooO0o0();

    com.yandex.div.core.expression.storedvalues.OooO0O0 OooO0oO();

    RenderScript OooO0oo();

    com.yandex.div.histogram.reporter.OooO00o OooOO0();

    TooltipHost OooOO0O();

    com.yandex.div.core.expression.OooOOOO OooOO0o();

    Tooltip OooOOO();

    OooOOOO.OooO00o OooOOO0();

    boolean OooOOOO();

    com.yandex.div.core.view2.OooO OooOOOo();

    o000O OooOOo();

    com.yandex.div.core.timer.OooO0O0 OooOOo0();

    com.yandex.div.core.state.OooO0OO OooOOoo();

    DivPlayerFactory OooOo0();

    o000OO0O OooOo00();

    DivView OooOo0O();

    Renderer OooOo0o();

    interface OooO00o {
        OooO00o OooO00o(com.yandex.div.core.expression.variables.OooO0O0 variableController);

        OooO00o OooO0O0(o000 viewContext);

        OooO00o OooO0OO(OooOo context);

        OooO00o OooO0Oo(int themeResId);

        OooO00o OooO0o0(ContextThemeWrapper contextWrapper);

        OooO0O0 build();
    }
}
