/*
 * Drives the image viewer activity against the stub server that setUp starts. The test opens the
 * viewer on the second of three image URLs and checks the n/N position label before and after
 * paging. It then waits for the shown page's picture to load, taps the download button, and checks
 * that the path named in the resulting toast is an existing file.
 */
package org.dralador.market.shop;

import org.dralador.market.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.Wait;
import org.dralador.market.support.image.ImageViewerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The goods gallery's image viewer: n/N while paging, and the shown image saved. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the server that TestApp provides.
        TestApp.server();
    }

    @Test
    public void pagesWithItsPositionAndSavesTheShownImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
        // The position extra is zero-based: 1 selects the second of the three URLs, which the
        // label shows as 2/3.
        intent.putExtra("extra_position", 1);
        intent.putExtra("extra_image_urls", new String[]{"http://www.shop.example/images/goods_1_1.png",
                "http://www.shop.example/images/goods_1_2.png", "http://www.shop.example/images/goods_1_3.png"});
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        TextView position = (TextView) activity.findViewById(R.id.imgPosition);
        assertEquals("2/3", position.getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_imgviewer_pager);
        // Item 2 is the third and last page, so the label must read 3/3 once the page change has
        // been handled.
        pager.setCurrentItem(2);
        TestApp.withText(pager, "");
        assertEquals("3/3", position.getText().toString());

        // The pager's last child is taken as the page for item 2, the last one paged to.
        ImageView shown = (ImageView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.imgviewer_item_picture);
        // Download is tapped only once the picture has a drawable, so there is an image to save.
        TestApp.waitForPicture(() -> shown.getDrawable() != null);
        TestApp.click(activity.findViewById(R.id.imgDownloadBtn));
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast().toString();
        // The toast text carries the saved path from its first slash on: for a text like "Saved to
        // /x/y.png" the substring is "/x/y.png", and that file must exist. The whole toast text is
        // the failure message.
        assertTrue(saved, new File(saved.substring(saved.indexOf('/'))).isFile());
    }
}
