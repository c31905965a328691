// Stand-in for the Titanium framework (ti.modules.titanium.ui.widget): only the members this app uses.
package ti.modules.titanium.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/** A text field (one line) or text area around an EditText. */
public class TiUIText extends TiUIView implements TextWatcher, TextView.OnEditorActionListener
{
	public static class TiEditText extends EditText
	{
		public TiEditText(Context context)
		{
			super(context);
		}
	}

	protected TiEditText tv;

	public TiUIText(TiViewProxy proxy, boolean field)
	{
		super(proxy);
		Activity activity = proxy.getActivity();
		tv = new TiEditText(activity != null ? activity : TiApplication.getInstance());
		tv.setSingleLine(field);
		tv.addTextChangedListener(this);
		tv.setOnEditorActionListener(this);
		setNativeView(tv);
	}

	public void setSelection(int start, int end)
	{
		tv.setSelection(start, end);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		KrollDict data = new KrollDict();
		data.put(TiC.PROPERTY_VALUE, s.toString());
		proxy.setProperty(TiC.PROPERTY_VALUE, s.toString());
		fireEvent(TiC.EVENT_CHANGE, data);
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
	}

	/**
	 * Every editor action fires return with the current text and is never consumed; this stub
	 * never reads enableReturnKey, which in Titanium disables the return key while the field is
	 * empty.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent)
	{
		KrollDict data = new KrollDict();
		data.put(TiC.PROPERTY_VALUE, v.getText().toString());
		fireEvent(TiC.EVENT_RETURN, data);
		return false;
	}
}
