package com.allevo.ranmagazin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.views.DonutChartView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.ran.ranmagazin.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Util class to handle all image related processings
 */
public class ImageHelper {

	/**
	 * load the picture for a feed item; if that fails, loads the fallback and saves it to the original file location
	 * @param view the view to load the feed file to
	 * @param context the context
	 * @param originalFilePath the path to load the feed item thumbnail from
	 * @param fileUrlFromDataSource the path to load the feed item thumbnail from (variant for fallback)
	 * @param backgroundTransparency if true the feed placeholder is shown while loading, otherwise none
	 */
	public static void loadFeedImage(final ImageView view, final Context context, final String originalFilePath, final String fileUrlFromDataSource, boolean backgroundTransparency){

		Drawable placeholderDrawable = context.getResources().getDrawable(R.drawable.placeholder_feed);


		// Only when backgroundTransparency is true is the feed placeholder passed on, both to this
		// load and to the fallback callback; otherwise both get null.
		Drawable loadErrorPlaceholderDrawable = backgroundTransparency?placeholderDrawable:null;

		// The callback's save path is fileUrlFromDataSource and its source path is
		// originalFilePath: on failure it loads fileUrlFromDataSource and writes the result as
		// JPEG over originalFilePath, so the next call finds it locally.
		Picasso.with(context).load(new File(originalFilePath))
				.placeholder(loadErrorPlaceholderDrawable)
				.resize(364, 512).into(view, new ImageViewCallback(view,originalFilePath, context, fileUrlFromDataSource, loadErrorPlaceholderDrawable));

	}

	/**
	 * Applies an alpha value to a bitmap
	 *
	 * @param source
	 *            The bitmap to work on
	 * @param alphaMask
	 *            the alpha value (only the lowest byte is used)
	 * @return Bitmap with the given alpha applied
	 */
	public static Bitmap applyAlphaMask(Bitmap source, int alphaMask) {
		// A mutable source is changed in place and returned; only an immutable one is copied to
		// ARGB_8888 and left untouched.
		Bitmap result = source;
		if (!result.isMutable()) {
			result = source.copy(Bitmap.Config.ARGB_8888, true);
		}

		Canvas canvas = new Canvas(result);

		// Only the low byte is used as alpha, with RGB zero, e.g. 0x180 gives 0x80000000.
		int color = (alphaMask & 0xFF) << 24;

		// DST_IN keeps the existing pixels and scales them by alpha/255, e.g. 0x80 leaves about
		// 50% opacity.
		canvas.drawColor(color, PorterDuff.Mode.DST_IN);
		return result;
	}

	/**
	 * originalImage only sets the size and its pixels are not copied, e.g. 100x100 with margin 10
	 * gives a 110x110 bitmap.
	 */
	public static Bitmap captureWithBackground(Bitmap originalImage, View view, int margin){
		Bitmap backgroundbm = Bitmap.createBitmap(originalImage.getWidth()+margin, originalImage.getHeight()+margin,Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(backgroundbm);

		//paint background of the new canvas to match the background of the view
		Drawable backgroundDrawable = view.getBackground();
		if(backgroundDrawable == null ){
			c.drawColor(Color.TRANSPARENT);
		} else {
			// The background is drawn with whatever bounds it currently has.
			backgroundDrawable.draw(c);
		}

		//paint content of the view to the canvas
		view.draw(c);

		return backgroundbm;
	}

	/**
	 * A BitmapDrawable's own bitmap is returned, not a copy, so recycling the result also recycles
	 * the drawable's bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable image){
		Bitmap bitmap;

		if (image instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable)image).getBitmap();
		} else {
			// Other drawables render at intrinsic size; one without an intrinsic size (-1) makes
			// createBitmap throw.
			bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// This changes the bounds of the passed drawable as a side effect.
			image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			image.draw(canvas);
		}

		return bitmap;
	}

	/**
	 * draws a donut gauge around an image
	 * @param context context
	 * @param size target size of the image
	 * @param originalImage image to draw inside the donut, recycled afterwards
	 * @param gaugePercent percentage fill ratio of the donut gauge
	 * @param gaugeLine optional flag passed to the donut chart view (defaults to true)
	 * @return a donut
	 */
	@SuppressWarnings("all")
	public static Bitmap createDonutImage(Context context, Integer size, Bitmap originalImage, float gaugePercent, Boolean... gaugeLine) {

		// Scaling ignores aspect ratio. originalImage is recycled right away, so callers must not
		// use it afterwards.
		Bitmap scaledOriginal = Bitmap.createScaledBitmap(originalImage,size,size,false);
		originalImage.recycle();

		LayerDrawable myImage = (LayerDrawable)context.getResources().getDrawable(R.drawable.donut_image);
		// The two values always sum to 100, e.g. 75 gives {75, 25}.
		float[] values = { gaugePercent, 100 - gaugePercent };

		myImage.setDrawableByLayerId(R.id.background, new BitmapDrawable(context.getResources(), scaledOriginal));

		// The chart view is size+10 and is captured on a bitmap 10 px larger than scaledOriginal,
		// e.g. size 100 gives 110x110. Without gaugeLine the flag is true; extra values are
		// ignored.
		if(gaugeLine.length > 0)
			myImage.setDrawableByLayerId(R.id.gauge, new BitmapDrawable(context.getResources(), captureWithBackground(scaledOriginal,new DonutChartView(context, values, (size+10), gaugeLine[0]), 10)));
		else
			myImage.setDrawableByLayerId(R.id.gauge, new BitmapDrawable(context.getResources(), captureWithBackground(scaledOriginal,new DonutChartView(context, values, (size+10), true), 10)));

		// This must run before scaledOriginal is recycled, because the background layer draws from
		// it.
		Bitmap finalBitmap = drawableToBitmap(myImage);

		scaledOriginal.recycle();

		return finalBitmap;
	}

	static Transformation createDonutTransformation(Context context, float gaugePercent, float playerImageSize, Boolean... gaugeLine) {
		return new DonutTransformation(gaugePercent, context, playerImageSize, gaugeLine);
	}

	/**
	 * Loads a player score image.
	 *
	 * @param view the imageview
	 * @param context context
	 * @param targetSizeDp The layout size of the imageview in dp
	 * @param gaugePercent The game value in %
	 * @param playerId The id of the player
	 */

	public static void loadPlayerScoreImage(final ImageView view, final Context context, final Integer targetSizeDp, final String playerId, float gaugePercent, final Boolean... gaugeIsCircle) {

		// Only exactly 200 dp counts as big; a null targetSizeDp throws on unboxing.
		boolean isBigPlayerImage = targetSizeDp == 200;
		String imagePath = null;
		try {
			// The cache name holds player id and size, so each size is stored separately. On
			// DataException the path stays null and the image is always rebuilt from the asset.
			imagePath = LocalDataSource.getInstance(context).getAssetsPath() + "/player_score_image_" + playerId + "_" + targetSizeDp + ".png";
		} catch (DataException e) {
			Logger.logException("RAN_MAGAZIN", e);
		}

		//check if we already have an image for this player
		if(imagePath != null && new File(imagePath).exists()){
			// The stored file already contains the gauge, so no transformation is applied.
			Picasso.with(context).load("file://"+imagePath).into(view);
		} else {

			String imageUrl = "file:///android_asset/player_pictures/" + playerId + ".jpg";

			// Width and height are the same dp value converted to px. PlayerImageLoader receives
			// imagePath, which may be null.
			Picasso.with(context).load(imageUrl)
					.resize(Math.round(ImageHelper.dpToPx(targetSizeDp, context)), Math.round(ImageHelper.dpToPx(targetSizeDp, context)))
					.centerCrop()
					.transform(createDonutTransformation(context, gaugePercent, targetSizeDp, gaugeIsCircle))
					.into(view, new PlayerImageLoader(context, playerId, targetSizeDp, isBigPlayerImage, gaugePercent, gaugeIsCircle, view, imagePath));

		}

	}


	/**
	 * Loads a team logo from the app assets
	 *
	 * @param view       imageview to load the bitmap into
	 * @param context    context
	 * @param size       size
	 * @param transformName name of the team logo
	 */
	public static void loadTeamLogo(ImageView view, Context context, Team.ImageSize size, String transformName) {
		// Files are named <transformName>_<suffix>.png. MEDIUM and larger pass MemoryPolicy.NO_CACHE; only
		// EXTRA_LARGE adds AlphaTransformation and leaves out the fit() call.
		String internalPath = "file:///android_asset/team_logos/";

		switch (size) {
			case TINY:
				Picasso.with(context).load(internalPath + transformName + "_tiny.png").fit().into(view);

				break;
			case SMALL:
				Picasso.with(context).load(internalPath + transformName + "_small.png").fit().into(view);

				break;
			case MEDIUM:
				Picasso.with(context).load(internalPath + transformName + "_medium.png").fit().memoryPolicy(MemoryPolicy.NO_CACHE).into(view);

				break;
			case LARGE:
				Picasso.with(context).load(internalPath + transformName + "_large.png").fit().memoryPolicy(MemoryPolicy.NO_CACHE).into(view);

				break;
			case EXTRA_LARGE:

				Picasso.with(context).load(internalPath + transformName + "_xl.png").memoryPolicy(MemoryPolicy.NO_CACHE).transform(new AlphaTransformation()).into(view);
				break;

		}
	}

	/**
	 * load team picture
	 * @param view the imageview
	 * @param context context
	 * @param teamPictureName teamPictureName
	 */
	public static void loadTeamPicture(final ImageView view, final Context context, String teamPictureName, boolean retina, final boolean update) {

		String imageUrl;
		String imagePath = null;
		try {
			imagePath = LocalDataSource.getInstance(context).getAssetsPath() + "/team_picture_image_" + teamPictureName + ".jpg";
		} catch (DataException e) {
			Logger.logException("RAN_MAGAZIN", e);
		}

		//check if we already have an image for this team
		if(!update && imagePath != null && new File(imagePath).exists()){
			Picasso.with(context).load("file://"+imagePath).into(view);
		} else {

			// The placeholder is the stored file, else the bundled asset, else null.
			Drawable placeholderImage = null;

			//load from file

			if(imagePath != null && new File(imagePath).exists()) {
				FileInputStream inputStream;

				try {
					inputStream = new FileInputStream(imagePath);
					// createFromStream returns null for undecodable data, which leaves the
					// placeholder null.
					placeholderImage = Drawable.createFromStream(inputStream, null);
					inputStream.close();
				} catch (IOException e) {
					Logger.logException("RAN_MAGAZIN", e);
				}
			} else {
				//otherwise: load from assets
				try {
					// A missing asset throws IOException, which is only logged.
					InputStream inputStream = context.getAssets().open("team_pictures/" + teamPictureName + ".jpg");
					placeholderImage = Drawable.createFromStream(inputStream, null);
					inputStream.close();
				} catch (IOException e) {
					Logger.logException("RAN_MAGAZIN", e);
				}
			}

			if (retina) {
				imageUrl = AppConfig.mediaUrl() + "/private-request/media/teams/retina/" + teamPictureName + ".jpg";
			} else {
				imageUrl = AppConfig.mediaUrl() + "/private-request/media/teams/" + teamPictureName + ".jpg";
			}

			// The URL is signed on every request. JpegSaveCallback receives imagePath, which is
			// null if the assets path failed.
			Picasso.with(context).load(RequestSigner.signUrl(imageUrl, context)).placeholder(placeholderImage).into(view, new JpegSaveCallback(imagePath, update, view));

		}
	}

	/**
	 * Crops a bitmap to a rounded shape
	 *
	 * @param bitmap         to round
	 * @param size           the target size
	 * @param enableSquaring if true the output is size x size, otherwise it keeps the bitmap's dimensions
	 * @return rounded bitmap
	 */
	public static Bitmap roundCornersScaled(Bitmap bitmap, int size, boolean enableSquaring) {
		// Squaring does not scale the source. Because src and dst are the same rect, the source is
		// cropped to its top-left size x size, or padded with transparency if smaller.
		final int width = enableSquaring ? size : bitmap.getWidth();
		final int height = enableSquaring ? size : bitmap.getHeight();

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		// A radius equal to the height exceeds half of either side, so a square becomes a circle
		// and a wider bitmap a pill.
		final float roundPx = height;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// The mask color never shows; only its coverage matters for the SRC_IN step.
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the bitmap only where the rounded mask was painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Set the corners of the provided bitmap to be rounded
	 *
	 * @param bitmap to round
	 * @return round bitmap
	 */
	public static Bitmap roundCorners(Bitmap bitmap) {
		// Same masking as roundCornersScaled, always at the bitmap's own size.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = bitmap.getHeight();

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Loads the portrait placeholder bitmap and rounds it's corners
	 *
	 * @param context context
	 * @param size    the target size
	 * @return rounded placeholder bitmap, or null if that failed
	 */
	public static Bitmap loadPortraitPlaceholder(Context context, int size, boolean bigPlayerPicture) {

		Bitmap placeholderPortrait = null;

		try {
			// bigPlayerPicture doubles as enableSquaring: only the big placeholder becomes size x
			// size, and the small one ignores size.
			if (bigPlayerPicture) {
				placeholderPortrait = roundCornersScaled(BitmapFactory.decodeResource(context.getResources(), R.drawable.portraitplaceholder_big), size, bigPlayerPicture);
			} else {
				placeholderPortrait = roundCornersScaled(BitmapFactory.decodeResource(context.getResources(), R.drawable.portraitplaceholder), size, bigPlayerPicture);
			}
		} catch (Exception e) {
			// on failure null is returned
		}

		return placeholderPortrait;
	}

	/**
	 * Converts dp into pixel according to screen density
	 *
	 * @param dp to convert
	 * @return converted px value
	 */
	public static float dpToPx(float dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// There are 160 dpi per dp unit, e.g. 480 dpi gives 3 px per dp, so 200 dp is 600 px.
		return (metrics.densityDpi / 160f) * dp;
	}

	public static float pxToDp(float px, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return px / (metrics.densityDpi / 160f);
	}

	/**
	 * Keys are the full thumbnail URLs; zip entries are looked up by the URL-decoded last path
	 * segment, e.g. ".../page%201.png" becomes "page 1.png". Pages without a matching entry are
	 * skipped.
	 */
	public static HashMap<String, Bitmap> loadThumbnailsFromZip(List<Page> pages, String filePath, int width, int height){

		HashMap<String, Bitmap> result = new HashMap<>();

		try {
			// Thumbnails are always looked up for this one fixed locale.
			final String language = "de_DE";

			ZipFile thumbsZip = new ZipFile(filePath);

			Bitmap decodedBitmap;

			for (Page page : pages){

				String thumbUrl = page.getThumbnailUrl(language);
				// A single page without a thumbnail URL makes the whole result null.
				if (thumbUrl == null) {
					thumbsZip.close();
					return null;
				}

				String encodedFilename = thumbUrl.substring(thumbUrl.lastIndexOf("/")+1);
				String decodedFilename = URLDecoder.decode(encodedFilename, "UTF-8");
				ZipEntry zipEntry = thumbsZip.getEntry(decodedFilename);
				if (zipEntry != null){

					java.io.InputStream is = thumbsZip.getInputStream(zipEntry);
					decodedBitmap = BitmapFactory.decodeStream(is);

					// An entry that is no image is left out.
					if (decodedBitmap != null) {
						result.put(page.getThumbnailUrl(language), Bitmap.createScaledBitmap(decodedBitmap, width, height, false));
						// Only the scaled copy is kept; the full-size decode is freed immediately.
						decodedBitmap.recycle();
					}
					is.close();
				}
			}
			thumbsZip.close();

			return result;

		} catch (IOException ignored) {}

		// Null here means an IOException; an empty map means no page matched.
		return null;
	}
}
