/*
 * Robolectric tests of the secure text field. Setup starts the app's activity, creates a field
 * through the module with a key and maxLength 6, and takes its native EditText. Tests type into
 * that view directly and then read the encrypted value property, the plain-text accessors, the
 * cursor and the custom keypad calls. Each test proves the stored value by decrypting it with the
 * same key.
 */
package com.elravan.enterprise.secureuitextfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elravan.enterprise.util.CryptoUtil;
import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The secure text field as the JavaScript creates and calls it. */
@RunWith(RobolectricTestRunner.class)
public class SecureTextFieldTest {
    /** A DES key, Base64, as the JavaScript passes it in cryptKey. */
    private static final String KEY = "azN5QjF0NSE=";
    private final SecureUiTextFieldModule module = new SecureUiTextFieldModule();
    private SecureTextFieldProxy field;
    private EditText text;

    @Before
    public void createField() {
        // The activity is started first, before any field is created.
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        field = module.createSecureTextField(new TiContext());
        KrollDict options = new KrollDict();
        options.put("cryptKey", KEY);
        options.put("maxLength", 6);
        field.handleCreationDict(options);
        // Text set on this view is what the field encrypts into value, as the asserts below show.
        text = (EditText) field.getOrCreateView().getNativeView();
    }

    @Test
    public void typedTextBecomesTheEncryptedValue() throws Exception {
        assertFalse(field.hasText());
        text.setText("4111");

        String value = (String) field.getProperty("value");
        // The stored value must differ from the typed digits yet decrypt back to them with KEY.
        assertNotEquals("4111", value);
        assertEquals("4111", CryptoUtil.getInstance().decrypt(value, KEY));
        assertEquals(Boolean.TRUE, field.getProperty("isSecure"));
        assertTrue(field.hasText());
        assertEquals(4, field.length());
        assertEquals(4, field.getLength());
        assertEquals("4111", field.getInsecureValue());
        // The int 1234 is encrypted as its decimal string, under the same key.
        assertEquals("1234", CryptoUtil.getInstance().decrypt(field.getAnEncodedValueFromString(1234), KEY));
        // the module answers for the field it created last
        assertTrue(module.hasText());
        assertEquals(4, module.length());
        assertEquals("4111", module.getInsecureValue());
        // typing past maxLength truncates
        text.setText("4111000");
        // Typing seven digits with maxLength 6 keeps the first six, so 4111000 becomes 411100 in
        // both the plain and the encrypted value.
        assertEquals("411100", field.getInsecureValue());
        assertEquals("411100", CryptoUtil.getInstance().decrypt((String) field.getProperty("value"), KEY));
    }

    @Test
    public void selectionIsSetOnTheUiThread() throws Exception {
        text.setText("123456");
        field.setSelection(1, 3);
        assertEquals(1, text.getSelectionStart());
        assertEquals(3, text.getSelectionEnd());

        // A call from a non-UI thread does not move the selection at once. join makes sure the
        // call has returned, and idling the main looper runs the posted work before the check.
        Thread js = new Thread(() -> field.setSelection(2, 5));
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, text.getSelectionStart());
        assertEquals(5, text.getSelectionEnd());
    }

    @Test
    public void customKeypadTypesAndDeletes() throws Exception {
        text.setText("41");
        // With the cursor at the end, 7 and 9 are appended, and removeCharacter then drops the 9.
        field.setSelection(2, 2);
        field.addCharacter("7");
        field.addCharacter("9");
        assertEquals("4179", field.getInsecureValue());
        field.removeCharacter();
        assertEquals("417", field.getInsecureValue());
        assertEquals("417", CryptoUtil.getInstance().decrypt((String) field.getProperty("value"), KEY));
    }

    @Test
    public void fieldWithoutKeyGetsOne() throws Exception {
        SecureTextFieldProxy plain = module.createSecureTextField(new TiContext());
        plain.handleCreationDict(new KrollDict());
        ((EditText) plain.getOrCreateView().getNativeView()).setText("secret");

        // With no cryptKey in the creation dict, a non-empty key is made and exposed as a
        // property, and value decrypts with it.
        String key = (String) plain.getProperty("cryptKey");
        assertFalse(key.isEmpty());
        assertEquals("secret", CryptoUtil.getInstance().decrypt((String) plain.getProperty("value"), key));
    }
}
