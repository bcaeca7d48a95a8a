/*
 * Shows a custom dialog listing the apps that can handle a send intent. When a row is tapped, it
 * sends the intent to that app's package with a subject and text chosen for it. Text tables come
 * from raw resources or from caller tables keyed by share type, and a cached association file maps
 * each type to package names. share stores the parent activity, the per-package texts, the
 * Facebook flag and the dialog in static fields that the row listener reads, so a tap uses the
 * data of the latest share call. getLinkShareIntent instead builds a system chooser.
 */
package com.daldalor.mobile.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalor.mobile.android.R;
import com.daldalor.mobile.utils.CardimobConfiguration;
import com.daldalor.mobile.utils.CommonData;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class AndroidShareUtils {

	/**
	 * Fallback key in getTextForPackage. Because the tables are keyed by package name, it finds a
	 * text only if the association file lists DEFAULT as a value.
	 */
	public static final String SHARE_DEFAULT="DEFAULT";

	public static final String SHARE_FACEBOOK="FACEBOOK";

	public static final String SHARE_SMS="SMS";

	public static final String SHARE_TWITTER="TWITTER";

	public static final String SHARE_MAIL="MAIL";

	/**
	 * True when the last share call got a listener; the list then starts with a Facebook row under
	 * FAKE_FACEBOOK_PACKAGE and leaves out the installed Facebook app.
	 */
	private static boolean sUseFacebookApi;

	private static Activity sParentActivity;

	public static final String REAL_FACEBOOK_PACKAGE="com.facebook.katana";

	/**
	 * The Facebook row's view id is this string's hashCode, which the listener compares with the
	 * tapped view's id.
	 */
	public static final String FAKE_FACEBOOK_PACKAGE="fake.fake.facebook.fake";

	private static Dialog sdShare;

	
	
	public static Intent getLinkShareIntent(String title, String link, String shareWindowTitle) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, AndroidShareUtils.twitterize(title, link));
		return Intent.createChooser(shareIntent, shareWindowTitle);

	}
						
	
	
	/**
	 * Keeps title plus link within 140 characters. Example: title "Hello" with a 100-character
	 * link gives remaining 40, so "Hello", then " " and ": " give "Hello : " plus the link, 108
	 * characters. A 50-character title with the same link is cut to 39 characters and a space is
	 * added, making 40, so no colon is added; that is 140 in all. A link of 140 or more characters
	 * is returned alone.
	 */
	public static String twitterize(String title, String link) {
		StringBuffer text = new StringBuffer();
		int remaining = 140 - link.length();
		if (remaining>0) {
			if (title.length() < remaining) {
				text.append(title);
			} else {
				text.append(title.substring(0, remaining-1));
			}
			text.append(" ");
			if (text.length() < remaining - 1) {
				text.append(": ");
			}
		}
		text.append(link);
		return text.toString();
	}
	
	/**
	 * True when at least one activity handles the intent with the default category.
	 */
	public static boolean isShareable(Activity parent, Intent intent) {
		PackageManager mPm = parent.getPackageManager();
		List<ResolveInfo> rList = mPm.queryIntentActivities(intent,
	        PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
		return rList != null && rList.size() > 0;
	}

	public static void share(Activity parentActivity, Intent intent, int textRessourceId, int subjectResourceId) {
		share(parentActivity, intent, textRessourceId, subjectResourceId, null);
	}


	public static void share(Activity parentActivity, Intent intent, int textRessourceId, int subjectResourceId, SharableOnClickListener sharableOnClickListener) {
		Hashtable<String, CharSequence> texts = parse(parentActivity, textRessourceId);
		Hashtable<String, CharSequence> subjects = parse(parentActivity, subjectResourceId);
		share(parentActivity, intent, 
				texts, subjects,
				sharableOnClickListener);
	}

	public static void share(Activity parentActivity, Intent intent, Hashtable<String, CharSequence> texts) {
		share(parentActivity, intent, texts, null, null);
	}

	public static void share(Activity parentActivity, Intent intent, Hashtable<String, CharSequence> texts, Hashtable<String, CharSequence> subjects) {
		share(parentActivity, intent, texts, subjects, null);
	}


	/**
	 * Reads a raw text resource, splits it into lines and lets CardimobConfiguration.getConf build
	 * the table. A missing file or any failure yields null, which associateTextToPackage turns
	 * into an empty table.
	 */
	private static Hashtable<String, CharSequence> parse(Activity parentActivity, int resId) {
		Hashtable<String, CharSequence> texts = null;
		try {
			String strFile = RawResourceUtils.readRawTextFile(parentActivity, resId);
			if (strFile !=  null) {
				String[] confArray = strFile.split("\n");
				texts = CardimobConfiguration.getConf(confArray);
			}
		} catch(Throwable t) {
			System.err.println("Erreur de chargement du fichier : "+t.getMessage());
		}
		return texts;
	}


	public static void share(final Activity parentActivity, final Intent intent, 
			Hashtable<String, CharSequence> texts, 
			Hashtable<String, CharSequence> subjects, 
			final SharableOnClickListener sharableOnClickListener) {
		final Hashtable<String, CharSequence> textForPackage = associateTextToPackage(texts);
		final Hashtable<String, CharSequence> subjectForPackage = associateTextToPackage(subjects);
		sUseFacebookApi = sharableOnClickListener != null;
		
		sParentActivity = parentActivity;
		sTextForPackage = textForPackage;
		sSubjectForPackage = subjectForPackage;
		
		PackageManager mPm = parentActivity.getPackageManager();
		List<ResolveInfo> rList = mPm.queryIntentActivities(intent,
		        PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
		final List<SHARE_APP> pList = new ArrayList<SHARE_APP>();
		if (rList != null) {
			int N = rList.size();
			if (N > 0) {
				ResolveInfo info = rList.get(0);
				if (sUseFacebookApi) {
					pList.add(new SHARE_APP(parentActivity.getResources(), R.drawable.facebook_logo, "Facebook", FAKE_FACEBOOK_PACKAGE));
				}
				for (int i = 0; i < N; i++) {
					info = rList.get(i);
					try {
						// One row is added per resolved activity, so a package with two matching
						// activities appears twice. Packages the manager cannot find are skipped.
						PackageInfo packageInfo = mPm.getPackageInfo(info.activityInfo.packageName, 0);
						if (packageInfo != null && (!sUseFacebookApi || !REAL_FACEBOOK_PACKAGE.equals(packageInfo.packageName)) 
								
								) {
								pList.add(new SHARE_APP(packageInfo, mPm));
						}
					} catch (PackageManager.NameNotFoundException e) { }
				}
			}
		}
		
		AlertDialog.Builder adbShare = new AlertDialog.Builder(parentActivity);
		View shareView = parentActivity.getLayoutInflater().inflate(R.layout.component_share_android, null);
		// The dialog title comes from EXTRA_TITLE on the intent and defaults to "Partager".
		CharSequence title = intent.getCharSequenceExtra(Intent.EXTRA_TITLE);
		if (title == null) title = "Partager";
		adbShare.setView(shareView);
		sdShare = adbShare.show();
		((TextView)shareView.findViewById(R.shareDroid.titre)).setText(title);
		
		ListView list = (ListView) shareView.findViewById(R.shareDroid.list);
		
		
		list.setAdapter(new BaseAdapter(){

			// Row views are recycled through the holder. The click listener is set only when a
			// view is first inflated, and every bind stores a fresh intent for the shown package
			// in the holder.
			public View getView(int position, View convertView, ViewGroup parent) {
				ITEM_SHAREDROID h;
				if (convertView==null) {
					convertView = parentActivity.getLayoutInflater().inflate(R.layout.component_share_android_item, null);
					h = new ITEM_SHAREDROID();
					
					convertView.setTag(h);
					
					h.nomAppli = (TextView) convertView.findViewById(R.shareDroidItem.titre);
					h.logoAppli = (ImageView) convertView.findViewById(R.shareDroidItem.logo);
					if (sharableOnClickListener != null) {
						convertView.setOnClickListener(sharableOnClickListener);
					} else {
						convertView.setOnClickListener(new SharableOnClickListener());
					}
				} else {
					h = (ITEM_SHAREDROID) convertView.getTag();
				}
				
				SHARE_APP sa = pList.get(position);
				
				// Cloned so that pinning a package for one row leaves the caller's intent and the
				// other rows untouched.
				Intent thisIntent = (Intent) intent.clone();
                thisIntent.setPackage(sa.packageName);
                
                h.shareIntent = thisIntent;
				
				h.nomAppli.setText(sa.name);
				h.logoAppli.setImageDrawable(sa.icon);
				
				convertView.setId(sa.packageName.hashCode());
				
				return convertView;
			}
			
			public Object getItem(int position) {
				return pList.get(position);
			}
			
			public int getCount() {
				return pList.size();
			}
			
			public long getItemId(int position) {
				return position;
			}
		});
		

		
	}
	
	/**
	 * Row data: label, icon and package, loaded either from an installed package or from a
	 * drawable resource with a given name.
	 */
	private static class SHARE_APP {
		Drawable icon;
		String name;
		String packageName;
		
		public SHARE_APP(PackageInfo pi, PackageManager mPm) {
			icon = pi.applicationInfo.loadIcon(mPm);
			name = pi.applicationInfo.loadLabel(mPm).toString();
			packageName = pi.packageName;
		}
		
		public SHARE_APP(Resources res, int drawableId, String name, String packageName) {
			icon = res.getDrawable(drawableId);
			this.name = name;
			this.packageName = packageName;
		}

	}
	
	/**
	 * Expands a table keyed by share type into one keyed by package. Example: association lines
	 * SMS=com.a and SMS=com.b with texts {SMS: "hi"} give {com.a: "hi", com.b: "hi"}. Types
	 * without associations are dropped, and a null input gives an empty table. A package listed
	 * under two types gets whichever text the Hashtable iteration reaches last.
	 */
	private static Hashtable<String, CharSequence> associateTextToPackage(Hashtable<String, CharSequence> unparsedTexts) {
		Hashtable<String, CharSequence> ret = new Hashtable<String, CharSequence>();
		Hashtable<String, List<String>> sharePackageAssociations = getSharePackageAssociations();
		String key;
		String packageName;
		for (Iterator<String> iterator = sharePackageAssociations.keySet().iterator(); iterator.hasNext();) {
			key = iterator.next();
			if(sharePackageAssociations.get(key) != null && sharePackageAssociations.get(key).size() > 0 ){
				if (unparsedTexts != null && unparsedTexts.get(key) != null) {
					for (Iterator<String> iterator2 = sharePackageAssociations.get(key).iterator(); iterator2.hasNext();) {
						packageName = iterator2.next();
						ret.put(packageName, unparsedTexts.get(key));
					}
				} 
			}
		}
		return ret;
	}
	
	private static Hashtable<String, List<String>> shareAssociationList = null;
	
	/**
	 * Loads the association file once and caches it. Each trimmed line that does not start with #
	 * and contains = adds the value after the first = to the list for the key before it, so a
	 * repeated key collects several packages.
	 */
	private static Hashtable<String, List<String>> getSharePackageAssociations(){
		if(shareAssociationList == null){
			shareAssociationList = new Hashtable<String, List<String>>();
			String[] assos;
			try {
				assos = CommonData.getCommonData().loadFile("/conf/configuration_share_application.prop", false);
			} catch (Exception e) {
				// The empty table is already cached at this point, so a failed load is not
				// retried.
				return shareAssociationList;
			}
			if(assos != null){
				String assoLine, key, value;
				int equalPos;
				for (int i = 0; i < assos.length; i++) {
					assoLine = assos[i].trim();
					if(!assoLine.startsWith("#")){
						equalPos = assoLine.indexOf("=");
						if(equalPos > -1){
							key = assoLine.substring(0, equalPos).trim();
							value = assoLine.substring(equalPos+1).trim();
							if(shareAssociationList.get(key) == null){
								shareAssociationList.put(key, new ArrayList<String>());
							}
							shareAssociationList.get(key).add(value);
						}
					}
				}
			}
		}
		return shareAssociationList;
	}
	
	/**
	 * Returns null when the table is null or has neither the package nor the DEFAULT entry.
	 */
	private static CharSequence getTextForPackage(String packageName, Hashtable<String, CharSequence> textForPackage) {
		CharSequence sequence = null;
		if (textForPackage != null) {
			sequence = textForPackage.get(packageName);
			if (sequence == null) {
				sequence = textForPackage.get(SHARE_DEFAULT);
			}
		}
		return sequence;
	}
	
	private static Hashtable<String, CharSequence> sTextForPackage;
	
	private static Hashtable<String, CharSequence> sSubjectForPackage;
	
	
	
	private static class ITEM_SHAREDROID {
		ImageView logoAppli;
		TextView nomAppli;
		Intent shareIntent;
	}
	
	/**
	 * Default row listener. It cancels the dialog, then either calls shareFacebook for the
	 * Facebook row or starts the row's intent with its package's subject and text. share also
	 * accepts a subclass, which turns on the Facebook row.
	 */
	public static class SharableOnClickListener implements View.OnClickListener {

		public void onClick(View v) {
			sdShare.cancel();
			if (sUseFacebookApi && FAKE_FACEBOOK_PACKAGE.hashCode() == v.getId()) {
				shareFacebook();
			} else {
				Intent sendIntent = ((ITEM_SHAREDROID)v.getTag()).shareIntent;
				// Extras are filled at tap time from the static tables, so they reflect the latest
				// share call; a missing text is put as a null extra.
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getTextForPackage(sendIntent.getPackage(), sSubjectForPackage));
				sendIntent.putExtra(Intent.EXTRA_TEXT, getTextForPackage(sendIntent.getPackage(), sTextForPackage));
				sParentActivity.startActivity(sendIntent);
			}
		}
		
		/**
		 * Empty here. It is reached only when a listener was passed to share, so an overriding
		 * listener defines what the Facebook row does.
		 */
		public void shareFacebook() {
			
		}
		
	}
		
}
