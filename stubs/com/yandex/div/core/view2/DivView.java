// Stand-in for the DivKit SDK's type DivView: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.view2.divs.ActionBinder;
import com.yandex.div.core.view2.divs.ActivityOpener;
import com.yandex.div.core.view2.divs.AdFormat;
import com.yandex.div.core.view2.divs.ClickBinder;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.DivViewBinder;
import com.yandex.div.core.view2.divs.MraidConstants;
import com.yandex.div.core.view2.divs.TouchTracker;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;
import com.yandex.div.core.view2.divs.o00000O0;
import com.yandex.div.core.view2.divs.o00000OO;
import com.yandex.div.core.view2.divs.o0000oo;
import com.yandex.div.core.view2.divs.o000O00O;
import com.yandex.div.core.view2.divs.o000OOo;
import com.yandex.div.core.view2.divs.o00Ooo;
import com.yandex.div.core.view2.divs.oo0o0Oo;
import com.yandex.div.core.view2.divs.tabs.OooOOOO;

public class DivView {
    public final o0ooOOo o0ooOOo;
    public final o000O00O o000O00O;
    public final o00Ooo o00Ooo;
    public final ActionBinder actionBinder;
    public final ActivityOpener activityOpener;
    public final oo0o0Oo oo0o0Oo;
    public final o000OOo o000OOo;
    public final DivGalleryBinder divGalleryBinder;
    public final DivPagerBinder divPagerBinder;
    public final OooOOOO oooOOOO;
    public final MraidConstants mraidConstants;
    public final DivViewBinder divViewBinder;
    public final o00000O0 o00000O0;
    public final AdFormat adFormat;
    public final o00000OO o00000OO;
    public final o0000oo o0000oo;
    public final ClickBinder clickBinder;
    public final Extension extension;
    public final TouchTracker touchTracker;

    public DivView(
            o0ooOOo o0ooOOo,
            o000O00O o000O00O,
            o00Ooo o00Ooo,
            ActionBinder actionBinder,
            ActivityOpener activityOpener,
            oo0o0Oo oo0o0Oo,
            o000OOo o000OOo,
            DivGalleryBinder divGalleryBinder,
            DivPagerBinder divPagerBinder,
            OooOOOO oooOOOO,
            MraidConstants mraidConstants,
            DivViewBinder divViewBinder,
            o00000O0 o00000O0,
            AdFormat adFormat,
            o00000OO o00000OO,
            o0000oo o0000oo,
            ClickBinder clickBinder,
            Extension extension,
            TouchTracker touchTracker
    ) {
        this.o0ooOOo = o0ooOOo;
        this.o000O00O = o000O00O;
        this.o00Ooo = o00Ooo;
        this.actionBinder = actionBinder;
        this.activityOpener = activityOpener;
        this.oo0o0Oo = oo0o0Oo;
        this.o000OOo = o000OOo;
        this.divGalleryBinder = divGalleryBinder;
        this.divPagerBinder = divPagerBinder;
        this.oooOOOO = oooOOOO;
        this.mraidConstants = mraidConstants;
        this.divViewBinder = divViewBinder;
        this.o00000O0 = o00000O0;
        this.adFormat = adFormat;
        this.o00000OO = o00000OO;
        this.o0000oo = o0000oo;
        this.clickBinder = clickBinder;
        this.extension = extension;
        this.touchTracker = touchTracker;
    }
}
