package api;

import com.briberel.ronaldo.wallpapers.model.AppConfig;
import com.briberel.ronaldo.wallpapers.model.Category;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import java.util.List;

import app.thread.MainThreadExecutor;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The wallpaper API. The base URL is the system property "wallpapers.api.url"
 * (default http://localhost:8080/), read when {@link #getInstance()} is first called.
 */
public interface ApiService {

    @GET("config")
    Call<AppConfig> getAppConfig();

    /** Every category, unpaged. */
    @GET("categories/all")
    Call<List<Category>> getCategories();

    @GET("categories")
    Call<List<Category>> getCategories(@Query("page") int page);

    @GET("teams")
    Call<List<Category>> getTeams(@Query("page") int page);

    @GET("top")
    Call<List<Wallp>> getTopWallpapers(@Query("page") int page);

    /** The wallpapers of a category; url is its url, relative to the base URL or absolute. */
    @GET
    Call<List<Wallp>> getWallpapers(@Url String url, @Query("page") int page);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    static ApiService getInstance() {
        return Holder.INSTANCE;
    }

    /** Builds the service on first use. */
    final class Holder {
        static final ApiService INSTANCE = create();

        private Holder() {
        }

        private static ApiService create() {
            String baseUrl = System.getProperty("wallpapers.api.url", "http://localhost:8080/");
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the UI thread, also under Robolectric on the JVM.
                    .callbackExecutor(MainThreadExecutor.INSTANCE)
                    .build()
                    .create(ApiService.class);
        }
    }
}
