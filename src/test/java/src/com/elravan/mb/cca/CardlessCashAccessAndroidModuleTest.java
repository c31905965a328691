/*
 * Checks that the cardless cash module's Java side answers its example call, and that
 * CommonJsSourceProvider gives null source both with no argument and for the module's id path
 * while the app asset is absent.
 */
package src.com.elravan.mb.cca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elravan.mb.cca.CommonJsSourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Java part of the cardless cash module; its job is in its CommonJS source, an app asset. */
@RunWith(RobolectricTestRunner.class)
public class CardlessCashAccessAndroidModuleTest {

    @Test
    public void moduleAnswersAndItsSourceIsNullWithoutTheAsset() {
        assertEquals("hello world", new CardlessCashAccessAndroidModule().example());
        // the module's source is an app asset that the Titanium build adds; this tree has none
        CommonJsSourceProvider provider = new CommonJsSourceProvider();
        assertNull(provider.getSourceCode());
        assertNull(provider.getSourceCode("com.elravan.mb.cca/com.elravan.mb.cca"));
    }
}
