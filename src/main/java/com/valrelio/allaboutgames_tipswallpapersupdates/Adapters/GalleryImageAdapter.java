package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;
import com.valrelio.allaboutgames_tipswallpapersupdates.Interfaces.IRecyclerViewClickListener;
import com.valrelio.allaboutgames_tipswallpapersupdates.R;
import com.valrelio.allaboutgames_tipswallpapersupdates.WallpaperDisplay;

import java.util.ArrayList;

/**
 * The wallpaper grid. A tile tap calls the listener it was given, then opens WallpaperDisplay on
 * the whole list at that tile.
 */
public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ViewHolder> {
    Context context;
    ArrayList<Wallpapers> wallpapersArrayList;
    IRecyclerViewClickListener clickListener;

    public GalleryImageAdapter(Context context, ArrayList<Wallpapers> wallpapersArrayList, IRecyclerViewClickListener clickListener) {
        this.context = context;
        this.wallpapersArrayList = wallpapersArrayList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(wallpapersArrayList.get(position).getImgUrl()).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tile = holder.getAdapterPosition();
                clickListener.onClick(v, tile);
                Intent intent = new Intent(context, WallpaperDisplay.class);
                intent.putExtra("WallpaperArray", wallpapersArrayList);
                intent.putExtra("currentPosition", tile);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpapersArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageRow);
        }
    }
}
