/*
 * Loads image files kept in a subdirectory of the app's internal files directory, and remote URLs,
 * into ImageViews through one Picasso instance. The splash_screen_bottom drawable is shown when a
 * load fails. resize reads only the file's pixel bounds and sets the view's layout height to match
 * the image's aspect ratio at the view's width. loadIntoWithResize runs resize first and then
 * starts the load. Overloads that take a callback run it whether the load succeeds or fails.
 */
package com.prironor.managers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prironor.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ImagesLoaderImpl implements ImagesLoader {

	private final KeyValueStorage keyValueStorage;
	private final Context appContext;
	private final Picasso picasso;

	public ImagesLoaderImpl(KeyValueStorage keyValueStorage, Context appContext) {
		this.keyValueStorage = keyValueStorage;
		this.appContext = appContext;
		// Built once from the application context and shared by every load call, so all loads go
		// through the same Picasso instance.
		this.picasso = new Picasso.Builder(appContext).build();
	}

	@Override
	public void resize(ImageView imageView, String fileName) {
		// The subdirectory name is read from storage on every call, so a changed imagesDirectory
		// value applies to the next load.
		File directory = new File(appContext.getFilesDir(), keyValueStorage.imagesDirectory());
		File imageFile = new File(directory, fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With bounds-only decoding, only outWidth and outHeight are filled and no pixel memory is
		// allocated.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imageFile.getPath(), options);
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;
		// A file that cannot be opened or decoded leaves the bounds at -1 (or zero), so the fallback
		// drawable's size sets the aspect ratio instead.
		if (bitmapWidth <= 0 || bitmapHeight <= 0) {
			BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.splash_screen_bottom, options);
			bitmapWidth = options.outWidth;
			bitmapHeight = options.outHeight;
		}

		int newWidth;
		int newHeight;
		// Multiplying before dividing keeps integer precision: a 1080-wide view and a 670x320
		// image give 1080*320/670 = 515 (515.8 truncated).
		if (imageView.getWidth() > 0) {
			newWidth = imageView.getWidth();
			newHeight = newWidth * bitmapHeight / bitmapWidth;
		} else {
			// A width of zero means the view is not laid out yet, so the screen width is used and
			// is also written into the view's width parameter.
			newWidth = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
			newHeight = newWidth * bitmapHeight / bitmapWidth;
			ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
			imageViewLayoutParams.width = newWidth;
		}

		// The view's existing params object is changed in place, so the view must already have
		// layout params.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.height = newHeight;
	}

	@Override
	public void loadIntoWithResize(ImageView imageView, String fileName) {
		loadIntoWithResize(imageView, fileName, null);
	}

	@Override
	public void loadIntoWithResize(ImageView imageView, String fileName, Function0<Unit> callback) {
		// Resizing before the load gives the view its final height before Picasso fills it.
		resize(imageView, fileName);
		loadInto(imageView, fileName, callback);
	}

	@Override
	public void loadInto(ImageView imageView, String fileName) {
		File directory = new File(appContext.getFilesDir(), keyValueStorage.imagesDirectory());
		File imageFile = new File(directory, fileName);
		picasso.load(imageFile)
				.error(R.drawable.splash_screen_bottom)
				.into(imageView);
	}

	@Override
	public void loadInto(ImageView imageView, String fileName, Transformation transformation) {
		File directory = new File(appContext.getFilesDir(), keyValueStorage.imagesDirectory());
		File imageFile = new File(directory, fileName);
		BitmapFactory.Options dimensions = new BitmapFactory.Options();
		dimensions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getPath(), dimensions);
		// A missing file leaves the width at zero and an undecodable one at -1; both use the fallback's.
		if (dimensions.outWidth <= 0) {
			BitmapFactory.decodeResource(appContext.getResources(), R.drawable.splash_screen_bottom, dimensions);
		}
		int newWidth = dimensions.outWidth;
		// The height ignores the image's own height and uses a fixed 335:160 ratio. For example,
		// width 670 gives 670*160/335.0 = 320.0, and the cast below truncates any fraction.
		double newHeight = newWidth * 160 / 335.0;

		// centerCrop with resize fills the computed box and crops the overflow, and the given
		// transformation runs after that.
		picasso.load(imageFile)
				.error(R.drawable.splash_screen_bottom)
				.centerCrop()
				.resize(newWidth, (int) newHeight)
				.transform(transformation)
				.into(imageView);
	}

	@Override
	public void loadInto(ImageView imageView, String fileName, Function0<Unit> callback) {
		File directory = new File(appContext.getFilesDir(), keyValueStorage.imagesDirectory());
		File imageFile = new File(directory, fileName);
		picasso.load(imageFile)
				.error(R.drawable.splash_screen_bottom)
				.into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						if (callback != null) {
							callback.invoke();
						}
					}

					@Override
					public void onError(Exception e) {
						if (callback != null) {
							callback.invoke();
						}
					}
				});
	}

	@Override
	public void loadIntoFromUrl(ImageView imageView, String url) {
		loadIntoFromUrl(imageView, url, null);
	}

	@Override
	public void loadIntoFromUrl(ImageView imageView, String url, Function0<Unit> callback) {
		// The URL goes straight to Picasso and is not resolved against the images directory.
		picasso.load(url)
				.error(R.drawable.splash_screen_bottom)
				.into(imageView, new Callback() {
					@Override
					public void onSuccess() {
						if (callback != null) {
							callback.invoke();
						}
					}

					@Override
					public void onError(Exception e) {
						if (callback != null) {
							callback.invoke();
						}
					}
				});
	}
}
