/*
 * Exposes one file, named by TEMP_PHOTO_FILE_NAME in the app's files directory, through a content
 * URI that launchCamera hands to the camera when external storage is not mounted. onCreate builds
 * that URI and creates the empty file; openFile opens it read-write for any URI; query, insert,
 * update and delete change nothing.
 */
package com.drabenex.gamescommon.profile.image;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Ensures access to the internal file store for the camera.
 */
public class InternalStorageContentProvider extends ContentProvider {
	public static Uri CONTENT_URI;
	// MIME types (used for summoning appropriate apps for handling)
	private static final HashMap<String, String> mimeTypes =
		new HashMap<String, String>();

	static {
		mimeTypes.put(".jpg", "image/jpeg");
		mimeTypes.put(".jpeg", "image/jpeg");
	}

	@Override
	public String getType(Uri uri) {
		String path = uri.toString();
		// Suffix match is case-sensitive: a URI ending in .jpeg gives image/jpeg, one ending in
		// .JPG or .png gives null.
		for (String extension : mimeTypes.keySet()) {
			if (path.endsWith(extension)) {
				return (mimeTypes.get(extension));
			}
		}
		return (null);
	}

	@Override
	public boolean onCreate() {
		try {
			CONTENT_URI = Uri.parse("content://" + getContext().getPackageName()+".InternalStorageContentProvider/");
			// create file on internal storage
			File xFile = new File(getContext().getFilesDir(),
					ChangeImageDialog.TEMP_PHOTO_FILE_NAME);
			if (!xFile.exists()) {

				xFile.createNewFile();
				// notify that something on content provider changed
				getContext().getContentResolver().notifyChange(CONTENT_URI, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return (false);
		}

		return (true);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// The uri picks no file and mode is not read, so every open gets the same file read-write.
		File f = new File(getContext().getFilesDir(),
				ChangeImageDialog.TEMP_PHOTO_FILE_NAME);

		if (f.exists()) {
			ParcelFileDescriptor pfd = ParcelFileDescriptor.open(f,
					ParcelFileDescriptor.MODE_READ_WRITE);

			return (pfd);
		}

		throw new FileNotFoundException(uri.getPath());
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return (0);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return (null);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return (null);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return (0);
	}

}
