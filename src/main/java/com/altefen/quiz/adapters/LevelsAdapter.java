/*
 * Feeds a grid of level tiles from a list of LevelsVO and recycles row views through a ViewHolder
 * stored in each view's tag. getView chooses between two looks. An unlocked tile shows the level
 * name and its star rating. A locked tile gets a disabled background and grey stars, and its name
 * is hidden. The list is held by reference, so callers that change it must notify the adapter
 * themselves.
 */
package com.altefen.quiz.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altefen.quiz.R;
import com.altefen.quiz.vo.LevelsVO;

import java.util.ArrayList;

public class LevelsAdapter extends BaseAdapter {
    /**
     * Static, so every LevelsAdapter shares one inflater, and each constructor call replaces it
     * with one taken from its own context.
     */
    private static LayoutInflater inflater = null;
    Context myContext;
    ArrayList<LevelsVO> data;

    public LevelsAdapter(Context ctx, ArrayList<LevelsVO> levels) {
        myContext = ctx;
        data = levels;
        inflater = (LayoutInflater) myContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public LevelsVO getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views; a reused row reads them back from
        // the tag set below.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.activity_levels_grid_item, null);
            holder = new ViewHolder();
            holder.level = vi.findViewById(R.id.txt_levels);
            holder.ratingBar = vi.findViewById(R.id.ratingBar);
            holder.img = vi.findViewById(R.id.level_back_img);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        LevelsVO obj = data.get(position);
        // A getLocked() value of 0 means the level is playable; any other value takes the locked
        // branch.
        if (obj.getLocked() == 0) {
            holder.img.setBackgroundResource(R.mipmap.levels_gridview_item);
            // Both branches retint on every bind because a recycled row may last have shown the
            // other state. Layers 0, 1 and 2 of the progress drawable are the empty, secondary and
            // filled stars. Here the empty layer is white and the other two share one colour.
            final LayerDrawable mStars = (LayerDrawable) holder.ratingBar
                    .getProgressDrawable();
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(0)), Color.WHITE);
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(1)),
                    Color.parseColor("#FFCA47"));
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(2)),
                    Color.parseColor("#FFCA47"));
            holder.level.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(0);
            // The rating is a whole number of stars taken from getRating().
            holder.ratingBar.setRating(obj.getRating());
            holder.level.setText(obj.getName());
        } else {

            holder.img.setBackgroundResource(R.mipmap.levels_gridview_item_disabled);
            final LayerDrawable mStars = (LayerDrawable) holder.ratingBar
                    .getProgressDrawable();
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(0)), Color.WHITE);
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(1)),
                    Color.parseColor("#757675"));
            DrawableCompat.setTint(
                    DrawableCompat.wrap(mStars.getDrawable(2)),
                    Color.parseColor("#757675"));
            holder.ratingBar.setRating(0);
            // A rating of 6 is clamped by the bar to its star count, so every star shows in the
            // grey tint while the level name is hidden.
            holder.ratingBar.setRating(6);
            holder.level.setVisibility(View.GONE);
        }

        return vi;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView level;
        ImageView img;
        RatingBar ratingBar;
    }
}
