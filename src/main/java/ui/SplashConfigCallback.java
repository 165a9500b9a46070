package ui;

import com.briberel.ronaldo.wallpapers.activity.SplashActivity;
import com.briberel.ronaldo.wallpapers.model.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched app config in place of the old one, then goes on to the main screen. A failed
 * fetch goes on too, with the config stored before.
 */
public final class SplashConfigCallback implements Callback<AppConfig> {

    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.appDatabase.daoSession.getAppConfigDao().deleteAll();
            activity.appDatabase.daoSession.getAppConfigDao().insert(response.body());
        }
        openMain();
    }

    @Override
    public void onFailure(Call<AppConfig> call, Throwable t) {
        openMain();
    }

    public void openMain() {
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}
