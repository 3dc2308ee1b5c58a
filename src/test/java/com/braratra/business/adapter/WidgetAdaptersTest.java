/*
 * Tests the views of the widget adapters. Image rows load their pictures from the stub server and
 * take their heights from dimension resources, and gallery and grid rows show the icon and name of
 * their position. The pager adapters map an endless position range onto a short list of image
 * views. A plain activity is built before each test, and the image deploy address points at the
 * server's /images/ path so that relative image URLs resolve there.
 */
package com.braratra.business.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import com.braratra.business.AppTestCase;
import com.braratra.business.HugeApplication;
import com.braratra.business.R;
import com.braratra.business.widget.RemoteImageView;
import com.braratra.common.basetype.TypeInfo;
import com.braratra.roma.dto.advertisement.AdvertisementInfo;
import com.braratra.roma.dto.common.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** J34: the widget adapters' rows; and the pagers' wrap-around. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetAdaptersTest extends AppTestCase {

	private Activity activity;

	@Before
	public void openActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		HugeApplication.getInstance().setImageDeployAddress(server.baseAddress() + "/images/");
	}

	/**
	 * The int cast truncates the dimension toward zero, matching the whole pixels held by layout
	 * params.
	 */
	private int px(int dimen) {
		return (int) activity.getResources().getDimension(dimen);
	}

	/**
	 * Builds an advertisement with the given image URL and empty type fields, since only the URL
	 * matters to these rows.
	 */
	private static AdvertisementInfo ad(String imageUrl) {
		return new AdvertisementInfo("A1", imageUrl, 1, new TypeInfo(), new TypeInfo(), new TypeInfo());
	}

	@Test
	public void imageRowsShowTheServersImages() {
		AdvertisementAdapter ads = new AdvertisementAdapter(activity, "net.homepage");
		ads.setList(List.of(ad("adt/a2.png")));
		RemoteImageView adRow = (RemoteImageView) ads.getView(0, null, null);
		ImageAdapter images = new ImageAdapter(activity);
		ImageInfo info = new ImageInfo();
		info.setUrl("information/I01.png");
		images.setList(List.of(info));
		RemoteImageView imageRow = (RemoteImageView) images.getView(0, null, null);
		// Images load asynchronously, so both rows are waited on before any size is checked.
		waitUntil(() -> adRow.getDrawable() != null && imageRow.getDrawable() != null);
		assertEquals(px(R.dimen.productdisplay_image_height), adRow.getLayoutParams().height);

		// The height depends on the position key given to the adapter, not on the image. The
		// android.homepage key gives the home image height.
		AdvertisementAdapter home = new AdvertisementAdapter(activity, "android.homepage");
		home.setList(List.of(ad("")));
		assertEquals(px(R.dimen.home_image_height), home.getView(0, null, null).getLayoutParams().height);
	}

	@Test
	public void galleryAndGridRowsShowTheirIconsAndNames() {
		GalleryAdapter gallery = new GalleryAdapter(activity);
		gallery.setArray(new Object[] { R.drawable.welcome, R.drawable.app_logo, R.drawable.common_home });
		ImageView banner = (ImageView) gallery.getView(4, null, null); // wraps to the second
		// 4 % 3 = 1, so the drawable must be app_logo, and the shared constant state shows it came
		// from that resource.
		assertSame(activity.getDrawable(R.drawable.app_logo).getConstantState(), banner.getDrawable().getConstantState());
		assertEquals(px(R.dimen.common_mBanneradHigthSize), banner.getLayoutParams().height);

		CommonGridViewAdapter grid = new CommonGridViewAdapter(activity);
		grid.setIconArray(new int[] { R.drawable.selfservice_userinfo, R.drawable.selfservice_account });
		grid.setNameArray(new String[] { "用户信息", "账户余额" });
		View row = grid.getView(1, null, null);
		assertEquals("账户余额", ((TextView) row.findViewById(R.id.commonGvNameText)).getText().toString());
		ImageView icon = (ImageView) row.findViewById(R.id.commonGvIconImage);
		// The grid sets its icon as the view's background, not as its image drawable.
		assertSame(activity.getDrawable(R.drawable.selfservice_account).getConstantState(), icon.getBackground().getConstantState());
		assertEquals(px(R.dimen.home_icon_height_and_width), icon.getLayoutParams().width);
	}

	@Test
	public void pagersWrapAroundTheirImagesWithoutEnd() {
		List<RemoteImageView> views = new ArrayList<RemoteImageView>();
		for (int i = 0; i < 3; i++) {
			views.add(new RemoteImageView(activity));
		}
		FrameLayout container = new FrameLayout(activity);
		HomeAdvertisementPagerAdapter home = new HomeAdvertisementPagerAdapter(activity);
		home.setList(views);
		// A count of Integer.MAX_VALUE means paging never reaches an end. Position 4 of three
		// views is 4 % 3 = 1.
		assertEquals(Integer.MAX_VALUE, home.getCount());
		assertSame(views.get(1), home.instantiateItem(container, 4));

		ProductDetailPagerAdapter detail = new ProductDetailPagerAdapter(activity);
		detail.setList(views.subList(0, 2));
		Object page0 = detail.instantiateItem(container, 0);
		assertSame(page0, detail.instantiateItem(container, 2)); // two images: one serves two pages
		detail.destroyItem(container, 0, page0); // the old page leaving keeps it for page 2
		assertSame(container, views.get(0).getParent());
		// Once position 2 is destroyed as well, no page uses the view, so it is detached.
		detail.destroyItem(container, 2, page0);
		assertTrue(views.get(0).getParent() == null);
	}
}
