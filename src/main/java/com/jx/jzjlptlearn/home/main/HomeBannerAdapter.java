/*
 * RecyclerView adapter that shows one full-size, center-cropped image for each drawable resource
 * id in the given array, in array order. Every item shares the single click listener given at
 * construction, and the images are hidden from accessibility services.
 */
package com.jx.jzjlptlearn.home.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class HomeBannerAdapter
        extends RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder> {
    /**
     * Indexed directly by adapter position, so the item count and order follow this array.
     */
    private final int[] imageResources;
    private final View.OnClickListener itemClickListener;

    HomeBannerAdapter(
            int[] imageResources,
            View.OnClickListener itemClickListener) {
        this.imageResources = imageResources;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BannerViewHolder holder, int position) {
        holder.imageView.setImageResource(imageResources[position]);
        // The same listener is attached on every bind, so the clicked view passed to it is the
        // only thing that tells items apart.
        holder.imageView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return imageResources.length;
    }

    static final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
