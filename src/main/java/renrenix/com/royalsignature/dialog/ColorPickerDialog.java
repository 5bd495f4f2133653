/*
 * Lays the palette out in onCreate as a row of square coloured views. A tap on one passes that
 * colour to the listener given to the constructor, then dismisses the dialog. The listener is
 * stored at construction and called only from these clicks, so it must be non-null by the time the
 * user taps.
 */
package renrenix.com.royalsignature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog that offers a small fixed palette of colours which read well on light backgrounds.
 * Tapping a colour hands it to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    /* Palette */
    private static final int[] COLORS = {
            Color.BLACK,
            Color.rgb(0xC6, 0x28, 0x28),
            Color.rgb(0x15, 0x65, 0xC0),
            Color.rgb(0x2E, 0x7D, 0x32),
            Color.rgb(0x6A, 0x1B, 0x9A),
            Color.rgb(0xE6, 0x51, 0x00),
            Color.rgb(0x5D, 0x40, 0x37),
    };

    private OnColorSelectedListener listener;

    /**
     * Listener for the picked colour.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * <center>
     * <p>The palette is fixed, so the colour the picker starts from is not marked in it.</p>
     * </center>
     *
     * @param context      Context
     * @param listener     OnColorSelectedListener
     * @param initialColor int
     */
    public ColorPickerDialog(Context context, OnColorSelectedListener listener, int initialColor) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Color");
        LinearLayout palette = new LinearLayout(getContext());
        // Converts 40 dp to pixels: at density 2.0 each swatch is 80 px square, and the cast
        // truncates, so at density 1.33 it is 53.2, giving 53.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click listener captures its own final loop variable, so it reports the
                    // colour of the swatch it was set on.
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            palette.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        setContentView(palette);
    }
}
