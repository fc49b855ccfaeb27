/*
 * Sets up, once at start-up, the process-wide values the screens read: the screen size and a
 * single Retrofit client. The client's interceptor reads the current user for each request, so
 * signing in or out changes the header without rebuilding anything.
 */
package cn.cytara.sousuilib.base;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.cytara.R;
import cn.cytara.sousuilib.api.ApiAskService;
import cn.cytara.sousuilib.utils.UserContants;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApplication extends Application {

    /** Screen size in pixels. */
    public static int width, height;

    /** The one API client, on base_url; the signed-in user's token goes with each request. */
    public static ApiAskService apiAskService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once at start-up; rotation later does not update width and height.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // No header is sent while signed out or when the user has no token.
            if (UserContants.userBean != null && UserContants.userBean.getToken() != null) {
                builder.header("token", UserContants.userBean.getToken());
            }
            return chain.proceed(builder.build());
        }).build();
        // The base URL comes from the base_url string resource, and Gson maps JSON to the beans by
        // field name.
        apiAskService = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiAskService.class);
    }
}
