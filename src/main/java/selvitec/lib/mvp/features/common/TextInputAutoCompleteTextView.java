/*
 * Autocomplete text field that gives the input method the hint of an enclosing TextInputLayout
 * when the field has no hint of its own.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {
	public TextInputAutoCompleteTextView(Context context) {
		super(context);
	}

	public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextInputAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		final InputConnection connection = super.onCreateInputConnection(outAttrs);
		// Runs only when an input connection was created and nothing has set a hint yet. In that
		// case the hint is on the parent layout, so without this step the input method would get
		// no hint.
		if (connection != null && outAttrs.hintText == null) {
			final ViewParent parent = getParent();
			// Only the immediate parent is checked, so a TextInputLayout higher up the hierarchy
			// is not found.
			if (parent instanceof TextInputLayout) {
				outAttrs.hintText = ((TextInputLayout) parent).getHint();
			}
		}

		return connection;
	}
}
