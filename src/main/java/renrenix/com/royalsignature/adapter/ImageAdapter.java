/*
 * Turns an array of drawable resource ids into ImageViews, one per position. The same getView
 * serves both the closed spinner and its drop-down, because BaseAdapter's getDropDownView falls
 * back to getView.
 */
package renrenix.com.royalsignature.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Spinner adapter that shows one image per drawable, in the spinner and in its drop-down.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private int[] drawables;

    public ImageAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    /**
     * <center>
     * <p>The id is the position itself and does not index the drawables, so the font listener may
     * ask for the id one past the last entry.</p>
     * </center>
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is an ImageView; otherwise a new one is made,
        // so a null convertView also works.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setImageResource(drawables[position]);
        return imageView;
    }
}
