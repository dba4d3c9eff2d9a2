/*
 * Creates the AppApi service once from ApiClient's shared Retrofit and hands it out through a
 * lazily initialized holder class; the first use also builds the ApiClient.
 */
package app.http;

public class ApiServiceHolder {

    // 服务
    public AppApi service = null;

    public ApiServiceHolder() {
        initService();
    }

    public ApiServiceHolder(ConstructorTagB tag) {
        this();
    }

    public static ApiServiceHolder getInstance() {
        return ApiServiceInstanceHolder.instance;
    }

    public AppApi getService() {
        return service;
    }

    public void initService() {
        service = ApiClient.getInstance().getRetrofit().create(AppApi.class);
    }

    /**
     * Holds the single instance.
     */
    public static class ApiServiceInstanceHolder {
        public static final ApiServiceHolder instance = new ApiServiceHolder(null);
    }

}
