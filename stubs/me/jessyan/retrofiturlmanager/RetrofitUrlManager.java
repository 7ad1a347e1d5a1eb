// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which Maven Central does not serve:
// once a global domain is set, the requests of the clients it was given go to that domain.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Sends the later requests to this scheme, host and port. */
    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    /** Lets the client's requests follow the global domain. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            HttpUrl domain = globalDomain;
            if (domain == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });
    }
}
