/*
 * Backs a ViewPager with the wallpaper list. Each page is a new ImageView filled by Glide; it is
 * added to the pager when created and removed when destroyed, and the view itself serves as the
 * page's key.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valrelio.allaboutgames_tipswallpapersupdates.Entities.Wallpapers;

import java.util.ArrayList;

/**
 * One page a wallpaper, showing its image.
 */
public class WallpaperViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<Wallpapers> wallpapersArrayList;

    public WallpaperViewPagerAdapter(Context context, ArrayList<Wallpapers> wallpapersArrayList) {
        this.context = context;
        this.wallpapersArrayList = wallpapersArrayList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and keeps the image's proportions, cropping any part
        // that does not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(wallpapersArrayList.get(position).getImgUrl()).into(imageView);
        container.addView(imageView);
        // Returning the view itself as the key lets isViewFromObject match pages by identity.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager destroys pages that fall out of its range; removing the view here stops the
        // container from keeping every page it has shown.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return wallpapersArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
