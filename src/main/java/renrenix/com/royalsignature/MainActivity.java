/*
 * Builds a signature preview screen where a typed name is shown in a text view that the user
 * restyles with nineteen bundled fonts, a size from a resource array, bold, italic, underline and
 * a picked color, over a background picked from a horizontal strip of thumbnails. onCreate sets
 * fullscreen mode, loads every typeface, creates the output folder, binds views, fills both
 * spinners, checks permissions and prepares ads, and only then builds the thumbnails and attaches
 * listeners, because those listeners read the views and typefaces set earlier. Saving draws the
 * preview layout into a JPEG inside a folder on external storage and restarts the activity.
 * Sharing saves the same way and then opens a chooser limited to a fixed list of packages. Bold
 * and italic live in two 0/1 fields that the style buttons and the font spinner all read and
 * write.
 */
package renrenix.com.royalsignature;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.a.d;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import renrenix.com.royalsignature.activity.MessageHelper;
import renrenix.com.royalsignature.adapter.ImageAdapter;
import renrenix.com.royalsignature.dialog.ColorPickerDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Views, drawable tables and style flags are all instance fields, so every anonymous listener
 * created in setupListeners reads and changes the same state.
 */
public class MainActivity extends d {

    /* Views */
    Spinner sizeSpinner;
    /**
     * Shows fontPreviewDrawables in order, and its position p is mapped to case p + 1 of the font
     * listener's switch.
     */
    Spinner fontSpinner;
    /**
     * Every style control changes this view: its text, typeface, size, color and underline span.
     */
    TextView signatureText;
    /**
     * Its text reaches signatureText only when addButton is tapped and validateName passes.
     */
    EditText nameInput;
    ImageButton boldButton;
    ImageButton italicButton;
    ImageButton underlineButton;
    ImageButton addButton;
    ImageButton saveButton;
    ImageButton socialButton;
    LinearLayout boldLayout;
    LinearLayout italicLayout;
    LinearLayout underlineLayout;
    /**
     * Opens the color picker, and its own text color follows the picked color along with the
     * signature.
     */
    Button clearButton;
    /**
     * The same view that saveScreenshot finds by R.id.rlPriveImg, so its background is part of the
     * saved image.
     */
    RelativeLayout previewLayout;
    /**
     * Receives exactly one child, the row built in setupImageThumbnails.
     */
    HorizontalScrollView imagePreviewScroll;
    LinearLayout imagesLayout;
    /**
     * Reassigned on each loop pass, so after setup it holds only the last thumbnail. Clicks are
     * told apart by view id, not by this field.
     */
    ImageButton thumbnailButton;
    ImageView signImage;

    LinearLayout footerLayout;
    LinearLayout headerLayout;

    /* Preview images */
    int[] previewDrawables = {
            R.drawable.previewimage2_01,
            R.drawable.previewimage3_01,
            R.drawable.previewimage_01,
            R.drawable.previewimage4_01,
            R.drawable.previewimage5_01,
            R.drawable.previewimage6_01,
            R.drawable.previewimage7_01,
            R.drawable.previewimage8_01,
            R.drawable.previewimage9_01,
            R.drawable.previewimage10_01,
            R.drawable.previewimage11_01,
            R.drawable.previewimage12_01,
            R.drawable.previewimage13_01,
            R.drawable.previewimage14_01,
            R.drawable.previewimage15_01,
            R.drawable.previewimage16_01,
            R.drawable.previewimage17_01,
            R.drawable.previewimage18_01,
            R.drawable.previewimage19_01,
            R.drawable.previewimage20_01,
            R.drawable.previewimage21_01,
            R.drawable.previewimage22_01,
            R.drawable.previewimage23_01,

    };

    /**
     * Indexed by thumbnail id: thumbnail i shows previewDrawables[i] and sets
     * backgroundDrawables[i] on the preview. Both arrays must keep the same length (23) and order.
     */
    int[] backgroundDrawables = {
            R.drawable.image1,
            R.drawable.image2,
            R.drawable.image3,
            R.drawable.image4,
            R.drawable.image5,
            R.drawable.image6,
            R.drawable.image7,
            R.drawable.image8,
            R.drawable.image9,
            R.drawable.image10,
            R.drawable.image11,
            R.drawable.image12,
            R.drawable.image13,
            R.drawable.image14,
            R.drawable.image15,
            R.drawable.image16,
            R.drawable.image17,
            R.drawable.image18,
            R.drawable.image19,
            R.drawable.image20,
            R.drawable.image21,
            R.drawable.image22,
            R.drawable.image23,


    };

    /**
     * Spinner images in the order of the font switch, so entry 0 pairs with fontAajax and entry 18
     * with fontVntfap. Adding a font needs an image here, a typeface field, a load in onCreate and
     * a new case.
     */
    int[] fontPreviewDrawables = {
            R.drawable.royal1,
            R.drawable.royal2,
            R.drawable.royal3,
            R.drawable.royal4,
            R.drawable.royal5,
            R.drawable.royal6,
            R.drawable.royal7,
            R.drawable.royal8,
            R.drawable.royal9,
            R.drawable.royal10,
            R.drawable.royal11,
            R.drawable.royal12,
            R.drawable.royal13,
            R.drawable.royal14,
            R.drawable.royal15,
            R.drawable.royal16,
            R.drawable.royal17,
            R.drawable.royal18,
            R.drawable.royal19

    };

    /* Font states */
    int boldState = 0;
    /**
     * Like boldState, this holds 0 or 1. The font listener multiplies the pair by Typeface.BOLD
     * (1) and Typeface.ITALIC (2), so any other value would give a wrong style.
     */
    int italicState = 0;
    /**
     * Only the underline button reads or changes this. Font, size and bold changes leave it alone.
     */
    int underlineState = 0;

    /* Color Picker */
    ColorPickerDialog.OnColorSelectedListener colorListener = new ColorPickerDialog.OnColorSelectedListener() {
        // Stores the color in textColor as well as applying it, so onResume can apply it again to
        // both views.
        @Override
        public void onColorSelected(int color) {
            textColor = color;
            signatureText.setTextColor(textColor);
            clearButton.setTextColor(textColor);
        }
    };
    /**
     * Starts as black in each new instance, including the one started after a save.
     */
    private int textColor = Color.BLACK;
    private final int delayMillis = 5000;
    /**
     * Set in onCreate before hasCameraPermission uses it. Calling that check earlier would pass
     * null.
     */
    private Context appContext;

    /* Screenshot save */
    String savedFileName;

    AdView mAdView;
    g mInterstitialAd;
    /**
     * Each typeface is loaded once in onCreate and reused by the font listener. All are null until
     * onCreate reaches the loading block.
     */
    Typeface fontAajax;
    Typeface fontAnkeCall;
    Typeface fontArizonia;
    Typeface fontArab;
    Typeface fontHeadCase;
    Typeface fontJaneAusten;
    Typeface fontLeagueScript;
    Typeface fontLaBelleAurore;
    Typeface fontLokiCola;
    Typeface fontLuxo;
    Typeface fontMariah;
    Typeface fontMiama;
    Typeface fontMissFajardose;
    Typeface fontMistral;
    Typeface fontPaulson;
    Typeface fontPlethora;
    Typeface fontRuachn;
    Typeface fontVnhltfap;
    Typeface fontVntfap;


    /**
     * <center>
     * <p>Share selected image to an application.</p>
     * </center>
     *
     * @param mPackages    List<String>
     * @param strShareText String
     */
    private void shareToApps(List<String> mPackages, String strShareText) {
        try {
            // Collects one ACTION_SEND intent for each installed activity whose package is in
            // mPackages.
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // The query and each targeted intent use this same type string, so the matched
            // packages are those that accept it.
            shareIntent.setType("image/jpg,text/plain");

            // Flag 0 adds no extra match filtering. An empty result goes to the else branch below.
            List<ResolveInfo> candidates = this.getPackageManager().queryIntentActivities(shareIntent, 0);
            if (!candidates.isEmpty()) {
                for (ResolveInfo launchable : candidates) {
                    Intent iShareApps = new Intent(Intent.ACTION_SEND);
                    iShareApps.setType("image/jpg,text/plain");
                    String mPackageName = launchable.activityInfo.packageName;
                    // Package names are lower-cased before the contains check, so entries in the
                    // list must be lower case to match.
                    if (mPackages.contains(mPackageName.toLowerCase())) {
                        // Rebuilds the path from the same folder and savedFileName that
                        // saveScreenshot used, so this works only right after a successful save.
                        iShareApps.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Royal Signature/" + savedFileName)));
                        iShareApps.putExtra(Intent.EXTRA_TEXT, "https://app.example/share");
                        // Limits each intent to one package, so the chooser lists only the matched
                        // apps.
                        iShareApps.setPackage(mPackageName.toLowerCase());
                        targetedShareIntents.add(iShareApps);

                    }
                }
                // The first targeted intent becomes the chooser's base and the rest are offered as
                // initial intents. If no installed package matched, remove(0) throws; the catch
                // below tells the user and no chooser opens.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share");
                // With a single match the array is empty and the chooser holds only the base
                // intent.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

                startActivity(chooserIntent);
            } else {
                // Reached when no installed activity handles ACTION_SEND with this type at all.
                MessageHelper.showMessage(MainActivity.this, "Signature not shared");
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageHelper.showMessage(MainActivity.this, "Signature not shared");
        }
    }

    /**
     * <center>
     * <p>Package names list.</p>
     * </center>
     *
     * @return List<String>
     */
    private List<String> getSharePackages() {
        // List of all packages to share
        List<String> mPackages = new ArrayList<>();
        // Only membership is tested, so the order of entries does not matter and a repeated entry
        // changes nothing.
        mPackages.add("com.whatsapp");
        mPackages.add("com.facebook.katana");
        mPackages.add("com.twitter.android");
        mPackages.add("com.google.android.gm");
        mPackages.add("com.pinterest");
        mPackages.add("com.tunewiki.lyricplayer.android");
        mPackages.add("com.dropbox.android");
        mPackages.add("com.google.zxing.client.android");
        mPackages.add("com.adobe.reader");
        mPackages.add("com.google.android.gm");
        return mPackages;
    }

    /**
     * <center>
     * <p>Save Screenshot.</p>
     * </center>
     *
     * @return true when the image was written
     */
    private boolean saveScreenshot() {
        // savedFileName is also the written file's name, which keeps the shared file name and the
        // saved file name in step. The name holds no spaces or colons, which external storage
        // may reject.
        Date date = new Date();
        // The name has second resolution, so two saves within the same second produce the same
        // name and the second file replaces the first.
        savedFileName = DateFormat.format("yyyy-MM-dd_HH-mm-ss", date) + ".jpg";
        try {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/Royal Signature/" + savedFileName;
            // Captures only the preview layout, not the whole screen, so header, footer and input
            // controls stay out of the image.
            View preview = getWindow().getDecorView().findViewById(R.id.rlPriveImg);
            // The cache is enabled only for the capture. If the view cannot be drawn,
            // getDrawingCache gives null and createBitmap throws, which the catch turns into
            // false.
            preview.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(preview.getDrawingCache());
            preview.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            // The folder made at start may be missing when storage permission came later.
            imageFile.getParentFile().mkdir();
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 100 is the top of the 0 to 100 quality range that compress accepts.
            int quality = 100;
            // The return value comes from compress, which reports whether encoding succeeded, and
            // not from the flush and close steps.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            return saved;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only when the check for CAMERA returns PERMISSION_GRANTED. onCreate calls
     * requestStoragePermissions only when this is false.
     */
    private boolean hasCameraPermission() {
        int result = android.support.v4.content.a.a(appContext, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermissions() {
        // If either check on read or write storage returns true, only a notice is shown. Otherwise
        // all three permissions are requested together with code 1, which
        // onRequestPermissionsResult handles.
        if (android.support.v4.app.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || android.support.v4.app.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessageHelper.showNotice(MainActivity.this,
                    "permission allows us to  Picture. Please allow in App Settings for additional functionality.");
        } else {
            android.support.v4.app.a.a(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            }, 1);
        }
    }

    /**
     * <center>
     * <p>Request the interstitial ad.</p>
     * </center>
     */
    private void loadAd() {
        c_2 adRequest = new c_2.a()
                .b(c_2.a_4)
                .a();
        // Called once from onCreate, after the listener has been attached to mInterstitialAd.
        mInterstitialAd.a(adRequest);
    }

    /**
     * <center>
     * <p>Currently does nothing.</p>
     * </center>
     */
    private void pauseAdTimer() {

    }

    /**
     * <center>
     * <p>Set Size of the font.</p>
     * </center>
     */
    public void setupSizeSpinner() {
        // The size listener passes each entry of R.array.ft_size to Float.parseFloat, so every
        // entry must be a plain number or selecting it throws NumberFormatException.
        ArrayAdapter<CharSequence> sizeAdapter = ArrayAdapter.createFromResource(this, R.array.ft_size, android.R.layout.simple_spinner_item);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(sizeAdapter);
    }

    /**
     * <center>
     * <p>Set Style of the font.</p>
     * </center>
     */
    public void setupFontSpinner() {
        // Adapter positions follow fontPreviewDrawables, which the font listener maps to typefaces
        // by position.
        ImageAdapter adapter = new ImageAdapter(this.getApplicationContext(), fontPreviewDrawables);
        fontSpinner.setAdapter(adapter);
        fontSpinner.setPrompt("Font");
    }

    /**
     * <center>
     * <p>Setup dynamic Image Thumbnails for Preview.</p>
     * </center>
     */
    public void setupImageThumbnails() {
        // One horizontal row holds all thumbnails and is added to the scroll view once after the
        // loop. HorizontalScrollView accepts a single child, so a second call would throw.
        LinearLayout layout = new LinearLayout(this);

        for (int i = 0; i < previewDrawables.length; i++) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            thumbnailButton = new ImageButton(this);
            thumbnailButton.setMaxWidth(190);
            // The loop index becomes the view id, and the click listener reads it back. For 23
            // thumbnails the ids run from 0 to 22.
            thumbnailButton.setId(i);
            thumbnailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each case i applies backgroundDrawables[i]. An id with no matching case
                    // leaves the background unchanged.
                    switch (v.getId()) {
                        case 0:
                            previewLayout.setBackgroundResource(backgroundDrawables[0]);
                            break;

                        case 1:
                            previewLayout.setBackgroundResource(backgroundDrawables[1]);
                            break;

                        case 2:
                            previewLayout.setBackgroundResource(backgroundDrawables[2]);
                            break;

                        case 3:
                            previewLayout.setBackgroundResource(backgroundDrawables[3]);
                            break;

                        case 4:
                            previewLayout.setBackgroundResource(backgroundDrawables[4]);
                            break;

                        case 5:
                            previewLayout.setBackgroundResource(backgroundDrawables[5]);
                            break;

                        case 6:
                            previewLayout.setBackgroundResource(backgroundDrawables[6]);
                            break;

                        case 7:
                            previewLayout.setBackgroundResource(backgroundDrawables[7]);
                            break;
                        case 8:
                            previewLayout.setBackgroundResource(backgroundDrawables[8]);
                            break;

                        case 9:
                            previewLayout.setBackgroundResource(backgroundDrawables[9]);
                            break;

                        case 10:
                            previewLayout.setBackgroundResource(backgroundDrawables[10]);
                            break;

                        case 11:
                            previewLayout.setBackgroundResource(backgroundDrawables[11]);
                            break;

                        case 12:
                            previewLayout.setBackgroundResource(backgroundDrawables[12]);
                            break;
                        case 13:
                            previewLayout.setBackgroundResource(backgroundDrawables[13]);
                            break;

                        case 14:
                            previewLayout.setBackgroundResource(backgroundDrawables[14]);
                            break;

                        case 15:
                            previewLayout.setBackgroundResource(backgroundDrawables[15]);
                            break;

                        case 16:
                            previewLayout.setBackgroundResource(backgroundDrawables[16]);
                            break;
                        case 17:
                            previewLayout.setBackgroundResource(backgroundDrawables[17]);
                            break;

                        case 18:
                            previewLayout.setBackgroundResource(backgroundDrawables[18]);
                            break;

                        case 19:
                            previewLayout.setBackgroundResource(backgroundDrawables[19]);
                            break;

                        case 20:
                            previewLayout.setBackgroundResource(backgroundDrawables[20]);
                            break;
                        case 21:
                            previewLayout.setBackgroundResource(backgroundDrawables[21]);
                            break;

                        case 22:
                            previewLayout.setBackgroundResource(backgroundDrawables[22]);
                            break;

                        case 23:
                            previewLayout.setBackgroundResource(backgroundDrawables[23]);
                            break;

                    }

                }
            });
            // The thumbnail image is set as the button background, not as its source image.
            thumbnailButton.setBackgroundResource(previewDrawables[i]);
            layout.addView(thumbnailButton);
        }
        imagePreviewScroll.addView(layout);
    }

    /**
     * <center>
     * <p>Bind/Assign Views.</p>
     * </center>
     */
    public void bindViews() {
        // Must run after setContentView and before the setup methods, since they all dereference
        // these fields.
        clearButton = findViewById(R.id.btnCl);
        sizeSpinner = findViewById(R.id.spSize);
        fontSpinner = findViewById(R.id.sp_ftName);
        addButton = findViewById(R.id.ibtnAdd);
        saveButton = findViewById(R.id.ibtnSaves);
        socialButton = findViewById(R.id.ibtnSocial);
        underlineButton = findViewById(R.id.btnUnderLine);
        italicButton = findViewById(R.id.btnItalic);
        boldButton = findViewById(R.id.btnBold);
        signImage = findViewById(R.id.ivSign);
        signatureText = findViewById(R.id.tvSign);
        nameInput = findViewById(R.id.etName);
        // The hint is parsed as HTML so the small tag shrinks it, while typed text keeps the
        // field's normal size.
        nameInput.setHint(Html.fromHtml("<font size=\"10\"><small>write  your royal signature</small></font>"));
        footerLayout = findViewById(R.id.llFooter);
        headerLayout = findViewById(R.id.llHeader);
        imagesLayout = findViewById(R.id.llimgs);
        boldLayout = findViewById(R.id.llBold);
        italicLayout = findViewById(R.id.llItalic);
        underlineLayout = findViewById(R.id.llUnderLine);
        previewLayout = findViewById(R.id.rlPriveImg);
        imagePreviewScroll = findViewById(R.id.scImagePrivew);
    }

    /**
     * <center>
     * <p>User Interface Listeners</p>
     * </center>
     */
    public void setupListeners() {

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports back through colorListener, which updates both the signature
                // and this button.
                ColorPickerDialog cd = new ColorPickerDialog(MainActivity.this, colorListener, 0);
                cd.show();
            }
        });

        underlineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the underline is off, the plain text is wrapped in u tags and parsed. When
                // it is on, parsing the plain text again drops the span, because
                // getText().toString() discards all spans.
                if (underlineState == 0) {
                    // The text is parsed as HTML, so a name containing angle brackets or an
                    // ampersand is read as markup.
                    String mString = "<u>" + signatureText.getText().toString() + "</u>";
                    signatureText.setText(Html.fromHtml(mString));
                    underlineState = 1;
                } else {
                    String mString = signatureText.getText().toString();
                    signatureText.setText(Html.fromHtml(mString));
                    underlineState = 0;
                }

            }
        });

        italicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies the new italic setting together with the current boldState. Example:
                // with boldState 1 and italicState 0, a tap applies BOLD_ITALIC and sets
                // italicState to 1.
                switch (italicState) {
                    case 0:
                        if (boldState == 0) {
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.ITALIC);
                            italicState = 1;
                        } else {
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.BOLD_ITALIC);
                            italicState = 1;
                        }
                        break;
                    case 1:
                        if (boldState == 1) {
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.BOLD);
                            italicState = 0;
                        } else {
                            // Typeface.create asks for the NORMAL variant of the current family,
                            // so a bold or italic face goes back to regular.
                            signatureText.setTypeface(Typeface.create(signatureText.getTypeface(), Typeface.NORMAL));
                            italicState = 0;
                        }
                        break;
                }
            }
        });

        boldButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the italic listener. Example: with italicState 1 and boldState 1, a tap
                // applies ITALIC and sets boldState to 0.
                switch (boldState) {
                    case 0:
                        if (italicState == 1) {
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.BOLD_ITALIC);
                            boldState = 1;
                        } else {
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.BOLD);
                            boldState = 1;
                        }
                        break;
                    case 1:
                        if (italicState == 1) {
                            boldState = 0;
                            signatureText.setTypeface(signatureText.getTypeface(), Typeface.ITALIC);
                        } else {
                            boldState = 0;
                            signatureText.setTypeface(Typeface.create(signatureText.getTypeface(), Typeface.NORMAL));
                        }
                        break;
                }
            }
        });

        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setTextSize(float) uses scaled pixels, so an entry of 30 gives 30sp text.
                String size = parent.getItemAtPosition(position).toString();
                signatureText.setTextSize(Float.parseFloat(size));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes to standard output only and does not affect which font is chosen.
                System.out.print("itemSelected" + parent.getItemIdAtPosition(position + 1));

                // Positions start at 0 while the cases start at 1, so the first spinner entry maps
                // to case 1 (fontAajax). The new typeface takes the bold and italic style that
                // boldState and italicState hold.
                switch (position + 1) {
                    case 1:
                        signatureText.setTypeface(fontAajax);
                        break;
                    case 2:
                        signatureText.setTypeface(fontAnkeCall);
                        break;
                    case 3:
                        signatureText.setTypeface(fontArizonia);
                        break;
                    case 4:
                        signatureText.setTypeface(fontArab);
                        break;
                    case 5:
                        signatureText.setTypeface(fontHeadCase);
                        break;
                    case 6:
                        signatureText.setTypeface(fontJaneAusten);
                        break;
                    case 7:
                        signatureText.setTypeface(fontLeagueScript);
                        break;
                    case 8:
                        signatureText.setTypeface(fontLaBelleAurore);
                        break;
                    case 9:
                        signatureText.setTypeface(fontLokiCola);
                        break;
                    case 10:
                        signatureText.setTypeface(fontLuxo);
                        break;
                    case 11:
                        signatureText.setTypeface(fontMariah);
                        break;
                    case 12:
                        signatureText.setTypeface(fontMiama);
                        break;
                    case 13:
                        signatureText.setTypeface(fontMissFajardose);
                        break;
                    case 14:
                        signatureText.setTypeface(fontMistral);
                        break;
                    case 15:
                        signatureText.setTypeface(fontPaulson);
                        break;
                    case 16:
                        signatureText.setTypeface(fontPlethora);
                        break;
                    case 17:
                        signatureText.setTypeface(fontRuachn);
                        break;
                    case 18:
                        signatureText.setTypeface(fontVnhltfap);
                        break;
                    case 19:
                        signatureText.setTypeface(fontVntfap);
                        break;

                }
                // Example: boldState 1 and italicState 0 give 1 * 1 + 0 * 2 = 1, BOLD. Both set
                // gives 3, BOLD_ITALIC. Both clear gives 0, NORMAL.
                signatureText.setTypeface(signatureText.getTypeface(), boldState * Typeface.BOLD + italicState * Typeface.ITALIC);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        socialButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The save must succeed first, because shareToApps points at the file that this
                // call just named and wrote.
                if (saveScreenshot()) {
                    shareToApps(getSharePackages(), "Example Studio");
                } else {
                    MessageHelper.showMessage(MainActivity.this, "Signature not saved");
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on add also runs the same ad step as the delayed task in onCreate.
                if (mInterstitialAd.a()) {
                    mInterstitialAd.b();
                }
                pauseAdTimer();
                // The check uses the trimmed text, but the untrimmed text is what gets shown.
                // Plain text set here replaces any underline span.
                if (validateName()) {
                    signatureText.setText(nameInput.getText().toString());
                    // Hides the keyboard for the window of the tapped view once the name has been
                    // accepted.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is taken from the live view before finish(). The restarted
                // activity begins with default text, color, styles and background. A failed save
                // keeps the screen as it is.
                if (saveScreenshot()) {
                    MessageHelper.showMessage(MainActivity.this, "save Signature check folder'sdcard/Royal Signature'");
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                    finish();
                } else {
                    MessageHelper.showMessage(MainActivity.this, "Signature not saved");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 16 the window fullscreen flag is used. From API 16 the system UI flag is used,
        // which the system can clear again when the user touches the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Must come before bindViews, since findViewById finds nothing until the layout is
        // inflated.
        setContentView(R.layout.activity_main);

        appContext = this.getApplicationContext();

        // createFromAsset throws if an asset is missing, which would end onCreate here. Paths must
        // match the asset files exactly, including case.
        fontAajax = Typeface.createFromAsset(this.getAssets(), "fonts/fs/AAJAX.TTF");
        fontAnkeCall = Typeface.createFromAsset(this.getAssets(), "fonts/fs/AnkeCall.ttf");
        fontArizonia = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Arizonia-Regular_0.ttf");
        fontArab = Typeface.createFromAsset(this.getAssets(), "fonts/fs/arab3end.ttf");
        fontHeadCase = Typeface.createFromAsset(this.getAssets(), "fonts/fs/HEAD CASE.TTF");
        fontJaneAusten = Typeface.createFromAsset(this.getAssets(), "fonts/fs/JaneAust.ttf");
        fontLeagueScript = Typeface.createFromAsset(this.getAssets(), "fonts/fs/LeagueScript.ttf");
        fontLaBelleAurore = Typeface.createFromAsset(this.getAssets(), "fonts/fs/LaBelleAurore.ttf");
        fontLokiCola = Typeface.createFromAsset(this.getAssets(), "fonts/fs/LokiCola.ttf");
        fontLuxo = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Luxo.ttf");
        fontMariah = Typeface.createFromAsset(this.getAssets(), "fonts/fs/MARIAH.TTF");
        fontMiama = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Miama-Regular.ttf");
        fontMissFajardose = Typeface.createFromAsset(this.getAssets(), "fonts/fs/MissFajardose-Regular.ttf");
        fontMistral = Typeface.createFromAsset(this.getAssets(), "fonts/fs/MISTRAL_0.TTF");
        fontPaulson = Typeface.createFromAsset(this.getAssets(), "fonts/fs/PAULSON.TTF");
        fontPlethora = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Plethora1984.ttf");
        fontRuachn = Typeface.createFromAsset(this.getAssets(), "fonts/fs/RUACHN.TTF");
        fontVnhltfap = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Vnhltfap.ttf");
        fontVntfap = Typeface.createFromAsset(this.getAssets(), "fonts/fs/Vntfap01.ttf");



        /* Create Directory */
        File mDir = new File(Environment.getExternalStorageDirectory() + "/Royal Signature");
        // mkdir creates only this one folder. saveScreenshot writes into it and makes it again if
        // it is missing, so the result of mkdir is not checked.
        if (!mDir.exists()) {
            mDir.mkdir();
        }

        // Views must be bound before the spinners get their adapters.
        bindViews();
        setupSizeSpinner();
        setupFontSpinner();

        // Wrapped so that any failure in the permission check or request does not stop the rest of
        // onCreate.
        try {
            if (!hasCameraPermission()) {
                requestStoragePermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInterstitialAd = new g(this);
        mInterstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        mAdView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a()
                .a(2).a(new GregorianCalendar(1985, Calendar.FEBRUARY, 1).getTime())

                .a(true).a();
        mAdView.a(adRequest);

        mInterstitialAd.a(new a_2() {
            @Override
            public void a() {

            }
        });
        // Runs after the listener is attached, so the load starts with the listener already set.
        loadAd();
        Handler handler = new Handler();
        // Handler() is bound to the main thread's looper, so this runs once on the UI thread 10000 ms
        // after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.a()) {
                    mInterstitialAd.b();
                }
                pauseAdTimer();
            }
        }, 10000);

        // Comes last, so the listeners read views that are already bound and typefaces that are
        // already loaded.
        setupImageThumbnails();
        setupListeners();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, used by requestStoragePermissions, is handled. Other codes are
        // ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MessageHelper.showMessage(MainActivity.this,
                            "Permission Granted, Now you can access system data.");
                } else {
                    MessageHelper.showMessage(MainActivity.this,
                            "Permission Denied, You cannot access system data..");

                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies textColor again each time the activity resumes. On the first resume this is
        // black.
        signatureText.setTextColor(textColor);
        clearButton.setTextColor(textColor);
    }

    /**
     * Returns false and marks the field with an error when the trimmed text is empty, so input
     * made only of spaces counts as empty.
     */
    public boolean validateName() {
        boolean valid = true;
        String name = nameInput.getText().toString().trim();
        if (name.length() == 0) {
            nameInput.setError("Enter Your Royal Signature");
            valid = false;
        }
        return valid;
    }
}
