/*
 * Feeds eight exercise rows to the list that shows them; each row is a parallax image overlaid by
 * a centered bold label. The constructor fixes one text size for all rows from the longest label.
 * It also fills two parallel lists, labels and images, with resource ids in the same order. Row
 * views are built once per position in createView and kept in cache, so getView returns the same
 * view for that position from then on.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.common.AppFont;
import app.common.UiUtils;

public final class ExerciseAdapter extends BaseAdapter {
    public final MainActivity activity;
    /**
     * Raw list of Integer string resource ids. Its size is the row count, and entry i pairs with
     * entry i in images.
     */
    public final ArrayList labels;
    public final ArrayList images;
    public final int rowHeight;
    public final int imageWidth;
    public final int textSize;
    /**
     * Row views by position; a null entry, or a position past the end, means that row has not been
     * built yet.
     */
    public final ArrayList cache;

    public ExerciseAdapter(MainActivity maBG, int rh, int iw) {
        this.activity = maBG;
        this.rowHeight = rh;
        this.imageWidth = iw;
        // Computed once from the longest of the eight labels, a dp(37) bound and 60% of the screen
        // width, then applied to every row's label in pixels.
        this.textSize = (int) UiUtils.fitTextSize(UiUtils.longestString(activity, new int[]{
                R.string.app_name_pushups,
                R.string.app_name_pullups,
                R.string.app_name_situps,
                R.string.app_name_dips,
                R.string.app_name_plank,
                R.string.app_name_squats,
                R.string.app_name_run,
                R.string.app_name_jumps
        }), UiUtils.dp(37), (int) (UiUtils.screenWidth * 0.6), AppFont.ROBOTO_BOLD.getTypeface(activity));
        this.labels = new ArrayList();
        this.labels.add(R.string.app_name_pushups);
        this.labels.add(R.string.app_name_pullups);
        this.labels.add(R.string.app_name_situps);
        this.labels.add(R.string.app_name_dips);
        this.labels.add(R.string.app_name_plank);
        this.labels.add(R.string.app_name_squats);
        this.labels.add(R.string.app_name_run);
        this.labels.add(R.string.app_name_jumps);
        this.images = new ArrayList();
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.images.add(R.mipmap.transparent);
        this.cache = new ArrayList();
    }

    public final int getCount() {
        return this.labels.size();
    }

    public final Object getItem(int position) {
        return this.labels.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * A row already in cache is returned as is; otherwise createView builds and stores it. Each
     * position thus keeps one view, whose label and image are set only once.
     */
    public final View getView(int position, View v1, ViewGroup parent) {
        return position < this.cache.size() && this.cache.get(position) != null ?
                (ExerciseItemView) this.cache.get(position) :
                this.createView(this.activity, position);
    }

    /**
     * Create and add the view to cache
     */
    private View createView(MainActivity context, int position) {
        //Create item holder view
        ExerciseItemView holder = new ExerciseItemView(context);
        //Create exercise parallax view
        ParallaxImage parallaxImage = new ParallaxImage(context, this.rowHeight, this.imageWidth);
        holder.image = parallaxImage;
        parallaxImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.rowHeight));

        holder.addView(holder.image);

        //Create the exercise label view
        TextView textView = new TextView(context);
        // The label has the image's size and, being added after it, is drawn over it, with a faint
        // black fill, white text at alpha 200 and a dark shadow.
        textView.setBackgroundColor(Color.argb(20, 0, 0, 0));
        textView.setTextColor(Color.argb(200, 255, 255, 255));
        textView.setShadowLayer(1.0f, 1.0f, 1.0f, Color.argb(200, 0, 0, 0));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        textView.setTypeface(AppFont.ROBOTO_BOLD.getTypeface(context));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textView.setLayoutParams(layoutParams);
        holder.addView(textView);

        textView.setText((Integer) labels.get( position));
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.setImageResource((Integer) images.get( position));
        // Rows can be asked for out of order (a keyboard's End key lays out the last row first),
        // so the cache is padded with empty slots up to the position.
        while (this.cache.size() <= position) this.cache.add(null);
        // Example: with two cached rows and position 5, the loop adds four nulls (size becomes 6),
        // then slot 5 receives the new holder.
        this.cache.set(position, holder);
        return  holder;
    }

    //Class helper encapsulate the backing views
    public final class ExerciseItemView extends RelativeLayout {
        /**
         * Set by createView to the row's ParallaxImage before the holder is added to the cache.
         */
        public ParallaxImage image;

        public ExerciseItemView(Context context){
            super (context);
        }
    }
}
