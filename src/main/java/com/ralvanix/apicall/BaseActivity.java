/*
 * Lets a screen pick images, crop each one with UCrop and collect the cropped files as MediaFile
 * entries, with helpers for snackbars, file names and saving bitmaps. pickImageLauncher receives
 * the chosen URIs and starts one crop per image, writing into the cache directory under the name
 * getFileName returns. onActivityResult turns each successful crop into a MediaFile and adds it to
 * selectedImages, which onStart resets. A null pick and crop errors are reported through
 * showSnackbar, which finds a host view by walking up from the view it is given.
 */
package com.ralvanix.apicall;

import a4.b_2;

import ah.e_2;
import ah.i_2;
import ah.k_2;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.r0_2;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.yalantis.ucrop.UCrop;

import files.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import media.MediaFile;

import vj.s_2;

public class BaseActivity extends SubBaseActivity {
    public static final int NO_RESULT = 0;

    public final boolean cropEnabled = true;
    public final String[] mimeTypes = {"image/jpg", "image/jpeg", "image/png"};

    /**
     * Raw list that onActivityResult fills with MediaFile entries; it is null until the first
     * onStart creates it.
     */
    public ArrayList selectedImages;


    /**
     * Writes the bitmap as JPEG at quality 90 to a "profile" folder under external storage, naming
     * it by the current time in milliseconds. On an exception it is printed and null is
     * returned, as the file may be missing or partial.
     */
    public static String saveBitmap(BaseActivity baseActivity, Bitmap bitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/profile");
        myDir.mkdirs();
        String imageName = "image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(myDir, imageName);

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();

    }


    /**
     * Shows message in a snackbar attached to a host found by climbing the parent chain from view.
     * A CoordinatorLayout, or the FrameLayout whose id is android.R.id.content, ends the climb at
     * once. Any other FrameLayout is kept as a fallback and is overwritten by the next one higher
     * up, so the highest such frame wins when neither stop is met. A null view, or a chain with
     * none of these, throws IllegalArgumentException.
     */
    public static void showSnackbar(View view, String message) {

        ViewGroup parent = null;

        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }

            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                } else {
                    parent = (ViewGroup) view;
                }
            }

            if (view != null) {
                ViewParent viewParent = view.getParent();
                view = viewParent instanceof View ? (View) viewParent : null;
            }

        } while (view != null);

        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }


        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reads two resource ids from the style attributes i_2.B at indexes 0 and 1, using -1 when
        // an attribute gives no resource; the array is recycled right after, as TypedArray
        // requires.
        TypedArray ta = context.obtainStyledAttributes(i_2.B);
        int snackbarActionTextColorAlphaIndex = ta.getResourceId(0, -1); // Default: -1
        int snackbarActionTextColorIndex = ta.getResourceId(1, -1); // Default: -1
        ta.recycle();

        boolean hasCustomActionColor = snackbarActionTextColorAlphaIndex != -1 && snackbarActionTextColorIndex != -1;
        // The mtrl layout is inflated only when both ids were found; if either is -1 the design
        // layout is used. Passing false for attachToRoot keeps it out of parent here.
        int snackbarResId = hasCustomActionColor ? com.google.android.material.R.layout.mtrl_layout_snackbar_include : com.google.android.material.R.layout.design_layout_snackbar_include;
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(snackbarResId, parent, false);

        i_2 snackbar = new i_2(context, parent, content, content);
        TextView contentTextView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView();
        contentTextView.setText(message);
        // -1 is the short duration, -2 the indefinite one
        snackbar.k = -1;

        s_2 manager = s_2.i();
        int duration = snackbar.k;
        if (duration == -2) {
            duration = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            duration = b_2.d(snackbar.A, duration);
        }
        e_2 managerCallback = snackbar.t;
        // Everything inside runs while holding manager.b. If q accepts the callback, the record in
        // d gets the new duration, its handler messages are removed, w is called and the method
        // returns. Otherwise the pending record in e is reused if it wraps the same callback, or
        // replaced with a new one. y then runs only when d is null or e(d, 4) returns false.
        synchronized (manager.b) {
            if (manager.q(managerCallback)) {
                k_2 record = (k_2) manager.d;
                record.b = duration;
                ((Handler) manager.c).removeCallbacksAndMessages(record);
                manager.w((k_2) manager.d);
                return;
            }

            k_2 nextSnackbar = (k_2) manager.e;
            if (nextSnackbar != null && nextSnackbar.a.get() == managerCallback) {
                ((k_2) manager.e).b = duration;
            } else {
                manager.e = new k_2(duration, managerCallback);
            }

            k_2 currentSnackbar = (k_2) manager.d;
            if (currentSnackbar == null || !manager.e(currentSnackbar, 4)) {
                manager.d = null;
                manager.y();
            }
        }

    }

    /**
     * Returns a name for uri: for a content URI, the DISPLAY_NAME of the first row; otherwise, or
     * when that gives null, the text after the last '/' of the path. For example, the path
     * /data/cache/cat.jpg gives cat.jpg, and a path with no '/' is returned whole.
     */
    public final String getFileName(Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) {
                        result = cursor.getString(idx);
                    }
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    {
        // Instance initializers and field initializers run in textual order during construction,
        // so this registration and the two after it happen before the activity starts, as
        // registerForActivityResult requires. This callback ignores its result.
        registerForActivityResult(new r0_2(4, false), result -> {
        });
    }

    /**
     * A null result shows "No Image selected", and an empty list does nothing. Each URI gets its
     * own crop, whose output comes back through onActivityResult with UCrop.REQUEST_CROP. Two
     * sources with the same display name share one destination file.
     */
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(new r0_2(5), selectedUris -> {
        if (selectedUris == null) {
            showSnackbar(BaseActivity.this.findViewById(android.R.id.content), "No Image selected");
            return;
        }

        if (!selectedUris.isEmpty()) {

            ArrayList<Uri> cUri = new ArrayList<>(selectedUris);


            for (Uri sUri : cUri) {
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), getFileName(sUri)));
                UCrop ucrop = UCrop.of(sUri, destinationUri);

                ucrop.start(BaseActivity.this);
            }


        }

    });

    {
        registerForActivityResult(new r0_2(5), result -> {
        });
    }


    @Override
    public final void onStart() {
        super.onStart();
        // A new empty list replaces the old one on every start, so entries added before a stop are
        // dropped once the activity starts again.
        selectedImages = new ArrayList();
    }

    /**
     * The crop branch needs both RESULT_OK and UCrop.REQUEST_CROP. The error branch checks only
     * resultCode, so any request that returns UCrop.RESULT_ERROR reaches it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult: ");
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {


            final Uri resultUri = UCrop.getOutput(data);
            try {
                Log.e("TAG", "onActivityResult: " + resultUri);
                String filePath = resultUri.getPath();
                Uri uri = Uri.fromFile(new File(filePath));
                MediaFile singleMedia = new MediaFile();


                // Get the full file path from the URI
                singleMedia.path = PathUtils.getPath(BaseActivity.this, uri);


                // Extract the file name without the extension
                String name = getFileName(uri);
                // The name is split on literal dots and only the first part is kept, so
                // cat.crop.jpg yields cat and a name with no dot stays whole.
                String[] nameParts = name.split("\\.");
                String fileNameWithoutExtension = nameParts[0];
                singleMedia.nameWithoutExtension = fileNameWithoutExtension;
                singleMedia.name = getFileName(uri);
                Log.e("TAG", "onActivityResult: " + singleMedia.toString());
                selectedImages.add(singleMedia);
                if (cropEnabled) {
                    // always fails with a NullPointerException, which the catch below logs
                    throw null;
                }
            } catch (Exception e) {
                // Exceptions are only printed; a MediaFile already added to selectedImages stays
                // in the list.
                e.printStackTrace();
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Log.e("TAG", "onActivityResult: ERROR");
            if (cropError != null) {
                showSnackbar(findViewById(android.R.id.content), cropError.getMessage());
            }
        }

    }
}
