/*
 * Builds a collapsible warnings panel from a list of WarningItem values, rebuilding every child
 * view from scratch each time setCustomDetailWarningBlockValues receives a non-null list. The
 * layout has a row of item icons at the top right and a title at the top left. Below the title is
 * a hidden vertical list with one icon, name and description entry per item, and under it a toggle
 * label. Clicking the label flips warningListCollapsed, swaps the label text between read-more and
 * close, and shows or hides the list. The accessibility description joins the title with every
 * item's name and description.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;
import uikit.WarningItem;

import java.util.List;

/**
 * Children are placed with RelativeLayout rules that refer to sibling ids, so each anchor view
 * gets its id before a later view's rule names it.
 */
public class CustomDetailWarningBlock extends RelativeLayout {

	/**
	 * Tracks whether the item list is hidden. It is true at the start of every build because the
	 * list view is created GONE, and the read-more click listener flips it.
	 */
	private boolean warningListCollapsed = true;
	/**
	 * Context kept from construction and used to create every child view and to resolve fonts,
	 * colors and dimensions.
	 */
	private final Context contextReference;


	/**
     * Default class constructor
     * 
     * @param context - {@link Context} reference
     * @param attrs - {@link AttributeSet} reference
     * 
     */
	public CustomDetailWarningBlock(Context context, AttributeSet attrs){
		// This two-argument constructor is the one Android uses when the view is inflated from an
		// XML layout. No children exist until values are set.
		super(context,attrs);
		
		//Store context reference
		this.contextReference = context;
	}


	/**
	 * Build and set up the content description for this custom component. Optional.
	 * @return Formatted string with description
	 */
	private String buildComponentWarningContentDescription(List<WarningItem> warningItems){
		// Starts with the title text and appends ", name, description" per item. For items (A,
		// "a") and (B, "b") the result is "Title, A, a, B, b". An empty list yields just the
		// title.
		StringBuilder warningDescription = new StringBuilder(getResources().getString(R.string.TXT_WARNING_TITLE));

		//Add each item and value
		for(WarningItem currItem : warningItems){
			warningDescription.append(", ");
			warningDescription.append(currItem.getName());
			warningDescription.append(", ");
			warningDescription.append(currItem.getDescription());
		}

		return warningDescription.toString();
	}

	
	/**
	 * Build and set up all internal views for this component
	 */
	private void buildComponentWarningLayout(List<WarningItem> warningItems){
		
		// Set on every build, so the description always lists the current warnings.
		this.setContentDescription(buildComponentWarningContentDescription(warningItems));
		
		// Clearing the old children first keeps repeated calls from stacking duplicate views.
		// Resetting the flag keeps it in step with the new list view, which starts GONE.
		this.removeAllViews();
		warningListCollapsed = true;
		
		//Warning superior ico block
		LinearLayout warningIcoBlock = new LinearLayout(contextReference);
		// This id lets the title's LEFT_OF rule stop the title before the icon row.
		warningIcoBlock.setId(R.id.warning_iconblock_id);
		RelativeLayout.LayoutParams paramsWarningInfoData = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsWarningInfoData.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsWarningInfoData.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		warningIcoBlock.setLayoutParams(paramsWarningInfoData);
		warningIcoBlock.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(warningIcoBlock);
		
		// Adds one 40dp icon per item, each with an 8dp left margin, to the horizontal row. An
		// empty list leaves the row with no icons.
		for(WarningItem currWarning : warningItems){

			ImageView warningIco = new ImageView(contextReference);
			RelativeLayout.LayoutParams paramsWarningIco = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(contextReference,40), DimensionUtils.dpToPx(contextReference,40));
			paramsWarningIco.setMargins(DimensionUtils.dpToPx(contextReference,8), 0, 0, DimensionUtils.dpToPx(contextReference,0));
			warningIco.setLayoutParams(paramsWarningIco);
			warningIco.setAdjustViewBounds(true);
			warningIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
			warningIco.setImageDrawable(ResourcesCompat.getDrawable(getResources(), currWarning.getIcon(), null));
			warningIcoBlock.addView(warningIco);
		}
		
		//Title
		TextView warningTitle = new TextView(contextReference);
		warningTitle.setId(R.id.warning_title_id);
		RelativeLayout.LayoutParams paramsWarningTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsWarningTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsWarningTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Combined with ALIGN_PARENT_LEFT, the title stretches from the left edge up to the icon
		// row, so long titles wrap instead of running under the icons.
		paramsWarningTitle.addRule(RelativeLayout.LEFT_OF, warningIcoBlock.getId());
		paramsWarningTitle.setMargins(0, 0, 0, DimensionUtils.dpToPx(contextReference,18));
		warningTitle.setLayoutParams(paramsWarningTitle);
		warningTitle.setTypeface(AppFonts.getCircularBook(contextReference));
		warningTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,contextReference.getResources().getDimension(R.dimen.fontSize16));
		warningTitle.setTextColor(ContextCompat.getColor(contextReference,R.color.primary3_primary2));
		warningTitle.setText(getResources().getString(R.string.TXT_WARNING_TITLE));
		this.addView(warningTitle);

		//Warnings block
		LinearLayout warningBlock = new LinearLayout(contextReference);
		warningBlock.setId(R.id.warning_warningsblock_id);
		RelativeLayout.LayoutParams paramsWarning = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Places the item list under the title and aligns its left edge with the title.
		paramsWarning.addRule(RelativeLayout.ALIGN_LEFT, warningTitle.getId());
		paramsWarning.addRule(RelativeLayout.BELOW, warningTitle.getId());
		paramsWarning.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		warningBlock.setLayoutParams(paramsWarning);
		warningBlock.setOrientation(LinearLayout.VERTICAL);
		// Hidden at first, matching warningListCollapsed being true. Only the read-more listener
		// changes this visibility.
		warningBlock.setVisibility(GONE);
		this.addView(warningBlock);

		// Each item gets its own RelativeLayout container with a 16dp top margin. The icon sits
		// top-left, the name sits right of the icon, and the description sits below the name.
		for(WarningItem currWarning : warningItems){
			RelativeLayout containerInfoItem = new RelativeLayout(contextReference);
			RelativeLayout.LayoutParams paramsContainerInfo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsContainerInfo.setMargins(0, DimensionUtils.dpToPx(contextReference,16), 0, DimensionUtils.dpToPx(contextReference,0));
			containerInfoItem.setLayoutParams(paramsContainerInfo);
			warningBlock.addView(containerInfoItem);

			ImageView infoIcon = new ImageView(contextReference);
			// The same ids are reused in every item container. Relative rules resolve among the
			// children of their own container, so each entry's name and description anchor to that
			// entry's own icon and name.
			infoIcon.setId(R.id.warning_warningico_id);
			RelativeLayout.LayoutParams paramsInfoIco = new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(contextReference,40), DimensionUtils.dpToPx(contextReference,40));
			paramsInfoIco.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			paramsInfoIco.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			paramsInfoIco.setMargins(0, 0, DimensionUtils.dpToPx(contextReference,8), DimensionUtils.dpToPx(contextReference,0));
			infoIcon.setLayoutParams(paramsInfoIco);
			infoIcon.setAdjustViewBounds(true);
			infoIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			infoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), currWarning.getIcon(), null));
			containerInfoItem.addView(infoIcon);

			TextView infoTitle = new TextView(contextReference);
			infoTitle.setId(R.id.warning_warningname_id);
			RelativeLayout.LayoutParams paramsInfoTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsInfoTitle.addRule(RelativeLayout.RIGHT_OF, infoIcon.getId());
			paramsInfoTitle.addRule(RelativeLayout.ALIGN_TOP, infoIcon.getId());
			paramsInfoTitle.setMargins(0, 0, 0, DimensionUtils.dpToPx(contextReference,4));
			infoTitle.setLayoutParams(paramsInfoTitle);
			infoTitle.setTypeface(AppFonts.getCircularBook(contextReference));
			infoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextReference.getResources().getDimension(R.dimen.fontSize16));
			infoTitle.setTextColor(ContextCompat.getColor(contextReference, R.color.primary3_primary2));
			infoTitle.setText(currWarning.getName());
			containerInfoItem.addView(infoTitle);

			//Info data
			TextView infoData = new TextView(contextReference);
			RelativeLayout.LayoutParams paramsInfoData = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			paramsInfoData.addRule(RelativeLayout.ALIGN_LEFT, infoTitle.getId());
			paramsInfoData.addRule(RelativeLayout.BELOW, infoTitle.getId());
			infoData.setLayoutParams(paramsInfoData);
			infoData.setTypeface(AppFonts.getCircularLight(contextReference));
			infoData.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextReference.getResources().getDimension(R.dimen.fontSize16));
			infoData.setTextColor(ContextCompat.getColor(contextReference, R.color.primary3_primary2));
			infoData.setText(currWarning.getDescription());
			containerInfoItem.addView(infoData);
		}

		// Toggle label placed below the item list, with an 18dp top margin and the accent color.
		TextView readMoreWarning = new TextView(contextReference);
		RelativeLayout.LayoutParams paramsReadMore = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsReadMore.addRule(RelativeLayout.ALIGN_LEFT, warningBlock.getId());
		paramsReadMore.addRule(RelativeLayout.BELOW, warningBlock.getId());
		paramsReadMore.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsReadMore.setMargins(0, DimensionUtils.dpToPx(contextReference,18), 0, DimensionUtils.dpToPx(contextReference,0));
		readMoreWarning.setLayoutParams(paramsReadMore);
		readMoreWarning.setTypeface(AppFonts.getCircularBook(contextReference));
		readMoreWarning.setTextSize(TypedValue.COMPLEX_UNIT_PX, contextReference.getResources().getDimension(R.dimen.fontSize18));
		readMoreWarning.setTextColor(ContextCompat.getColor(contextReference, R.color.primary1_secondary3));
		readMoreWarning.setText(getResources().getString(R.string.TXT_WARNING_READMORE));
		// The lambda captures this build's label and list views. After a rebuild, the old listener
		// goes away with the removed views and the new one starts from the reset collapsed state.
		readMoreWarning.setOnClickListener(v -> {
           warningListCollapsed = !warningListCollapsed;
			readMoreWarning.setText(warningListCollapsed
					? getResources().getString(R.string.TXT_WARNING_READMORE)
					: getResources().getString(R.string.TXT_WARNING_CLOSE));
			warningBlock.setVisibility(warningListCollapsed
					? View.GONE
					: View.VISIBLE);
        });

		this.addView(readMoreWarning);

	}
	
	


	/**
	 * Set layout values for this custom component
	 * @param warningItems - List of {@link WarningItem} to inflate component with values (name and descriptions).
	 */
	public void setCustomDetailWarningBlockValues(List<WarningItem> warningItems){

		// A null list is ignored, so the previously built views and content description stay as
		// they were.
		if(warningItems != null)
			buildComponentWarningLayout(warningItems);
	}

}
