/*
 * Builds the walkthrough ExampleProxy once the main activity is up and creates its view from a
 * creation dict that asks for a vertical layout. The native view must be a TiCompositeLayout whose
 * layout params fill both width and height, and the module's example method must return its fixed
 * greeting.
 */
package com.elravan.mb.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Java part of the walkthrough module: its example view. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughAndroidModuleTest {

    @Test
    public void exampleViewIsACompositeLayout() {
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        ExampleProxy proxy = new ExampleProxy();
        KrollDict options = new KrollDict();
        options.put("layout", "vertical");
        proxy.handleCreationDict(options);

        TiUIView view = proxy.getOrCreateView();
        assertTrue(view.getNativeView() instanceof TiCompositeLayout);
        // Both auto-fill flags must be set even though the dict gave no width or height.
        assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
        assertEquals("hello world", new WalkthroughAndroidModule().example());
    }
}
