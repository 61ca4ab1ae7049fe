/*
 * Screen where the picked photo is placed inside a masked frame over a blurred copy of itself.
 * onCreate binds the views, fills the shared frame list, blurs CommonUtility.realBitmap into the
 * background and shows the frame overlay for CommonUtility.getPosition. AsyncGpuTask then loads
 * the matching mask and puts the photo, movable by touch, into editor_mask. Tapping next shows an
 * interstitial, stores FL_top's drawing cache in CommonUtility.buidBitmap and opens StickerLast.
 * Static fields expose this activity's context and views to the static helpers. onCreate must set
 * them before those helpers run.
 */
package com.syvafen.pipcameraedit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Editor extends AppCompatActivity {
	/**
	 * Used as the ScriptIntrinsicBlur radius, which accepts values greater than 0 and up to 25.
	 */
	private static final float BLUR_RADIUS = 13f;
	static MaskableFrameLayout editor_mask;
	/**
	 * framesAdded makes addFreames fill the static frame list only once per process. Without it,
	 * each onCreate would append another 25 entries.
	 */
	static int framesAdded = 0;
	public static Context mContext;
	public static Activity activity;
	FrameLayout FL_top;
	ImageView pick_img;
	RecyclerView gridRecycle;
	public static ImageView gallery_img;
	ImageView button;
	/**
	 * Shared static list of frame overlays. Entry i maps to asset "Frame/f(i+1).png", and
	 * CommonUtility.getPosition indexes it.
	 */
	public static ArrayList<IconsForWebpFrame> iconsForWebpsFreme = new ArrayList<>();
	public static ImageView webp;
	AdView mAdView;
	InterstitialAds interstitialAd;
	public static ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		FL_top = (FrameLayout) findViewById(R.id.FL_top);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Enabling the drawing cache here lets gotoNextActivity capture the composed frame with
		// getDrawingCache.
		FL_top.setDrawingCacheEnabled(true);
		FL_top.buildDrawingCache();
		// mContext must be set before the AsyncGpuTask constructor and getBitmapFromAssets run,
		// because both read it.
		mContext = this;
		activity = this;
		//load iamges and layouts
		gallery_img = (ImageView) findViewById(R.id.gallery_img);
		// editor_mask and gallery_img must be bound before AsyncGpuTask's onPostExecute calls
		// doMasking, which writes to them.
		editor_mask = (MaskableFrameLayout) findViewById(R.id.editor_mask);
		webp = (ImageView) findViewById(R.id.webp);
		pick_img = (ImageView) findViewById(R.id.pick_img);
		gridRecycle = (RecyclerView) findViewById(R.id.gridRecycle);
		// The list has to be filled before the webp lookup below indexes it by
		// CommonUtility.getPosition.
		addFreames();
		setFrames();
		// The copy is an ARGB_8888 bitmap, which matches the U8_4 element the blur script is
		// created with.
		CommonUtility.blurBitmap = blur(CommonUtility.realBitmap.copy(Bitmap.Config.ARGB_8888, false));
		// A further copy is displayed, so the ImageView does not hold the blurBitmap object
		// itself.
		pick_img.setImageBitmap(CommonUtility.blurBitmap.copy(Bitmap.Config.ARGB_8888, false));

		button = (ImageView) findViewById(R.id.next);
		button.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A tap brings a down and an up: going on at each would open StickerLast twice.
				if (event.getAction() != MotionEvent.ACTION_UP)
					return true;
				// A new InterstitialAds is made on every accepted tap.
				interstitialAd = new InterstitialAds(Editor.this);
				interstitialAd.showInterstitial();
				gotoNextActivity();

				return true;
			}
		});


		// The task's doInBackground returns at once, so masking happens in onPostExecute on the UI
		// thread while the progress dialog is showing.
		new AsyncGpuTask().execute();


		// With getPosition 2, this loads "Frame/f3.png", and doMasking loads "Mask/m3.png", so the
		// frame and the mask share a number.
		webp.setImageBitmap(getBitmapFromAssets(iconsForWebpsFreme.get(CommonUtility.getPosition).getDirectory() + "/" + iconsForWebpsFreme.get(CommonUtility.getPosition).getFrame()));
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setTitle("Alert!!!!!");
		dialog.setMessage("Are you sure you wan't choose other frame?");
		dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent in = new Intent(Editor.this, MainActivity.class);
				startActivity(in);
				finish();
			}
		});

		dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = dialog.create();
		alert.show();
	}

	/**
	 * Reads through the static mContext. If opening the asset fails, the stack trace is printed
	 * and decoding continues with a null stream, so callers may get no bitmap.
	 */
	public static Bitmap getBitmapFromAssets(String fileName) {
		AssetManager assetManager = mContext.getAssets();

		InputStream istr = null;
		try {
			istr = assetManager.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null)
				istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Being static, the task reaches the activity only through the static mContext and the views
	 * used by doMasking.
	 */
	public static class AsyncGpuTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog;
		int pos = 0;

		public AsyncGpuTask() {
			this.dialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("apllying mask");
			dialog.setTitle("Please Wait...");
			dialog.show();
			pos = CommonUtility.getPosition;
		}

		@Override
		protected Void doInBackground(Void... params) {


			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			try {
				// doMasking works out its asset index from CommonUtility.getPosition itself.
				doMasking(String.valueOf(CommonUtility.getPosition));
			} catch (IOException e) {
				e.printStackTrace();
			}
			dialog.dismiss();
		}
	}


	/**
	 * The dialog is shown and dismissed within this one call on the UI thread. finish removes
	 * Editor from the back stack after StickerLast starts.
	 */
	private void gotoNextActivity() {
		ProgressDialog dialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		dialog.setMessage("capturing Image");
		dialog.setTitle("Please Wait...");
		dialog.show();
		// Stores the drawing-cache bitmap of FL_top, which holds the blurred background, the
		// masked photo and the frame overlay as currently drawn.
		CommonUtility.buidBitmap = FL_top.getDrawingCache();
		Intent intent = new Intent(this, StickerLast.class);
		startActivity(intent);
		dialog.dismiss();
		finish();
	}

	/**
	 * Returns null for null input. Otherwise the blur runs through RenderScript from an input
	 * allocation into an output allocation, is copied back into outputBitmap, and the RenderScript
	 * context is destroyed.
	 */
	public Bitmap blur(Bitmap image) {
		Bitmap outputBitmap;
		if (image == null)
			return null;
		else

			outputBitmap = Bitmap.createBitmap(image);
		final RenderScript renderScript = RenderScript.create(this);
		Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
		Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		theIntrinsic.setRadius(BLUR_RADIUS);
		theIntrinsic.setInput(tmpIn);
		theIntrinsic.forEach(tmpOut);
		tmpOut.copyTo(outputBitmap);
		renderScript.destroy();

		return outputBitmap;
	}

	/**
	 * Adds f1.png through f25.png, which is 25 entries for i = 1 to 25, all from the "Frame" asset
	 * folder.
	 */
	private void addFreames() {
		if (framesAdded == 0) {
			for (int i = 1; i < 26; i++) {
				iconsForWebpsFreme.add(new IconsForWebpFrame("Frame", "f" + i + ".png"));
				framesAdded = 1;
			}
		}

	}

	private void setFrames() {
		// A span count of 1 with HORIZONTAL orientation gives a single scrolling row of frame
		// thumbnails.
		GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
		gridRecycle.setLayoutManager(manager);
		GridAdapter adapter = new GridAdapter(this);
		gridRecycle.setAdapter(adapter);
	}

	public static void doMasking(String position) throws IOException {

		try {
			// Asset names start at 1, so list index 0 maps to "Mask/m1.png".
			int pos = CommonUtility.getPosition + 1;
			Bitmap mask = getBitmapFromAssets("Mask/m" + pos + ".png");
			Drawable drawable = new BitmapDrawable(mContext.getResources(), mask);
			editor_mask.setMask(drawable);
			gallery_img.setImageBitmap(CommonUtility.realBitmap);
			// The touch listener goes on the photo, so the picture moves inside the mask while the
			// mask stays in place.
			gallery_img.setOnTouchListener(new MultiTouchListener());
			Log.e(" ", " ");
		} catch (Exception e) {
			// Any failure, such as a missing mask asset, is printed and swallowed, and the screen
			// stays without a mask.
			e.printStackTrace();
		}

	}

}
