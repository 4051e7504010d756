/*
 * Shows Publisher logos in a RecyclerView, loading each image with Glide, and reports a tap on a
 * logo to a PublisherClickListener as the publisher's id. A null list counts as zero rows, and a
 * null listener makes taps do nothing.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.binding.SectionPublisherItemBinding;

import java.util.List;

import kz.prividex.mobile.model.entities.Publisher;

public class PublisherAdapter extends RecyclerView.Adapter<PublisherAdapter.PublisherViewHolder> {

    private final List<Publisher> publishers;
    private final PublisherClickListener listener;

    /**
     * Package-private, so only code in app.ui.home can create this adapter.
     */
    PublisherAdapter(List<Publisher> publishers, PublisherClickListener listener) {
        this.publishers = publishers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PublisherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SectionPublisherItemBinding binding = SectionPublisherItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PublisherViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PublisherViewHolder holder, int position) {
        holder.bind(publishers.get(position));
    }

    @Override
    public int getItemCount() {
        return publishers != null ? publishers.size() : 0;
    }

    class PublisherViewHolder extends RecyclerView.ViewHolder {
        SectionPublisherItemBinding binding;

        PublisherViewHolder(SectionPublisherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onPublisherClick(Publisher publisher, View v) {
            if (listener != null) listener.onPublisherSelected(publisher.getId());
        }

        void bind(Publisher publisher) {

            // The source comes from getImage() and is not written to Glide's disk cache.
            Glide.with(binding.getRoot().getContext())
                    .load(publisher.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.publisherImage);

            // The handler sits on the image view, not the root, so only taps on the logo itself
            // are reported. It is replaced on each bind, so a recycled row reports its current
            // publisher's id.
            binding.publisherImage.setOnClickListener(view -> onPublisherClick(publisher, view));
        }
    }

    public interface PublisherClickListener {
        void onPublisherSelected(Long publisherId);
    }
}
