package net.meldarix.app.inventory.mvp.ui.utils.http;

import b.c.e;
import b.c.f;
import b.c.o;
import b.c.s;
import b.c.u;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Endpoints are not declared one per method. Callers pass the path as urlMethod, along with string
 * maps of parameters.
 */
public interface ApiService {


    @e
    @o(a = "{urlMethod}?")
    b.b_2<ResponseBody> post(@s(a = "urlMethod") String urlMethod, @u Map<String, String> params, @b.c.d Map<String, String> formMap);

    @f(a = "{urlMethod}?")
    b.b_2<ResponseBody> get(@s(a = "urlMethod") String urlMethod, @u Map<String, String> params);
}
