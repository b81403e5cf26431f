/*
 * Stand-in for com.cooltechworks.views.shimmer.ShimmerRecyclerView (a JitPack-only library): a
 * RecyclerView that shows grey placeholder rows while its data loads. Only the members the app
 * calls.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_COUNT = 4;

    private RecyclerView.Adapter<?> actualAdapter;
    private RecyclerView.LayoutManager actualLayoutManager;
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the placeholder rows in place of the data until hideShimmerAdapter. */
    public void showShimmerAdapter() {
        if (shimmering) return;
        // the data's adapter and layout manager are read before shimmering, when the getters still give them
        actualAdapter = getAdapter();
        actualLayoutManager = getLayoutManager();
        shimmering = true;
        super.setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(new PlaceholderAdapter());
    }

    /** Puts the data's adapter and layout manager back. */
    public void hideShimmerAdapter() {
        if (!shimmering) return;
        shimmering = false;
        super.setLayoutManager(actualLayoutManager);
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (shimmering) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (shimmering) {
            actualLayoutManager = layout;
        } else {
            super.setLayoutManager(layout);
        }
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return shimmering ? actualAdapter : super.getAdapter();
    }

    @Nullable
    @Override
    public LayoutManager getLayoutManager() {
        return shimmering ? actualLayoutManager : super.getLayoutManager();
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            params.setMargins(0, (int) (4 * density), 0, (int) (4 * density));
            row.setLayoutParams(params);
            // Placeholders here are static grey blocks; the library animates a shimmer across
            // placeholder rows built from a configurable layout.
            row.setBackgroundColor(Color.rgb(230, 230, 230));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
