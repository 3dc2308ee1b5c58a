/*
 * An ImageView that shows an image from a relative server path, looking in three places in turn:
 * the app's in-memory ImageCache, a file on external storage, then the network. The full URL,
 * which is the deploy address plus the path, is the memory cache key. Its last path segment is the
 * file name on storage. A network load runs in DownloadTask, which caches the result, sets it and
 * writes it to storage. The two-argument setImageUrl can also stretch the view to the screen width
 * while keeping the image's aspect ratio.
 */
package com.braratra.business.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braratra.business.HugeApplication;
import com.braratra.business.util.ImageCache;
import com.braratra.business.util.ImageUtil;
import com.braratra.common.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RemoteImageView extends ImageView {

	/**
	 * Relative to the external storage root; getDirectory creates it on demand.
	 */
	static private final String HUGE_IMAGE_SDDIR = "Android/data/com.braratra.business/images";

	/**
	 * Resource id of the placeholder; while it is null, the placeholder calls do nothing and the
	 * view keeps what it showed before.
	 */
	private Integer mDefaultImage;
	
	private Context mContext;

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public RemoteImageView(Context context) {
		super(context);
		mContext = context;
	}

	public void setDefaultImage(Integer resid) {
		mDefaultImage = resid;
	}
	
	
	private void loadDefaultImage() {
		if (mDefaultImage != null) {
			setImageResource(mDefaultImage);
		}
	}
	
	/**
	 * Decodes on the calling thread; if opening or decoding fails, the bitmap is null and the view
	 * is cleared.
	 */
	public void setImageFromAssetsFile(String filename){
		AssetManager mAssetManager = getResources().getAssets();
		Bitmap mBitmap;
		try {
			InputStream mInputStream = mAssetManager.open(filename);
			mBitmap = BitmapFactory.decodeStream(mInputStream);
			mInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			mBitmap = null;
		}
		setImageBitmap(mBitmap);
	}

	public void setImageUrl(String imageUrl) {
		String imageDeployAddress = HugeApplication.getInstance().getImageDeployAddress();
		// A null or empty path or the bare deploy address shows the default image and loads nothing.
		if (StringUtil.isNil(imageUrl) || imageUrl.equals(imageDeployAddress)) {
			loadDefaultImage();
			return;
		} else {
			// Example: deploy address X plus path a/b.jpg gives Xa/b.jpg. No separator is added,
			// so one of the two parts must supply the slash.
			imageUrl = imageDeployAddress + imageUrl;
		}

		ImageCache imageCache = HugeApplication.getInstance().getImageCache();
		Bitmap tbmp = imageCache.getBitmap(imageUrl);
		// A memory hit sets the bitmap at once and skips both storage and network.
		if (tbmp != null) {
			setImageBitmap(tbmp);
		} else {
			// 从SD卡缓存目录读取
			String fileName = convertUrlToFileName(imageUrl);
			String dir = getDirectory();
			String pathFileName = new StringBuilder(dir).append("/").append(fileName).toString();
			// decodeFile gives null when the file is absent or cannot be decoded, and either case
			// leads to a download.
			tbmp = BitmapFactory.decodeFile(pathFileName);
			if (tbmp == null) {
				// 2 不存在 下载图片，xml默认填充
				try {
					// Runs asynchronously, so this method returns before the image arrives; false
					// means the task does no resizing.
					new DownloadTask(imageUrl,false).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 图片在SD卡缓存目录中
				setImageBitmap(tbmp);
				// A storage hit is added to the memory cache, so the next call for this URL skips
				// the disk.
				HugeApplication.getInstance().getImageCache().putBitmap(imageUrl, tbmp);
			}
		}
	}
	
	public void setImageUrl(String imageUrl,boolean flag) {
		String imageDeployAddress = HugeApplication.getInstance().getImageDeployAddress();
		int display_width = HugeApplication.getInstance().getmDisplayMetrics().widthPixels;
		if (StringUtil.isNil(imageUrl) || imageUrl.equals(imageDeployAddress)) {
			loadDefaultImage();
			return;
		} else {
			imageUrl = imageDeployAddress + imageUrl;
		}
		
		ImageCache imageCache = HugeApplication.getInstance().getImageCache();
		Bitmap tbmp = imageCache.getBitmap(imageUrl);
		if (tbmp != null) {
			setImageBitmap(tbmp);
			// The view takes the full display width and a height that keeps the aspect ratio: a
			// 400x300 bitmap on a 1080-pixel display gets 1080 * 300 / 400 = 810. The cast needs
			// the parent to be a LinearLayout.
			if (flag == true) {
				int width = tbmp.getWidth();
				int height = tbmp.getHeight();
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RemoteImageView.this
						.getLayoutParams();
				lp.width = display_width;
				lp.height = display_width * height / width;
				RemoteImageView.this.setLayoutParams(lp);
			}
		} else {
			// 从SD卡缓存目录读取
			String fileName = convertUrlToFileName(imageUrl);
			String dir = getDirectory();
			String pathFileName = new StringBuilder(dir).append("/").append(fileName).toString();
			tbmp = BitmapFactory.decodeFile(pathFileName);
			if (tbmp == null) {
				// 2 不存在 下载图片，xml默认填充
				try {
					// flag is passed on so the task applies the same resize once the download
					// completes.
					new DownloadTask(imageUrl,flag).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 图片在SD卡缓存目录中
				setImageBitmap(tbmp);
				// The same aspect-ratio resize as for a memory hit, with multiplication before
				// division to keep integer precision.
				if (flag == true) {
					int width = tbmp.getWidth();
					int height = tbmp.getHeight();
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RemoteImageView.this
							.getLayoutParams();
					lp.width = display_width;
					lp.height = display_width * height / width;
					RemoteImageView.this.setLayoutParams(lp);
				}
				HugeApplication.getInstance().getImageCache().putBitmap(imageUrl, tbmp);
			}
		}
	}

	/**
	 * 根据图片URL得到文件名
	 */
	private String convertUrlToFileName(String url) {
		// Keeps only the text after the last slash, so a/x.jpg and b/x.jpg both map to x.jpg.
		// Because split drops trailing empty strings, a URL ending in a slash yields the segment
		// before that slash.
		String[] tempFileName = url.split("/");
		return tempFileName[tempFileName.length - 1];
	}

	/**
	 * 返回SD卡上的图片缓存目录，若没有，则创建目录
	 */
	private String getDirectory() {
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		String dirPath = new StringBuilder(extStorageDirectory).append("/")
				.append(HUGE_IMAGE_SDDIR).toString();
		File dirFile = new File(dirPath); // 目录转化成文件夹
		// mkdirs runs on every lookup, and its result is ignored; when the directory already
		// exists, it only returns false.
		dirFile.mkdirs(); // 创建文件夹
		return dirPath;
	}

	/**
	 * 将Bitmap以JPEG格式(质量100)写入SD卡中的一个文件中
	 */
	private void saveBmpToSd(Bitmap bm, String url) {
		if (bm == null) return;
		String filename = convertUrlToFileName(url);
		String dir = getDirectory();
		File file = new File(new StringBuilder(dir).append("/").append(filename).toString());
		try {
			// createNewFile leaves an existing file alone; the FileOutputStream then truncates and
			// overwrites it.
			file.createNewFile(); // 创建文件
			OutputStream outStream = new FileOutputStream(file);
			// Always JPEG at quality 100, whatever the downloaded format, so any transparency in
			// the source is lost.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream); // Bitmap写文件
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Downloads off the UI thread. doInBackground always returns the URL, so onPostExecute always
	 * shows mBmp, or the default image if the download failed.
	 */
	class DownloadTask extends AsyncTask<String, Void, String> {

		private String mTaskUrl;
		private Bitmap mBmp = null;
		private boolean flag;

		public DownloadTask(String imageUrl,boolean flag) {
			mTaskUrl = imageUrl;
			this.flag = flag;
		}

		@Override
		public void onPreExecute() {
			// Runs on the UI thread before the download, so the placeholder shows while waiting.
			loadDefaultImage();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Runs on a worker thread; any exception is printed and leaves mBmp null.
				Bitmap bmp = ImageUtil.loadImageNetwork(mTaskUrl);
				try {
					if (bmp != null) {
						mBmp = bmp;
						// The memory cache is filled here, so a later setImageUrl for this URL can
						// hit it even before onPostExecute runs.
						HugeApplication.getInstance().getImageCache().putBitmap(mTaskUrl, bmp);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mTaskUrl;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// result is mTaskUrl, so this check fails only for a task built with a null or empty
			// URL.
			if (StringUtil.isNotNil(result)) {
				if (mBmp != null) {
					setImageBitmap(mBmp);
				} else {
					// A failed download shows the default image.
					loadDefaultImage();
				}
				// The resize reads the display width now, on the UI thread, and uses the same
				// formula as setImageUrl.
				if (flag == true && mBmp != null) {
					int width = mBmp.getWidth();
					int height = mBmp.getHeight();
					int display_width = HugeApplication.getInstance().getmDisplayMetrics().widthPixels;
					LinearLayout.LayoutParams  lp  = (LinearLayout.LayoutParams) RemoteImageView.this.getLayoutParams();
					lp.width = display_width;
					lp.height = display_width * height/width;
					RemoteImageView.this.setLayoutParams(lp);
				}
				// saveBmpToSd returns at once for a null bitmap, so a failed download writes no
				// file. This write runs on the UI thread.
				saveBmpToSd(mBmp, result);
			}
		}
	}
}
