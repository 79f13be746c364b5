/*
 * Renders one list cell per rs item, showing the rs id, the two alleles of the genotype, a trust
 * icon and a warning mark. Each allele is compared with the reference allele that GenomeDatabase
 * returns for the rs id. A matching allele gets the green-blue colour and a highlighted body
 * image; a non-matching one gets the blue colour and the plain image. The warning mark combines
 * the item's "significance" value, whether an allele equals "risk", and the "conflicts" flag. A
 * tap anywhere on the cell reports its position to the OnCellClickListener.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.InheritanceInfo;
import com.garlelia.genomapp.model.GenotypeOption;

import java.util.List;

public class RsCellAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private List<Bundle> items;
	private final OnCellClickListener listener;
	/**
	 * Fixed at construction; these are passed to InheritanceInfo.getInfoText only when mode equals
	 * "501".
	 */
	private final String sampleId, mode, accountId, profileId;

	public interface OnCellClickListener {
		void onCellClick(int position);
	}

	public RsCellAdapter(Context context, OnCellClickListener adapterListener, String sampleId, String mode, String accountId, String profileId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = adapterListener;
		this.sampleId = sampleId;
		this.mode = mode;
		this.accountId = accountId;
		this.profileId = profileId;
	}

	private void onCellClick(final int position, final View v) {
		listener.onCellClick(position);
	}

	/**
	 * Static holder that caches the ten views of an inflated cell.
	 */
	private static class CellViewHolder {
		private final RelativeLayout cell, genotype;
		private final TextView leftAllele, rightAllele, badNews, rs;
		private final LinearLayout chromosome;
		private final ImageView trust, leftBody, rightBody;

		public CellViewHolder(RelativeLayout cell, RelativeLayout genotype, TextView leftAllele, TextView rightAllele, TextView badNews, LinearLayout chromosome, ImageView leftBody, ImageView rightBody, TextView rs, ImageView trust) {
			this.cell = cell;
			this.genotype = genotype;
			this.leftAllele = leftAllele;
			this.rightAllele = rightAllele;
			this.badNews = badNews;
			this.chromosome = chromosome;
			this.leftBody = leftBody;
			this.rightBody = rightBody;
			this.rs = rs;
			this.trust = trust;
		}
	}

	public void setItems(List<Bundle> items) { // reload cells
		this.items = items;
		FirebaseCrashlytics.getInstance().log("E/LISTVIEW: MarkerIcoAdapter.addAll");
		notifyDataSetChanged();
	}

	@Override
	public Bundle getItem(int position) {
		 if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
	}

	@Override
	public long getItemId(int position) { // position becomes id irrespective of item data
		return position;
	}

	@Override
	public int getCount() {
		if (items != null) {
            return items.size();
        } else {
            return 0;
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rs_cell, parent, false);
			VH = new CellViewHolder(
					(RelativeLayout) convertView.findViewById(R.id.cell),
					(RelativeLayout) convertView.findViewById(R.id.genotype),
					(TextView) convertView.findViewById(R.id.left_allele),
					(TextView) convertView.findViewById(R.id.right_allele),
					(TextView) convertView.findViewById(R.id.bad_news),
					(LinearLayout) convertView.findViewById(R.id.chromosome),
					(ImageView) convertView.findViewById(R.id.left_body),
					(ImageView) convertView.findViewById(R.id.right_body),
					(TextView) convertView.findViewById(R.id.rs),
					(ImageView) convertView.findViewById(R.id.trust));
			convertView.setTag(VH);
		}
		else {
			VH = (CellViewHolder) convertView.getTag();
		}
		RelativeLayout cell = VH.cell;
		RelativeLayout genotype = VH.genotype;
		TextView leftAllele = VH.leftAllele;
		TextView rightAllele = VH.rightAllele;
		TextView badNews = VH.badNews;
		LinearLayout chromosome = VH.chromosome;
		ImageView leftBody = VH.leftBody;
		ImageView rightBody = VH.rightBody;
		TextView rs = VH.rs;
		ImageView trust = VH.trust;
		Bundle item = getItem(position);
		String rsId = item.getString("rs");
		// Must hold at least two characters, because charAt(0) and charAt(1) below become the left
		// and right alleles; "risk" must be non-empty for its charAt(0).
		String allele = item.getString("genotype");
		String risk = item.getString("risk");
		String rsRef = GenomeDatabase.getInstance(context).getRsRef(rsId);
		int reliability = item.getInt("significance");
		// Counts how many of the two alleles equal the first character of risk. With risk "A",
		// genotype "AG" gives 1, "AA" gives 2 and "GG" gives 0.
		int crCellEq = 0;
		if (risk.charAt(0) == allele.charAt(0)) {
			++crCellEq;
		}
		if (risk.charAt(0) == allele.charAt(1)) {
			++crCellEq;
		}
		int condition = item.getInt("conflicts");
		String cmpAllele0 = allele.charAt(0) + "";
		String cmpAllele1 = allele.charAt(1) + "";
		int trustLevel = item.getInt("trust");
		// Significance values 4, 5 and 36 form the red group and 20 forms the green-blue group;
		// any other value produces no "!".
		boolean bad = reliability == 4 || reliability == 5 || reliability == 36;
		boolean normal = reliability == 20;

		if (mode.equals("501")) {
			InheritanceInfo.getInfoText(context, profileId, accountId, allele, new GenotypeOption(sampleId, rsId, risk, reliability))
					.equals(context.getResources().getString(R.string.TXT_RS_NORMALDRUGS));
		}

		// The listener is reassigned on every bind, so a recycled cell reports its current
		// position rather than the one it was inflated for.
		cell.setOnClickListener(v -> onCellClick(position, v));
		leftAllele.setTypeface(FontCache.getSemibold(context));
		rightAllele.setTypeface(FontCache.getSemibold(context));
		badNews.setTypeface(FontCache.getSemibold(context));
		rs.setTypeface(FontCache.getSemibold(context));
		// rsRef is compared with a one-character string, so a match requires rsRef to be exactly
		// that single letter.
		if (cmpAllele0.equals(rsRef)) {
			leftAllele.setTextColor(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
		} else {
			leftAllele.setTextColor(context.getResources().getColor(R.color.COLOR_NEWBLUE));
		}
		if (cmpAllele1.equals(rsRef)) {
			rightAllele.setTextColor(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
		} else {
			rightAllele.setTextColor(context.getResources().getColor(R.color.COLOR_NEWBLUE));
		}
		leftAllele.setText(cmpAllele0);
		rightAllele.setText(cmpAllele1);
		// important or ok
		badNews.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));
		// Compares the whole risk string with each single allele, so only a one-letter risk can
		// match; crCellEq, by contrast, uses only risk's first character. For example, risk "A"
		// with genotype "GA" gives true.
		boolean hasAllele = cmpAllele0.equals(risk) || cmpAllele1.equals(risk);
		String bangs = "";
		if (bad && hasAllele) {
			badNews.setTextColor(context.getResources().getColor(R.color.COLOR_RED));
			bangs = "!";
		}
		else if (normal && hasAllele) {
			badNews.setTextColor(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
			bangs = "!";
		}
		// The "*" requires conflicts equal to 1 and at least one allele equal to risk's first
		// letter. For example, significance 4, genotype "AG", risk "A" and conflicts 1 give a red
		// "!*".
		if (condition == 1 && crCellEq > 0) {
			bangs += "*";
		}
		badNews.setText(bangs);
		// highlight alleles matching rsRef
		if (!cmpAllele0.equals(rsRef)) {
			leftBody.setImageResource(R.drawable.im_body_left);
		}
		else {
			leftBody.setImageResource(R.drawable.im_body_left_h);
		}
		if (!cmpAllele1.equals(rsRef)) {
			rightBody.setImageResource(R.drawable.im_body_right);
		}
		else {
			rightBody.setImageResource(R.drawable.im_body_right_h);
		}
		rs.setText(rsId);
		// CategoryHelper maps the item's "trust" level to a drawable resource id.
		trust.setImageResource(CategoryHelper.getTrustIcon(trustLevel));
		return convertView;
	}
}
