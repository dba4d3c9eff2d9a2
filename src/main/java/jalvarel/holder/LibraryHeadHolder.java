package jalvarel.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.comics.page_topStories.library_topStories.bean_topStories.LibraryData;

import app.binding.BannerCoverBinding;
import app.deeplink.DeepLinkHandler;
import image.ImageLoader;
import util.AppFlags;

/**
 * The shelf's head row: the library banner, which opens its cmd, and its close button.
 */
public class LibraryHeadHolder extends RecyclerView.ViewHolder {
    public BannerCoverBinding binding;
    public Runnable onBannerClosed;

    public LibraryHeadHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        ImageLoader.load(binding.ivClose, "jalvarel_ic_mine_banner_close");
        binding.ivClose.setOnClickListener(v -> closeBanner());
    }

    public void bindBanner(LibraryData.BannerBean banner) {
        ImageLoader.load(binding.ivCover, banner.getCover());
        binding.ivCover.setOnClickListener(v -> DeepLinkHandler.openDeepLink(v.getContext(), banner.getCmd()));
    }

    public void setOnBannerClosed(Runnable onBannerClosed) {
        this.onBannerClosed = onBannerClosed;
    }

    /**
     * A closed banner stays away for the rest of the session: the shelf skips banners while
     * AppFlags' libraryBannerClosed is set.
     */
    private void closeBanner() {
        AppFlags.setLibraryBannerClosed(true);
        if (onBannerClosed != null) {
            onBannerClosed.run();
        }
    }
}
