/*
 * Shows an editable list of profile files, one row per Bundle, where the user can rename an alias
 * and pick a gender. Both values are written back into the same Bundle objects the caller passed
 * to setItems. Each row's holder remembers the position it currently shows, and its text watcher
 * and icon taps update items.get(position), so getView must set that position before it fills the
 * row. A row becomes editable only while its Bundle has "input" set to true; pressing Done stores
 * the alias, clears "input" and "updated", and locks the field again. Text colours, icons and
 * background come from the owner, the file name prefix, the "checked" flag and the file's backup
 * status.
 */
package com.garlelia.genomapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;

import java.util.List;

public class MultimodeAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private List<Bundle> items;

	public MultimodeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Not static, because its listeners reach the adapter's items list and context.
	 */
	private class MultimodeViewHolder {
		private final RelativeLayout cell;
		private final EditText aliasInput;
		private final ImageView typeIcon, maleIcon, femaleIcon;
		private final TextView fileName;
		/**
		 * Captured from the freshly inflated EditText before anything clears them; they are the
		 * only means of making the field editable again after setMovementMethod(null) and
		 * setKeyListener(null).
		 */
		private final MovementMethod savedMovementMethod;
		private final KeyListener savedKeyListener;
		/**
		 * The value is -1 for unknown, 0 for male or 1 for female. It mirrors the row Bundle's
		 * "gender" key and decides what the next icon tap does.
		 */
		private int gender;
		/**
		 * Rewritten on every getView call; the listeners use it to find their Bundle, so a
		 * recycled row writes to the item it currently shows.
		 */
		private int position = 0;
		
		public MultimodeViewHolder(RelativeLayout cell, EditText aliasNameInput, ImageView typeIcon, ImageView maleIcon, ImageView femaleIcon, TextView fileName) {
			this.cell = cell;
			this.aliasInput = aliasNameInput;
			aliasInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // no suggestions
			// Also fires when getView calls setText during binding. Because position is set first,
			// that call writes the row's own alias back into the same Bundle, and typed edits are
			// stored keystroke by keystroke with no separate save step.
			aliasInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					Bundle item = items.get(position);
					item.putString("alias_name", aliasInput.getText().toString());
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {/*empty*/}
				@Override
				public void afterTextChanged(Editable s) {/*empty*/}
			});
			aliasInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
			this.typeIcon = typeIcon;
			this.maleIcon = maleIcon;
			this.maleIcon.setOnClickListener(v -> onMaleClick(v));
			this.femaleIcon = femaleIcon;
			this.femaleIcon.setOnClickListener(v -> onFemaleClick(v));
			this.fileName = fileName;
			// save methods
			savedMovementMethod = aliasInput.getMovementMethod();
			savedKeyListener = aliasInput.getKeyListener();
			// gender
			gender = -1;
		}

        private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled; returning false lets TextView's own Done handling
            // run as well.
            if (actionId == EditorInfo.IME_ACTION_DONE) { // 6
                Bundle item = items.get(position);
                item.putString("alias_name", aliasInput.getText().toString());
                // With "input" cleared, the next getView binds this row as static text.
                item.putBoolean("updated", false);
                item.putBoolean("input", false);
                // Locking is deferred by 300 ms, so the field remains editable briefly after Done.
                new Handler().postDelayed(() -> {
                    disableEditing();
                }, 300);
            }
            return false;
		}

        private void onMaleClick(View v) { // gender of alias
			// Tapping the male icon while male is selected clears the choice to -1. From any other
			// state it switches to male and unfills the female icon, so at most one icon is ever
			// filled. For example, gender 1 followed by a male tap gives 0.
			if (gender == 0) {
				maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male));
				gender = -1; // unknown
			}
			else {
				maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male_filled));
				femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
				gender = 0; // male
			}
			// Written straight into the shared Bundle, so the choice survives view recycling and
			// is visible in the caller's list.
			items.get(position).putInt("gender", gender);
		}

		private void onFemaleClick(View v) { // gender of alias
			// Works like onMaleClick: a second tap on female returns to -1; otherwise female is
			// selected and the male icon is unfilled.
			if (gender == 1) {
				femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
				gender = -1; // unknown
			}
			else {
				maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male));
				femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female_filled));
				gender = 1; // female
			}
			items.get(position).putInt("gender", gender);
		}
		
		private void disableEditing() {
			// disable movement method/key listener - static text
			aliasInput.setMovementMethod(null);
			aliasInput.setKeyListener(null);
		}
	}

	/**
	 * Takes effect only after the key listener has been restored. setSelection(0) puts the cursor
	 * at the start of the alias, and SHOW_IMPLICIT asks the input method to appear without forcing
	 * it.
	 */
	private void focusEditText(MultimodeViewHolder VH) {
		VH.aliasInput.setFocusableInTouchMode(true);
		VH.aliasInput.requestFocus();
		VH.aliasInput.setSelection(0);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(VH.aliasInput, InputMethodManager.SHOW_IMPLICIT);
	}

	public void setItems(List<Bundle> items) { // reload cells
		this.items = items;
		FirebaseCrashlytics.getInstance().log("E/LISTVIEW: MultimodeAdapter.addAll");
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
		MultimodeViewHolder MVH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.multimode_item, parent, false);
			MVH = new MultimodeViewHolder(
					(RelativeLayout) convertView.findViewById(R.id.cell),
					(EditText) convertView.findViewById(R.id.alias_name),
					(ImageView) convertView.findViewById(R.id.type_iv),
					(ImageView) convertView.findViewById(R.id.male_iv),
					(ImageView) convertView.findViewById(R.id.female_iv),
                    (TextView) convertView.findViewById(R.id.file_name));
			convertView.setTag(MVH);
		} 
		else {
			MVH = (MultimodeViewHolder) convertView.getTag();
		}
		// Must come before setText below, because that call fires the text watcher, which writes
		// into items.get(position).
		MVH.position = position;
		Bundle item = items.get(position);
		String aliasNameStr = item.getString("alias_name");
		// getInt returns 0 when the key is missing, so an item without "gender" is shown as male.
		int genderInt = item.getInt("gender");
		String fileNameStr = item.getString("file_name");
		boolean checked = item.getBoolean("checked");
		boolean focus = item.getBoolean("input");
		String accountStr = item.getString("owner");
		MVH.aliasInput.setTypeface(FontCache.getRegular(context));
		MVH.aliasInput.setText(aliasNameStr);
		MVH.fileName.setTypeface(FontCache.getRegular(context));
		MVH.fileName.setText(fileNameStr);
		// Resyncs the holder's gender with the item, because a recycled holder still carries the
		// previous row's value and the click handlers toggle from it.
		if (genderInt == 0) {
			MVH.gender = 0;
			MVH.maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male_filled));
			MVH.femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
		}
		else if (genderInt == 1) {
			MVH.gender = 1;
			MVH.maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male));
			MVH.femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female_filled));
		}
		else { // unknown
			MVH.gender = -1;
			MVH.maleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gender_male));
			MVH.femaleIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_female));
		}
		// alias label colour
		if (!accountStr.equals(AppPreferences.getUsername(context))) {
			MVH.aliasInput.setTextColor(context.getResources().getColor(R.color.COLOR_GRAY));
			MVH.fileName.setTextColor(context.getResources().getColor(R.color.COLOR_GRAY));
		}
		else if (fileNameStr.startsWith("merged") && (!FileRegistry.isUpdated(context, fileNameStr) || !GenomeDatabase.getInstance(context).hasBackupFile(fileNameStr))) {
			MVH.aliasInput.setTextColor(context.getResources().getColor(R.color.COLOR_GRAY));
			MVH.fileName.setTextColor(context.getResources().getColor(R.color.COLOR_GRAY));
		}
		else {
			MVH.aliasInput.setTextColor(context.getResources().getColor(R.color.COLOR_GREENYBLUE));
			MVH.fileName.setTextColor(context.getResources().getColor(R.color.COLOR_DARKGREY));
		}
		if (checked) {
			MVH.cell.setBackgroundColor(context.getResources().getColor(R.color.COLOR_PALEBLUE));
		}
		else {
			MVH.cell.setBackgroundColor(context.getResources().getColor(R.color.COLOR_WHITE));
		}
		// profile file type icons
		if (fileNameStr.startsWith("merged")) {
			MVH.maleIcon.setVisibility(View.VISIBLE);
			MVH.femaleIcon.setVisibility(View.VISIBLE);
			MVH.typeIcon.setVisibility(View.VISIBLE);
			MVH.typeIcon.setImageResource(R.drawable.ic_merge);
		}
		else if (fileNameStr.startsWith("comparison")) {
			MVH.maleIcon.setVisibility(View.INVISIBLE);
			MVH.femaleIcon.setVisibility(View.INVISIBLE);
			MVH.typeIcon.setVisibility(View.VISIBLE);
			MVH.typeIcon.setImageResource(R.drawable.ic_comparison);
		}
		else {
			MVH.maleIcon.setVisibility(View.VISIBLE);
			MVH.femaleIcon.setVisibility(View.VISIBLE);
			MVH.typeIcon.setVisibility(View.INVISIBLE);
		}
		// Editability is set on every bind. When "input" is true, the saved listeners are restored
		// and gender taps are enabled; otherwise the row is forced back to read-only, so a view
		// reused from an edited item does not stay editable.
		if (focus) {
			// restore movement method/key listener - editable
			MVH.aliasInput.setMovementMethod(MVH.savedMovementMethod);
			MVH.aliasInput.setKeyListener(MVH.savedKeyListener);
			final MultimodeViewHolder VH = MVH; // otherwise compile error
			// Focus and the keyboard are requested 300 ms later rather than during getView itself.
			new Handler().postDelayed(() -> {
				focusEditText(VH);
			}, 300);
			MVH.maleIcon.setEnabled(true);
			MVH.femaleIcon.setEnabled(true);
		}
		else {
			// disable movement method/key listener - static text
			MVH.aliasInput.setMovementMethod(null);
			MVH.aliasInput.setKeyListener(null);
			MVH.maleIcon.setEnabled(false);
			MVH.femaleIcon.setEnabled(false);
		}
		return convertView;
	}
}
