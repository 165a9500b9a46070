package app.promo;

import d3.j_2;
import n3.a_2;
import n3.b_2;

/**
 * Both callbacks overwrite the shared static AdBannerFactory.loadedAd, so the latest result wins
 * and readers must expect null.
 */
public final class AdListener extends b_2 {

    // Dipanggil ketika iklan berhasil dimuat
    @Override
    public final void k(Object result) {
        // Menyimpan iklan yang berhasil dimuat ke dalam loadedAd
        AdBannerFactory.loadedAd = (a_2) result;
    }

    // Dipanggil ketika iklan gagal dimuat
    @Override
    public final void g(j_2 loadAdError) {
        // Jika iklan gagal dimuat, set loadedAd menjadi null
        AdBannerFactory.loadedAd = null;
    }
}
