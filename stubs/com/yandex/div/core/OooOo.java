// Stand-in for the DivKit SDK's configuration object: holds the values the app hands each child graph, one field for each provider class of the same name.
package com.yandex.div.core;

import com.yandex.div.core.font.FontLoader;
import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.state.StateStore;

import java.util.List;
import java.util.Map;

public class OooOo {
    public boolean OooOo;
    public boolean o0000O0;
    public boolean o000OO;
    public boolean o0000O;
    public boolean o0000O0O;
    public boolean o0000OO0;
    public boolean o0000O00;
    public boolean o0000Ooo;
    public boolean o00000OO;
    public boolean o0000;
    public boolean o000oOoO;
    public boolean o0000oo;
    public com.yandex.div.internal.viewpool.OooOo00.OooO0O0 o00000O0;
    public com.yandex.div.internal.viewpool.OooOo o00000O;
    public ImageLoader o000OOo;
    public oo00o o000000O;
    public Executor o00O0O;
    public o00O0OO oo0o0Oo;
    public ActionHandler Oooo000;
    public RenderHelper o00Ooo;
    public ViewHelper o00Oo0;
    public List<? extends com.yandex.div.core.extension.OooO0o> o0O0O00;
    public Map<String, ? extends FontLoader> Oooo0;
    public FontLoader o00000;
    public OooOOO0 o0OoOo0;
    public float o000000;
    public StateStore o0Oo0oo;
    public BindingHelper oo000o;
    public com.yandex.div.core.state.OooO0O0 o0OO00O;
    public com.yandex.div.core.downloader.OooO0o o0ooOOo;
    public DivPlayerFactory o0OOO0o;
    public o000OO0O o00oO0o;

    public boolean OooOo() {
        return OooOo;
    }
}
