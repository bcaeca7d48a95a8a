/*
 * Finds web addresses, e-mail addresses and plus-prefixed phone numbers in free text and returns
 * them as LinkInText values that hold offsets into that text, the matched substring and a type
 * flag. findLinks runs one scan for each requested type over a lower-cased copy of the text. The
 * break-character helpers mark where a web or e-mail match ends. All matches are then sorted by
 * start through CollectionUtils, and any that overlap a link already kept are dropped.
 */
package com.daldalor.mobile.utils;

import java.util.Vector;

public class LinkInText {
	
	/**
	 * The type constants are distinct bits, so callers can OR them into the linkTypes mask of
	 * findLinks; for example LINK_TYPE_WEB | LINK_TYPE_EMAIL = 5 scans for both.
	 */
	public static final int LINK_TYPE_WEB = 1;
	
	public static final int LINK_TYPE_PHONE = 2;
	
	public static final int LINK_TYPE_EMAIL = 4;
	
	/**
	 * Only whitespace ends a web or e-mail match; other punctuation stays in the match, apart from
	 * the single trailing comma and period that findLinks strips.
	 */
	private static final char[] BREAK_CHARACTERS_WEB = new char[] {' ', '\t', '\r', '\n'};
	
	private static final char[] BREAK_CHARACTERS_EMAIL = new char[] {' ', '\t', '\r', '\n'};
	
	/**
	 * start is inclusive and end is exclusive; for links built by findLinks, content equals the
	 * source text's substring(start, end).
	 */
	private int start = 0;
	
	private int end = 0;
	
	private String content = "";
	
	private int type = LINK_TYPE_WEB;
	
	public LinkInText(final int start, final int end, final String content, final int type) {
		this.start = start;
		this.end = end;
		this.content = content;
		this.type = type;
	}
	
	public int getStart() {
		return start;
	}
	
	public void setStart(final int start) {
		this.start = start;
	}
	
	public int getEnd() {
		return end;
	}
	
	public void setEnd(final int end) {
		this.end = end;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(final String content) {
		this.content = content;
	}
	
	public void setType(final int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Any type outside the three constants yields an empty label.
	 */
	public String getTypeLabel() {
		String result = "";
		switch (type) {
		case LINK_TYPE_WEB:
			result = "WEB";
			break;
		case LINK_TYPE_PHONE:
			result = "PHONE";
			break;
		case LINK_TYPE_EMAIL:
			result = "EMAIL";
			break;
		}
		return result;
	}

	/**
	 * content must not be null. The result is sorted by start and no two links in it overlap.
	 */
	public static LinkInText[] findLinks(final String content, final int linkTypes) {
		// Matching uses the lower-cased copy so schemes are found case-insensitively; substrings
		// are taken from the original to keep its case. It is lower-cased character by character,
		// so both keep the same length and offsets.
		final char[] lowerCaseChars = content.toCharArray();
		for (int i = 0; i < lowerCaseChars.length; i++) {
			lowerCaseChars[i] = Character.toLowerCase(lowerCaseChars[i]);
		}
		String lowerCaseContent = new String(lowerCaseChars);

		final Vector vLinks = new Vector();

		int oldPos = 0;
		boolean found = false;
		if ((linkTypes & LINK_TYPE_WEB) == LINK_TYPE_WEB) {
			do {
				found = false;
				int pos = -1;
				final int posHttp = lowerCaseContent.indexOf("http://", oldPos);
				final int posHttps = lowerCaseContent.indexOf("https://", oldPos);
				if (posHttp > -1) {
					pos = posHttp;
				}
				if (posHttps > -1 && (pos < 0 || pos > posHttps)) {
					pos = posHttps;
				}

				if (pos > -1) {
					found = true;
					int endPos = getNextBreakPosWeb(lowerCaseContent, pos + 1);
					String linkText = content.substring(pos, endPos);
					// Supprimer les éventuels points et/ou virgules en fin de contenu
					if (linkText.endsWith(",")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					if (linkText.endsWith(".")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					// endPos always stays past pos, so each pass resumes after the previous match
					// and the loop terminates.
					oldPos = endPos;
					LogUtils.debug("Found web link between " + pos + " and " + endPos + " : " + linkText);
					vLinks.addElement(new LinkInText(pos, endPos, linkText, LINK_TYPE_WEB));
				}
			} while (found && oldPos < content.length());
		}

		if ((linkTypes & LINK_TYPE_EMAIL) == LINK_TYPE_EMAIL) {
			oldPos = 0;
			do {
				found = false;
				final int pos = lowerCaseContent.indexOf("@", oldPos);
				if (pos > -1) {
					found = true;
					// The address starts one past the last blank at or before the '@' (0 when
					// there is none) and ends at the next blank after the '@'.
					final int startPos = getLastBreakPosEmail(lowerCaseContent, pos) + 1;
					int endPos = getNextBreakPosEmail(lowerCaseContent, pos + 1);
					String linkText = content.substring(startPos, endPos);
					// Supprimer les éventuels points et/ou virgules en fin de contenu
					if (linkText.endsWith(",")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					if (linkText.endsWith(".")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					// After trimming, endPos is still at least pos + 1, so the next search starts
					// past this '@'.
					oldPos = endPos;

					LogUtils.debug("Found email link between " + startPos + " and " + endPos + " : " + linkText);
					vLinks.addElement(new LinkInText(startPos, endPos, linkText, LINK_TYPE_EMAIL));
				}
			} while (found && oldPos < content.length());
		}

		if ((linkTypes & LINK_TYPE_PHONE) == LINK_TYPE_PHONE) {
			oldPos = 0;
			do {
				found = false;
				final int startPos = lowerCaseContent.indexOf("+", oldPos);
				

				if (startPos > -1) {
					found = true;
					boolean endFound = false;
					boolean digitFound = false;
					int endPos = startPos + 1;
					// Spaces, parentheses, hyphens and periods are accepted between digits, so
					// "+33 (1) 23-45" is one match; the scan stops at the first other character or
					// at the end of the text.
					while (endPos < lowerCaseContent.length() && !endFound) {
						final char nextChar = lowerCaseContent.charAt(endPos);
						if (nextChar == ' ' || nextChar == '(' || nextChar == ')' || nextChar == '-' || nextChar == '.'
						    || (nextChar >= '0' && nextChar <= '9')) {
							digitFound |= nextChar >= '0' && nextChar <= '9';
							endPos++;
						} else {
							endFound = true;
						}
					}
					// Trailing blanks are not part of the number
					while (lowerCaseContent.charAt(endPos - 1) == ' ') {
						endPos--;
					}

					String linkText = content.substring(startPos, endPos);
					// Supprimer les éventuels points et/ou virgules en fin de contenu
					if (linkText.endsWith(",")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					if (linkText.endsWith(".")) {
						linkText = linkText.substring(0, linkText.length() - 1);
						// On décrèmente également endPos, afin de prévoir la prochaine occurrence
						endPos--;
					}
					// oldPos advances even when the match is rejected, so a lone '+' is skipped
					// instead of being found again.
					oldPos = endPos;
					// A plus sign with no digit after it is no phone number.
					if (digitFound) {
						LogUtils.debug("Found phone link between " + startPos + " and " + endPos + " : " + linkText);
						vLinks.addElement(new LinkInText(startPos, endPos, linkText, LINK_TYPE_PHONE));
					}
				}
			} while (found && oldPos < content.length());
		}

		LinkInText[] links = new LinkInText[vLinks.size()];
		vLinks.copyInto(links);

		// Tri les liens
		sortLinks(links);

		// Fitre les liens qui se chevauchent
		final Vector vKeptLinks = new Vector();
		// Links arrive sorted by start. A link is kept only if it starts at or after the end of
		// the last kept link, so of two overlapping matches the one that starts earlier wins; on
		// equal starts, the order left by the sort decides.
		int lastEnd = -1;
		for (int i = 0; i < links.length; i++) {
			final LinkInText link = links[i];
			if (link.getStart() >= lastEnd) {
				vKeptLinks.addElement(link);
				lastEnd = link.getEnd();
			}
		}

		links = new LinkInText[vKeptLinks.size()];
		vKeptLinks.copyInto(links);

		return links;
	}
	
	private static void sortLinks(final LinkInText[] links) {
		if (links != null) {
			// Orders links by ascending start; a null or anything that is not a LinkInText
			// compares as equal.
			CollectionUtils.getInstance().sort(links, new CollectionUtils.CollectionUtilsComparator() {				
				@Override
				public int compare(final Object o1, final Object o2) {
					int ret = 0;
					if (o1 != null && o2 != null && o1 instanceof LinkInText && o2 instanceof LinkInText) {
						final LinkInText link1 = (LinkInText) o1;
						final LinkInText link2 = (LinkInText) o2;
						ret = link1.getStart() - link2.getStart();			
					}
					return ret;
				}
			});
		}
	}
	
	/**
	 * Returns the highest index, at or before startPos, of any of the given characters, or -1 when
	 * none of them occurs.
	 */
	private static int getLastBreakPos(final char[] chars, final String content, final int startPos) {
		int pos = -1;
		for (int i = 0; i < chars.length; i++) {
			final int curPos = content.lastIndexOf(chars[i], startPos);
			if (curPos > pos) {
				pos = curPos;
			}
		}
		return pos;
	}
	
	/**
	 * Returns the lowest index, at or after startPos, of any of the given characters, or
	 * content.length() when none occurs, so a match with no break runs to the end of the text.
	 */
	private static int getNextBreakPos(final char[] chars, final String content, final int startPos) {
		int pos = content.length();
		for (int i = 0; i < chars.length; i++) {
			final int curPos = content.indexOf(chars[i], startPos);
			if (curPos > -1 && curPos < pos) {
				pos = curPos;
			}
		}
		return pos;
	}
	
	private static int getLastBreakPosWeb(final String content, final int startPos) {
		return getLastBreakPos(BREAK_CHARACTERS_WEB, content, startPos);
	}
	
	private static int getNextBreakPosWeb(final String content, final int startPos) {
		return getNextBreakPos(BREAK_CHARACTERS_WEB, content, startPos);
	}
	
	private static int getLastBreakPosEmail(final String content, final int startPos) {
		return getLastBreakPos(BREAK_CHARACTERS_EMAIL, content, startPos);
	}
	
	private static int getNextBreakPosEmail(final String content, final int startPos) {
		return getNextBreakPos(BREAK_CHARACTERS_EMAIL, content, startPos);
	}
	
	/**
	 * Returns the matched text, the same value as getContent.
	 */
	@Override
	public String toString() {
		return this.getContent();
	}
}
