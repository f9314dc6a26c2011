// Stand-in for the DivKit SDK's generated factory OooOo: builds a new DivView from its providers' values on each get().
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOo implements Factory<DivView> {
    private final Provider<o0ooOOo> o0ooOOoProvider;
    private final Provider<o000O00O> o000O00OProvider;
    private final Provider<o00Ooo> o00OooProvider;
    private final Provider<ActionBinder> actionBinderProvider;
    private final Provider<ActivityOpener> activityOpenerProvider;
    private final Provider<oo0o0Oo> oo0o0OoProvider;
    private final Provider<o000OOo> o000OOoProvider;
    private final Provider<DivGalleryBinder> divGalleryBinderProvider;
    private final Provider<DivPagerBinder> divPagerBinderProvider;
    private final Provider<OooOOOO> oooOOOOProvider;
    private final Provider<MraidConstants> mraidConstantsProvider;
    private final Provider<DivViewBinder> divViewBinderProvider;
    private final Provider<o00000O0> o00000O0Provider;
    private final Provider<AdFormat> adFormatProvider;
    private final Provider<o00000OO> o00000OOProvider;
    private final Provider<o0000oo> o0000ooProvider;
    private final Provider<ClickBinder> clickBinderProvider;
    private final Provider<Extension> extensionProvider;
    private final Provider<TouchTracker> touchTrackerProvider;

    public OooOo(
            Provider<o0ooOOo> o0ooOOoProvider,
            Provider<o000O00O> o000O00OProvider,
            Provider<o00Ooo> o00OooProvider,
            Provider<ActionBinder> actionBinderProvider,
            Provider<ActivityOpener> activityOpenerProvider,
            Provider<oo0o0Oo> oo0o0OoProvider,
            Provider<o000OOo> o000OOoProvider,
            Provider<DivGalleryBinder> divGalleryBinderProvider,
            Provider<DivPagerBinder> divPagerBinderProvider,
            Provider<OooOOOO> oooOOOOProvider,
            Provider<MraidConstants> mraidConstantsProvider,
            Provider<DivViewBinder> divViewBinderProvider,
            Provider<o00000O0> o00000O0Provider,
            Provider<AdFormat> adFormatProvider,
            Provider<o00000OO> o00000OOProvider,
            Provider<o0000oo> o0000ooProvider,
            Provider<ClickBinder> clickBinderProvider,
            Provider<Extension> extensionProvider,
            Provider<TouchTracker> touchTrackerProvider
    ) {
        this.o0ooOOoProvider = o0ooOOoProvider;
        this.o000O00OProvider = o000O00OProvider;
        this.o00OooProvider = o00OooProvider;
        this.actionBinderProvider = actionBinderProvider;
        this.activityOpenerProvider = activityOpenerProvider;
        this.oo0o0OoProvider = oo0o0OoProvider;
        this.o000OOoProvider = o000OOoProvider;
        this.divGalleryBinderProvider = divGalleryBinderProvider;
        this.divPagerBinderProvider = divPagerBinderProvider;
        this.oooOOOOProvider = oooOOOOProvider;
        this.mraidConstantsProvider = mraidConstantsProvider;
        this.divViewBinderProvider = divViewBinderProvider;
        this.o00000O0Provider = o00000O0Provider;
        this.adFormatProvider = adFormatProvider;
        this.o00000OOProvider = o00000OOProvider;
        this.o0000ooProvider = o0000ooProvider;
        this.clickBinderProvider = clickBinderProvider;
        this.extensionProvider = extensionProvider;
        this.touchTrackerProvider = touchTrackerProvider;
    }

    public static OooOo OooO00o(
            Provider<o0ooOOo> o0ooOOoProvider,
            Provider<o000O00O> o000O00OProvider,
            Provider<o00Ooo> o00OooProvider,
            Provider<ActionBinder> actionBinderProvider,
            Provider<ActivityOpener> activityOpenerProvider,
            Provider<oo0o0Oo> oo0o0OoProvider,
            Provider<o000OOo> o000OOoProvider,
            Provider<DivGalleryBinder> divGalleryBinderProvider,
            Provider<DivPagerBinder> divPagerBinderProvider,
            Provider<OooOOOO> oooOOOOProvider,
            Provider<MraidConstants> mraidConstantsProvider,
            Provider<DivViewBinder> divViewBinderProvider,
            Provider<o00000O0> o00000O0Provider,
            Provider<AdFormat> adFormatProvider,
            Provider<o00000OO> o00000OOProvider,
            Provider<o0000oo> o0000ooProvider,
            Provider<ClickBinder> clickBinderProvider,
            Provider<Extension> extensionProvider,
            Provider<TouchTracker> touchTrackerProvider
    ) {
        return new OooOo(
                o0ooOOoProvider,
                o000O00OProvider,
                o00OooProvider,
                actionBinderProvider,
                activityOpenerProvider,
                oo0o0OoProvider,
                o000OOoProvider,
                divGalleryBinderProvider,
                divPagerBinderProvider,
                oooOOOOProvider,
                mraidConstantsProvider,
                divViewBinderProvider,
                o00000O0Provider,
                adFormatProvider,
                o00000OOProvider,
                o0000ooProvider,
                clickBinderProvider,
                extensionProvider,
                touchTrackerProvider
        );
    }

    @Override
    public DivView get() {
        return new DivView(
                o0ooOOoProvider.get(),
                o000O00OProvider.get(),
                o00OooProvider.get(),
                actionBinderProvider.get(),
                activityOpenerProvider.get(),
                oo0o0OoProvider.get(),
                o000OOoProvider.get(),
                divGalleryBinderProvider.get(),
                divPagerBinderProvider.get(),
                oooOOOOProvider.get(),
                mraidConstantsProvider.get(),
                divViewBinderProvider.get(),
                o00000O0Provider.get(),
                adFormatProvider.get(),
                o00000OOProvider.get(),
                o0000ooProvider.get(),
                clickBinderProvider.get(),
                extensionProvider.get(),
                touchTrackerProvider.get()
        );
    }
}
