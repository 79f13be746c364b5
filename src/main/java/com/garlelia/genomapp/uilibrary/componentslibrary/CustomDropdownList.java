/*
 * Provides a dropdown selector made of a rounded selection box, holding a text and an arrow icon,
 * above a hidden scrollable panel of options. setOptions builds the views and restores any stored
 * selectedOption. Tapping the box toggles the panel, and every opening rebuilds the option rows,
 * highlighting the one whose text equals the current selection. Tapping an option stores it,
 * restyles the box text, collapses the panel, resets the arrow and refreshes the accessibility
 * description. Every update of the box text, including the two made during each build, calls the
 * registered DropdownChangeListener, so the listener should be set before setOptions to see those
 * calls.
 */
package com.garlelia.genomapp.uilibrary.componentslibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import androidx.core.widget.NestedScrollView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DimensionUtils;

import app.font.AppFonts;
import uikit.DropdownItem;
import uikit.OptionStyle;
import drawable.RoundedBackground;

import java.util.List;
import java.util.Objects;

/**
 * dropdown list with bindable values and content description for android accessibility
 */

public class CustomDropdownList extends LinearLayout {

	/**
	 * Receives a callback on every selection-text update, with null while only the placeholder is
	 * shown.
	 */
	private DropdownChangeListener optionChangedListener;
	/**
	 * The current choice, compared with options by text. A rebuild does not clear it, and
	 * setSelectedOption can set it directly.
	 */
	private DropdownItem selectedOption = null;
	/**
	 * Mirrors whether the options panel is GONE. A build resets it to true, and it is flipped on
	 * each tap of the selection box.
	 */
	private boolean itemsDropdownCollapsed = true;
	/**
	 * The views from here to icoDropdownList are created during a build and stay null before the
	 * first setOptions call. The click handlers that use them only exist after that build.
	 */
	private RelativeLayout containerDropdownSelection;
	private NestedScrollView scrollLstDropdownItems;
	private LinearLayout containerListDropdownItems;
	private TextView txtDescriptionDropdownSelection;
	private ImageView icoDropdownList;
	private final Context contextReference;
	
	/**
	 * Callback for selection changes. It may receive null when the box shows the placeholder text.
	 */
	public interface DropdownChangeListener{
		void onOptionChanged(DropdownItem selectedItem);
	}

	/**
     * Default class constructor
     * 
     * @param context - {@link Context} reference
     * @param attrs - {@link AttributeSet} reference
     * 
     */
	public CustomDropdownList(Context context, AttributeSet attrs){
		// Used by XML inflation. Nothing is shown until setOptions builds the views.
		super(context,attrs);
		
		//Store context reference
		this.contextReference = context;
	}
	
	/**
	 * private method to create a custom dropdownitem view to insert in dropdown list items body information 
	 */
	private RelativeLayout createDropdownItemView(String descriptionItemDropdownList, DropdownItem option, boolean selected){

		//Container
		RelativeLayout containerDropdownOption = new RelativeLayout(contextReference);
		// Each row has the fixed option height, which is also used when sizing the scroll panel.
		// The row height and the panel height stay consistent through this shared dimension.
		RelativeLayout.LayoutParams paramsContainerDropdownOption = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.customDropdownOptionHeight));
		containerDropdownOption.setLayoutParams(paramsContainerDropdownOption);
		
		//Internal container
		RelativeLayout containerDropdownInfoOption = new RelativeLayout(contextReference);
		RelativeLayout.LayoutParams paramsContainerDropdownInfoOption = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The inner container is inset 10dp on each side, so the selected row's rounded highlight
		// does not touch the panel edges.
		paramsContainerDropdownInfoOption.setMargins(DimensionUtils.dpToPx(contextReference,10), 0, DimensionUtils.dpToPx(contextReference,10), 0);
		containerDropdownInfoOption.setLayoutParams(paramsContainerDropdownInfoOption);
		// selected is true only for the option whose text matches the current selection, and only
		// that option gets the rounded highlight.
		if(selected)
			containerDropdownInfoOption.setBackground(createRoundedBackground(16, R.color.grey20_secondary3));
		else
			containerDropdownInfoOption.setBackground(null);
		containerDropdownOption.addView(containerDropdownInfoOption);
		
		//Description
		TextView txtDescriptionDropdownOption = new TextView(contextReference);
		RelativeLayout.LayoutParams paramsTxtDescriptionDropdownOption = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsTxtDescriptionDropdownOption.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsTxtDescriptionDropdownOption.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsTxtDescriptionDropdownOption.setMargins(DimensionUtils.dpToPx(contextReference,24), 0, 0, 0);
		txtDescriptionDropdownOption.setLayoutParams(paramsTxtDescriptionDropdownOption);
		// The option's style picks the font and color. BOLD gives the bold font and any other
		// style gives light. LIGHT options are always grey, while other styles use primary3 when
		// selected and primary3_grey20 otherwise.
		txtDescriptionDropdownOption.setTypeface(typefaceFor(option.getStyle()));
		txtDescriptionDropdownOption.setTextSize(TypedValue.COMPLEX_UNIT_PX,contextReference.getResources().getDimension(R.dimen.fontSize16));
		txtDescriptionDropdownOption.setTextColor(optionTextColor(option.getStyle(), selected));
		txtDescriptionDropdownOption.setText(option.getText());
		containerDropdownInfoOption.addView(txtDescriptionDropdownOption);
		
		//Event click
		containerDropdownOption.setOnClickListener(v -> onOptionClicked(option, descriptionItemDropdownList, v));
		
		// The whole row is read aloud as the option's text.
		containerDropdownOption.setContentDescription(option.getText());
		
		return containerDropdownOption;

	}
	
	/**
	 * private method to create the internal container to insert dropdownitem views
	 */
	private void createItemContainer(){
		// NestedScrollView can hold only one direct child. This vertical container is that child,
		// and showOptions clears and refills it rather than the scroll view. It must be called
		// after scrollLstDropdownItems is created.
		containerListDropdownItems = new LinearLayout(contextReference);
		containerListDropdownItems.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paramsItemContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		containerListDropdownItems.setLayoutParams(paramsItemContainer);
		containerListDropdownItems.setPadding(0, 0, 0, DimensionUtils.dpToPx(contextReference,8));
		scrollLstDropdownItems.addView(containerListDropdownItems);
	}
	
	/**
	 * Build and set up all internal views for this component
	 */
	private void buildComponentDropdownListLayout(String descriptionDropdownList, List<DropdownItem> lstDropdownItems){
		
		//Container
		this.removeAllViews();
		// The side and bottom padding, together with clipToPadding set to false, let children draw
		// into that padding area.
		this.setOrientation(LinearLayout.VERTICAL);
		this.setClipToPadding(false);
		this.setPadding(DimensionUtils.dpToPx(contextReference,2),0,DimensionUtils.dpToPx(contextReference,2),DimensionUtils.dpToPx(contextReference,2));
		
		
		//Selection box
		containerDropdownSelection = new RelativeLayout(contextReference);
		LinearLayout.LayoutParams paramsContainerDropdownSelection = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.customDropdownSelectionHeight));
		containerDropdownSelection.setLayoutParams(paramsContainerDropdownSelection);
		containerDropdownSelection.setBackground(createRoundedBackground(16, R.color.grey20_secondary4));
		// The click lambda captures this call's description and list, so options shown later come
		// from the most recent setOptions.
		containerDropdownSelection.setOnClickListener(v -> onSelectionClicked(descriptionDropdownList, lstDropdownItems, v));
		this.addView(containerDropdownSelection);

		// This must run before any selection update, because it creates
		// txtDescriptionDropdownSelection and icoDropdownList. It also shows the placeholder and
		// notifies the listener with null.
		buildSelectionViews(descriptionDropdownList, containerDropdownSelection);
		
		//Content description
		String contentDescription = buildSelectionDescription(descriptionDropdownList);
		
		// The box gets a generated description only when the component itself has none, so a
		// description set on the component takes priority.
		if(this.getContentDescription() == null)
			containerDropdownSelection.setContentDescription(contentDescription);
		
		// The panel shows at most three rows before scrolling. Five items give three rows, two
		// items give two, and an empty list gives zero rows, leaving only the offset. A null list
		// is sized as three rows.
		int lengthLstItems = lstDropdownItems != null ? Math.min(lstDropdownItems.size(), 3) : 3;
		
		scrollLstDropdownItems = new NestedScrollView(contextReference);
		LinearLayout.LayoutParams paramsScrollLstDropdownItems = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (lengthLstItems * getResources().getDimensionPixelSize(R.dimen.customDropdownOptionHeight)) + (getResources().getDimensionPixelSize(R.dimen.customDropdownOptionOffset)));
		paramsScrollLstDropdownItems.setMargins(DimensionUtils.dpToPx(contextReference,2), DimensionUtils.dpToPx(contextReference,12), DimensionUtils.dpToPx(contextReference,2), DimensionUtils.dpToPx(contextReference,2));
		scrollLstDropdownItems.setLayoutParams(paramsScrollLstDropdownItems);
		// Starts hidden, with the flag reset so the next tap on the box opens it.
		scrollLstDropdownItems.setVisibility(GONE);
		itemsDropdownCollapsed = true;
		scrollLstDropdownItems.setBackground(createRoundedBackground(8, R.color.primary4_secondary4));
		scrollLstDropdownItems.setElevation(DimensionUtils.dpToPx(contextReference,10));
		// After adding the panel, the build creates the row container and reapplies selectedOption
		// to the box text. When a selection is stored, this notifies the listener a second time
		// with that option.
		this.addView(scrollLstDropdownItems);
		
		//Create internal item container
		createItemContainer();
		
		//Initial values
		updateDropdownListSelectionLayout(descriptionDropdownList,selectedOption);
		
	}
	
	/**
	 * Private method for option selected
	 */
	private void onOptionClicked(DropdownItem option, String descriptionItemDropdownList, View v){
		//Item selected
		selectedOption = option;
		
		//Update selection text
		updateDropdownListSelectionLayout(descriptionItemDropdownList,option);
		
		//Collapse list
		itemsDropdownCollapsed = true;
		// The flag and visibility change together so the next tap on the box reopens the panel.
		// The listener has already been notified by the update just before.
		scrollLstDropdownItems.setVisibility(GONE);
		// Turns the arrow back to its collapsed angle of 0 degrees.
		icoDropdownList.animate().rotation(0).start();
		
		//Contentdescription
		String contentDescription = buildSelectionDescription(descriptionItemDropdownList);
		
		// Recomputed because selectedOption has just changed. It is skipped when the component has
		// its own description.
		if(this.getContentDescription() == null)
			containerDropdownSelection.setContentDescription(contentDescription);
	}

	
	/**
	 * Opening rebuilds all rows from the list each time, so the highlight always reflects the
	 * current selectedOption. The arrow rotates to 180 degrees while open.
	 */
	private void onSelectionClicked(String descriptionDropdownList, List<DropdownItem> lstDropdownItems, View v){
		//Status
		itemsDropdownCollapsed = !itemsDropdownCollapsed; 
		
		//Show or hide options
		if(itemsDropdownCollapsed)
			scrollLstDropdownItems.setVisibility(GONE);
		else
			showOptions(descriptionDropdownList, lstDropdownItems);
		
		//Rotate icon
		icoDropdownList.animate().rotation(itemsDropdownCollapsed ? 0 : 180).start();
		
	}
	
	/**
	 * private method to show all dropdown options
	 */
	private void showOptions(String descriptionDropdownList, List<DropdownItem> lstDropdownItems){
		//Clean container
		containerListDropdownItems.removeAllViews();
		
		//Create items in dropdown list
		if(lstDropdownItems != null)
		for(DropdownItem currItem : lstDropdownItems){
			// Options are matched by text, not by object identity, so every option sharing the
			// selected text is highlighted.
			boolean selectedItem = selectedOption != null && selectedOption.getText().equals(currItem.getText());
			containerListDropdownItems.addView(createDropdownItemView(descriptionDropdownList,currItem,selectedItem));
		}
		
		//Show
		scrollLstDropdownItems.setVisibility(VISIBLE);
		// The scrollbar fade is enabled with a duration of 0. The thumb drawable is set only on
		// API 29 and above, because setVerticalScrollbarThumbDrawable first appeared in Android Q.
		scrollLstDropdownItems.setVerticalScrollBarEnabled(true);
		scrollLstDropdownItems.setScrollbarFadingEnabled(true);
		scrollLstDropdownItems.setScrollBarFadeDuration(0);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			scrollLstDropdownItems.setVerticalScrollbarThumbDrawable(ResourcesCompat.getDrawable(getResources(), R.color.grey40, null));
		// Each opening starts at the top of the list.
		scrollLstDropdownItems.scrollTo(0, 0);
	}
	
	/**
	 * private method to update the selection text and notify the listener
	 */
	private void updateDropdownListSelectionLayout(String descriptionItemSelected, DropdownItem option){
		//Update text
		if(option == null){
			//Customize text view selection
			txtDescriptionDropdownSelection.setTypeface(AppFonts.getCircularBook(contextReference));
			// With no option, the box shows the dropdown description in book 16 grey. With an
			// option, it shows the option text in bold 18. Both branches notify the listener.
			txtDescriptionDropdownSelection.setTextSize(TypedValue.COMPLEX_UNIT_PX,contextReference.getResources().getDimension(R.dimen.fontSize16));
			txtDescriptionDropdownSelection.setTextColor(ContextCompat.getColor(contextReference,R.color.grey60_grey40));
			txtDescriptionDropdownSelection.setText(descriptionItemSelected);
			if(optionChangedListener != null)
				optionChangedListener.onOptionChanged(null);
		} 
		else{
			//Customize text view selection
			txtDescriptionDropdownSelection.setTypeface(AppFonts.getCircularBold(contextReference));
			txtDescriptionDropdownSelection.setTextSize(TypedValue.COMPLEX_UNIT_PX,contextReference.getResources().getDimension(R.dimen.fontSize18));
			txtDescriptionDropdownSelection.setTextColor(ContextCompat.getColor(contextReference,R.color.primary3_primary4));
			txtDescriptionDropdownSelection.setText(option.getText());
			if(optionChangedListener != null)
				optionChangedListener.onOptionChanged(option);
		}
	}
	
	/**
	 * private method to create the content description
	 * @return String
	 */
	private String buildSelectionDescription(String currItemSelected){
		// The argument is used only when nothing is selected. For example, that case gives
		// "TITLE_EMPTY Country EMPTY", while a selected "Spain" gives "TITLE_NOTEMPTY Spain
		// NOTEMPTY", with each resource string in place of its key.
		String contentDescription = null;
		
		//Initial values
		if(selectedOption == null){
			StringBuilder description = new StringBuilder();
			description.append(getResources().getString(R.string.TXT_DROPDOWN_TITLE_EMPTY));
			description.append(" ");
			description.append(currItemSelected);
			description.append(" ");
			description.append(getResources().getString(R.string.TXT_DROPDOWN_EMPTY));
			contentDescription = description.toString();
		}
		//Item selected
		else{
			StringBuilder description = new StringBuilder();
			description.append(getResources().getString(R.string.TXT_DROPDOWN_TITLE_NOTEMPTY));
			description.append(" ");
			description.append(selectedOption.getText());
			description.append(" ");
			description.append(getResources().getString(R.string.TXT_DROPDOWN_NOTEMPTY));
			contentDescription = description.toString();
		}
		
		return contentDescription;
	}
	
	/**
	 * Private method to return the correct typeface according to the option style
	 * @return Typeface
	 */
	private Typeface typefaceFor(OptionStyle style){
		// Only BOLD yields the bold font. Every other value, including null, falls through to
		// light.
		return style == OptionStyle.BOLD
				? AppFonts.getCircularBold(contextReference)
				: AppFonts.getCircularLight(contextReference);
	}

	/**
	 * private method to get the text color of an option according to its style and selection
	 */
	private int optionTextColor(OptionStyle style, boolean selected){
		// LIGHT ignores selection and stays grey. Other styles distinguish selected from
		// unselected.
		return style == OptionStyle.LIGHT
				? ContextCompat.getColor(contextReference, R.color.grey60)
				: ContextCompat.getColor(contextReference, selected ? R.color.primary3 : R.color.primary3_grey20);
	}
	/**
	 * The radius is given in dp and converted to pixels, for example 16 for the selection box and
	 * 8 for the options panel.
	 */
	private Drawable createRoundedBackground(int radiusDp, int colorRes){
		RoundedBackground drawable = new RoundedBackground();
		drawable.setRadius(DimensionUtils.dpToPx(contextReference,radiusDp));
		drawable.setColor(ContextCompat.getColor(contextReference,colorRes));
		return drawable;
	}

	/**
	 * Build and set up all internal views of selection box
	 */
	private void buildSelectionViews(String descriptionDropdownList, RelativeLayout containerDropdownSelection){
		//Customize text view selection
		txtDescriptionDropdownSelection = new TextView(contextReference);
		// The box text is inset 23dp from the left and centered vertically. The placeholder
		// styling comes from the update call below, which also notifies the listener with null.
		RelativeLayout.LayoutParams paramsTxtDescriptionDropdownSelection = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsTxtDescriptionDropdownSelection.setMargins(DimensionUtils.dpToPx(contextReference,23), 0, 0, 0);
		paramsTxtDescriptionDropdownSelection.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsTxtDescriptionDropdownSelection.addRule(RelativeLayout.CENTER_VERTICAL);
		txtDescriptionDropdownSelection.setLayoutParams(paramsTxtDescriptionDropdownSelection);
		containerDropdownSelection.addView(txtDescriptionDropdownSelection);
		updateDropdownListSelectionLayout(descriptionDropdownList, null);
		
		//Customize ico dropdown selection
		icoDropdownList = new ImageView(contextReference);
		RelativeLayout.LayoutParams paramsIcoDropdown = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsIcoDropdown.setMargins(0, 0, DimensionUtils.dpToPx(contextReference,16), 0);
		paramsIcoDropdown.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsIcoDropdown.addRule(RelativeLayout.CENTER_VERTICAL);
		icoDropdownList.setLayoutParams(paramsIcoDropdown);
		Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ui_short_arrow_down, null);
		// Fails immediately with a NullPointerException if the arrow drawable cannot be loaded,
		// before setTint is called on it.
		Objects.requireNonNull(icon);
		icon.setTint(ContextCompat.getColor(contextReference,R.color.primary3_grey40));
		icoDropdownList.setAdjustViewBounds(true);
		icoDropdownList.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		icoDropdownList.setImageDrawable(icon);
		containerDropdownSelection.addView(icoDropdownList);
	}
	
	/**
	 * Method to set a list of values on custom dropdown list component
	 * @param lstDropdownItems List os {@link DropdownItem} objects with values and descriptions to insert
	 * @param descriptionDropdownList {@link String} object with this dropdownlist description
	 */
	public void setOptions(String descriptionDropdownList, List<DropdownItem> lstDropdownItems){
		//Create internal layout
		buildComponentDropdownListLayout(descriptionDropdownList, lstDropdownItems);
	}

	/**
	 * Set this object as a reference to dropdownlist listener, to manage item selected
	 * @param listener {@link DropdownChangeListener}
	 */
	public void setOnDropdownChangeListener(DropdownChangeListener listener){
		// Replaces any earlier listener. Updates that happened before it was set are not replayed.
		optionChangedListener = listener;
	}

	/**
	 * Only stores the option. The box text and listener change on the next setOptions build, and
	 * the highlight appears the next time the panel opens.
	 */
	public void setSelectedOption(DropdownItem option){
		selectedOption = option;
	}

	
}
