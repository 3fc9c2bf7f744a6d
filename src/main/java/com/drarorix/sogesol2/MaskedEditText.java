package com.drarorix.sogesol2;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that formats its content with a mask as the user types. In the mask, '9' or '#' takes
 * a digit, 'A' or 'a' a letter (put in upper case) and '*' any character; every other character is
 * a literal inserted by the field itself, e.g. "###-###-###-#" (the masks of table co_tipoid) turns
 * "1234" into "123-4". A literal is only written once a character follows it, so deleting
 * backwards is never blocked. A null or empty mask leaves the text as typed.
 */
public class MaskedEditText extends EditText {

	private String mask = null;
	/**
	 * Character shown in the hint for each free position of the mask ("_" when not given).
	 */
	private String placeholder = null;
	private boolean enFormatage = false;
	/**
	 * Hint given by the layout, if any; it wins over the hint built from the mask.
	 */
	private CharSequence hintLayout = null;

	public MaskedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
		placeholder = a.getString(R.styleable.MaskedEditText_placeholder);
		String m = a.getString(R.styleable.MaskedEditText_mask);
		a.recycle();
		hintLayout = getHint();

		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				formater(s);
			}
		});

		setMask(m);
	}

	/**
	 * Changes the mask used for the next edits. The current text is kept as it is; the hint shows
	 * the new mask when the layout gave no hint of its own.
	 */
	public void setMask(String mask) {
		this.mask = (mask == null || mask.length() == 0) ? null : mask;

		if (hintLayout != null) {
			return;
		}
		if (this.mask != null) {
			String p = (placeholder == null || placeholder.length() == 0) ? "_" : placeholder.substring(0, 1);
			StringBuilder hint = new StringBuilder();
			for (int i = 0; i < this.mask.length(); i++) {
				char c = this.mask.charAt(i);
				hint.append(estPosition(c) ? p : String.valueOf(c));
			}
			setHint(hint.toString());
		} else {
			setHint(null);
		}
	}

	/**
	 * With true, the mask removed: only the characters typed into the free positions
	 * ("1234567890"), whose count the callers compare with co_tipoid's cotip_longueur_mask; with
	 * false, the text as shown ("123-456-789-0"). Never null.
	 */
	public Editable getText(boolean sansMasque) {
		Editable texte = getText();
		if (!sansMasque || mask == null || texte == null) {
			return texte == null ? new SpannableStringBuilder("") : texte;
		}
		return new SpannableStringBuilder(brut(texte.toString()));
	}

	private static boolean estPosition(char c) {
		return c == '9' || c == '#' || c == 'A' || c == 'a' || c == '*';
	}

	private static boolean accepte(char m, char c) {
		if (m == '9' || m == '#') {
			return Character.isDigit(c);
		}
		if (m == 'A' || m == 'a') {
			return Character.isLetter(c);
		}
		return true;
	}

	/**
	 * The text without the literal characters the mask inserts.
	 */
	private String brut(String texte) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < texte.length(); i++) {
			char c = texte.charAt(i);
			if (!estLitteral(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private boolean estLitteral(char c) {
		if (mask == null) {
			return false;
		}
		for (int i = 0; i < mask.length(); i++) {
			char m = mask.charAt(i);
			if (!estPosition(m) && m == c) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the text from the typed characters: characters that do not fit their position are
	 * dropped, literals are put back, and anything beyond the mask is cut.
	 */
	private void formater(Editable s) {
		if (enFormatage || mask == null) {
			return;
		}

		String avant = s.toString();
		String source = brut(avant);
		StringBuilder resultat = new StringBuilder();
		StringBuilder litteraux = new StringBuilder();
		int j = 0;

		for (int i = 0; i < mask.length() && j < source.length(); i++) {
			char m = mask.charAt(i);
			if (!estPosition(m)) {
				litteraux.append(m);
				continue;
			}
			// Skip typed characters that this position refuses.
			while (j < source.length() && !accepte(m, source.charAt(j))) {
				j++;
			}
			if (j >= source.length()) {
				break;
			}
			char c = source.charAt(j++);
			resultat.append(litteraux);
			litteraux.setLength(0);
			resultat.append(m == 'A' || m == 'a' ? Character.toUpperCase(c) : c);
		}

		String apres = resultat.toString();
		if (!apres.equals(avant)) {
			int curseur = Selection.getSelectionEnd(s);
			boolean finDeTexte = curseur < 0 || curseur >= avant.length();

			enFormatage = true;
			s.replace(0, s.length(), apres);
			enFormatage = false;

			int pos = finDeTexte ? apres.length() : Math.min(curseur, apres.length());
			Selection.setSelection(s, pos);
		}
	}
}
