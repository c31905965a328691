/*
 * Carries the generic type ArrayList<MenuItem> so that Gson in MFAViewBridge.initMenu builds typed
 * menu items.
 */
package com.syvitra.android.mobilefw.mfa;

import com.google.gson.reflect.TypeToken;
import com.syvitra.android.mobilefw.MenuItem;

import java.util.ArrayList;

final class MenuItemListTypeToken extends TypeToken<ArrayList<MenuItem>> {

}
