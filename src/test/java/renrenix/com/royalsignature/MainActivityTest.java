/*
 * Drives MainActivity under Robolectric as a user would and checks each of its jobs through its
 * views and the shadows: start-up and the permission request, copying the name into the signature,
 * font, size, style, underline and colour, the background thumbnails, saving the preview as a JPEG
 * and sharing it. Tests arrange state before start (the signature folder, apps in the shadow
 * package manager). They act through helpers that idle the main looper after each step, then read
 * back toasts, dialogs and started activities.
 */
package renrenix.com.royalsignature;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import renrenix.com.royalsignature.adapter.ImageAdapter;
import renrenix.com.royalsignature.dialog.ColorPickerDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of MainActivity, started as the launcher starts it and driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by start; every view helper reads activity, so each test calls start before anything
     * else.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * setup runs create, start, postCreate, resume and visible, and idle then drains the work
     * those steps posted.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Generic, so callers assign the result straight to a TextView, Spinner and so on. A wrong id
     * gives null, and a view of another type fails with a ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private TextView sign() {
        return view(R.id.tvSign);
    }

    /**
     * The looper is idled so that any selection callback the spinner posts reaches the activity's
     * listener before the test reads the sign.
     */
    private void select(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * The scroll view holds one container whose children are the background thumbnails, so index
     * follows their order.
     */
    private View thumbnail(int index) {
        ViewGroup scroll = view(R.id.scImagePrivew);
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    /**
     * The folder the activity saves into; tests delete it or replace it with a file to steer
     * saving.
     */
    private File signatureFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Royal Signature");
    }

    /**
     * Registers a fake activity in packageName that accepts ACTION_SEND for any image type, so a
     * query for image share targets finds it.
     */
    private void installShareApp(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startSetsUpTheScreen() {
        start();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.fontAajax);
        assertNotNull(activity.fontVntfap);
        assertTrue(signatureFolder().isDirectory());
        String[] sizes = activity.getResources().getStringArray(R.array.ft_size);
        assertEquals(sizes.length, ((Spinner) view(R.id.spSize)).getAdapter().getCount());
        Spinner fonts = view(R.id.sp_ftName);
        assertTrue(fonts.getAdapter() instanceof ImageAdapter);
        assertEquals(19, fonts.getAdapter().getCount());
        ViewGroup scroll = view(R.id.scImagePrivew);
        assertEquals(1, scroll.getChildCount());
        assertEquals(23, ((LinearLayout) scroll.getChildAt(0)).getChildCount());
        assertSame(view(R.id.adView), activity.mAdView);
        assertNotNull(activity.mInterstitialAd);

        // The shadow keeps only the last request. Start must ask with request code 1 for exactly
        // these three permissions in this order, since assertArrayEquals compares by position.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void startShowsNoticeWhenRationaleShouldShow() {
        // A rationale for the read permission alone must switch start from requesting to showing
        // the notice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The notice is matched only by its opening words.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("permission allows us"));
    }

    @Test
    public void addCopiesNameUntrimmedAndHidesKeyboard() {
        start();
        EditText name = view(R.id.etName);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the test can prove that the add button hides it.
        imm.showSoftInput(name, 0);
        // The spaces around the name must survive: add rejects blank input but copies the raw
        // text.
        name.setText(" Ann Lee ");
        click(R.id.ibtnAdd);
        assertEquals(" Ann Lee ", sign().getText().toString());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertNull(name.getError());
    }

    @Test
    public void addRejectsBlankName() {
        start();
        EditText name = view(R.id.etName);
        // Captured so the test can prove that a rejected name leaves the sign untouched.
        String before = sign().getText().toString();
        name.setText("   ");
        click(R.id.ibtnAdd);
        assertEquals("Enter Your Royal Signature", name.getError().toString());
        assertEquals(before, sign().getText().toString());
    }

    @Test
    public void fontEntrySetsTypeface() {
        start();
        // Position 3 must give fontArab and 18, the last of the 19 entries, fontVntfap; reordering
        // the font list breaks both.
        select(R.id.sp_ftName, 3);
        assertSame(activity.fontArab, sign().getTypeface());
        select(R.id.sp_ftName, 18);
        assertSame(activity.fontVntfap, sign().getTypeface());
    }

    @Test
    public void sizeEntrySetsTextSizeInSp() {
        start();
        select(R.id.spSize, 4);
        float sp = Float.parseFloat(activity.getResources().getStringArray(R.array.ft_size)[4]);
        // The expected size uses the same sp conversion as the TextView, value times
        // scaledDensity, so it holds at any density; for example, 20 sp at a scaledDensity of 2 is
        // 40 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
        assertEquals(px, sign().getTextSize(), 0.01f);
    }

    @Test
    public void boldAndItalicToggleAndCombine() {
        start();
        // Each row is a button and the style expected after pressing it. Bold and italic flip
        // independently, so the table runs through all four combinations in both directions: from
        // NORMAL, bold then italic gives BOLD_ITALIC, and bold again leaves ITALIC.
        int[][] steps = {
                {R.id.btnBold, Typeface.BOLD},
                {R.id.btnItalic, Typeface.BOLD_ITALIC},
                {R.id.btnBold, Typeface.ITALIC},
                {R.id.btnItalic, Typeface.NORMAL},
                {R.id.btnItalic, Typeface.ITALIC},
                {R.id.btnBold, Typeface.BOLD_ITALIC},
                {R.id.btnItalic, Typeface.BOLD},
                {R.id.btnBold, Typeface.NORMAL},
        };
        for (int[] step : steps) {
            click(step[0]);
            assertEquals(step[1], sign().getTypeface().getStyle());
        }
    }

    @Test
    public void underlineTogglesOnAndOff() {
        start();
        click(R.id.btnUnderLine);
        CharSequence text = sign().getText();
        assertTrue(text instanceof Spanned);
        // The underline must come from exactly one UnderlineSpan on the text.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), UnderlineSpan.class).length);
        click(R.id.btnUnderLine);
        text = sign().getText();
        // Turning it off may leave plain text or a Spanned with no underline span; both pass.
        assertTrue(!(text instanceof Spanned) || ((Spanned) text).getSpans(0, text.length(), UnderlineSpan.class).length == 0);
    }

    @Test
    public void pickedColorReachesSignatureAndButtonAndSurvivesResume() {
        start();
        click(R.id.btnCl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        // The content frame holds what setContentView set, so child 0 is the palette row and child
        // 1 is its second swatch.
        ViewGroup palette = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View swatch = palette.getChildAt(1);
        // The expected colour is read from the swatch's background, so changing the palette
        // doesn't break the test.
        int color = ((ColorDrawable) swatch.getBackground()).getColor();
        swatch.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(color, sign().getCurrentTextColor());
        assertEquals(color, ((TextView) view(R.id.btnCl)).getCurrentTextColor());

        // The sign is recoloured by hand; after pause and resume it must show the picked colour
        // again, so the activity has to keep that colour and reapply it.
        sign().setTextColor(0xFF00FF00);
        controller.pause().resume();
        assertEquals(color, sign().getCurrentTextColor());
    }

    @Test
    public void thumbnailSetsMatchingBackground() {
        start();
        thumbnail(22).performClick();
        // getCreatedFromResId is the resource id that the shadow recorded for the preview's
        // background, so thumbnail 22 must set backgroundDrawables[22].
        assertEquals(activity.backgroundDrawables[22], shadowOf(view(R.id.rlPriveImg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveWritesJpegAndRestarts() throws Exception {
        start();
        thumbnail(5).performClick();
        View preview = view(R.id.rlPriveImg);
        // After thumbnail 5 is picked, the background is a bitmap drawable, and its corner pixel
        // is the colour the saved image must show.
        int background = ((BitmapDrawable) preview.getBackground()).getBitmap().getPixel(0, 0);
        // As when storage permission is granted only after start made the folder.
        assertTrue(signatureFolder().delete());
        // Saving has to create the folder again itself.
        click(R.id.ibtnSaves);

        assertFalse(activity.savedFileName.contains(":") || activity.savedFileName.contains(" "));
        File saved = new File(signatureFolder(), activity.savedFileName);
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(image);
        // The image must match the preview's own size, with no scaling.
        assertEquals(preview.getWidth(), image.getWidth());
        assertEquals(preview.getHeight(), image.getHeight());
        // JPEG is lossy, so the colour is compared within a tolerance rather than exactly.
        assertColorNear(background, image.getPixel(2, 2));
        assertEquals("save Signature check folder'sdcard/Royal Signature'", ShadowToast.getTextOfLatestToast());
        // After a save, the activity starts a fresh MainActivity and finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveIsReportedAndNotShared() throws Exception {
        installShareApp("com.whatsapp");
        start();
        // Clears what start launched, so the later null check sees only what sharing starts.
        shadowOf(activity).clearNextStartedActivities();
        // A plain file now sits where the folder should be, so it can neither be used nor created
        // and saving fails.
        assertTrue(signatureFolder().delete() && signatureFolder().createNewFile());
        click(R.id.ibtnSaves);
        assertEquals("Signature not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Reset so that the next message can only come from the share button.
        ShadowToast.reset();
        // Sharing saves first, so with saving broken it reports the same failure and opens no
        // chooser, even though a listed app is installed.
        click(R.id.ibtnSocial);
        assertEquals("Signature not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertColorNear(int expected, int actual) {
        // Compares the blue (shift 0), green (8) and red (16) bytes and skips alpha; each may
        // differ by at most 7, so 0x80 against 0x86 passes and against 0x88 fails.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) < 8);
        }
    }

    @Test
    public void shareOffersOnlyListedApps() {
        installShareApp("com.whatsapp");
        installShareApp("com.twitter.android");
        // Two listed packages and one unlisted are installed, and only the listed two may be
        // offered.
        installShareApp("com.example.other");
        start();
        click(R.id.ibtnSocial);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent base = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The chooser carries one share intent as EXTRA_INTENT and the other as its only initial
        // intent, so the two listed apps appear across them in either order and the unlisted one
        // appears in neither.
        assertEquals(1, initial.length);
        Intent other = (Intent) initial[0];
        assertTrue(base.getPackage().equals("com.whatsapp") || other.getPackage().equals("com.whatsapp"));
        assertTrue(base.getPackage().equals("com.twitter.android") || other.getPackage().equals("com.twitter.android"));
        Uri stream = base.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).isFile());
        // The stream points at the file just saved in the signature folder.
        assertEquals(new File(signatureFolder(), activity.savedFileName).getPath(), stream.getPath());
        assertEquals("https://app.example/share", base.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithNoListedAppOpensNothing() {
        installShareApp("com.example.other");
        start();
        shadowOf(activity).clearNextStartedActivities();
        // With only an unlisted app installed, sharing starts nothing and leaves the activity
        // running.
        click(R.id.ibtnSocial);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionAnswerShowsMessage() {
        start();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted, Now you can access system data.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot access system data..", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Empty arrays, as on a cancelled request, must count as a denial.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission Denied, You cannot access system data..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialWithNoAdShowsNothing() {
        start();
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.ibtnAdd);
        // Ten seconds of looper time are run so that any delayed interstitial step has happened;
        // no dialog, activity or finish may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
