package com.milevo.toastcam.common;

/**
 * Korean initial-consonant (chosung) search: a query typed as initial consonants only, e.g.
 * "ㅎㄱㄷ", is found in a text once the text's syllables are reduced to their initial consonants.
 */
public class HangulUtils
{
	private static final int SYLLABLE_FIRST = 0xAC00;
	private static final int SYLLABLE_LAST = 0xD7A3;
	/** Syllables per initial consonant: 21 vowels x 28 finals. */
	private static final int SYLLABLES_PER_INITIAL = 21 * 28;

	private static final char[] CHOSUNG = {
			'\u3131', '\u3132', '\u3134', '\u3137', '\u3138', '\u3139', '\u3141', '\u3142', '\u3143', '\u3145',
			'\u3146', '\u3147', '\u3148', '\u3149', '\u314A', '\u314B', '\u314C', '\u314D', '\u314E'
	};

	private static boolean isChosung(char _c)
	{
		for (char c : CHOSUNG)
		{
			if (c == _c)
				return true;
		}
		return false;
	}

	/**
	 * The text to search for the query in: when the query holds initial consonants, the text with
	 * each Hangul syllable replaced by its initial consonant; otherwise the text as it is.
	 */
	public static String matchChosung(String _text, String _query)
	{
		if (_text == null)
			return "";
		boolean chosungQuery = false;
		if (_query != null)
		{
			for (int i = 0; i < _query.length(); i++)
			{
				if (isChosung(_query.charAt(i)))
				{
					chosungQuery = true;
					break;
				}
			}
		}
		if (!chosungQuery)
			return _text;

		StringBuilder sb = new StringBuilder(_text.length());
		for (int i = 0; i < _text.length(); i++)
		{
			char c = _text.charAt(i);
			if (c >= SYLLABLE_FIRST && c <= SYLLABLE_LAST)
				sb.append(CHOSUNG[(c - SYLLABLE_FIRST) / SYLLABLES_PER_INITIAL]);
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
