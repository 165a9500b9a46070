package app.promo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses supply the paging state. loadMore is called whenever the end condition below holds,
 * not just once.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;

    // Konstruktor untuk inisialisasi layoutManager dengan GridLayoutManager yang digunakan
    public EndlessScrollListener(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
    }

    // Fungsi yang dipanggil untuk menentukan apakah sudah mencapai halaman terakhir
    public abstract boolean isLastPage();

    // Fungsi yang dipanggil untuk menentukan apakah proses loading sedang berlangsung
    public abstract boolean isLoading();

    // Fungsi yang dipanggil untuk memuat lebih banyak data saat mencapai ujung daftar
    public abstract void loadMore();

    // Fungsi untuk menangani aksi scroll (terjadi saat pengguna menggulir)
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();  // Jumlah item yang terlihat
        int totalItemCount = layoutManager.getItemCount();   // Jumlah total item yang ada
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();  // Posisi item pertama yang terlihat

        // Cek apakah kita belum sedang memuat, tidak berada di halaman terakhir, dan telah mencapai ujung daftar
        if (!isLoading() && !isLastPage() && (visibleItemCount + firstVisibleItem >= totalItemCount) && firstVisibleItem >= 0) {
            loadMore();  // Panggil loadMore jika kondisi terpenuhi
        }
    }
}
